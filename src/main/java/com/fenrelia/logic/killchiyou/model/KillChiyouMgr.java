/*
 * Stores the activity's config templates (exchange offers, rank rewards, tower positions, copper
 * and gold hurt costs, rules) and its live state (points, reward and activity status, copper hurt
 * count, remaining time, ranking, fatal-hit flag). Since loadConfig reads nothing, every value
 * starts null, zero or false and changes only through the setters. Two getters derive values
 * instead of returning a field: getChiyouJtaTemp indexes the tower array with the current index,
 * and getRemainCopperHurtTimes subtracts the used count from the copper template's daily cap. Both
 * need their template set first, or they throw NullPointerException.
 */
package com.fenrelia.logic.killchiyou.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.structure.KillChiyouRankInfo;
import com.fenrelia.logic.killchiyou.model.structure.template.ChiyouJtaTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.CopperHurtTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.GoldHurtTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsExchangeTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsRankRewardTemp;

public class KillChiyouMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(KillChiyouMgr.class);

	/**
	 * Does nothing, so templates stay null until the setters below are called; reading them
	 * earlier gives null or, for the derived getters, an exception.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {

	}

	private PointsExchangeTemp[] mPointsExchangeTemps;
	private ChiyouJtaTemp[] mChiyouJtaTemps;
	private PointsRankRewardTemp[] mPointsRankRewardTemps;
	private CopperHurtTemp mCopperHurtTemp;
	private GoldHurtTemp mGoldHurtTemp;
	private String[] mRules;
	private int mTotalPoints;// 总积分
	private int mCurrPoints;// 个人积分
	/**
	 * Holds 0, 1 or 2 as in the REWARD_INVALID, REWARD_OBTAINABLE and REWARD_OBTAINED constants
	 * below; the setter does not check the range.
	 */
	private byte mRankRewardStatus;// 排名奖励领取状态（0-待定 1-可领取 2-已领取）
	private int mCurrCopperHurtTimes;// 当前铜币伤害次数
	private byte mActivityStatus;// 0-未开启 1-活动中 2-已结束
	/**
	 * Index into mChiyouJtaTemps; nothing checks it against the array length until
	 * getChiyouJtaTemp reads it.
	 */
	private int mActivityChiyouJtaIndex;// 当前尤杰塔索引
	private int mActivityRemainingTime;// 活动剩余时间
	private boolean mFatalHit;// 是否巨额伤害（用于前端表现）
	private int mMyRank;

	private KillChiyouRankInfo[] mRankInfos;

	/** 伤害尤杰类型-铜币 */
	public static final byte HURT_CHIYOU_TYPE_COPPER = 1;
	/** 伤害尤杰类型-元宝 */
	public static final byte HURT_CHIYOU_TYPE_GOLD = 2;

	/** 排名奖励状态-待定 */
	public static final byte REWARD_INVALID = 0;
	/** 排名奖励状态-可领取 */
	public static final byte REWARD_OBTAINABLE = 1;
	/** 排名奖励状态-已领取 */
	public static final byte REWARD_OBTAINED = 2;

	/**
	 * Returns the stored array itself, not a copy, so edits through it change this model.
	 */
	public PointsExchangeTemp[] getPointsExchangeTemps() {
		return mPointsExchangeTemps;
	}

	public void setPointsExchangeTemps(PointsExchangeTemp[] pointsExchangeTemps) {
		mPointsExchangeTemps = pointsExchangeTemps;
	}

	/**
	 * Throws NullPointerException before setChiyouJtaTemps is called, and
	 * ArrayIndexOutOfBoundsException when the index is outside the array; with three templates,
	 * index 2 returns the last and index 3 throws.
	 */
	public ChiyouJtaTemp getChiyouJtaTemp() {
		return mChiyouJtaTemps[mActivityChiyouJtaIndex];
	}

	public void setChiyouJtaTemps(ChiyouJtaTemp[] chiyouJtaTemps) {
		mChiyouJtaTemps = chiyouJtaTemps;
	}

	public PointsRankRewardTemp[] getPointsRankRewardTemps() {
		return mPointsRankRewardTemps;
	}

	public void setPointsRankRewardTemps(
			PointsRankRewardTemp[] pointsRankRewardTemps) {
		mPointsRankRewardTemps = pointsRankRewardTemps;
	}

	public CopperHurtTemp getCopperHurtTemp() {
		return mCopperHurtTemp;
	}

	public void setCopperHurtTemp(CopperHurtTemp copperHurtTemp) {
		mCopperHurtTemp = copperHurtTemp;
	}

	public GoldHurtTemp getGoldHurtTemp() {
		return mGoldHurtTemp;
	}

	public void setGoldHurtTemp(GoldHurtTemp goldHurtTemp) {
		mGoldHurtTemp = goldHurtTemp;
	}

	public String[] getRules() {
		return mRules;
	}

	public void setRules(String[] rules) {
		mRules = rules;
	}

	public int getTotalPoints() {
		return mTotalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		mTotalPoints = totalPoints;
	}

	public int getCurrPoints() {
		return mCurrPoints;
	}

	public void setCurrPoints(int currPoints) {
		mCurrPoints = currPoints;
	}

	public byte getRankRewardStatus() {
		return mRankRewardStatus;
	}

	public void setRankRewardStatus(byte rankRewardStatus) {
		this.mRankRewardStatus = rankRewardStatus;
	}

	public int getCurrCopperHurtTimes() {
		return mCurrCopperHurtTimes;
	}

	/**
	 * 每日铜币伤害剩余次数
	 */
	public int getRemainCopperHurtTimes() {
		// The short cap widens to int; with dailyMaxTimes 10 and 3 hurts used this returns 7, and
		// if the used count exceeds the cap the result is negative.
		return mCopperHurtTemp.dailyMaxTimes - mCurrCopperHurtTimes;
	}

	public void setCurrCopperHurtTimes(int currCopperHurtTimes) {
		this.mCurrCopperHurtTimes = currCopperHurtTimes;
	}

	public byte getActivityStatus() {
		return mActivityStatus;
	}

	public void setActivityStatus(byte activityStatus) {
		this.mActivityStatus = activityStatus;
	}

	public void setActivityChiyouJtaIndex(int activityChiyouJtaIndex) {
		this.mActivityChiyouJtaIndex = activityChiyouJtaIndex;
	}

	public int getActivityRemainingTime() {
		return mActivityRemainingTime;
	}

	public void setActivityRemainingTime(int activityRemainingTime) {
		this.mActivityRemainingTime = activityRemainingTime;
	}

	public KillChiyouRankInfo[] getRankInfos() {
		return mRankInfos;
	}

	public void setRankInfos(KillChiyouRankInfo[] rankInfos) {
		this.mRankInfos = rankInfos;
	}

	public int getMyRank() {
		return mMyRank;
	}

	public void setMyRank(int myRank) {
		this.mMyRank = myRank;
	}

	public boolean getFatalHit() {
		return mFatalHit;
	}

	public void setFatalHit(boolean fatalHit) {
		this.mFatalHit = fatalHit;
	}
}
