/*
 * Nested talisman skill with display name, description template, icon, current and maximum level,
 * and three numbers that fill the description.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//法宝技能的结构体
@ForReceive({})
public class SkillInfo {
	@Order(1)
	public String name;
	@Order(2)
	public String desc;		//其中的n1、n2、n3由skillValue1到3替换
	@Order(3)
	public String icon;
	@Order(4)
	public int curLevel;
	@Order(5)
	public int maxLevel;
	@Order(6)
	public double skillValue1;
	@Order(7)
	public double skillValue2;
	@Order(8)
	public double skillValue3;
}
