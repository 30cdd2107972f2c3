/*
 * Received seek state: point and consume-way bytes, the copper and gold amounts, the VIP level, a
 * gold cost, and the demons produced by the latest seek, with each field in its @Order position.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
 *寻仙信息 
 */
@ForReceive({})
public class DemonSearch {
	@Order(1)
	public byte mDemonPoint;  //仙元点数
	@Order(2)
	public byte mConsumeWay;  //消费方式
	@Order(3)
	public int  copper;
	@Order(4)
 	public int  gold;
	@Order(5)
	public short vipLevel;
	@Order(6)
    public int   costGold;    
	@Order(7)
	public DemonInstance mDemonId[]; //本次寻仙结果
}
