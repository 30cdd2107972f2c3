/*
 * Holds the player's arena state, which handlers fill through chainable setters and dialogs read
 * back. Countdowns come in as seconds, are stored as SystemClock elapsed-realtime deadlines, and
 * are turned back into whole seconds on each read, so they keep falling between packets. Energy
 * help info is not stored here and is fetched from EnergyMgr on every call.
 */
package com.fenrelia.logic.arena.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.structure.ArenaChallengeRecord;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.structure.EnergySubSysHelpInfo;

public class ArenaMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(ArenaMgr.class);
	
	private int _ranking;//ranking
	/**
	 * Cooldowns are stored as elapsed-realtime deadlines, so the remaining seconds fall without further
	 * packets.
	 */
	private long _challengeOkTime;//remainingCdSec
	private int _killCooldownCost;//killCdCost
	private int _awardRanking;
	private int _awardCopper;
	private int _awardPrestige;
	/**
	 * Award countdown deadline, written and read the same way as _challengeOkTime.
	 */
	private long _awardOkTime;
	private ArenaOpponentInfo[] _opponentInfos;
	private ArenaChallengeRecord[] _challengeRecords;
	
	@Override
	public void loadConfig(Context context) throws Exception {
		
	}
	
	public ArenaMgr setRanking(int ranking) {
		_ranking = ranking;
		return this;
	}
	
	public ArenaMgr setChallengeCooldown(int remainingTime) {
		_challengeOkTime = getOkTime(remainingTime);
		return this;
	}
	
	public ArenaMgr setKillCooldownCost(int cost) {
		_killCooldownCost = cost;
		return this;
	}
	
	public ArenaMgr setAwardInfo(int copper, int prestige, int timeToAward, int awardRanking) {
		_awardCopper = copper;
		_awardPrestige = prestige;
		_awardOkTime = getOkTime(timeToAward);
		_awardRanking = awardRanking;
		return this;
	}
	
	public ArenaMgr setOpponentInfos(ArenaOpponentInfo[] opponentInfos) {
		_opponentInfos = opponentInfos;
		return this;
	}
	
	public ArenaMgr setChallengeRecords(ArenaChallengeRecord[] records) {
		_challengeRecords = records;
		return this;
	}
	
	public EnergySubSysHelpInfo getEnergyInfo() {
		// The sub-system id is passed as given, and a new lookup is made on each call.
		return GameModelMgr.get(EnergyMgr.class).getSubSysHelpInfo(9);
	}
	
	public int getRanking() {
		return _ranking;
	}
	
	public int getChallengeCooldown() {
		return getCd(_challengeOkTime);
	}
	
	/**
	 * An award can be claimed only when the award ranking is positive, so a value of 0 means there
	 * is nothing to claim and makes ArenaAwardDialog close.
	 */
	public boolean isAwardReceivable() {
		return _awardRanking > 0;
	}
	
	public int getAwardRanking() {
		return _awardRanking;
	}
	
	public int getAwardCopper() {
		return _awardCopper;
	}
	
	public int getAwardPrestige() {
		return _awardPrestige;
	}
	
	public int getAwardRemainingTime() {
		return getCd(_awardOkTime);
	}
	
	public int getKillCooldownCost() {
		return _killCooldownCost;
	}
	
	public ArenaOpponentInfo[] getOpponentInfos() {
		return _opponentInfos;
	}
	
	public ArenaChallengeRecord[] getChallengeRecords() {
		return _challengeRecords;
	}
	
	/**
	 * Example: cd 30 at 100000 gives 130000.
	 */
	private static long getOkTime(int cd) {
		// cd is in seconds and elapsedRealtime is in milliseconds, so cd is scaled by 1000; a zero
		// or negative cd gives a deadline that has already passed.
		return SystemClock.elapsedRealtime() + cd * 1000;
	}
	
	private static int getCd(long okTime) {
		// Division truncates toward zero, so 1999 ms left reads 1 and 999 ms reads 0; the result
		// is not clamped, so 2500 ms past the deadline reads -2.
		return (int)((okTime - SystemClock.elapsedRealtime()) / 1000);
	}
}
