/*
 * Dialog that announces a newly obtained talisman. The constructor builds a fixed frame once; each
 * TALISMAN_GET_TALISMAN_PROM event then carries a NewTalismanInfo whose icon, name and skill are
 * redrawn inside mPanel. The 查看法宝 button reopens the talisman window with the last bag entry
 * selected, notifies TALISMAN_ENTER_PANEL and then lets the guide system check its step.
 */
package com.fenrelia.logic.talisman.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniBrightness;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.NewTalismanInfo;
import com.fenrelia.util.UiUtils;

public class TalismanGetPromptView extends XDialog {
	/**
	 * Holds only the per-talisman content, so each update can clear it without touching the static
	 * frame, the close button or the 查看法宝 button.
	 */
	private XSprite mPanel;

	public TalismanGetPromptView(XWindow parent) {
		super(parent);
		// initBg runs before the listener is registered, so mPanel already exists when the first
		// event arrives.
		initBg();
		listenToDialog();
		setX(287).setY(56);
	}

	private void initBg() {
		addChild(createPanel(27, 228, 267));
		addChild(createPanel(2, 186, 241).setX(21).setY(14));
		addChild(createImage("res/img04/role_nr_bt_huodexinfabao.png").setX(52).setY(21));
		addChild(createImage("res/img01/common_nr_bj_touxiang.png").setX(70).setY(60));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(183).setY(3).setShrinkOnClick(true);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite xSprite) {
				close();
			}
		});
		addChild(btn);
		addChild(createText().setText("拥有技能").setTextColor(0xFF5f4c00).setTextSize(14)
				.setX(56).setY(178));
		addChild(createPanel(20, 184, 8).setX(22).setY(200));

		addChild(createButton("res/img01/common_nr_anniu_0.png").setText("查看法宝")
				.setTextColor(0xFFFFFFFF).setTextSize(15)
				.setBorderColor(0xff003b28).setBorderWidth(1)
				.setShrinkOnClick(true)
						.setClickListener(new XSprite.ClickListener() {

							@Override
							public void onClick(XSprite xSprite) {
								TalismanMgr tMgr = GameModelMgr
										.get(TalismanMgr.class);
								// Turns the bag length into the last index: a bag of 3 gives 2,
								// and an empty bag stays at 0 rather than dropping to -1.
								int size = tMgr.getTalismanBag().length;
								if (size > 0)
									size--;
								// Closing before showing makes TalismanView open anew even if it
								// was already on screen.
								ServiceMgr.getRenderer().closeWindow(TalismanView.class);
								ServiceMgr.getRenderer().showWindow(TalismanView.class);
								// The selection is set after the window is shown and before
								// TALISMAN_ENTER_PANEL is notified, so the new index is in place
								// when that event fires.
								tMgr.setMainSelect((short) size);
								TalismanEvent.TALISMAN_ENTER_PANEL.notifyObservers();
								GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
								gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
							}
						}).setX(73).setY(218));
		mPanel = createSprite();
		addChild(mPanel);
	}

	@Override
	public void close() {
		super.close();
	}

	private void updateDialog(NewTalismanInfo talisman) {
		// Clearing old children first keeps repeated events from stacking the icons and labels of
		// earlier talismans.
		mPanel.removeAllChildren();
		// The icon string is turned into a resource of A.img through UiUtils.getResId.
		XImage img1 = createImage(UiUtils.getResId(A.img.class, talisman.icon));
		mPanel.addChild(img1.setX(74).setY(57));
		XAnimation animation = createAnimation();
		animation.addChild(img1);
		mPanel.addChild(animation);

		XAnimation ani = createAnimation();
		mPanel.addChild(ani.setX(116).setY(179));
		AniFrame frame = AniFrame
				.create(this, "res/ani0/fabao001.jta").setPlayMode(
						Ani.PlayMode.ONE_SHOT);
		ani.play(frame);
		// The frame animation plays once straight away, while this brightness change from 1 to 0
		// (argument 50) waits for a start offset of 1200 before acting on the icon.
		Ani aniBrightness = new AniBrightness(1f, 0f, 50).setStartOffset(1200);
		animation.play(aniBrightness);

		mPanel.addChild(createText().setText(talisman.name)
				.setTextColor(TalismanPanel.NAME_COLOR[talisman.color])
				.setTextSize(16).setWidth(89).setX(70).setY(149));
		mPanel.addChild(createText().setText(talisman.skillName)
				.setTextColor(0xff037237).setTextSize(14).setX(120).setY(178));
	}

	/**
	 * Each notification's NewTalismanInfo is passed straight to updateDialog, so every event fully
	 * redraws the dialog's content.
	 */
	private void listenToDialog() {
		listenTo(TalismanEvent.TALISMAN_GET_TALISMAN_PROM,
				new GameObserver<NewTalismanInfo>() {
					@Override
					public void update(GameObservable subject,
							NewTalismanInfo data) {
						updateDialog(data);
					}
				});
	}
}
