/*
 * Turns equipment, stone and role attribute data into short labelled text lines. getEquipValue
 * scales a template's base value by star and perfect level using the static STONENUM table, and
 * nearly every item method builds on it. getFromItem lists every nonzero attribute, while most
 * other text methods show one number for the first nonzero attribute in a fixed order: a current
 * total, a base value, or the gain from a change. getPolishUp uses getNextRatio to find the next
 * level before comparing. The role methods fetch a partner's RolePropertyInfo from PartnerMgr and
 * list its nonzero primary or secondary stats.
 */
package com.fenrelia.logic.equip.model;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prop.model.structure.StoneTemplate;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;

import java.util.ArrayList;
import java.util.List;

public class EquipUpUtil {
	static final Logger LOG = LoggerFactory.get(EquipUpUtil.class);

	/**
	 * Indexed by star level in getEquipValue; it has 32 entries and every one is 80, so each star
	 * adds the same step, and a star of 32 or more falls off the table and yields 0.
	 */
	private static final int[] STONENUM = new int[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 };

	/**
	 * Returns one line per nonzero attribute of the template, in a fixed order; the list is empty
	 * when every attribute is zero.
	 */
	public static List<String> getFromItem(ItemTemplate temp, short starCount, int perfect) {
		List<String> strList = new ArrayList<String>();
		// The five primary attributes are shown as their raw template values, not scaled by star
		// or perfect.
		if (temp.power != 0) {
			strList.add("力　　量+" + temp.power);
		}
		if (temp.tizhi != 0) {
			strList.add("体　　质+" + temp.tizhi);
		}
		if (temp.renxing != 0) {
			strList.add("韧　　性+" + temp.renxing);
		}
		if (temp.shenfa != 0) {
			strList.add("身　　法+" + temp.shenfa);
		}
		if (temp.minjie != 0) {
			strList.add("敏　　捷+" + temp.minjie);
		}
		// From here on each value goes through getEquipValue, so the text shows the total at the
		// given star and perfect rather than the template's base number.
		if (temp.hp != 0) {
			strList.add("血　　量+" + getEquipValue(temp.hp, starCount, perfect));
		}
		if (temp.attack != 0) {
			strList.add("攻　　击+" + getEquipValue(temp.attack, starCount, perfect));
		}
		if (temp.defence != 0) {
			strList.add("防　　御+" + getEquipValue(temp.defence, starCount, perfect));
		}
		if (temp.hit != 0) {
			strList.add("命　　中+" + getEquipValue(temp.hit, starCount, perfect));
		}
		if (temp.avoid != 0) {
			strList.add("闪　　避+" + getEquipValue(temp.avoid, starCount, perfect));
		}
		if (temp.crit != 0) {
			strList.add("暴　　击+" + getEquipValue(temp.crit, starCount, perfect));
		}
		if (temp.defenceCrit != 0) {
			strList.add("抗　　暴+" + getEquipValue(temp.defenceCrit, starCount, perfect));
		}
		if (temp.counterAttack != 0) {
			strList.add("反　　击+" + getEquipValue(temp.counterAttack, starCount, perfect));
		}
		if (temp.doubleHit != 0) {
			strList.add("连　　击+" + getEquipValue(temp.doubleHit, starCount, perfect));
		}
		if (temp.effectSkillId != 0) {
			strList.add("技　　能+" + getEquipValue(temp.effectSkillId, starCount, perfect));
		}

		return strList;
	}

	/**
	 * Shows how much one attribute would rise when moving from the current star and perfect to the
	 * next step given by getNextRatio.
	 */
	public static String getPolishUp(ItemTemplate temp, short starCount, int perfect) {
		StringBuilder str = new StringBuilder();
		str.append("属性加成:");
		// The ratio already includes perfect. Example: star 0, perfect 20 gives (int)53.33 = 53.
		int nextPerfect = (int) getNextRatio(starCount, perfect);
		int nextStar = starCount;
		// When the new ratio reaches 100 it rolls over into the next star with perfect reset to 0;
		// for example star 0, perfect 90 gives 40000 / 1900 + 90 = 111, so the target becomes star
		// 1, perfect 0.
		if (nextPerfect >= 100) {
			nextPerfect = 0;
			nextStar = nextStar + 1;
		}
		// Only the first nonzero attribute is reported, checked from hp through effectSkillId and
		// then the five primary ones; if none is set, only the "属性加成:" prefix is returned.
		return temp.hp != 0 ? str.append("血量+" + (getEquipValue(temp.hp, nextStar, nextPerfect) - getEquipValue(temp.hp, starCount, perfect))).toString() : temp.attack != 0 ? str.append("攻击+" + (getEquipValue(temp.attack, nextStar, nextPerfect) - getEquipValue(temp.attack, starCount, perfect))).toString()
				: temp.defence != 0 ? str.append("防御+" + (getEquipValue(temp.defence, nextStar, nextPerfect) - getEquipValue(temp.defence, starCount, perfect))).toString()
						: temp.hit != 0 ? str.append("命中+" + (getEquipValue(temp.hit, nextStar, nextPerfect) - getEquipValue(temp.hit, starCount, perfect))).toString()
								: temp.avoid != 0 ? str.append("闪避+" + (getEquipValue(temp.avoid, nextStar, nextPerfect) - getEquipValue(temp.avoid, starCount, perfect))).toString()
										: temp.crit != 0 ? str.append("暴击+" + (getEquipValue(temp.crit, nextStar, nextPerfect) - getEquipValue(temp.crit, starCount, perfect))).toString()
												: temp.defenceCrit != 0 ? str.append("抗暴+" + (getEquipValue(temp.defenceCrit, nextStar, nextPerfect) - getEquipValue(temp.defenceCrit, starCount, perfect))).toString()
														: temp.counterAttack != 0 ? str.append("反击+" + (getEquipValue(temp.counterAttack, nextStar, nextPerfect) - getEquipValue(temp.counterAttack, starCount, perfect))).toString()
																: temp.doubleHit != 0 ? str.append("连击+" + (getEquipValue(temp.doubleHit, nextStar, nextPerfect) - getEquipValue(temp.doubleHit, starCount, perfect))).toString()
																		: temp.effectSkillId != 0 ? str.append("技能+" + (getEquipValue(temp.effectSkillId, nextStar, nextPerfect) - getEquipValue(temp.effectSkillId, starCount, perfect))).toString()
																				: temp.power != 0 ? str.append("力量+" + (getEquipValue(temp.power, nextStar, nextPerfect) - getEquipValue(temp.power, starCount, perfect))).toString()
																						: temp.tizhi != 0 ? str.append("体制+" + (getEquipValue(temp.tizhi, nextStar, nextPerfect) - getEquipValue(temp.tizhi, starCount, perfect))).toString()
																								: temp.renxing != 0 ? str.append("韧性+" + (getEquipValue(temp.renxing, nextStar, nextPerfect) - getEquipValue(temp.renxing, starCount, perfect))).toString()
																										: temp.shenfa != 0 ? str.append("身法+" + (getEquipValue(temp.shenfa, nextStar, nextPerfect) - getEquipValue(temp.shenfa, starCount, perfect))).toString()
																												: temp.minjie != 0 ? str.append("敏捷+" + (getEquipValue(temp.minjie, nextStar, nextPerfect) - getEquipValue(temp.minjie, starCount, perfect))).toString()
																														: str.toString();

	}

	/**
	 * Computed in float and widened to double: the first term shrinks as star or perfect grows, so
	 * steps get smaller at higher levels. Star 0, perfect 0 gives 40; star 10, perfect 0 gives
	 * 40000 / 2000 = 20.
	 */
	public static double getNextRatio(int starCount, int perfect) {
		return 40000.0F / ((starCount + 10.0F) * (perfect + 100.0F)) + perfect;
	}

	/**
	 * Compares two templates at the same star and perfect, so the result is the gain from swapping
	 * temp for tempNext, for the first attribute set on temp.
	 */
	public static String getAddItem(ItemTemplate temp, ItemTemplate tempNext, short starCount, int perfect) {

		StringBuilder str = new StringBuilder();
		int attr;
		str.append("属性:");
		String text;
		// The field is chosen by what is nonzero on temp, and the same field is then read from
		// tempNext, even if tempNext itself has it at zero. Primary attributes are checked here
		// before hp, unlike getPolishUp.
		if (temp.power != 0) {
			attr = getEquipValue(tempNext.power, starCount, perfect) - getEquipValue(temp.power, starCount, perfect);
			text = str.append("力量 +" + attr).toString();
			return text;
		} else if (temp.tizhi != 0) {
			attr = getEquipValue(tempNext.tizhi, starCount, perfect) - getEquipValue(temp.tizhi, starCount, perfect);
			text = str.append("体质 +" + attr).toString();
			return text;
		} else if (temp.renxing != 0) {
			attr = getEquipValue(tempNext.renxing, starCount, perfect) - getEquipValue(temp.renxing, starCount, perfect);
			text = str.append("韧性 +" + attr).toString();
			return text;
		} else if (temp.shenfa != 0) {
			attr = getEquipValue(tempNext.shenfa, starCount, perfect) - getEquipValue(temp.shenfa, starCount, perfect);
			text = str.append("身法 +" + attr).toString();
			return text;
		} else if (temp.minjie != 0) {
			attr = getEquipValue(tempNext.minjie, starCount, perfect) - getEquipValue(temp.minjie, starCount, perfect);
			text = str.append("敏捷 +" + attr).toString();
			return text;

		} else if (temp.hp != 0) {
			attr = getEquipValue(tempNext.hp, starCount, perfect) - getEquipValue(temp.hp, starCount, perfect);
			text = str.append("血量 +" + attr).toString();
			return text;
		} else if (temp.attack != 0) {
			attr = getEquipValue(tempNext.attack, starCount, perfect) - getEquipValue(temp.attack, starCount, perfect);
			text = str.append("攻击 +" + attr).toString();
			return text;
		} else if (temp.defence != 0) {
			attr = getEquipValue(tempNext.defence, starCount, perfect) - getEquipValue(temp.defence, starCount, perfect);
			text = str.append("防御 +" + attr).toString();
			return text;
		} else if (temp.hit != 0) {
			attr = getEquipValue(tempNext.hit, starCount, perfect) - getEquipValue(temp.hit, starCount, perfect);
			text = str.append("命中 +" + attr).toString();
			return text;
		} else if (temp.avoid != 0) {
			attr = getEquipValue(tempNext.avoid, starCount, perfect) - getEquipValue(temp.avoid, starCount, perfect);
			text = str.append("闪避 +" + attr).toString();
			return text;
		} else if (temp.crit != 0) {
			attr = getEquipValue(tempNext.crit, starCount, perfect) - getEquipValue(temp.crit, starCount, perfect);
			text = str.append("暴击 +" + attr).toString();
			return text;
		} else if (temp.defenceCrit != 0) {
			attr = getEquipValue(tempNext.defenceCrit, starCount, perfect) - getEquipValue(temp.defenceCrit, starCount, perfect);
			text = str.append("抗暴 +" + attr).toString();
			return text;
		} else if (temp.counterAttack != 0) {
			attr = getEquipValue(tempNext.counterAttack, starCount, perfect) - getEquipValue(temp.counterAttack, starCount, perfect);
			text = str.append("反击 +" + attr).toString();
			return text;
		} else if (temp.doubleHit != 0) {
			attr = getEquipValue(tempNext.doubleHit, starCount, perfect) - getEquipValue(temp.doubleHit, starCount, perfect);
			text = str.append("连击 +" + attr).toString();
			return text;
		} else if (temp.effectSkillId != 0) {
			attr = getEquipValue(tempNext.effectSkillId, starCount, perfect) - getEquipValue(temp.effectSkillId, starCount, perfect);
			text = str.append("技能 +" + attr).toString();
			return text;
		} else {
			return str.toString();
		}
	}

	/**
	 * Returns the label of the first nonzero combat attribute from hp to effectSkillId, or an
	 * empty string when none of them is set; primary attributes are not checked.
	 */
	public static String getInitTextName(ItemTemplate temp) {
		return temp.hp != 0 ? "血量" : temp.attack != 0 ? "攻击 " : temp.defence != 0 ? "防御" : temp.hit != 0 ? "命中" : temp.avoid != 0 ? "闪避 " : temp.crit != 0 ? "暴击 " : temp.defenceCrit != 0 ? "抗暴 "
				: temp.counterAttack != 0 ? "反击 " : temp.doubleHit != 0 ? "连击" : temp.effectSkillId != 0 ? "技能 " : "";
	}

	// 计算第几星的总属性总和
	public static String getTotalText(ItemTemplate temp, short starCount, int perfect) {
		// Only the number is returned, with no label, for the first nonzero attribute from hp to
		// effectSkillId; it is an empty string when none is set.
		StringBuilder str = new StringBuilder();

		return temp.hp != 0 ? str.append(getEquipValue(temp.hp, starCount, perfect)).toString() : temp.attack != 0 ? str.append(getEquipValue(temp.attack, starCount, perfect)).toString() : temp.defence != 0 ? str.append(getEquipValue(temp.defence, starCount, perfect)).toString() : temp.hit != 0 ? str
				.append(getEquipValue(temp.hit, starCount, perfect)).toString() : temp.avoid != 0 ? str.append(getEquipValue(temp.avoid, starCount, perfect)).toString() : temp.crit != 0 ? str.append(getEquipValue(temp.crit, starCount, perfect)).toString() : temp.defenceCrit != 0 ? str
				.append(getEquipValue(temp.defenceCrit, starCount, perfect)).toString() : temp.counterAttack != 0 ? str.append(getEquipValue(temp.counterAttack, starCount, perfect)).toString() : temp.doubleHit != 0 ? str.append(getEquipValue(temp.doubleHit, starCount, perfect)).toString()
				: temp.effectSkillId != 0 ? str.append(getEquipValue(temp.effectSkillId, starCount, perfect)).toString() : str.toString();
	}

	/**
	 * Previews the gain from adding appStar stars and appPerfect perfect to the current state. If
	 * starCount plus appStar reaches the table length, getEquipValue gives 0 for the target, so
	 * the difference comes out negative.
	 */
	public static String getPreText(ItemTemplate temp, short starCount, int perfect, short appStar, short appPerfect) {
		StringBuilder str = new StringBuilder();
		return temp.hp != 0 ? str.append(getEquipValue(temp.hp, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.hp, starCount, perfect)).toString() : temp.attack != 0 ? str.append(getEquipValue(temp.attack, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.attack, starCount, perfect)).toString()
				: temp.defence != 0 ? str.append(getEquipValue(temp.defence, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.defence, starCount, perfect)).toString() : temp.hit != 0 ? str
						.append(getEquipValue(temp.hit, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.hit, starCount, perfect)).toString() : temp.avoid != 0 ? str.append(getEquipValue(temp.avoid, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.avoid, starCount, perfect)).toString()
								: temp.crit != 0 ? str.append(getEquipValue(temp.crit, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.crit, starCount, perfect)).toString() : temp.defenceCrit != 0 ? str.append(getEquipValue(temp.defenceCrit, starCount + appStar, perfect + appPerfect)
										- getEquipValue(temp.defenceCrit, starCount, perfect)).toString() : temp.counterAttack != 0 ? str.append(getEquipValue(temp.counterAttack, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.counterAttack, starCount, perfect)).toString() : temp.doubleHit != 0 ? str
												.append(getEquipValue(temp.doubleHit, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.doubleHit, starCount, perfect)).toString()
												: temp.effectSkillId != 0 ? str.append(getEquipValue(temp.effectSkillId, starCount + appStar, perfect + appPerfect) - getEquipValue(temp.effectSkillId, starCount, perfect)).toString() : str.toString();
	}

	/**
	 * Shows how far the current star and perfect have raised the attribute above its base at star
	 * 0, perfect 0. For base 100 at star 1, perfect 20 this is 173 - 80, so the text is "+93".
	 */
	public static String getAppendText(ItemTemplate temp, short starCount, int perfect) {
		StringBuilder str = new StringBuilder();
		return temp.hp != 0 ? str.append("+" + (getEquipValue(temp.hp, starCount, perfect) - getEquipValue(temp.hp, 0, 0))).toString() : temp.attack != 0 ? str.append("+" + (getEquipValue(temp.attack, starCount, perfect) - getEquipValue(temp.attack, 0, 0))).toString() : temp.defence != 0 ? str
				.append("+" + (getEquipValue(temp.defence, starCount, perfect) - getEquipValue(temp.defence, 0, 0))).toString() : temp.hit != 0 ? str.append("+" + (getEquipValue(temp.hit, starCount, perfect) - getEquipValue(temp.hit, 0, 0))).toString() : temp.avoid != 0 ? str.append("+"
				+ (getEquipValue(temp.avoid, starCount, perfect) - getEquipValue(temp.avoid, 0, 0))).toString() : temp.crit != 0 ? str.append("+" + (getEquipValue(temp.crit, starCount, perfect) - getEquipValue(temp.crit, 0, 0))).toString() : temp.defenceCrit != 0 ? str.append("+"
				+ (getEquipValue(temp.defenceCrit, starCount, perfect) - getEquipValue(temp.defenceCrit, 0, 0))).toString() : temp.counterAttack != 0 ? str.append("+" + (getEquipValue(temp.counterAttack, starCount, perfect) - getEquipValue(temp.counterAttack, 0, 0))).toString() : temp.doubleHit != 0 ? str
				.append("+" + (getEquipValue(temp.doubleHit, starCount, perfect) - getEquipValue(temp.doubleHit, 0, 0))).toString() : temp.effectSkillId != 0 ? str.append("+" + (getEquipValue(temp.effectSkillId, starCount, perfect) - getEquipValue(temp.effectSkillId, 0, 0))).toString()
						: str.toString();
	}

	// 计算第几星第几后缀之前的属性总数
	public static String getInitTextValue(ItemTemplate temp) {
		// Gives the attribute's value at star 0 and perfect 0, which with the table at 80 is 80%
		// of the template number, truncated. Only the effectSkillId branch prefixes a plus sign.
		StringBuilder str = new StringBuilder();
		return temp.hp != 0 ? str.append("" + getEquipValue(temp.hp, 0, 0)).toString() : temp.attack != 0 ? str.append("" + getEquipValue(temp.attack, 0, 0)).toString() : temp.defence != 0 ? str.append("" + getEquipValue(temp.defence, 0, 0)).toString() : temp.hit != 0 ? str
				.append("" + getEquipValue(temp.hit, 0, 0)).toString() : temp.avoid != 0 ? str.append("" + getEquipValue(temp.avoid, 0, 0)).toString() : temp.crit != 0 ? str.append("" + getEquipValue(temp.crit, 0, 0)).toString() : temp.defenceCrit != 0 ? str.append(
				"" + getEquipValue(temp.defenceCrit, 0, 0)).toString() : temp.counterAttack != 0 ? str.append("" + getEquipValue(temp.counterAttack, 0, 0)).toString() : temp.doubleHit != 0 ? str.append("" + getEquipValue(temp.doubleHit, 0, 0)).toString() : temp.effectSkillId != 0 ? str
				.append("+" + getEquipValue(temp.effectSkillId, 0, 0)).toString() : str.toString();
	}

	/**
	 * Stone values are shown raw, without any star or perfect scaling. Only the first nonzero one
	 * is used, and an empty string comes back when none is set.
	 */
	public static String getText(StoneTemplate temp) {
		return temp.power != 0 ? "力量 +" + temp.power : temp.tizhi != 0 ? "体质 +" + temp.tizhi : temp.renxing != 0 ? "韧性 +" + temp.renxing : temp.shenfa != 0 ? "身法 +" + temp.shenfa : temp.minjie != 0 ? "敏捷 +" + temp.minjie : temp.hit != 0 ? "命中 +" + temp.hit
				: temp.avoid != 0 ? "闪避 +" + temp.avoid : temp.crit != 0 ? "暴击 +" + temp.crit : temp.defenceCrit != 0 ? "防爆 +" + temp.defenceCrit : temp.counterAttack != 0 ? "反击 +" + temp.counterAttack : temp.doubleHit != 0 ? "连击 +" + temp.doubleHit : "";
	}

	// Attribute value at the given star and perfect level; 0 once the star is past the table.
	public static int getEquipValue(int baseValue, int star, int perfect) {
		// A negative star is not caught here and would index outside the array.
		if (star >= STONENUM.length) {
			return 0;
		}
		// The first three factors multiply as int before the 0.85 turns the expression into
		// double, so their product has to fit in an int. For STONENUM 80, base 100 and perfect 20
		// the bonus is 160000 * 0.85 / 10000 = 13.6.
		double ratio = STONENUM[star] * baseValue * perfect * 0.85 / 10000;
		double correct = 0;
		// Adds the entry for the current star once for each star from 0 up to it, so correct ends
		// as 80 * (star + 1); star 1 gives 160.
		for (int i = 0; i <= star; i++) {
			correct += STONENUM[star];
		}
		// The base is scaled by correct / 100, the perfect bonus is added, and the sum is
		// truncated toward zero. Base 100 at star 1, perfect 20 gives 160 + 13.6, which becomes
		// 173.
		return (int) (baseValue * (correct / 100) + ratio);

	}

	/**
	 * Looks up the partner by role id through the PartnerMgr held by GameModelMgr. It returns
	 * null, not an empty list, when no partner is found, so callers must check for null.
	 */
	public static List<String> getRoleMainAttr(long roleId) {// 主属性
		PartnerMgr sMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = sMgr.getPartner(roleId);
		return info == null ? null : getMainAttr(info.propertyInfo);
	}

	/**
	 * Same as the single-id overload, but the partner is found by pairing the querying role with
	 * the partner's role id; it is null when that lookup fails.
	 */
	public static List<String> getRoleMainAttr(long queryRoleId, long partnerRoleId) {// 主属性
		PartnerMgr sMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = sMgr.getPartnerByRoleId(queryRoleId, partnerRoleId);
		return info == null ? null : getMainAttr(info.propertyInfo);
	}

	/**
	 * Returns the secondary stats for the partner found by role id, or null when there is none.
	 */
	public static List<String> getRoleSubAttr(long roleId) {
		PartnerMgr sMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = sMgr.getPartner(roleId);
		return info == null ? null : getSubAttr(info.propertyInfo);
	}

	/**
	 * Returns the secondary stats for the partner found by the querying role and partner role id,
	 * or null when there is none.
	 */
	public static List<String> getRoleSubAttr(long queryRoleId, long partnerRoleId) {
		PartnerMgr sMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = sMgr.getPartnerByRoleId(queryRoleId, partnerRoleId);
		return info == null ? null : getSubAttr(info.propertyInfo);
	}

	/**
	 * Reads bufVal from each of the five primary stats and skips those that are zero; if all are
	 * zero, the list is empty.
	 */
	public static List<String> getMainAttr(RolePropertyInfo info) {
		List<String> attr = new ArrayList<String>();
		if (info.strength.bufVal != 0) {
			attr.add("力量 " + info.strength.bufVal);
		}
		if (info.toughness.bufVal != 0) {
			attr.add("韧性 " + info.toughness.bufVal);
		}
		if (info.constitution.bufVal != 0) {
			attr.add("体质 " + info.constitution.bufVal);
		}
		if (info.shenfa.bufVal != 0) {
			attr.add("身法 " + info.shenfa.bufVal);
		}
		if (info.agility.bufVal != 0) {
			attr.add("敏捷 " + info.agility.bufVal);
		}
		return attr;
	}

	/**
	 * Lists nonzero combat stats straight from RolePropertyInfo, with no star or perfect scaling;
	 * doubleHit comes before counterAttack here, the reverse of the item methods.
	 */
	public static List<String> getSubAttr(RolePropertyInfo info) {
		List<String> attr = new ArrayList<String>();
		if (info.maxHP != 0) {
			attr.add("生命 " + info.maxHP);
		}
		if (info.attack != 0) {
			attr.add("攻击 " + info.attack);
		}
		if (info.defence != 0) {
			attr.add("防御 " + info.defence);
		}
		if (info.hit != 0) {
			attr.add("命中 " + info.hit);
		}
		if (info.avoid != 0) {
			attr.add("闪避 " + info.avoid);
		}
		if (info.crit != 0) {
			attr.add("暴击 " + info.crit);
		}
		if (info.defenceCrit != 0) {
			attr.add("抗暴 " + info.defenceCrit);
		}
		if (info.doubleHit != 0) {
			attr.add("连击 " + info.doubleHit);
		}
		if (info.counterAttack != 0) {
			attr.add("反击 " + info.counterAttack);
		}
		return attr;
	}

}
