/*
 * One exchangeable demon inside DemonExDePacket: its id, color, level, icon, description and name,
 * its exp and upgrade exp, its attribute list, and a material id and count, all read in @Order
 * sequence.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 可兑换的仙元
 */
@ForReceive({})
public class DemonExchangeInfo {
	@Order(1)
	public int demonId;
	@Order(2)
	public short color;
	@Order(3)
	public short level;
	@Order(4)
	public String mIcon;
	@Order(5)
	public String mDes;
	@Order(6)
	public String demonName;
	@Order(7)
	public int exp;
	@Order(8)
	public int upgradeExp;
	@Order(9)
	public AttrValue attrValue[];
	@Order(10)
	public int materialId;
	@Order(11)
	public int materialNum;
}
