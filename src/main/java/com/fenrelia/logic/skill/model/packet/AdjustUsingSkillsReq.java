/*
 * Moves a skill between slots. Both slots are signed bytes, which lets destCellId carry -1.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 调整技能容器：destCellId 为 -1 时移出容器
 */
@ForSend
public class AdjustUsingSkillsReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public byte srcCellId;

	@Order(3)
	public byte destCellId;
}
