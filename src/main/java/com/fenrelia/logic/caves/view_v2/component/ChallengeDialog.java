/*
 * Dialog that lists capture candidates as CandidatesPanel cards. Opening it through MENU_CLICKED
 * requests the candidate list (message 12523) and shows the dialog immediately. The constructor
 * draws whatever list CavesMgr already holds, and each CANDIDATES_CHANGED_EVENT rebuilds the
 * cards; the refresh button sends the same request again.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CandidatesRoleInfo;

public class ChallengeDialog extends XDialog {

	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			// The request is sent before the dialog is shown, so the dialog first draws the cached
			// list and redraws when the changed event arrives.
			ServiceMgr.getCommunicator().send(12523);

			ServiceMgr.getRenderer().showDialog(ChallengeDialog.class, true);
		}
		
	};

	static final Logger LOG = LoggerFactory.get(ChallengeDialog.class);


	private final XSprite.ClickListener REFRESH_LISTENER = new XSprite.ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12523);
		}
	};
	private XSprite layer_;

	public ChallengeDialog(XWindow window) {
		super(window);
		layer_ = new XSprite(this);
		// init() must run before updateView(), because init() attaches layer_ to the dialog and
		// updateView() fills it.
		init();
		updateView();
		centerToWindow();
		listenToViewChanged();
	}

	void init() {
		// The four 131x148 panels at x 33, 174, 315 and 456 are the backgrounds that the candidate
		// cards are laid over.
		addChild(createPanel(27, 620, 336));
		addChild(createPanel(24, 578, 294).setX(20).setY(30));
		addChild(createPanel(35, 131, 148).setX(33).setY(72));
		addChild(createPanel(35, 131, 148).setX(174).setY(72));
		addChild(createPanel(35, 131, 148).setX(315).setY(72));
		addChild(createPanel(35, 131, 148).setX(456).setY(72));
		addChild(createImage("res/img00/caves_biaoti_fulu.png").setX(293).setY(12));
		addChild(layer_.setX(0).setY(0));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				close();
			}

		});
		this.addChild(btn.setShrinkOnClick(true).setX(575).setY(4));
		btn = createButton("res/img01/common_anniu_hongse.png");
		btn.setShrinkOnClick(true); 
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("刷新");
		btn.setClickListener(REFRESH_LISTENER);
		addChild(btn.setX(270).setY(280));
	}

	void updateView() {
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CandidatesRoleInfo candidatesInfo = cavesMgr
				.getCandidatesRoleInfo();
		// With no info the layer is left as it is, so a first open without a cached list shows
		// only the empty frames until the event arrives.
		if(candidatesInfo != null){
			// Clearing first keeps repeated updates from stacking new cards on old ones.
			layer_.removeAllChildren();
			int len = candidatesInfo.roleVec_.length;
			for(int i = 0; i < len; ++i){
				CandidatesPanel candidatesPanel = new CandidatesPanel(this, candidatesInfo.roleVec_[i]);
				// x = i * 141 + 33 gives 33, 174, 315 and 456 for i = 0 to 3, matching the
				// background panels from init.
				layer_.addChild(candidatesPanel.setX(i * 141 + 33).setY(72));
			}
		}
	}
	
	private void listenToViewChanged() {
		listenTo(CavesEvent.CANDIDATES_CHANGED_EVENT,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src, Void data) {
						updateView();
					}

				});
	}
}
