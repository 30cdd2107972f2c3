package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 大乱斗:登录的初始化服务器信息
 * 
 */

@ForReceive(12741)
public class LoginStateInitItem {

	// 0:停服;其他:上服务器id
	@Order(40)
	public int stateType;
	
	// 0:还未进入报名;1:正在报名等待匹配;2:已匹配玩家;3:王座
	@Order(50)
	public int loginState;
}
