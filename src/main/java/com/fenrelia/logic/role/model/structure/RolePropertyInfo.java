/*
 * Received structure of a role's combat and growth values. It combines flat int ratings and two
 * byte-sized counters with five primary attributes. Each of those attributes is a nested
 * RoleSecondaryInfo that splits the value by source. The @Order numbers are spaced out, so the
 * nested attributes (40 to 48) fall between the counters and the HP and combat rates (90 onward).
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RolePropertyInfo {
	/** 2 魅力值*/
	@Order(2)
	public int charm;
	/** 10 灵根*/
	@Order(10)
	public short linggen;
	/** 30 战斗力*/
	@Order(30)
	public int fighting;
	/** 32 最大历练*/
	@Order(32)
	public int grade;
	// Undocumented byte counters at orders 34 and 36; as Java bytes they hold values from -128 to
	// 127.
	@Order(34)
	public byte  inheritTimes;
	@Order(36)
	public byte  inheritTimes2;
	/** 40 力量*/
	@Order(40)
	public RoleSecondaryInfo strength;
	/** 42 体质*/
	@Order(42)
	public RoleSecondaryInfo toughness;
	/** 44 根骨*/
	@Order(44)
	public RoleSecondaryInfo constitution;
	/** 46 身法*/
	@Order(46)
	public RoleSecondaryInfo shenfa;
	/** 48 敏捷*/
	@Order(48)
	public RoleSecondaryInfo agility;
	/** 90 当前HP*/
	@Order(90)
	public int curHP;
	/** 100 最大生命*/
	@Order(100)
	public int maxHP;
	/** 110 攻击*/
	@Order(110)
	public int attack;
	/** 120 防御*/
	@Order(120)
	public int defence;
	/** 130 暴击率*/
	@Order(130)
	public int crit;
	/** 140 闪避率*/
	@Order(140)
	public int avoid;
	/** 150 命中率*/
	@Order(150)
	public int hit;
	/** 160 连击率*/
	@Order(160)
	public int doubleHit;
	/** 170 反击率*/
	@Order(170)
	public int counterAttack;
	/** 180 免疫暴击率*/
	@Order(180)
	public int defenceCrit;
}
