/*
 * Per-skill record for the skill interface, with its fields decoded in @Order sequence. SkillMgr
 * looks entries up by skillId and shows skillName and skillIcon in the container panel.
 */
package com.fenrelia.logic.skill.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 玩家显示界面技能信息
 */
@ForReceive({})
public class RoleShowSkill {
	@Order(1)
	public int skillId; //技能id
	
	@Order(2)
	public boolean isStudied; //是否学习
	
	@Order(3)
	public boolean isActivaty; //是否激活
	
	@Order(4)
	public short skillLevel; //技能等级
	
	@Order(5)
	public int remainingTime; //剩余时间
	
	@Order(6)
	public boolean isKillCD; //是否清除CD
	
	@Order(7)
	public int skillCool; //技能冷却时间
	
	@Order(8)
	public int skillCopper; //修改技能花费铜币
	
	@Order(9)
	public String skillName; //技能名称
	
	// May contain the placeholders n1, n2 and n3, which SkillMgr.getSkillDes fills from the three
	// values below.
	@Order(10)
	public String skillDes; //技能说明
	
	@Order(11)
	public double valueOne; //技能修改时第一个修改值
	
	@Order(12)
	public double valueTwo; //技能修改时第二个修改值
	
	@Order(13)
	public double valueThree; //技能修改时第三个修改值
	
	@Order(14)
	public int studyBookId; //学习技能时招需要道具ID
	
	@Order(15)
	public String skillIcon; //技能图片
	
	@Order(16)
	public short mMaxLevel;//技能最大等级
	
	@Order(17)
	public short mStudyLevel;//学习技能所需等级

	@Order(18)
	public boolean mIsNormal;//是否为平A
}
