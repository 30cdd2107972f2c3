package com.fenrelia.logic.guildBattle.model;

	/**
	 * Attribute type codes: 0 means none, 1 to 15 are real attributes. Codes are matched as plain
	 * ints, so renumbering changes the meaning of any stored code.
	 */
	public class AttrType {
	
		/** ATR_TYPE 属性类型 */

		public static final int ATTR_OTHER = 0; // 暂无
		public static final int ATTR_ATTACK = 1; // 攻击
		public static final int ATTR_DEFENCE = 2; // 防御
		public static final int ATTR_HP = 3; // 生命
		public static final int ATTR_CRIT = 4; // 暴击
		public static final int ATTR_DECRIT = 5; // 反暴击
		public static final int ATTR_HIT = 6; // 命中
		public static final int ATTR_AWOID = 7; // 闪避
		public static final int ATTR_DOUHIT = 8; // 连击
		public static final int ATTR_CONATTACK = 9; // 格挡
		public static final int ATTR_POWER = 10; // 力量
		public static final int ATTR_TIZHI = 11; // 体质
		public static final int ATTR_RENXIN = 12; // 韧性
		public static final int ATTR_SHENFA = 13; // 身法
		public static final int ATTR_MINJIE = 14; // 敏捷
		public static final int ATTR_CHENGZHANG = 15;// 成长
	}
