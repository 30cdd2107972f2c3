/*
 * Keeps only the latest ranking. Each setRankInfos call replaces the kind and both arrays
 * together, so the three getters always describe one reply. Before any reply it reports FIGHTING
 * with two empty arrays.
 */
package com.fenrelia.logic.rank.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.rank.model.structure.RankInfo;

/**
 * Holds the ranking last received: its kind, the top entries and the player's own entries.
 */
public class RankMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(RankMgr.class);
	
	private RankType _currRankType = RankType.FIGHTING;
	/**
	 * Starts as an empty array rather than null, so a reader can loop over it before the first
	 * reply.
	 */
	private RankInfo[] _topRankInfos = new RankInfo[0];
	private RankInfo[] _selfRankInfos = new RankInfo[0];
	
	@Override
	public void loadConfig(Context context) throws Exception {
	}
	
	/**
	 * Keeps the given arrays by reference, without copying. It returns this so a handler can hand
	 * the manager straight to notifyObservers.
	 */
	public RankMgr setRankInfos(RankType type, RankInfo[] topRankInfos, RankInfo[] selfRankInfos) {
		_currRankType = type;
		_topRankInfos = topRankInfos;
		_selfRankInfos = selfRankInfos;
		return this;
	}
	
	public RankType getCurrRankType() {
		return _currRankType;
	}
	
	public RankInfo[] getTopRankInfos() {
		return _topRankInfos;
	}
	
	public RankInfo[] getSelfRankInfos() {
		return _selfRankInfos;
	}
}
