package com.fenrelia.logic.item.model.structure;

/**
 * Second-type codes reuse the same small numbers across groups. For example, 0 is fusion misc,
 * consumable misc, weapon and prop misc. A value only has meaning together with the item's main
 * type.
 */
public class ItemSecondType {
	public static final byte FUSION_OTHER_TYPE = 0;// 融合杂项
	public static final byte FUSION_STRONE_TYPE = 1;// 宝石
	public static final byte FUSION_UPGRADE_TYPE = 2;// 融合升级
	public static final byte FUSION_STONE_SPLIT = 3;// 融合分解
	public static final byte COM_OTHER_TYPE = 0;// 消耗杂项
	public static final byte COM_EXP_TYPE = 1;// 经验
	public static final byte COM_STRONG_TYPE = 2;// 体力 双倍体力
	public static final byte COM_VIP_TYPE = 3;// vip道具
	public static final byte COM_SKILL_BOOK = 4;// 技能
	public static final byte COM_MONEY_BAG = 5;// 金钱包
	public static final byte COM_EXP_STRONG = 6;// 经验体力
	public static final byte COM_PARTNER_CARD = 7;// 伙伴卡
	/**
	 * Codes within a group need not be contiguous: 8 and 9 are unused here, and 11 and 12 are
	 * unused before TREASURE_MATIRAL.
	 */
	public static final byte COM_FLY_TYPE = 10;// 飞行坐骑
	public static final byte ITEM_WEAPON_TYPE = 0;// 武器类
	public static final byte ITEM_HAT_TYPE = 1;// 帽子类
	public static final byte ITEM_CLOTH_TYPE = 2;// 衣服类
	public static final byte ITEM_SHOE_TYPE = 3;// 鞋子类
	public static final byte ITEM_SHAWL_TYPE = 4;// 肩膀
	public static final byte ITEM_RING_TYPE = 5;// 戒指
	public static final byte PROP_OTHER_TYPE = 0;// 道具类杂项
	public static final byte PROP_FLOWER_TYPE = 1;// 鲜花类
	public static final byte PROP_BOX_TYPE = 2;// 包裹类
	public static final byte PROP_PILL_TYPE = 3;// 丹药类
	public static final byte PROP_HOLE_TYPE = 4;// 开洞宝石 倍石
	public static final byte TREASURE_MATIRAL = 13;// 仙图魔谱材料
}
