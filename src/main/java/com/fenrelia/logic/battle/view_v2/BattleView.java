/*
 * Builds the battle screen from a battlefield layer and a battle UI layer, switches to battle
 * music and blocks toasts. It then waits for BATTLE_EXIT to undo those settings and to run
 * BattleMgr's pending finish action.
 */
package com.fenrelia.logic.battle.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.component.BattleUi;
import com.fenrelia.logic.battle.view_v2.component.Battlefield;
import com.fenrelia.ui.SoundMgr;

/**
 * 这个界面只负责初始化战场和战报界面两个子界面。
 */
public class BattleView extends XWindow {
	final static Logger LOG = LoggerFactory.get(BattleView.class);
    
    public BattleView() {
    	super();
    	
    	addChild(new Battlefield(this));
    	addChild(new BattleUi(this));
    	
    	// Toasts stay off for the whole battle, and only the BATTLE_EXIT handler turns them back
    	// on.
    	setToastable(false);
    	SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
    	
    	this.listenToBattleExit();
    }

	private void listenToBattleExit() {
		this.listenTo(BattleEvent.BATTLE_EXIT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				close();
				SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
				BattleView.setToastable(true);
				// Runs last, after the window has closed and toasts are enabled again, so the
				// callback starts with the battle screen gone.
				GameModelMgr.get(BattleMgr.class).runFinishAction();
			}
		});
	}
}
