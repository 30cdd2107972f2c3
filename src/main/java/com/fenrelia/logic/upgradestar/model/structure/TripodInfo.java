/*
 * A nested structure with no opcode of its own, decoded field by field as five 4-byte ints inside
 * TripodInfoRsp.
 */
package com.fenrelia.logic.upgradestar.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 虚天鼎
 */
@ForReceive({})
public class TripodInfo {
	@Order(10)
	public int tripodLv;
	@Order(20)
	public int tripodExp;
	/** 满级时为 0 */
	@Order(30)
	public int tripodMaxExp;
	/** 提升一次所需铜钱 */
	@Order(40)
	public int addExpNeedCopper;
	/** 提升一次所需元宝 */
	@Order(50)
	public int addExpNeedGold;
}
