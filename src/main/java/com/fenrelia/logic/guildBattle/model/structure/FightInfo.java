package com.fenrelia.logic.guildBattle.model.structure;

/**
 * 描述: 武将战斗信息
 *
 */
public class FightInfo {
}
