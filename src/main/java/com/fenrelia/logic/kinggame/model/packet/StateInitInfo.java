/*
 * Message 12604 gives the city's state: session, wealth and its hourly gain, name and reign
 * period, then the king and officer slots, king reward amounts and flag, visit totals, and a
 * trailing ReqRewardSucessInfo array.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Order numbers do not follow declaration order. Sorted by value, the class starts with session
 * (2), addStateWealthPerHour (3), stateWealth (4), kingPeriod (5) and stateName (9). The reward
 * block runs visitTotalCopper (86), visitTotalGold (87), kingRewardGold (88), kingRewardCopper
 * (89), kingRewardAura (90) and kingRewardFlag (91).
 */
@ForReceive(12604)
public class StateInitInfo {

	// 届数
	@Order(2)
	public int session;

	// 城池财富
	@Order(4)
	public int stateWealth;

	// 每小时增加的城池财富
	@Order(3)
	public int addStateWealthPerHour;

	// 城池名
	@Order(9)
	public String stateName;

	// 王周统治期
	@Order(5)
	public int kingPeriod;

	//国王
	@Order(10)
	public long kingRoleId;
	
	@Order(15)
	public String kingName;
	    
	// 国王等级
	@Order(16)
	public int kingLevel;
	
	@Order(17)
	public byte kingSex;
	
	@Order(18)
	public byte kingCareer;
	
	@Order(19)
	public int kingTypeId;
	
	// 丞相id
	@Order(20)
	public long ministerRoleId;

	// 丞相名
	@Order(25)
	public String ministerName;

	@Order(26)
	public int ministerLevel;
	
	@Order(27)
	public byte ministerSex;
	
	@Order(28)
	public byte ministerCareer;
	
	@Order(29)
	public int ministerTypeId;

	// 左卫id
	@Order(30)
	public long leftGuardRoleId;

	// 左卫名
	@Order(35)
	public String leftGuardName;

	// 左卫等级
	@Order(36)
	public int leftGuardLevel;
	
	@Order(37)
	public byte leftGuardSex;
	
	@Order(38)
	public byte leftGuardCareer;
	
	/**
	 * This field closes the last officer block that has level, sex, career and type id; from the
	 * right guard on, each slot carries only an id and a name.
	 */
	@Order(39)
	public int leftGuardTypeId;
	
	// 右卫id
	@Order(40)
	public long rightGuardRoleId;

	// 右卫名
	@Order(45)
	public String rightGuardName;

	// 鸿胪寺卿id
	@Order(50)
	public long fifthRoleId;

	// 鸿胪寺卿名
	@Order(55)
	public String fifthName;

	// 大理寺卿id
	@Order(60)
	public long sixthRoleId;

	// 大理寺卿名
	@Order(65)
	public String sixthName;

	// 钦天监正id
	@Order(70)
	public long seventhRoleId;

	// 钦天监正名
	@Order(75)
	public String seventhName;

	// 天下兵马大元帅id
	@Order(80)
	public long eightthRoleId;

	// 天下兵马大元帅名
	@Order(85)
	public String eightthName;
	
	// 国王奖励银币
	@Order(89)
	public int kingRewardCopper;
	
	// 国王奖励金币
	@Order(88)
	public int kingRewardGold;
	
	// 国王奖励灵气
	@Order(90)
	public int kingRewardAura;
	
	// 1:可以拿奖励;2:是否王城已经战斗过;3:是否已经奖励过
	@Order(91)
	public int kingRewardFlag;
	
	// 总共拜访所得到的银币
	@Order(86)
	public int visitTotalCopper;
	
	// 总共拜访所得到的金币
	@Order(87)
	public int visitTotalGold;
	
	@Order(100)
	public ReqRewardSucessInfo[] reqRewardInfo;
}
