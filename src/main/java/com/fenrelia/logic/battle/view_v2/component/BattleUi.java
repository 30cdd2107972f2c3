/*
 * Overlays the battle screen with two side info panels, a skip button and a tip image, and keeps
 * them in step with battle events. On a new battle it fills the panels in a posted task. At
 * construction and on each replay it shows either the skip button or the tip, depending on role
 * level. When the battle finishes it hides the button. Clicking the button broadcasts SKIP_BATTLE.
 */
package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.role.model.RoleMgr;

public class BattleUi extends XSprite {
	static final Logger LOG = LoggerFactory.get(BattleUi.class);

	/**
	 * The boolean marks the side, true for left, and the same flag is passed again in fill.
	 */
	private BattleInfoPanel _leftInfoPanel = new BattleInfoPanel(this, true);
	private BattleInfoPanel _rightInfoPanel = new BattleInfoPanel(this, false);
	private XButton _skipBtn;
	private XImage _skipTip;

	public BattleUi(XSprite creator) {
		super(creator);

		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite btn) {
				BattleEvent.SKIP_BATTLE.notifyObservers();
			}
		};

		_skipBtn = createButton("res/img00/battle_anniu_tiaoguodonghua.png");
		// The button starts hidden; listenToStartBattle decides whether it shows.
		addChild(_skipBtn.setShrinkOnClick(true).setClickListener(click)
				.setVisible(false).setX(714).setY(422));

		_skipTip = createImage("res/img00/battle_nr_kaiqi.png");
		// Anchored to the creator's bottom-right corner: x is the creator's width minus the
		// image's width, and y is worked out the same way.
		addChild(_skipTip.setVisible(false)
				.setX(creator.getWidth() - _skipTip.getWidth())
				.setY(creator.getHeight() - _skipTip.getHeight()));

		listenToNewBattle();
		listenToStartBattle();
		listenToBattleFinish();
	}

	private void listenToNewBattle() {
		listenTo(BattleEvent.NEW_BATTLE, new GameObserver<BattleResult>() {

			@Override
			public void update(GameObservable src, final BattleResult result) {
				post(new Runnable() {
					@Override
					public void run() {
						_leftInfoPanel.fill(result.left, true);
						_rightInfoPanel.fill(result.right, false);
					}
				});
			}

		});
	}

	private void listenToStartBattle() {
		GameObserver<Void> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// A level of 15 or more shows the button and hides the tip; level 14 does the
				// reverse.
				boolean skippable = rMgr.getLevel() >= 15;
				_skipBtn.setVisible(skippable);
				_skipTip.setVisible(!skippable);
			}

		};

		// The direct call with null arguments sets visibility once at construction; after that it
		// runs again on every REPLAY.
		listener.update(null, null);
		listenTo(BattleEvent.REPLAY, listener);
	}

	private void listenToBattleFinish() {
		listenTo(BattleEvent.BATTLE_FINISH, new GameObserver<Boolean>() {
			@Override
			public void update(GameObservable src, Boolean data) {
				// Only the button is hidden here; the tip keeps its current visibility.
				_skipBtn.setVisible(false);
			}
		});
	}

}
