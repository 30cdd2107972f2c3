/*
 * Plays a battle on screen from a BattleResult, with the actions arriving as data. On NEW_BATTLE
 * the actions are sorted by index, rage bars are set and one soldier sprite is built per occupied
 * grid cell. Each action is then turned into an animation by a per-type SoldierAction, and the
 * animations are chained in time. A final step freezes the soldiers, opens the result dialog and
 * broadcasts BATTLE_FINISH with the win flag. SKIP_BATTLE jumps straight to that final step, and
 * REPLAY resets the soldiers and plays the same actions again. Most scene changes are queued
 * through post.
 */
package com.fenrelia.logic.battle.view_v2.component;

import android.os.SystemClock;
import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XMask;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.battle.model.structure.BattleSoldierInfo;
import com.fenrelia.logic.battle.view_v2.action.SoldierAction;
import com.fenrelia.logic.battle.view_v2.action.SoldierBleed;
import com.fenrelia.logic.battle.view_v2.action.SoldierBuffAdd;
import com.fenrelia.logic.battle.view_v2.action.SoldierBuffDel;
import com.fenrelia.logic.battle.view_v2.action.SoldierCombo;
import com.fenrelia.logic.battle.view_v2.action.SoldierCounter;
import com.fenrelia.logic.battle.view_v2.action.SoldierCritical;
import com.fenrelia.logic.battle.view_v2.action.SoldierDark;
import com.fenrelia.logic.battle.view_v2.action.SoldierDie;
import com.fenrelia.logic.battle.view_v2.action.SoldierEffect;
import com.fenrelia.logic.battle.view_v2.action.SoldierEvasion;
import com.fenrelia.logic.battle.view_v2.action.SoldierMove;
import com.fenrelia.logic.battle.view_v2.action.SoldierPlayAct;
import com.fenrelia.logic.battle.view_v2.action.SoldierRage;
import com.fenrelia.logic.battle.view_v2.action.SoldierSkillName;
import com.fenrelia.logic.battle.view_v2.action.SoldierTalismanAttack;
import com.fenrelia.logic.battle.view_v2.action.SoldierTalismanSkill;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Battlefield extends XAnimation {
	static final Logger LOG = LoggerFactory.get(Battlefield.class);

	/**
	 * Milliseconds of delay before the first animation in play(List).
	 */
	private static final int START_OFFSET = 500;

	/**
	 * Indexed as [side][row][column] and giving {x, y}; side 0 is left. Column 0 is nearest the
	 * centre on both sides: left x falls from 318 to 98, and right x rises from 481 to 701.
	 */
	private static final int[][][][] SOLDIER_POS = new int[][][][] {
			{
					{ { 318, 260 }, { 210, 260 }, { 98, 260 } },
					{ { 318, 342 }, { 210, 342 }, { 98, 342 } },
					{ { 318, 442 }, { 210, 442 }, { 98, 442 } } },
			{
					{ { 481, 260 }, { 589, 260 }, { 701, 260 } },
					{ { 481, 342 }, { 589, 342 }, { 701, 342 } },
					{ { 481, 442 }, { 589, 442 }, { 701, 442 } } } };
	/**
	 * Orders actions by ascending actionIndex. Arrays.sort on objects is stable, so actions
	 * sharing an index keep their received order for grouping in fight.
	 */
	private static final Comparator<BattleAction> SEQ_CMP = new Comparator<BattleAction>() {
		@Override
		public int compare(BattleAction lhs, BattleAction rhs) {
			return lhs.actionIndex - rhs.actionIndex;
		}
	};

	private BattleResult _result;
	private BattleAction[] _actions;
	/**
	 * Maps soldier id to sprite; it is filled in makeSoldier and handed to every SoldierAction.
	 */
	private SparseArray<BattleSoldier> _idSoldierMap;
	/**
	 * Maps an action type code to one shared handler. The same instance is reused for every action
	 * of that type, with fresh data set before each makeAnimation.
	 */
	private SparseArray<SoldierAction> _soldierActionMap;
	private XMask _bgDarker;
	private BattleRageBar _leftRage;
	private BattleRageBar _rightRage;

	private BattleSkillName _skillName;
	private BattleTalismanSkill _talismanSkill;

	public Battlefield(XSprite creator) {
		super(creator);
		initBg(creator);
		initActionMap();

		listenToNewBattle();
		listenToSkipBattle();
		listenToReplay();
	}

	///////////////////////////////////////////////////////////////////////////
	// public
	///////////////////////////////////////////////////////////////////////////
	public Ani showSkillName(final String skillName) {
		// Runs when the animation reaches its time. Clearing first cancels any running skill-name
		// animation before the new name is shown.
		Ani ani = new AniFunction() {
			@Override
			public void invoke(long time) {
				_skillName.clearAnimation();
				_skillName.show(skillName);
			}
		};
		addAnimation(ani);
		return ani;
	}

	public Ani showDark(final boolean turnOn) {
		Ani ani = new AniFunction() {

			@Override
			public void invoke(long time) {
				_bgDarker.setVisible(turnOn);
			}

		};
		addAnimation(ani);
		return ani;
	}

	public void shake() {
		// These are absolute positions rather than increments, applied at offsets 0, 80, 160, 240
		// and 320 ms; the last pair returns the field to (0, 0).
		final int[][] SHAKE_DELTA = new int[][] { { 3, -3 }, { -6, 6 },
				{ 6, -6 }, { -3, 3 }, { 0, 0 } };
		for (int i = 0; i < SHAKE_DELTA.length; i++) {
			final int[] pair = SHAKE_DELTA[i];
			Ani ani = new AniFunction() {
				@Override
				public void invoke(long time) {
					setX(pair[0]);
					setY(pair[1]);
				}
			};
			ani.setStartOffset(i * 80);
			play(ani);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// private
	///////////////////////////////////////////////////////////////////////////
	private void initBg(XSprite win) {
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		addChild(createImage(bMgr.getBattleBgId()));
		// A half-alpha black ARGB mask covering the window, shown by showDark to dim the
		// background.
		addChild((_bgDarker = createMask(0x80000000, win.getWidth(),
				win.getHeight())).setVisible(false));

		addChild((_leftRage = new BattleRageBar(this, true)).setX(5).setY(55));
		addChild((_rightRage = new BattleRageBar(this, false)).setX(668).setY(55));

		_skillName = new BattleSkillName(this);
		_talismanSkill = new BattleTalismanSkill(this);

	}

	private void initSkillName() {
		// Posted so the two overlays are added after the soldiers' queued addChild tasks.
		post(new Runnable() {
			@Override
			public void run() {
				addChild(_skillName.setX(348).setY(120).setAlpha(0));
				addChild(_talismanSkill.setVisible(false).setY(63));
			}
		});
	}

	private void initNewBattle(final BattleResult result) {
		_leftRage.initValue(result.left.rage);
		_rightRage.initValue(result.right.rage);
		final BattleSoldierInfo[] sLeft = result.left.soldiers;
		final BattleSoldierInfo[] sRight = result.right.soldiers;
		_result = result;
		_actions = result.resultActions;
		// The capacity is the total soldier count; the map is recreated for each new battle.
		_idSoldierMap = new SparseArray<BattleSoldier>(sLeft.length
				+ sRight.length);
		LOG.d("貼人。。");
		populateSoldiers(sLeft, sRight);

		initSkillName();

		// Posted after the soldier and overlay tasks, so fight starts once those are queued.
		post(new Runnable() {
			@Override
			public void run() {
				LOG.d("开打！！");
				fight();
			}
		});
	}

	private void fight() {
		post(new Runnable() {
			@Override
			public void run() {
				List<Ani> animations = new ArrayList<Ani>(_actions.length);
				// Needs at least one action. Consecutive actions with the same actionIndex merge
				// into one combined Ani, so indices 1, 1, 2 give two list entries.
				BattleAction a = _actions[0];
				int lastIndex = a.actionIndex;
				Ani lastAni = makeAnimation(a);

				for (int i = 1, n = _actions.length; i < n; i++) {
					a = _actions[i];
					if (lastIndex == a.actionIndex) {
						lastAni = lastAni.combine(makeAnimation(a));
					} else {
						animations.add(lastAni);
						lastIndex = a.actionIndex;
						lastAni = makeAnimation(a);
					}
				}

				animations.add(lastAni);

				// Runs 100 ms after the last action group, so a battle that plays out without
				// skipping still reaches showResult.
				Ani resultShower = new AniFunction() {
					@Override
					public void invoke(long time) {
						showResult();
					}
				}.setStartOffset(100);
				addAnimation(resultShower);

				animations.add(resultShower);

				play(animations);

				waitEnd();
			}
		});
	}

	private void play(List<Ani> animations) {
		// Each start time is the running time plus the animation's offset, and the running time
		// then grows by its duration. For example, two animations with offsets 0 and 100 and
		// duration 300 start at now+500 and now+900.
		long time = SystemClock.uptimeMillis() + START_OFFSET;
		for (int i = 0, n = animations.size(); i < n; i++) {
			Ani ani = animations.get(i);
			time += ani.getStartOffset();
			ani.setStartTime(time);
			time += ani.getDuration();
		}

	}

	private void replay() {
		post(new Runnable() {
			@Override
			public void run() {
				// The reset is posted before fight posts its own task, so the soldiers return to
				// their start state before the actions are rebuilt.
				for (int i = 0, n = _idSoldierMap.size(); i < n; i++) {
					_idSoldierMap.valueAt(i).reset();
				}
			}
		});
		fight();
	}

	private Ani makeAnimation(BattleAction a) {
		// The type code must be one of those registered in initActionMap.
		SoldierAction action = _soldierActionMap.get(a.actionType);

		return action.setActionData(a).setIdSoldierMap(_idSoldierMap)
				.makeAnimation();
	}

	private void initActionMap() {
		_soldierActionMap = new SparseArray<SoldierAction>();
		_soldierActionMap.put(0, new SoldierPlayAct());
		_soldierActionMap.put(3, new SoldierBleed());
		_soldierActionMap.put(2, new SoldierCritical(this));
		_soldierActionMap.put(4, new SoldierEvasion());
		_soldierActionMap.put(5, new SoldierMove());
		_soldierActionMap.put(6, new SoldierDie());
		_soldierActionMap.put(1, new SoldierEffect());
		_soldierActionMap.put(7, new SoldierBuffAdd());
		_soldierActionMap.put(8, new SoldierBuffDel());

		_soldierActionMap.put(9, new SoldierSkillName(this));
		_soldierActionMap.put(10, new SoldierCombo());
		_soldierActionMap.put(11, new SoldierCounter());
		_soldierActionMap.put(12, new SoldierRage());

		_soldierActionMap.put(13, new SoldierDark(this));
		_soldierActionMap.put(14, new SoldierTalismanSkill());
		_soldierActionMap.put(15, new SoldierTalismanAttack());
	}

	private void populateSoldiers(final BattleSoldierInfo[] sLeft,
			final BattleSoldierInfo[] sRight) {
		// Scans row by row, placing the right side before the left and columns 0 to 2 in order.
		// Only the first soldier matching a cell is placed; the break skips any later duplicate.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				for (final BattleSoldierInfo sinfo : sRight) {
					if (sinfo.row == row && sinfo.column == col) {
						makeSoldier(sinfo, false);
						break;
					}
				}
			}

			for (int col = 0; col < 3; col++) {
				for (final BattleSoldierInfo sinfo : sLeft) {
					if (sinfo.row == row && sinfo.column == col) {
						makeSoldier(sinfo, true);
						break;
					}
				}
			}
		}
	}

	private void makeSoldier(final BattleSoldierInfo sinfo, boolean isLeft) {
		// The row and column must be 0 to 2 to index SOLDIER_POS.
		final int[] pos = SOLDIER_POS[isLeft ? 0 : 1][sinfo.row][sinfo.column];
		final BattleRageBar bar = isLeft ? _leftRage : _rightRage;
		final BattleSoldier s = new BattleSoldier(this, sinfo, bar, _talismanSkill);
		s.setBeginPos(pos);
		_idSoldierMap.put(s.getId(), s);
		post(new Runnable() {
			@Override
			public void run() {
				addChild(s);
			}
		});
	}

	private void listenToNewBattle() {
		listenTo(BattleEvent.NEW_BATTLE, new GameObserver<BattleResult>() {
			@Override
			public void update(GameObservable src, final BattleResult result) {
				// _result is set in initNewBattle and is not cleared in this class, so only the
				// first NEW_BATTLE builds a battle; later ones only log a warning.
				if (_result != null) {
					LOG.w("连续发送战斗请求包，检查最后一个发送战斗请求的界面");
				} else {
					// Sorts the result's own array in place before it is stored as _actions.
					Arrays.sort(result.resultActions, SEQ_CMP);
					initNewBattle(result);
				}
			}
		});
	}

	private void listenToSkipBattle() {
		listenTo(BattleEvent.SKIP_BATTLE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showResult();
			}
		});
	}

	private void listenToReplay() {
		listenTo(BattleEvent.REPLAY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				replay();
			}
		});
	}

	private void showResult() {
		// Reached either from resultShower or from SKIP_BATTLE. Clearing the animations stops any
		// actions still pending when a battle is skipped.
		clearAnimation();
		_bgDarker.setVisible(false);
		_talismanSkill.setVisible(false);

		for (int i = 0, n = _idSoldierMap.size(); i < n; i++) {
			_idSoldierMap.valueAt(i).freeze();
		}

		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		showDialog(bMgr.getResultDialog(), true);

		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The player wins when the loser id differs from the role id; BattleUi hides the skip
		// button on this event.
		Boolean win = _result.loserId != rMgr.getRoleId();
		BattleEvent.BATTLE_FINISH.notifyObservers(win);
	}
}
