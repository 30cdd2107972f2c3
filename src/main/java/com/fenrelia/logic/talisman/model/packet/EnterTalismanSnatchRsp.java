/*
 * Incoming message bound to id 11910 that describes the snatch screen. It carries the maximum and
 * remaining counts and the war-free flag with its countdown, then the talisman list at position 10
 * and the random role list at 20.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11910)
public class EnterTalismanSnatchRsp {
	@Order(1)
	public int maxCount;	//最大次数
	@Order(2)
	public int count;		//剩余次数
	@Order(3)
	public boolean isWarFree;//是否可免战
	@Order(4)
	public int seconds;		//免战倒计时

	@Order(10)
	public TalismanCfgInfo[] talismanList; //可抢法宝列表
	@Order(20)
	public SnatchRoleInfo[] roleList; //随机刷出的玩家列表
}
