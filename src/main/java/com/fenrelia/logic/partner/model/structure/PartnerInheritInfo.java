/*
 * Preview of a partner after inheritance: its new level, experience, five training values and
 * skills. The training values come in the order power, tizhi, renxing, shenfa, minjie, which is
 * not PartnerAttrInfo's order.
 */
package com.fenrelia.logic.partner.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/** 武将传承后的预览 */
@ForReceive({})
public class PartnerInheritInfo {
	@Order(10)
	public long partnerId;
	/** 传承后等级 */
	@Order(20)
	public int newLevel;
	/** 传承后经验 */
	@Order(30)
	public long newCurExp;
	// This is the maximum experience that pairs with newCurExp at the new level.
	@Order(40)
	public long newMaxExp;
	/** 传承后培养值 */
	@Order(50)
	public int newTrainPower;
	@Order(60)
	public int newTrainTiZhi;
	@Order(70)
	public int newTrainRenXing;
	@Order(80)
	public int newTrainShenFa;
	@Order(90)
	public int newTrainMinJie;
	/** 传承后技能 */
	@Order(100)
	public PartnerInheritSkillInfo[] skillInfos;
}
