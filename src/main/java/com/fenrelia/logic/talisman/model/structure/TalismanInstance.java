/*
 * Nested receive structure for one owned talisman: id, deployed flag, level, grid slot, color,
 * copper, battle value, total experience and its text fields. It then carries skills at position
 * 20 and attributes for the current level (30) and the final level (40).
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TalismanInstance {
	@Order(1)
	public int id;
	@Order(2)
	public boolean isBattle; //标识是否上阵
	@Order(3)
	public short level;
	@Order(4)
	public short gridId;
	@Order(5)
	public byte color;
	@Order(6)
	public int copper;  //铜钱
	@Order(7)
	public int battleValue;
	@Order(8)
	public long totalExp;//总经验数
	@Order(9)
	public String name;
	@Order(10)
	public String desc;
	@Order(11)
	public String icon;
	@Order(20)
	public SkillInfo[] skillInfo; //拥有技能
	@Order(30)
	public AttrInfo[] roleInfo; //当前等级属性
	@Order(40)
	public AttrInfo[] allInfo; //最终等级属性
}
