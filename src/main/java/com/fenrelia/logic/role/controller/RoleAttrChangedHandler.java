/*
 * Applies a server notification of changed role attributes to the client's cached partner data.
 * Each key/value pair is dispatched on its key code from RoleAttrChangeListener. Most values are
 * written straight into the ScenePartnerInfo looked up by the packet's roleId. Prestige, lineup
 * fighting, VIP level and the four currencies are stored through RoleMgr instead, and its setters
 * return the change that is shown as a toast. After all pairs are applied, a level change on the
 * player's own role plays an animation and saves role data, and RoleEvent observers are then
 * notified with the RoleMgr.
 */
package com.fenrelia.logic.role.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 角色属性改变通知
 */
@ForReceive(60)
public class RoleAttrChangedHandler extends PacketHandler<RoleAttrChangedNty> {
	
	static final Logger LOG = LoggerFactory.get(RoleAttrChangedHandler.class);
	
	/**
	 * Walks the pairs once, applying each in packet order, and collects flags that decide the
	 * follow-up work after the loop: the animation and save, and which RoleEvent observables fire.
	 */
	@Override
	public void handle(RoleAttrChangedNty packet) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// The target is whichever partner PartnerMgr holds under packet.roleId, so the packet may
		// describe the player's own role or another partner; every direct field write below goes
		// to this object.
		ScenePartnerInfo role = pMgr.getPartner(packet.roleId);
		// Both flags are only read after the loop, so one packet that changes several currencies
		// still triggers a single MONEY_CHANGED notification.
		boolean moneyChanged = false;
		boolean levelChanged = false;
		// The switch has no default branch, so a key code not listed below changes nothing and
		// raises no error.
		for (RoleAttrPair p : packet.pairs) {
			switch (p.key) {
				case RoleAttrChangeListener.GAME_ROLE_ATTR_ACT_STATE:
					role.actState =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TYPE_ID:
					// The short and byte casts here and below keep only the low bits of the int
					// value, so the value must fit the field's range; for example, 300 cast to
					// byte becomes 44.
					role.baseInfo.typeId =  (short)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_COLOR:
					role.baseInfo.color =  (byte)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_STAR:
					role.baseInfo.star =  p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INHERIT_TIMES:
					role.propertyInfo.inheritTimes =  (byte)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INHERIT_TIMES2:
					role.propertyInfo.inheritTimes2 =  (byte)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_GRADE:
					role.propertyInfo.grade =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_LEVEL:
					// The old level is compared before it is overwritten, or the check could never
					// see a change. Because the else branch resets the flag, only the last LEVEL
					// pair in a packet decides whether the level counts as changed.
					if(role.baseInfo.level != p.val){
						levelChanged = true;
					}else{
						levelChanged = false;
					}
					role.baseInfo.level =  (short)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CUR_EXP:
					role.baseInfo.curExp =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INC_EXP:
					// The experience increment is only shown as a toast and is not stored; the
					// stored experience comes from the CUR_EXP pair.
					long exp = p.val;
					prompt("经验 ", exp);
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MAX_EXP:
					role.baseInfo.maxExp =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CHARM:
					role.propertyInfo.charm =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_PRESTIGE:
					// Prestige lives on RoleMgr rather than on the looked-up partner, so it is
					// written there whatever roleId the packet carries; the returned difference is
					// what gets toasted.
					prompt("声望 ", rMgr.setPrestige(p.val));
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CAREER:
					role.baseInfo.career = (byte) p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_FIGHTING:
					role.propertyInfo.fighting =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CUR_LINEUP_FIGHTING:
				{
					// The toast is skipped when the difference equals the new value, which happens
					// when the stored value was 0. From 0 to 5000 the diff is 5000, so there is no
					// toast. From 4000 to 5000 the diff is 1000, which shows "战斗力 +1000".
					int diff = rMgr.setCurLineupFighting(p.val);	
					if(diff != p.val){
						prompt("战斗力 ", diff);
					}
					break;
				}

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_LINGGEN:
					role.propertyInfo.linggen = (short)p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MAX_HP:
					role.propertyInfo.maxHP =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CUR_HP:
					role.propertyInfo.curHP =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_ATTACK:
					role.propertyInfo.attack =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEFENCE:
					role.propertyInfo.defence =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_CRIT:
					role.propertyInfo.crit =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_HIT:
					role.propertyInfo.hit =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DOUBLE_HIT:
					role.propertyInfo.doubleHit =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_COUNTER_ATTACK:
					role.propertyInfo.counterAttack =  p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_AVOID:
					role.propertyInfo.avoid =  p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEFENCE_CRIT:
					role.propertyInfo.defenceCrit =  p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INIT_POWER:
					role.propertyInfo.strength.initVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TRAIN_POWER:
					role.propertyInfo.strength.trainVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_EQUIP_POWER:
					role.propertyInfo.strength.equipVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_POWER:
					role.propertyInfo.strength.demonVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_POWER:
					role.propertyInfo.strength.mountVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_POWER_LMT:
					role.propertyInfo.strength.valLmt = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_BUF_POWER:
					role.propertyInfo.strength.bufVal = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INIT_RENXING:
					role.propertyInfo.toughness.initVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TRAIN_RENXING:
					role.propertyInfo.toughness.trainVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_EQUIP_RENXING:
					role.propertyInfo.toughness.equipVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_RENXING:
					role.propertyInfo.toughness.demonVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_RENXING:
					role.propertyInfo.toughness.mountVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_RENXING_LMT:
					role.propertyInfo.toughness.valLmt = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_BUF_RENXING:
					role.propertyInfo.toughness.bufVal = p.val;
					break;


				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INIT_TIZHI:
					role.propertyInfo.constitution.initVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TRAIN_TIZHI:
					role.propertyInfo.constitution.trainVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_EQUIP_TIZHI:
					role.propertyInfo.constitution.equipVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_TIZHI:
					role.propertyInfo.constitution.demonVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_TIZHI:
					role.propertyInfo.constitution.mountVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TIZHI_LMT:
					role.propertyInfo.constitution.valLmt = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_BUF_TIZHI:
					role.propertyInfo.constitution.bufVal = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INIT_SHENFA:
					role.propertyInfo.shenfa.initVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TRAIN_SHENFA:
					role.propertyInfo.shenfa.trainVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_EQUIP_SHENFA:
					role.propertyInfo.shenfa.equipVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_SHENFA:
					role.propertyInfo.shenfa.demonVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_SHENFA:
					role.propertyInfo.shenfa.mountVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_SHENFA_LMT:
					role.propertyInfo.shenfa.valLmt = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_BUF_SHENFA:
					role.propertyInfo.shenfa.bufVal = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INIT_MINJIE:
					role.propertyInfo.agility.initVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_TRAIN_MINJIE:
					role.propertyInfo.agility.trainVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_EQUIP_MINJIE:
					role.propertyInfo.agility.equipVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_MINJIE:
					role.propertyInfo.agility.demonVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_MINJIE:
					role.propertyInfo.agility.mountVal = p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MINJIE_LMT:
					role.propertyInfo.agility.valLmt = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_BUF_MINJIE:
					role.propertyInfo.agility.bufVal = p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_ENERGY:
					// The difference must be taken before curEnergy is overwritten on the next
					// line. For example, 30 becoming 25 toasts "精力值 -5".
					prompt("精力值 ", p.val - role.curEnergy);
					role.curEnergy = (short)p.val;
					break;
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_ENERGY_LMT:
					role.energyLmt = (short)p.val;
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_VIP_LEVEL:
					// The VIP level goes to RoleMgr's privilege info, not to the partner object.
					rMgr.setVipLevel((byte)p.val);
					break;

				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_GOLD:
				{
					// Each currency setter returns new minus old. For example, gold going from 100
					// to 150 toasts "元宝 +50" and sets moneyChanged; an unchanged amount gives 0,
					// which shows no toast and leaves the flag alone.
					long diff = rMgr.setMoneyGold(p.val);
					prompt("元宝 ", diff);
					if(diff != 0){
						moneyChanged = true;
					}
					break;
				}
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_COPPER:
				{
					long diff = rMgr.setMoneyCopper(p.val);
					prompt("铜钱 ", diff);
					if(diff != 0){
						moneyChanged = true;
					}
					break;
				}
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_LINGQI:
				{
					long diff = rMgr.setMoneyLingqi(p.val);
					prompt("灵气 ", diff);
					if(diff != 0){
						moneyChanged = true;
					}
					break;
				}
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_HONOUR:
				{
					long diff = rMgr.setMoneyHonor(p.val);
					prompt("荣誉 ", diff);
					if(diff != 0){
						moneyChanged = true;
					}
					break;
				}

				// The GM level key is recognised but deliberately left without any effect.
				case RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_GM_LEVEL:
					break;

			}
		}
		
		// The animation and the preference save run only when the level really changed and the
		// packet is for the player's own role, so level updates for other partners stay silent.
		if (levelChanged && packet.roleId == rMgr.getRoleId()) {
			ServiceMgr.getRenderer().playAnimation("res/ani1/zmain_shengji.jta", 400, 260);
			rMgr.saveRoleData();
		}

		// MONEY_CHANGED is notified before ATTR_CHANGED, and only if some currency difference was
		// non-zero.
		if (moneyChanged) {
			RoleEvent.MONEY_CHANGED.notifyObservers(rMgr);
		}
		// Fires for every packet, even one that changed nothing or concerned another partner.
		RoleEvent.ATTR_CHANGED.notifyObservers(rMgr);	
		
	}	
	
	/**
	 * Shows "key" followed by a signed value through toast, or does nothing when the value is 0.
	 */
	private void prompt(String key, long val) {
		if (val != 0) {
			StringBuilder builder = new StringBuilder(key);
			// Only positive values need an explicit '+', because appending a negative long already
			// writes its '-'; for example, -20 gives "铜钱 -20".
			if (val > 0) {
				builder.append('+');
			}
			builder.append(val);
			toast(builder.toString());
		}
	}
	
}
