/*
 * Holds the player's VIP state and the VIP config tables. The state covers level, recharge total,
 * daily and per-level reward statuses, plus first-recharge and daily-recharge info. The update
 * methods swap in whole state objects, and the setters write into whichever object is current.
 * `loadConfig` fills both template maps and derives the highest VIP level, so it must run before
 * any template lookup. Views read the info objects through the getters and call `showPay` to
 * recharge. The popup fields are only stored and returned for other code to read.
 */
package com.fenrelia.logic.vip.model;

import android.content.Context;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.vip.VipFuncTemplFactory;
import com.fenrelia.logic.__.cfg.reader.vip.VipUpgradeTemplFactory;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.vip.model.structure.DailyFRInfo;
import com.fenrelia.logic.vip.model.structure.FirstRechargeInfo;
import com.fenrelia.logic.vip.model.structure.VipFuncTempl;
import com.fenrelia.logic.vip.model.structure.VipInfo;
import com.fenrelia.logic.vip.model.structure.VipUpgradeTempl;
import com.fenrelia.logic.vip.view.FirstRechargeRebateView;

public class VipMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(VipMgr.class);
	
	/**
	 * Status codes for no reward yet, claimable and already claimed. They are compared against the
	 * byte status fields of `VipInfo`, its level reward entries and both recharge infos.
	 */
	public final static int VIP_REWARD_NULL = 0;
	public final static int VIP_REWARD_CAN_OBTAIN = 1;
	public final static int VIP_REWARD_HAVE_OBTAINED = 2;
	
	public static final int POPUP_TYPE_LEVEL_AWARD = 1;
	public static final int POPUP_TYPE_DAILY_AWARD = 2;
	
	/**
	 * The constructor gives each info field an empty instance, so the getters have an object to
	 * read before the first server update replaces it.
	 */
	private VipInfo _vipInfo;
	private FirstRechargeInfo _fRechargeInfo;
	private DailyFRInfo _dailyFRInfo;	// 每日充值信息
	
	private GameCfgMap<VipFuncTempl> _vipFuncTMap;
	private GameCfgMap<VipUpgradeTempl> _vipUpgradeTMap;
	/**
	 * Highest `vipLevel` found in the function table. It stays 0 until `loadConfig` runs.
	 */
	private short _maxVipLevel;
	
	/**
	 * The popup fields are only set and returned here; nothing in this class reads them.
	 */
	private int mPopupType;			// popup类型
	private int mPopupItemId;
	private byte mPopupVipLv;	// popup对应的vip等级
	
	public VipMgr(){
		_vipInfo = new VipInfo();
		_fRechargeInfo = new FirstRechargeInfo();
		_dailyFRInfo = new DailyFRInfo();
	}
	
	@Override
	public void loadConfig(Context context) throws Exception {
		// Both maps are later looked up by VIP level and stay null until this method runs.
		_vipFuncTMap = BinCfgMap.create(VipFuncTemplFactory.I, "res/cfg/cfg_32_vip_function_cs.cfg");
		_vipUpgradeTMap = BinCfgMap.create(VipUpgradeTemplFactory.I, "res/cfg/cfg_32_vip_upgrade_cs.cfg");
		
		// Keeps the largest level seen: for rows with levels 0 to 10 in any order, `_maxVipLevel`
		// ends at 10.
		int size = _vipFuncTMap.size();
		for (int i = 0; i < size; i++) {
			VipFuncTempl templ = _vipFuncTMap.valueAt(i);
			if (_maxVipLevel < templ.vipLevel){
				_maxVipLevel = (short)templ.vipLevel;
			}
		}
	}
	
	public short getMaxVipLevel() {
		return _maxVipLevel;
	}
	
	public void updateVipInfo(VipInfo vipInfo) {
		// Replaces the reference, so later `setVipLevel` and `setRechargeVal` calls write into
		// this object.
		_vipInfo = vipInfo;
	}
	
	public void setVipLevel(byte level) {
		_vipInfo.level = level;
	}
	
	public void setRechargeVal(int value) {
		_vipInfo.rechargeVal = value;
	}
	
	public void updateFirstRechargeInfo(FirstRechargeInfo fRechargeInfo) {
		_fRechargeInfo = fRechargeInfo;
	}
	public void updateFirstRechargeAwardStatus(byte status) {
		// Mutates the current first-recharge object; `showPay` branches on this field.
		_fRechargeInfo.awardStatus = status;
	}
	
	public FirstRechargeInfo getFirstRechargeInfo() {
		return _fRechargeInfo;
	}
	
	public boolean isFirstRechargeViewFirstClicked(){
		return _fRechargeInfo.firstClickedFlag != 0;
	}
	
	public void updateDailyFRInfo(DailyFRInfo dailyFRInfo){
		_dailyFRInfo = dailyFRInfo;
	}
	
	public DailyFRInfo getDailyFRInfo(){
		return _dailyFRInfo;
	}
	
	public boolean hasAwardObtainable() {
		// The daily reward is checked first. Otherwise any level entry with status 1 counts, and
		// false is returned only when no entry is claimable.
		if (getDailyRewardStatus() == VIP_REWARD_CAN_OBTAIN){
			return true;
		}
		
		for(int i = 0, size = _vipInfo.lvRewardInfos.length; i < size; i++){
			if (_vipInfo.lvRewardInfos[i].status == VIP_REWARD_CAN_OBTAIN) return true;
		}
		return false;
	}
	
	public short getVipLevel() {
		return _vipInfo.level;
	}
	
	public int getRechargeVal() {
		return _vipInfo.rechargeVal;
	}
	
	public byte getDailyRewardStatus() {
		return _vipInfo.dailyRewardStatus;
	}

	/**
	 * 返回对应vip档次的培养类型
	 */
	public int getTrainType() {
		short vipLevel = getVipLevel();
		// Level 0 or below returns 0 without a lookup; a higher level reads the function template
		// stored for that level.
		return vipLevel <= 0 ? 0 : getVipFuncTempl(vipLevel).trainType;
	}
	
	public byte getLvRewardStatus(short level) {
		// Defaults to 0 (no reward) when no entry has the requested level; the first matching
		// entry wins.
		byte status = 0;
		for(int i = 0, size = _vipInfo.lvRewardInfos.length; i < size; i++){
			if (_vipInfo.lvRewardInfos[i].level == level) {
				status = _vipInfo.lvRewardInfos[i].status;
				break;
			}
		}
		return status;
	}
	
	/**
	 * 返回升级至下一级vip需要的值
	 */
	public int getVipUpgradeNeededVal() {
		// Reads the template for the next level, e.g. at level 3 it looks up key 4. It returns 0
		// when no template exists, such as at the top level.
		VipUpgradeTempl templ = _vipUpgradeTMap.get(getVipLevel() + 1);
		return templ != null ? templ.needValue : 0;
	}
	
	public String[] getVipFuncDesc(short vipLevel) {
		VipFuncTempl templ = _vipFuncTMap.get(vipLevel);
		return templ != null ? templ.desc : null;
	}
	
	public VipFuncTempl getVipFuncTempl(short vipLevel) {
		return _vipFuncTMap.get(vipLevel);
	}

	public GameCfgMap<VipFuncTempl> getVipFuncTemplMap() {
		return _vipFuncTMap;
	}
	
	public void setPopupType(int type) {
		mPopupType = type;
	}
	
	public int getPopupType() {
		return mPopupType;
	}
	
	public void setPopupItem(int itemId) {
		mPopupItemId = itemId;
	}
	
	public int getPopupItem() {
		return mPopupItemId;
	}
	
	public void setPopupVipLv(int vipLv) {
		// Narrowed to a byte, so only values from -128 to 127 keep their value.
		mPopupVipLv = (byte) vipLv;
	}
	
	public byte getPopupVipLv() {
		return mPopupVipLv;
	}

	public void showPay() {
		// While the first-recharge award status is 0, it opens the first-recharge rebate dialog.
		// Any other status hands off to the login module's platform SDK payment screen.
		if (_fRechargeInfo.awardStatus == 0) {
			ServiceMgr.getRenderer().showDialog(FirstRechargeRebateView.class, true);
		} else {
			GameModelMgr.get(LoginMgr.class).getPlatformSdk().showPay();
		}
	}
}
