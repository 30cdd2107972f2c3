/*
 * Keeps the client's copy of the player's lineups: an array of LineupInstance and the index of the
 * active one. setLineups replaces both, setLineup swaps one entry in by its own index, and the
 * getters read them without bounds checks.
 */
package com.fenrelia.logic.lineup.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.structure.LineupGridInfo;
import com.fenrelia.logic.lineup.model.structure.LineupInstance;

public class LineupMgr implements GameModel {
	/**
	 * Nine grid position constants, 0 to 8, in three groups of three.
	 */
	public static final int GAME_PARTNER_GRID_TYPE_LT = 0;
	public static final int GAME_PARTNER_GRID_TYPE_LM = 1;
	public static final int GAME_PARTNER_GRID_TYPE_LB = 2;

	public static final int GAME_PARTNER_GRID_TYPE_MT = 3;
	public static final int GAME_PARTNER_GRID_TYPE_MM = 4;
	public static final int GAME_PARTNER_GRID_TYPE_MB = 5;

	public static final int GAME_PARTNER_GRID_TYPE_RT = 6;
	public static final int GAME_PARTNER_GRID_TYPE_RM = 7;
	public static final int GAME_PARTNER_GRID_TYPE_RB = 8;

	static final Logger LOG = LoggerFactory.get(LineupMgr.class);
	private int _curLineupIndex;
	private LineupInstance[] _lineupInstances;

	@Override
	public void loadConfig(Context context) throws Exception {

	}

	public void setLineups(int curLineupIndex, LineupInstance[] lineupInstances) {
		_curLineupIndex = curLineupIndex;
		_lineupInstances = lineupInstances;
	}

	public void setLineup(LineupInstance instance) {
		// The instance's index field picks the slot, so the array must be set and that index must
		// be within its length, or the access throws.
		_lineupInstances[instance.index] = instance;
	}

	public void setCurrentIndex(int index) {
		_curLineupIndex = index;
	}

	public boolean isInLineup(long partnerId) {
		// Unset or empty lineups mean nobody is deployed. Only the current lineup is searched, and
		// a partnerId of 0 would match any grid the panel treats as empty.
		if (_lineupInstances == null || _lineupInstances.length <= 0) {
			return false;
		}

		final LineupInstance instance = _lineupInstances[_curLineupIndex];
		for (int i = 0, n = instance.lineupGridInfos.length; i < n; ++i) {
			final LineupGridInfo gridInfo = instance.lineupGridInfos[i];
			if (gridInfo.partnerId == partnerId) {
				return true;
			}
		}
		return false;
	}

	public String getName(int gameLineupIndex) {
		return _lineupInstances[gameLineupIndex].name;
	}

	public int getLineupCount() {
		return _lineupInstances.length;
	}

	public LineupInstance getLineup(int index) {
		return _lineupInstances[index];
	}

	public int getCurrentIndex() {
		return _curLineupIndex;
	}

}
