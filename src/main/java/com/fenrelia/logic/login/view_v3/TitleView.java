/*
 * Title screen window. It builds the generated background, a looping flying animation and a
 * full-size button panel, then reacts to login events. BEGIN_UPDATE swaps the button panel for a
 * new loading panel. UPDATE_FINISHED and AUTH_CANCELLED both ask the platform SDK to show its
 * login screen, and AUTH_FINISHED reinserts the button panel through replaceChild and hides it.
 * _btnPanel is created once and reused across these swaps.
 */
package com.fenrelia.logic.login.view_v3;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.login.Ui_login_chushihua;
import com.fenrelia.logic.login.model.LoginEvent;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.login.view_v3.component.TitleButtonPanel;
import com.fenrelia.logic.login.view_v3.component.TitleLoadingPanel;

public class TitleView extends XWindow {
	static final Logger LOG = LoggerFactory.get(TitleView.class);
	
	/**
	 * Created when the field is initialised, which happens before the constructor body, so initBg
	 * can size and add it.
	 */
	private TitleButtonPanel _btnPanel = new TitleButtonPanel(this);
	
	public TitleView() {
		initBg();
		
		listenToUpdateBegin();
		listenToUpdateFinish();
		listenToAuthFinish();
		listenToAuthCancel();
	}

	// ////////////////////////////////////////////////////////////////////////
	// 背景
	// ////////////////////////////////////////////////////////////////////////
	private void initBg() {
		Ui_login_chushihua ui = new Ui_login_chushihua(this);
		ui.setupUi();
		initBgAni();

		// Read after setupUi, so the panel is sized to the window and covers it fully.
		int w = getWidth();
		int h = getHeight();
		addChild(_btnPanel.setWidth(w).setHeight(h));
	}
	
	private void initBgAni() {
		// A frame animation on a repeating path from (800, 159) that moves 217 px left and 159 px
		// up every 8000 ms.
		addChild(createAnimation()
				.play(AniFrame.create(this, "res/ani1/zlogin_feihe.jta").setPlayMode(
						Ani.PlayMode.REPEAT))
				.play(new AniMove(-217, -159, 8000).setPlayMode(Ani.PlayMode.REPEAT))
				.setX(800).setY(159),
				1);
	}

	// ////////////////////////////////////////////////////////////////////////
	// 事件监听
	// ////////////////////////////////////////////////////////////////////////
	private void listenToUpdateBegin() {
		listenTo(LoginEvent.BEGIN_UPDATE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// The button panel is removed before the loading panel is added, so the two are
				// never shown together. A fresh loading panel is created on each event.
				TitleView.this.removeChild(TitleView.this._btnPanel);
				TitleView.this.addChild(new TitleLoadingPanel(TitleView.this));
			}
		});
	}
	
	private void listenToUpdateFinish() {
		listenTo(LoginEvent.UPDATE_FINISHED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				GameModelMgr.get(LoginMgr.class).getPlatformSdk().showLogin();
			}
		});
	}
	
	private void listenToAuthFinish() {
		listenTo(LoginEvent.AUTH_FINISHED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// Reinserts the same panel object and then hides it, so it stays in the tree but
				// is not drawn.
				TitleView.this.replaceChild(-1, TitleView.this._btnPanel);
				TitleView.this._btnPanel.setVisible(false);
			}
		});
	}
	
	private void listenToAuthCancel() {
		listenTo(LoginEvent.AUTH_CANCELLED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				GameModelMgr.get(LoginMgr.class).getPlatformSdk().showLogin();
			}
		});
	}
}
