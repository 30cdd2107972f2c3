/*
 * One palace opponent entry; PalaceView shows monterName, maps typeId through PartnerMgr to an
 * animation, and uses sex to shift that animation's y position.
 */
package com.fenrelia.logic.palace.model.struct;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PalaceMonsterInfo {
	@Order(1)
	public long monsterId;
	@Order(2)
	public String monterName;// 怪物名称
	@Order(3)
	public int fightingForce;
	@Order(4)
	public short typeId;
	@Order(5)
	public byte sex;
	@Order(6)
	public short level;
	@Order(7)
	public int roleStar;
}
