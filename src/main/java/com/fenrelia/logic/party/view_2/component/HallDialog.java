/*
 * Lists open parties in a 618×344 panel built on P1_3, and delegates the party list itself to
 * PartyHallSliderLayer. Opening goes through MENU_CLICKED, which sends request 12347 and then
 * shows the dialog; the refresh button sends the same request. Every close, whether from the close
 * button or on JOIN_SUCCESS_EVENT, sends 12349 before the base close runs.
 */
package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.party.model.PartyEvent;

public class HallDialog extends P1_3 {

	static final Logger LOG = LoggerFactory.get(HallDialog.class);
	private PartyHallSliderLayer mSliderLayer;

	public HallDialog(XWindow parent) {
		super(parent, 618, 344);
		init();
		updateView();
		centerToWindow();
		listenToViewChanged();
	}

	/**
	 * A successful join closes the hall, and because this goes through the overridden close it
	 * also sends 12349.
	 */
	private void listenToViewChanged() {
		listenTo(PartyEvent.JOIN_SUCCESS_EVENT, new GameObserver<Void>() {
			public void update(GameObservable paramT, Void paramData) {
				close();
			}
		});
	}

	void init() {

		addChild(createPanel(24, 606, 307).setX(6).setY(31));
		addChild(createImage("res/img04/party_biaoti_dngqianduiwu.png").setX(
				266).setY(4));

		// The slider layer fills itself from PartyMgr's checkout data when constructed and
		// rebuilds on later checkout events, so this dialog holds no party data of its own.
		mSliderLayer = new PartyHallSliderLayer(this);
		addChild(mSliderLayer.setX(26).setY(45));
		addChild(createText().setText("点击可加入队伍").setTextColor(0xffdac9af)
				.setTextSize(14).setX(31).setY(306));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(270)
				.setX(10).setY(135));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png")
				.rotate(90).setX(595).setY(135));

		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setBorderWidth(1);
		btn.setBorderColor(0xff843500);
		btn.setText("刷新");
		btn.setClickListener(REFRESH_CLICKED);
		addChild(btn.setX(520).setY(301));

		btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite p0) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(588).setY(1));
	}

	/**
	 * Starts the renderer's wait state, then sends the request. The list changes only through
	 * PartyHallSliderLayer's checkout listener, not here.
	 */
	private final ClickListener REFRESH_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite emitter) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12347);
		}
	};

	void updateView() {
	};

	/**
	 * Static, so it can be attached to a menu button before any HallDialog exists. The request is
	 * sent before the dialog is shown, so the slider's first fill uses whatever checkout data
	 * PartyMgr already holds.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite emitter) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(
					12347);
			ServiceMgr.getRenderer().showDialog(HallDialog.class, true);
		}
	};

	@Override
	public void close() {
		ServiceMgr.getCommunicator().send(12349);
		super.close();
	}

}
