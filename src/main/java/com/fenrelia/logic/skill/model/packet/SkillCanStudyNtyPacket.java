package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 可学习技能通知，无内容
 */
@ForReceive(5656)
public class SkillCanStudyNtyPacket {
}
