/*
 * Decides which drama window, if any, plays when a scene opens, at the game opening, and before or
 * after the first fight at a dungeon point. Config entries are looked up in DramaCfgData on first
 * use and cached in SparseArrays; lookups that find nothing are not cached and are repeated each
 * time. _finishAction holds the work to run when the current drama ends: toOpening and
 * toDungeonBattle set it, and runFinishAction runs it once and clears it. A pre-battle drama
 * therefore delays the battle until runFinishAction is called, while the battle's own finish
 * action may queue an after-battle drama.
 */
package com.fenrelia.logic.drama.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.drama.gen.DramaCfgData;
import com.fenrelia.logic.drama.gen.DramaOpening;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.map.view_v2.MapView;
import com.fenrelia.logic.npc.model.NpcMgr;
import com.fenrelia.logic.npc.view_v2.NpcContextView2;
import com.fenrelia.logic.role.model.RoleMgr;

public class DramaMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(DramaMgr.class);
	/**
	 * Holds the one pending continuation; setting a new one replaces any earlier action that has
	 * not run.
	 */
	private Runnable _finishAction;
	private SparseArray<DramaInfo> _cfgBeforeBattle = new SparseArray<DramaInfo>();
	private SparseArray<DramaInfo> _cfgAfterBattle = new SparseArray<DramaInfo>();
	private SparseArray<DramaInfo> _cfgNewScene = new SparseArray<DramaInfo>();

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public Class<? extends XWindow> getSceneDrama(int sceneId) {
		DramaInfo d = _cfgNewScene.get(sceneId);
		if (d == null) {
			d = DramaCfgData.NewScene.get(sceneId);
			if (d == null) {
				return null;
			}
			_cfgNewScene.put(sceneId, d);
		}
		return d.dramaClass;
	}

	public void toOpening() {
		_finishAction = new Runnable() {
			@Override
			public void run() {
				// The NPC id is stored before the dialog window is shown.
				final int npcId = 1001;
				NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
				npcMgr.curNpcId = npcId;

				ServiceMgr.getRenderer().closeAllWindows()
						.showWindow(MapView.class)
						.showDialog(NpcContextView2.class, true);
			}
		};
		ServiceMgr.getRenderer().showWindow(DramaOpening.class);
	}

	public void toDungeonBattle(DungeonMgr dMgr, final BattleResult result) {
		// Both values are read now and captured, so the finish action uses the point and fight
		// count from the time of this call even if it runs after a drama.
		final int dpId = dMgr.getFightingPointId();
		final int fCount = dMgr.getPointFightTimes(dpId);
		_finishAction = new Runnable() {
			@Override
			public void run() {
				setupAfterBattle(dpId, fCount);
				ServiceMgr.getRenderer().showWindow(BattleView.class);
				BattleEvent.NEW_BATTLE.notifyObservers(result);
			}
		};
		if (fCount == 1) {
			DramaInfo info = _cfgBeforeBattle.get(dpId);
			if (info == null) {
				info = DramaCfgData.BeforeBattle.get(dpId);
				if (info != null) {
					_cfgBeforeBattle.put(dpId, info);
				}
			}
			if (info != null) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// The level test is strict: with maxLevel 5, a level 4 role sees the drama and a
				// level 5 role does not.
				if (rMgr.getLevel() < info.maxLevel) {
					// Returning here leaves _finishAction pending, so the battle starts only when
					// runFinishAction is called later.
					ServiceMgr.getRenderer().showWindow(info.dramaClass);
					return;
				}
			}
		}
		runFinishAction();
	}

	public void runFinishAction() {
		if (_finishAction != null) {
			// Runs the action before clearing it; a second call with nothing pending does nothing.
			_finishAction.run();
			_finishAction = null;
		}
	}

	/** 检查条件，设置战斗结束后播放的剧情 */
	private void setupAfterBattle(final int dpId, int fCount) {
		// This runs inside the pre-battle finish action, so the level is checked when the battle
		// starts, not when toDungeonBattle was called.
		if (fCount == 1) {
			DramaInfo info = _cfgAfterBattle.get(dpId);
			if (info == null) {
				info = DramaCfgData.AfterBattle.get(dpId);
				if (info == null) {
					return;
				}
				_cfgAfterBattle.put(dpId, info);
			}
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			if (rMgr.getLevel() < info.maxLevel) {
				// Copied into a final local so the anonymous Runnable can capture it without
				// keeping info.
				final Class<? extends XWindow> dramaClass = info.dramaClass;
				GameModelMgr.get(BattleMgr.class).setFinishAction(
						new Runnable() {
							@Override
							public void run() {
								ServiceMgr.getRenderer().showWindow(dramaClass);
							}
						});
			}
		}
	}
}
