/*
 * Keeps the client's caves state as one game model fetched from GameModelMgr. It holds plain
 * fields for flags, the current slot, candidate, friend, dispatch and experience-pool data, and a
 * per-role map of call-officers pages. Most members are simple getters and setters. Cooldown is
 * the exception: setCooldown records the second it was called, and getCooldown later subtracts the
 * elapsed seconds from either that value or, inside the owner's caves, the role info's expiry
 * cooldown. Setting the caves role info also pushes its slaver point into RecruitMgr.
 */
package com.fenrelia.logic.caves.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.packet.CallOfficersPagesInfo;
import com.fenrelia.logic.caves.model.packet.CandidatesRoleInfo;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.DispatchReq;
import com.fenrelia.logic.caves.model.packet.FriendsInfo;
import com.fenrelia.logic.caves.model.packet.GetExpPoolNtf;
import com.fenrelia.logic.caves.model.packet.KeyValueLongNtf;
import com.fenrelia.logic.caves.model.structure.CallOfficersSelector;
import com.fenrelia.logic.recruit.model.RecruitMgr;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CavesMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(CavesMgr.class);
	
	private boolean autoOpenDungeon_ = false;
	private boolean autoOpenTrain_ = false;

	
	
	/**
	 * Created lazily by putOfficersPages, it stays null until the first page arrives;
	 * getOfficersPagesByRoleId treats null as no entry.
	 */
	private Map<Long, CallOfficersPagesInfo> callOfficersPages_;
	private KeyValueLongNtf partnerLevel_;
	public KeyValueLongNtf getPartnerLevel() {
		return partnerLevel_;
	}
	public void setPartnerLevel(KeyValueLongNtf partnerLevel) {
		partnerLevel_ = partnerLevel;
	}
	

	private long cavesOwnerRoleId_;
	public boolean isAutoOpenTrain() {
		return autoOpenTrain_;
	}
	public void setAutoOpenTrain(boolean autoOpenTrain) {
		this.autoOpenTrain_ = autoOpenTrain;
	}
	
	private GetExpPoolNtf mExpValue;
	public GetExpPoolNtf getExpValue() {
		return mExpValue;
	}
	public void setExpValue(GetExpPoolNtf pExpValue) {
		mExpValue = pExpValue;
	}
	
	/**
	 * 存取当前页面的招唤页面信息
	 */
	private CallOfficersSelector mCallOfficersSelector;
	public CallOfficersSelector getCallOfficersSelector() {
		return mCallOfficersSelector;
	}

	public void setCallOfficersSelector(CallOfficersSelector mCallOfficersSelector) {
		this.mCallOfficersSelector = mCallOfficersSelector;
	}
	public void putOfficersPages(CallOfficersPagesInfo pPagesInfo) {
		if (callOfficersPages_ == null) {
			callOfficersPages_ = new HashMap<Long, CallOfficersPagesInfo>();
		}
		// Keyed by the page's own roleId_, so a later page for the same role replaces the earlier
		// one.
		callOfficersPages_.put(Long.valueOf(pPagesInfo.roleId_), pPagesInfo);
	}
	public CallOfficersPagesInfo getOfficersPagesByRoleId(long pRoleId) {
		return callOfficersPages_ == null ? null : callOfficersPages_.get(pRoleId);
	}
	
	
	
	public boolean getAutoOpenDungeon() {
		return autoOpenDungeon_;
	}
	public void setAutoOpenDungeon(boolean autoOpenDungeon) {
		this.autoOpenDungeon_ = autoOpenDungeon;
	}	

	
	/**
	 * Wall-clock seconds when setCooldown last ran. It is zero before any call, so the elapsed
	 * time equals the full epoch seconds, and getCooldown returns 0 unless the cooldown exceeds
	 * that.
	 */
	private int setTimes_;
	public void setCooldown(int cooldown) {
		Date date = new Date();	
		// Milliseconds divided by 1000 and cast to int give whole seconds.
		setTimes_ = (int) (date.getTime()/1000);
		this.cooldown_ = cooldown;
	}
	
	private DispatchReq dispatchReq_;
	
	private int cooldown_;
	public DispatchReq getDispatchReq() {
		return dispatchReq_;
	}
	public void setDispatchReq(DispatchReq dispatchReq) {
		this.dispatchReq_ = dispatchReq;
	}

	private int curSlotsId_;
	public int getCurSlotsId() {
		return curSlotsId_;
	}
	public void setCurSlotsId(int curSlotsId) {
		this.curSlotsId_ = curSlotsId;
	}
	
	private CandidatesRoleInfo candidatesRoleInfo_;
	public CandidatesRoleInfo getCandidatesRoleInfo() {
		return candidatesRoleInfo_;
	}
	public void setCandidatesRoleInfo(CandidatesRoleInfo candidatesRoleInfo) {
		this.candidatesRoleInfo_ = candidatesRoleInfo;
	}
	
	private FriendsInfo friendsInfo_;
	public FriendsInfo getFriendsInfo() {
		return friendsInfo_;
	}
	public void setFriendsInfo(FriendsInfo friendsInfo) {
		this.friendsInfo_ = friendsInfo;
	}
	private CavesRoleInfo cavesRoleInfo_;

	public CavesRoleInfo getCavesRoleInfo() {
		return cavesRoleInfo_;
	}

	/**
	 * Must not be given null, because the slaver point is read from the argument right after it is
	 * stored.
	 */
	public void setCavesRoleInfo_(CavesRoleInfo cavesRoleInfo) {
		this.cavesRoleInfo_ = cavesRoleInfo;
		RecruitMgr recMgr = GameModelMgr.get(RecruitMgr.class);
		recMgr.setRecruitFromSlavesCd(cavesRoleInfo.become_slaver_point_);
	}
	
	
	public long getCavesOwnerRoleId() {
		return cavesOwnerRoleId_;
	}

	public void setCavesOwnerRoleId(long cavesOwnerRoleId) {
		this.cavesOwnerRoleId_ = cavesOwnerRoleId;
	}

	public int getCooldown() {
		Date date = new Date();	
		int curTimes_ = (int) (date.getTime()/1000);
		int cooldown = cooldown_;
		if(cavesRoleInfo_ != null){
			// Reads the owner id through GameModelMgr. When it equals the role info's masterId_,
			// the role info's expiresCooldown_ replaces the value from setCooldown.
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long roldId = cavesMgr.getCavesOwnerRoleId();				
			// 在洞府中
			if(roldId == cavesRoleInfo_.masterId_){
				cooldown = cavesRoleInfo_.expiresCooldown_;
			}
		}
		// Example: setCooldown(60) at second 1000. A call at second 1045 gives a delta of 45 and
		// returns 15. At second 1070 the delta is 70, which exceeds 60, so it returns 0. A delta
		// of exactly 60 also returns 0. Timing always starts at setCooldown's moment, even when
		// expiresCooldown_ is used.
		int delta = curTimes_ - setTimes_;
		
		return delta > cooldown ? 0 : cooldown - delta;
	}
	
	/**
	 * Gives 0 when no role info has been set, so callers always receive a number.
	 */
	public int getCooldownConsume(){
		int cooldown_consume = 0;
		if(cavesRoleInfo_ != null){
			cooldown_consume = cavesRoleInfo_.consume_cooldown_gold_;
		}
		return cooldown_consume;
	}

	/**
	 * No configuration is loaded; all state arrives at runtime through the setters.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
	}
}
