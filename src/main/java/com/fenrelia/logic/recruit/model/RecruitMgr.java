/*
 * Holds the client's recruit state: the last tavern snapshot, two cooldown deadlines, the
 * recruit-from-slaves counters, the last visited and last obtained partner, and the last skill
 * tip. Setters store what callers pass, and getters read it back. Every tavern getter dereferences
 * _currTavernInfo, so setTavernInfo must run first or they throw NullPointerException. Cooldowns
 * are kept as absolute deadlines on SystemClock.elapsedRealtime() in milliseconds and turned back
 * into remaining seconds on each read, so they count down without further calls.
 */
package com.fenrelia.logic.recruit.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;
import com.fenrelia.logic.recruit.model.structure.SkillTipInfo;
import com.fenrelia.logic.recruit.model.structure.TavernInfo;
import com.fenrelia.logic.recruit.model.structure.TavernPartnerInfo;

public class RecruitMgr implements GameModel {

	/**
	 * Visit-way values; setLastVisitedPartner stores such a byte as given, and getLastVisitedWay
	 * returns it.
	 */
	public static final byte VISIT_WAY_TAVERN = 0;
	public static final byte VISIT_WAY_DEITY = 1;
	/**
	 * Recruit-way values referred to by RecruitPartnerRes.recruitWay; they start at 1, so
	 * RECRUIT_WAY_TAVERN and VISIT_WAY_DEITY share a number and can't be told apart by value
	 * alone.
	 */
	public static final byte RECRUIT_WAY_TAVERN = 1;
	public static final byte RECRUIT_WAY_USE_ITEM = 2;
	static final Logger LOG = LoggerFactory.get(RecruitMgr.class);
    public static final byte RECRUIT_WAY_DUNGEON = 3;
	/** 酒馆的刷新卡id */
	public static final int TAVERN_REFRESH_CARD = 400001;


	/**
	 * Empty, because this model reads no config and is filled only through its setters.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {

	}

	/** 当前酒馆信息 */
	private TavernInfo _currTavernInfo;

	public long getOwnerId() {
		return _currTavernInfo.ownerId;
	}

	public int getVersion() {
		return _currTavernInfo.versionNo;
	}

	public int getRefreshCost() {
		return _currTavernInfo.refreshCost;
	}

	public short getRemainingFreeTimes() {
		return _currTavernInfo.remainingFreeTime;
	}

	public TavernPartnerInfo[] getTavernPartnerInfos() {
		return _currTavernInfo.partnerInfos;
	}

	/** 判断是否存在fromStar星级以上且未被招募的伙伴 */
    public boolean existPartner(int fromStar) {
		// Checks every slot, and the test is >=, so fromStar 3 matches a 3-star partner that
		// hasn't been recruited. An empty array returns false.
		for(int i = 0, size = _currTavernInfo.partnerInfos.length; i < size; i++) {
			if(_currTavernInfo.partnerInfos[i].partnerStar >= fromStar
					&& !_currTavernInfo.partnerInfos[i].hasRecruited) {
				return true;
			}
		}
		return false;
	}

	/** 自动刷新的冷却秒数 */
	public int getAutoRefreshCooldown() {
		// Goes negative once the deadline passes. The division truncates toward zero, so 1500 ms
		// left reads 1 and 1500 ms overdue reads -1.
		return (int) ((_autoRefreshOkTime - SystemClock.elapsedRealtime()) / 1000);
	}

	private long _autoRefreshOkTime;

	/** 设置tavern信息,并设置自动刷新完成时间 */
	public void setTavernInfo(TavernInfo tavernInfo, boolean isMineTavern) {
		_currTavernInfo = tavernInfo;
		// Only the player's own tavern restarts the countdown; viewing another tavern leaves the
		// old deadline in place.
		if(isMineTavern) {
			// interval is in seconds and elapsedRealtime is in milliseconds, so interval 60 puts the
			// deadline 60000 ms ahead.
			_autoRefreshOkTime = SystemClock.elapsedRealtime() + _currTavernInfo.interval * 1000;
		}
	}

    /** 已压榨次数 */
    private int _timesRecruitFromSlaves;

    public int getTimesRecruitFromSlaves() {
        return _timesRecruitFromSlaves;
	}

	public void setTimesRecruitFromSlaves(int times) {
        _timesRecruitFromSlaves = times;
	}

    /** 最大压榨次数 */
    private int _maxTimesRecruitFromSlaves;

    public int getMaxTimesRecruitFromSlaves() {
        return _maxTimesRecruitFromSlaves;
	}

	public void setMaxTimesRecruitFromSlaves(int maxTimes) {
        _maxTimesRecruitFromSlaves = maxTimes;
    }

    /** 压榨冷却结束的时间 */
    private long _recruitFromSlavesOkTime;

    public int getRecruitFromSlavesCd() {
        // Truncates like getAutoRefreshCooldown. Until setRecruitFromSlavesCd runs, the deadline
        // is 0, so the result is negative.
        return (int) ((_recruitFromSlavesOkTime - SystemClock.elapsedRealtime()) / 1000);
    }

    public void setRecruitFromSlavesCd(int cd) {
        // cd is in seconds. The deadline uses elapsedRealtime so that the getter above reads the same
        // clock.
        _recruitFromSlavesOkTime = SystemClock.elapsedRealtime() + cd * 1000;
    }

	/** 玩家最后查看的伙伴 */
	private TavernPartnerInfo _lastVisitedPartner;
	/** 玩家最后查看的方式 */
	private byte _lastVisitedWay;

	public TavernPartnerInfo getLastVisitedPartner() {
		return _lastVisitedPartner;
	}

	/** 设置最后查看的伙伴 */
	public void setLastVisitedPartner(TavernPartnerInfo partner,
			byte visitWay) {
		_lastVisitedPartner = partner;
		_lastVisitedWay = visitWay;
	}

	/** 上一次招募得到伙伴的信息 */
	private ScenePartnerInfo _lastObtainedPartnerInfo;
	/** 上一次招募得到的技能的信息 */
	private PartnerSkillInfo[] _lastObtainedSkillInfos;

	public ScenePartnerInfo getLastObtainedPartnerInfo() {
		return _lastObtainedPartnerInfo;
	}

	public PartnerSkillInfo[] getLastObtainedSkillInfos() {
		return _lastObtainedSkillInfos;
	}

	public byte getLastVisitedWay() {
		return _lastVisitedWay;
	}

	public void setLastObtainedPartner(ScenePartnerInfo partnerInfo,
			PartnerSkillInfo[] skillInfos) {
		_lastObtainedPartnerInfo = partnerInfo;
		_lastObtainedSkillInfos = skillInfos;
	}

	private SkillTipInfo _skillTipInfo;

	public void setSkillTipInfo(SkillTipInfo tipInfo) {
		_skillTipInfo = tipInfo;
	}

	public SkillTipInfo getSkillTipInfo() {
		return _skillTipInfo;
	}
}
