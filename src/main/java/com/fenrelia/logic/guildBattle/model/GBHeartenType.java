/*
 * Two int codes that tell apart guild-battle encouragement kinds: attribute bonus (1) and
 * resistance-rate bonus (2).
 */
package com.fenrelia.logic.guildBattle.model;

public class GBHeartenType {
	/** 属性加成鼓励类型 */
	public static final int HEARTEN_ATTR_TYPE = 1;
	/** 抵抗率加成鼓励类型 */
	public static final int HEARTEN_DEF_TYPE = 2;
}
