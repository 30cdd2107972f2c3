/*
 * Shows the end-of-battle dialog and closes it later. A BATTLE_FINISH event carries a Boolean that
 * picks the win or the lose layout. Each layout runs a 5-count countdown. When the win countdown
 * finishes, the dialog only closes. When the lose countdown finishes, the dialog closes, sends
 * message 11707 and opens GuildResultView. A BATTLE_RESULT_CLOSE event closes the dialog at any
 * time.
 */
package com.fenrelia.logic.guildBattle.view.battle;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.view.GuildResultView;

public class GBWinDialog extends XDialog{
	static final Logger LOG = LoggerFactory.get(GBWinDialog.class);
	
	/**
	 * Holds the outcome of the latest BATTLE_FINISH event and is only read right after being set.
	 */
	private boolean _win; 
	
	public GBWinDialog(XWindow parent) {
		super(parent);
		
		// Both listeners are registered once here, so this one dialog instance rebuilds itself on
		// every later BATTLE_FINISH event.
		listenToView();
		listenToClose();
	}
	
	public void showWin(){
		addChild(createImage("res/img02/guild_nr_ditu.png"));
		addChild(createImage("res/img02/guild_nr_shengli.png").setX(80).setY(13));
		addChild(createText().setText("战斗剩余时间").setTextColor(0xffffffff).setTextSize(20).setX(105).setY(92));
		XCountdown count = createCountdown();
		count.setTime(5);
		count.setTextSize(20);
		count.setTextColor(0xff43ff24);
		count.start();
		// When the win countdown finishes, the dialog only closes; unlike showLose, it sends no
		// message and opens no result view.
		count.setFinishListener(new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
		addChild(count.setX(237).setY(93));
	}
	
	public void showLose(){
		addChild(createImage("res/img02/guild_nr_ditu.png"));
		addChild(createImage("res/img02/guild_nr_shibai.png").setX(80).setY(13));
		addChild(createText().setText("战斗剩余时间").setTextColor(0xffffffff).setTextSize(20).setX(105).setY(92));
		XCountdown count = createCountdown();
		count.setTime(5);
		count.setTextSize(20);
		count.setTextColor(0xff43ff24);
		count.start();
		count.setFinishListener(new Runnable() {
			@Override
			public void run() {
				// The order is close, then send 11707, then show GuildResultView as a dialog.
				close();
				ServiceMgr.getCommunicator().send(11707);
				ServiceMgr.getRenderer().showDialog(GuildResultView.class,true);
			}
		});
		addChild(count.setX(237).setY(93));
	}
	
	private void listenToView(){
		listenTo(GuildBattleEvent.BATTLE_FINISH, new GameObserver<Boolean>() {
			@Override
			public void update(GameObservable source, Boolean data) {
				// Assigning the Boolean to a boolean auto-unboxes it, so a null payload throws a
				// NullPointerException here.
				_win = data;
				// Clearing first keeps a repeated BATTLE_FINISH from stacking a second layout and
				// countdown on top of the first.
				removeAllChildren();
				if (_win)
					showWin();
				else
					showLose();
				
				// Centering runs after the layout is built, so the new children are already in
				// place.
				centerToWindow();
			}
		});
	}
	
	private void listenToClose(){
		listenTo(GuildBattleEvent.BATTLE_RESULT_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// Closes whichever layout is showing, even if its countdown has not finished.
				close(); 
			}
		});
	}
}
