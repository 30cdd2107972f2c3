/*
 * Reply 5655, the same layout as 5654: role id, usable capacity and the container's skill ids.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 调整技能容器返回
 */
@ForReceive(5655)
public class AdjustUsingSkillRes {
	@Order(1)
	public long roleId;

	@Order(2)
	public int useableCapacity;

	@Order(3)
	public int[] skills;
}
