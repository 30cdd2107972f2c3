/*
 * Dialog that shows the slots of the cave currently held in CavesMgr. MENU_CLICKED sends an
 * OpenDungeonReq (message 12335) with the cave owner's id and shows the dialog right away. The
 * constructor draws the cached CavesRoleInfo, and every VIEW_CHANGED_EVENT rebuilds one SlotsPanel
 * per domestic slot.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.OpenDungeonReq;

public class DungeonDialog extends P1_3 {

	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			final long ownerId = cavesMgr.getCavesOwnerRoleId();
			
			final OpenDungeonReq req = new OpenDungeonReq();
			req.ownerId_ = ownerId;
			ServiceMgr.getCommunicator().send(12335, req);
			
			ServiceMgr.getRenderer().showDialog(DungeonDialog.class, true);
		}
		
	};
	
	static final Logger LOG = LoggerFactory.get(DungeonDialog.class);

	private XSprite layer_;

	public DungeonDialog(XWindow window) {
		super(window, 623, 256);
		layer_ = new XSprite(this);
		// init() runs first because it attaches layer_, which updateView() then fills.
		init();
		updateView();
		centerToWindow();
		listenToViewChanged();
	}
	
	private void listenToViewChanged() {
		listenTo(CavesEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});
	}

	void init() {
		addChild(createPanel(24, 612, 219).setX(6).setY(31));
		addChild(createPanel(35, 131, 146).setX(21).setY(76));
		addChild(createPanel(35, 131, 146).setX(171).setY(76));
		addChild(createPanel(35, 131, 146).setX(321).setY(76));
		addChild(createPanel(35, 131, 146).setX(471).setY(76));
		addChild(createImage("res/img00/caves_biaoti_dilao.png").setX(290).setY(5));
		// Five chain images spaced along the top strip at x 15, 135, 257, 379 and 501, all at y
		// 36.
		addChild(createImage("res/img00/caves_nr_suolian.png").setX(0 + 15).setY(31 + 5));
		addChild(createImage("res/img00/caves_nr_suolian.png").setX(0 + 135).setY(31 + 5));
		addChild(createImage("res/img00/caves_nr_suolian.png").setX(0 + 257).setY(31 + 5));
		addChild(createImage("res/img00/caves_nr_suolian.png").setX(0 + 379).setY(31 + 5));
		addChild(createImage("res/img00/caves_nr_suolian.png").setX(0 + 501).setY(31 + 5));
		addChild(layer_.setX(0).setY(0));
	}

	void updateView() {
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		// A null info keeps whatever slot panels were drawn before.
		if (cavesInfo != null) {
			// Clearing first keeps repeated updates from stacking panels.
			layer_.removeAllChildren();
			int len = cavesInfo.domesticSlotsInfo_.length;
			for (int i = 0; i < len; ++i) {

				SlotsPanel slotsPanel = new SlotsPanel(this,
						cavesInfo.domesticSlotsInfo_[i]);
				// x = i * 150 + 21 gives 21, 171, 321 and 471 for i = 0 to 3, matching the
				// background panels from init.
				layer_.addChild(slotsPanel.setX(i * 150 + 21).setY(76));
			}
		}
	}
}
