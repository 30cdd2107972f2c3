/*
 * Keeps the client's own role data and a few values outside it: the job name, the current lineup
 * fighting value and a new-role flag. setRole must run before any getter or setter, because they
 * all dereference _roleInfo, which starts out null. setRole also passes function, VIP and guild
 * data on to their managers, removing the function and guild parts from the role info. The setters
 * return new minus old so that the attribute handler can toast the change.
 */
package com.fenrelia.logic.role.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;
import com.fenrelia.logic.role.model.structure.RoleFuncInfo;
import com.fenrelia.logic.role.model.structure.RoleGuildInfo;
import com.fenrelia.logic.role.model.structure.SceneRoleInfo;
import com.fenrelia.logic.vip.model.VipMgr;

/**
 * 角色信息管理器
 */
public class RoleMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(RoleMgr.class);
	
	public static final int GAME_INVALID_ROLE_ID = 0;	// 无效的角色

	//性别
	public static final int GAME_SEX_TYPE_MAN								= 0; 
	public static final int GAME_SEX_TYPE_WOMAN								= 1; 
	

	// 货币类型
	public static final int GAME_MONEY_TYPE_COPPER = 0;	// 铜钱
	public static final int GAME_MONEY_TYPE_GOLD = 1;	// 元宝
	public static final int GAME_MONEY_TYPE_LINGQI = 2;	// 灵气
	public static final int GAME_MONEY_TYPE_HONOR = 3;	// 荣誉

	/**
	 * Null until setRole is called.
	 */
	private SceneRoleInfo _roleInfo;
	/**
	 * Computed once in setRole from the career code; nothing in this class recomputes it.
	 */
	private String _job;
	
	/**
	 * Set only by newRole(); nothing in this class clears it.
	 */
	private boolean _newRole = false;

	/**
	 * Starts at 0, so the first setCurLineupFighting call returns a difference equal to its
	 * argument, and the handler uses that to skip the toast.
	 */
	private int _curLineupFighting = 0;

	public RoleMgr() {
	}

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	/**
	 * Stores identity, level, sex and career as strings under "role." keys, plus lastLoginTime in
	 * whole seconds since the epoch (milliseconds divided by 1000). The handler calls it after the
	 * player's own level changes.
	 */
	public void saveRoleData() {
		ScenePartnerInfo pInfo = _roleInfo.partnerInfo;
		RoleBaseInfo bInfo = pInfo.baseInfo;
		PrefMgr.edit()
		.putString("role.roleId", "" + pInfo.roleId)
		.putString("role.roleName", pInfo.roleName)
		.putString("role.level", "" + bInfo.level)
		.putString("role.sex", "" + bInfo.sex)
		.putString("role.career", "" + bInfo.career)
		.putString("role.lastLoginTime", ""+System.currentTimeMillis()/1000L)
		.commit();
	}

	public void newRole() {
		_newRole = true;
	}
	
	public boolean isNewRole() {
		return _newRole;
	}
	
	public int getAccountId() {
		return _roleInfo.identityInfo.accountId;
	}
	
	public int getCurLineupFighting(){
		return _curLineupFighting;
	}
	public ScenePartnerInfo getPartnerInfo(){
		return _roleInfo.partnerInfo;
	}

	public long getRoleId() {
		return _roleInfo.partnerInfo.roleId;
	}

	public String getRoleName() {
		return _roleInfo.partnerInfo.roleName;
	}
	
	public int getTypeId() {
		return _roleInfo.partnerInfo.baseInfo.typeId;
	}
	/**
	 * Looks the partner type up by both type id and star, so a star change can map to a different
	 * type.
	 */
	public PartnerType getType() {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		return pMgr.getPartnerType(getTypeId(), getStar());
	}
	
	public String getJob() {
		return _job;
	}

	public short getLevel() {
		return _roleInfo.partnerInfo.baseInfo.level;
	}

	public byte getSex() {
		return _roleInfo.partnerInfo.baseInfo.sex;
	}

	public int getCharm() {
		return _roleInfo.partnerInfo.propertyInfo.charm;
	}

	public int getMaxHp() {
		return _roleInfo.partnerInfo.propertyInfo.maxHP;
	}

	public long getExp() {
		return _roleInfo.partnerInfo.baseInfo.curExp;
	}
	
	public int getEnergy() {
		return _roleInfo.partnerInfo.curEnergy;
	}
	
	public int getMaxEnergy() {
		return _roleInfo.partnerInfo.energyLmt;
	}

	public int getPrestige() {
		return _roleInfo.prestige;
	}

	public long getMoneyGold() {
		return _roleInfo.moneyInfo.gold;
	}

	public long getMoneyCopper() {
		return _roleInfo.moneyInfo.copper;
	}

	public long getMoneyLingqi() {
		return _roleInfo.moneyInfo.lingqi;
	}

	public long getMoneyHonor() {
		return _roleInfo.moneyInfo.honor;
	}
	
	public int getFightForce() {
		return _roleInfo.partnerInfo.propertyInfo.fighting;
	}

	public int getStar() {
		return _roleInfo.partnerInfo.baseInfo.star;
	}

	/**
	 * Updates only the copy in privilegeInfo; VipMgr receives the level only in setRole.
	 */
	public void setVipLevel(byte vipLevel) {
		_roleInfo.privilegeInfo.vipLevel = vipLevel;
	}
	
	/**
	 * Returns new minus old; for example, 4000 to 5000 returns 1000.
	 */
	public int setCurLineupFighting(int val) {
		int diff = val - _curLineupFighting;
		_curLineupFighting = val;
		return diff;
	}
	
	/**
	 * The difference is taken before the store. For example, copper going from 500 to 480 returns
	 * -20. The other three currency setters follow the same pattern.
	 */
	public long setMoneyCopper(int copper) {
		long diff = copper - _roleInfo.moneyInfo.copper;
		_roleInfo.moneyInfo.copper = copper;
		return diff;
	}

	public long setMoneyGold(int gold) {
		long diff = gold - _roleInfo.moneyInfo.gold;
		_roleInfo.moneyInfo.gold = gold;
		return diff;
	}

	public long setMoneyLingqi(int lingqi) {
		long diff = lingqi - _roleInfo.moneyInfo.lingqi;
		_roleInfo.moneyInfo.lingqi = lingqi;
		return diff;
	}

	public long setMoneyHonor(int honor) {
		long diff = honor - _roleInfo.moneyInfo.honor;
		_roleInfo.moneyInfo.honor = honor;
		return diff;
	}

	/**
	 * Returns new minus old prestige, and 0 when it is unchanged.
	 */
	public int setPrestige(int prestige) {
		int diff = prestige - _roleInfo.prestige;
		_roleInfo.prestige = prestige;
		return diff;
	}
	

	/**
	 * _roleInfo is assigned before the init helpers run because each of them reads it.
	 */
	public void setRole(SceneRoleInfo roleInfo) {
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);

		_roleInfo = roleInfo;
		_job = partnerMgr.getJobName(roleInfo.partnerInfo.baseInfo.career);

		initFuncMgr();
		initVipMgr();
		initGuildMgr();
	}
	
	/** 初始化功能列表数据 */
	private void initFuncMgr() {
		RoleFuncInfo funcInfo = _roleInfo.funcInfo;
		// The function info is handed to FuncMgr and cleared here, so afterwards FuncMgr holds the
		// only copy the role keeps.
		_roleInfo.funcInfo = null;

		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);
		fMgr.initFuncInfo(funcInfo);
	}
	
	/** 初始化VIP数据 */
	private void initVipMgr() {
		// Both VIP values are only copied out; privilegeInfo itself stays on the role.
		byte vipLv = _roleInfo.privilegeInfo.vipLevel;
		int rechargeVal =  _roleInfo.privilegeInfo.rechargeGold;
		
		VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		vMgr.setVipLevel(vipLv);
		vMgr.setRechargeVal(rechargeVal);
	}
	
	/**初始化工会数据*/
	private void initGuildMgr(){
		RoleGuildInfo gInfo = _roleInfo.guildInfo;
		// Only the guild id is passed on to GuildMgr, and the rest of the guild info is dropped
		// from the role.
		_roleInfo.guildInfo = null;
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		gMgr.setGuildId(gInfo.guildId);
	}
}
