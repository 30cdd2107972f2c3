/*
 * Keeps the client-side state of the palace mode as one GameModel: stage progress, score, revive
 * count, per-stage monsters, stars and difficulty table, threaten settings, rewards and the next
 * refresh time. Packet handlers write it through the setters. Stage numbers are 1-based while the
 * monster and star arrays are 0-based, and the star array is sized from the monster count, so
 * monsters must be set before stars are initialised.
 */
package com.fenrelia.logic.palace.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;
import com.fenrelia.logic.palace.model.struct.PalaceRewardInfo;

public class PalaceMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(PalaceMgr.class);
	
	PalaceMgr() {
	}

	/**
	 * 是否有数据
	 */
	private boolean hasData = false;
	/**
	 * 复活次数
	 */
	private int reviveCount;
	/**
	 * 积分
	 */
	private int score;
	/**
	 * 当前到了第几层
	 */
	private int stage;
	/**
	 * 通关多少奖励
	 */
	private PalaceRewardInfo reward[];
	/**
	 * 是否领取过奖励
	 */
	private boolean hasTakenReward;
	/**
	 * 每层星级
	 */
	private int star[];
	/**
	 * 每层的怪物数据
	 */
	private PalaceMonsterInfo monsters[];
	/**
	 * Ordered difficulty table; getCurStar turns a position in it into a star count.
	 */
	private int difficulty[];// 难度
	/**
	 * 当前玩家有的威逼数值
	 */
	private int curThreaten = 0;
	/**
	 * 玩家按下的难度
	 */
	private int curDifficulty = 100;
	/**
	 * 威逼的一次增加多少个百分点
	 */
	private int threatenPercent;
	/**
	 * 花费的元宝数
	 */
	private int threatenCost;
	/**
	 * 更新时间
	 */
	private long refreshTime;

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public boolean isHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	/**
	 * 每层的难度是多少
	 * 
	 * @return 每层的难度
	 */
	public int[] getDifficulty() {
		// Returns the stored array itself, so a caller's changes alter this model's table.
		return difficulty;
	}

	public int getDifficulty(int i) {
		return difficulty[i];
	}

	public int getDifficultLen() {
		return difficulty.length;
	}

	/**
	 * 每层的难度
	 * 
	 * @param difficulty
	 */
	public void setDifficulty(int[] difficulty) {
		this.difficulty = difficulty;
	}

	
	/**
	 * 设置当前层的星级
	 */
	public void setCurStar() {
		// stage is 1-based, so stage 3 writes star[2]; stage must be at least 1 and star already
		// allocated.
		star[stage - 1] = getCurStar();
	}
	
	/**
	 * 设置每层的星级
	 * 
	 * @param starArg
	 */
	public void initStar(int[] starArg) {
		// One slot per monster; starArg is copied in order and the remaining slots stay 0, e.g. 5
		// monsters and {3,2} give {3,2,0,0,0}. starArg must not be longer than monsters.
		star = new int[monsters.length];
		for(int i = 0;i<starArg.length;i++){
			star[i] = starArg[i];
		}
	}
/**
 * 获取当层的星级
 * @param index
 * @return
 */
	public int getStar(int index) {
		return star[index];
	}
/**
 * 得到当前难度是多少星级
 * @return
 */
	public int getCurStar() {
		// With difficulty {100,150,200} and curDifficulty 150 the match is index 1, giving 2
		// stars; a value missing from the table yields 1.
		for(int i=0;i<difficulty.length;i++){
			if(difficulty[i]==curDifficulty){
				return i+1;
			}
		}
		return 1;
	}

	/**
	 * 威逼的百分点
	 * 
	 * @return
	 */
	public int getThreatenPercent() {
		return threatenPercent;
	}

	/**
	 * 威逼的百分点
	 * 
	 * @param threatenPercent
	 *            the threatenPercent to set
	 */
	public void setThreatenPercent(int threatenPercent) {
		this.threatenPercent = threatenPercent;
	}

	/**
	 * 花费的元宝数
	 * 
	 * @return
	 */
	public int getThreatenCost() {
		return threatenCost;
	}

	/**
	 * 花费的元宝数
	 * 
	 * @param threatenCost
	 *            the threatenCost to set
	 */
	public void setThreatenCost(int threatenCost) {
		this.threatenCost = threatenCost;
	}

	/**
	 * Only these three fields are reset; monsters, stars, difficulty and reward state keep their
	 * values.
	 */
	public void refresh() {
		reviveCount = 0;
		score = 0;
		stage = 1;
	}

	public int getReviveCount() {
		return reviveCount;
	}

	public void setReviveCount(int reviveCount) {
		this.reviveCount = reviveCount;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public boolean isHasReward() {
		// Only reward[0].score is the threshold: with 500 and the reward untaken, a score of 500
		// gives true and 499 false. reward must hold at least one entry.
		return !hasTakenReward && score >= reward[0].score;
	}

	public boolean isHasTakeReward() {
		return hasTakenReward;
	}

	public void setHasTakenReward(boolean hasTakenReward) {
		this.hasTakenReward = hasTakenReward;
	}

	public PalaceMonsterInfo[] getMonsters() {
		return monsters;
	}

	/**
	 * 每层的私有数据
	 * <p>
	 * stageArg 从1开始 <br>
	 * 超出怪物的层数时返回null
	 * 
	 * @param stageArg
	 * @return
	 */
	public PalaceMonsterInfo getMonster(int stageArg) {
		// Also gives null for stage 0 or before any monsters arrive, rather than throwing.
		return monsters != null && stageArg-1>=0 && stageArg<=monsters.length ? monsters[stageArg - 1] : null;
	}

	public int getMonstersLen() {
		// -1 signals that no monster data has arrived yet, unlike an empty array's 0.
		return monsters != null ? monsters.length : -1;
	}

	public void setMonsters(PalaceMonsterInfo[] monsters) {
		this.monsters = monsters;
		// star is allocated here only when it is still null; later monster lists keep the old
		// array until initStar replaces it.
		if(star==null)
		star = new int[monsters.length];
	}

	public PalaceRewardInfo[] getReward() {
		return reward;
	}

	public void setReward(PalaceRewardInfo[] reward) {
		this.reward = reward;
	}

	/**
	 * 玩家选择的难度
	 * 
	 * @return
	 */
	public int getCurDifficulty() {
		return curDifficulty;
	}

	public void setCurDifficulty(int curDifficulty) {
		this.curDifficulty = curDifficulty;
	}

	public int getCurThreaten() {
		return curThreaten;
	}

	public void setCurThreaten(int curThreaten) {
		this.curThreaten = curThreaten;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		// Turns a relative delay in seconds into an absolute second of elapsed realtime. With 50 s
		// elapsed and 3600, it stores 3650. The clock runs on in deep sleep.
		this.refreshTime = SystemClock.elapsedRealtime() / 1000 + refreshTime;
	}

}
