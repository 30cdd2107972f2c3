/*
 * Dialog that shows the player's arena award ranking, copper and prestige from ArenaMgr. The
 * receive button enters the wait state and sends 4506. The texts are filled once at construction
 * and again on every ARENA_INFO_READY, and the dialog closes itself when ArenaMgr reports no
 * receivable award.
 */
package com.fenrelia.logic.arena.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.arena.Ui_arena_tck1;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;

/** 竞技场奖励界面 */
public class ArenaAwardDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(ArenaAwardDialog.class);
	
	private XText _rankingTxt;
	private XText _copperTxt;
	private XText _prestigeTxt;
	
	public ArenaAwardDialog(XWindow parent) {
		super(parent);
		
		Ui_arena_tck1 ui = new Ui_arena_tck1(this);
		ui.setupUi();
		// The three text fields must be set before listenToArenaInfo, because its first update
		// writes into them.
		_rankingTxt = ui.paimingneirong.getUi();
		_copperTxt = ui.tongqianneirong.getUi();
		_prestigeTxt = ui.shengwangneirong.getUi();
		initCloseBtn(ui);
		initReceiveBtn(ui);
		listenToArenaInfo();
	}
	
	private void initCloseBtn(Ui_arena_tck1 ui) {
		ui.guanbi.getUi().setClickable(true)
			.setClickPadding(10)
			.setShrinkOnClick(true)
			.setClickListener(new XSprite.ClickListener() {
				@Override
				public void onClick(XSprite p) {
					close();
				}
			});
	}
	
	private void initReceiveBtn(Ui_arena_tck1 ui) {
		ui.anniu1.getUi().setClickPadding(20)
			.setShrinkOnClick(true)
			.setClickListener(new XSprite.ClickListener() {
				@Override
				public void onClick(XSprite p) {
					waitBegin();
					// Sending only enters the wait state here; the dialog relies on a later
					// ARENA_INFO_READY to update or close itself.
					ServiceMgr.getCommunicator().send(4506);
				}
			});
	}
	
	private void listenToArenaInfo() {
		GameObserver<Void> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
				// Closing does not return early, so the three texts are still set from the model.
				if (!aMgr.isAwardReceivable())
					close();
				_rankingTxt.setText(aMgr.getAwardRanking());
				_copperTxt.setText(aMgr.getAwardCopper());
				_prestigeTxt.setText(aMgr.getAwardPrestige());
			}
		};
		// Called directly with null source and data to fill the texts from the current model
		// before subscribing; this can close the dialog straight away if no award is receivable.
		listener.update(null, null);
		listenTo(ArenaEvent.ARENA_INFO_READY, listener);
	}
}
