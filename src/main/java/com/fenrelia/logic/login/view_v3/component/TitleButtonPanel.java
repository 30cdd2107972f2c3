/*
 * Shows the title screen's button area, first as a wait prompt with a spinning image while a
 * background PreloadWorker runs. When LoginEvent.INIT_FINISHED fires, it replaces those children
 * with a pulsing full-panel login button, the version text and the current server with a link for
 * choosing another. The login click resolves a server, falling back to the recommended one, and
 * then either opens MaintenanceDialog or notifies LoginEvent.BEGIN_UPDATE. The layout object `_ui`
 * is built once in the constructor and reused by every later step.
 */
package com.fenrelia.logic.login.view_v3.component;

import android.content.res.Resources;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.fxcq.R;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.login.Ui_login_chushihua_btnpanel;
import com.fenrelia.logic.login.model.LoginEvent;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.login.view_v3.MaintenanceDialog;
import com.fenrelia.logic.login.view_v3.SelectServerDialog;
import com.fenrelia.logic.role.model.structure.SceneAppInfo;

public class TitleButtonPanel extends XSprite {

	/**
	 * Generated layout holder; its element factories are used both for the wait UI and for the
	 * widgets shown after init.
	 */
	private Ui_login_chushihua_btnpanel _ui;
	
	static final Logger LOG = LoggerFactory.get(TitleButtonPanel.class);

	public TitleButtonPanel(XSprite parent) {
		super(parent);
		// load data to memory and play waiting Ani
		new Thread(new PreloadWorker(getContext())).start();
		
		_ui = new Ui_login_chushihua_btnpanel(this);
		addChild(_ui.waitPrompt.createUi());
		// play waiting animation
		XImage waitImg = _ui.waitImg.createUi();
		XAnimation waitAni = createAnimation(waitImg);
		// The wrapper animation takes over the image's scale and position at half the image's
		// size.
		addChild(waitAni.scaleX(waitImg.getScaleX(), 0).scaleY(waitImg.getScaleY(), 0)
		.setWidth(waitImg.getWidth() / 2).setHeight(waitImg.getHeight() / 2)
		.setX(waitImg.getX()).setY(waitImg.getY()));
		// With its placement and scale now on the wrapper, the image is reset to the origin at
		// unit scale so they are not applied twice.
		waitImg.setX(0).setY(0).scaleX(1f, 0).scaleY(1f, 0);
		// One full turn every 3000 ms, looping until the children are removed.
		waitAni.play(new AniRotate(0, 360, 3000).setPlayMode(Ani.PlayMode.REPEAT));
		listenToInitFinish();
	}
	
	

	//监听初始化结束事件
	private void listenToInitFinish() {
		listenTo(LoginEvent.INIT_FINISHED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				ClickListener click = new ClickListener() {
					@Override
					public void onClick(XSprite btn) {
						LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
						SceneAppInfo server = lMgr.getSelectedServer();
						if (server == null) {
							server = lMgr.getRecommendedServer();
							// Selecting the fallback makes later getSelectedServer calls return
							// it.
							lMgr.selectServer(server.sceneAppId);
						}
						// A server in state 3 opens MaintenanceDialog instead of starting the
						// update.
						if (server.sceneAppState == 3) {
							showDialog(MaintenanceDialog.class, true);
						} else {
							LoginEvent.BEGIN_UPDATE.notifyObservers();
						}
					}
				};
				// 初始化完成清空所有子节点
				removeAllChildren();
				showLoginBtn(click);
				showVersion();
				showCurServer();
			}
		});
	}
	
	private void showLoginBtn(ClickListener click) {
		// create button
		XAnimation ani = fadeIn(_ui.loginBtn.createUi());
		final XAnimation fAni = ani;
		// The callback runs 1000 ms in, as the fade-in ends, and then pulses alpha between 1 and
		// 0.2 every 500 ms.
		ani.play(new AniFunction() {
			public void invoke(long triggerMillis) {
				fAni.play(new AniAlpha(1, 0.2f, 500).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			}
		}.setStartOffset(1000));
		// Sizing the button to the whole panel makes a tap anywhere on it trigger login.
		ani.setWidth(getWidth()).setHeight(getHeight())
		.setClickable(true).setClickListener(click);
		addChild(ani);
	}
	
	private void showVersion() {
		Resources res = getContext().getResources();
		String string = res.getString(R.string.app_ver);
		addChild(fadeIn(_ui.verTxt.createUi()
				.setText("v" + string + ".195")));		
	}
	
	private void showCurServer() {
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		SceneAppInfo server = lMgr.getSelectedServer();
		// This only displays the fallback server and does not select it, unlike the login click.
		if (server == null) {
			server = lMgr.getRecommendedServer();
		}
		addChild(fadeIn(_ui.serverTxt.createUi().setText(server.sceneAppName)));
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				showDialog(SelectServerDialog.class, true);
			}
		};
		// Padding of 40 enlarges the tap area of the small select link.
		addChild(fadeIn(_ui.selectTxt.createUi().measureSize()
				.setClickable(true).setShrinkOnClick(true).setClickPadding(40)
				.setClickListener(click)));
	}
	
	/**
	 * Wraps a sprite in an animation that starts at alpha 0 and fades to 1 over 1000 ms. Callers
	 * add the returned wrapper, not the raw sprite.
	 */
	private XAnimation fadeIn(XSprite toFade) {
		XAnimation ani = createAnimation(toFade);
		ani.play(new AniAlpha(0, 1, 1000)).setAlpha(0);
		return ani;
	}
	
}
