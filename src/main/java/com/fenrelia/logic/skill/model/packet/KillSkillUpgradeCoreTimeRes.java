package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 消除技能升级冷却返回，无内容
 */
@ForReceive(5653)
public class KillSkillUpgradeCoreTimeRes {
}
