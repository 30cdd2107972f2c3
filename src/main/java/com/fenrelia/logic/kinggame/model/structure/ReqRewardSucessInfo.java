/*
 * Message 12605 reports one successful reward request; the same class also forms the
 * StateInitInfo.reqRewardInfo array, so entries arrive alone or in bulk.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 若干信息改变:所有人的新5为：如果我是国王,他们已经领取,加进队列显示;可以设置国王不要弹出"有个皇帝领取福利"
 * 
 */

@ForReceive(12605)
public class ReqRewardSucessInfo {

	// 索引类型
	@Order(10)
	public int serialNum;
	
	@Order(20)
	public long roleId;
	
	@Order(30)
	public String roleName;
	
	@Order(40)
	public int type;
	
	@Order(50)
	public int requestCopper;
	
	@Order(60)
	public int requestAuras;
	
	@Order(70)
	public int costGolds;
	
	@Order(80)
	public int curReqNum;
}
