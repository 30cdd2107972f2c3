/*
 * Dialog that lists the pending escort invitations held by DartRealMgr. The constructor builds the
 * generated layout, puts a private holder sprite inside the scroll area, and wires the close and
 * clear buttons. It then subscribes to DartEvent.INVITE_UPDATED. On each update it rebuilds one
 * BubbleItemPanel row per invite, so the rows always mirror the manager's current list.
 */
package com.fenrelia.logic.main.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.main.Ui_main_xiaoqipotck;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.structure.InviteBubbleInfo;
import com.fenrelia.logic.main.view_v2.component.BubbleItemPanel;

import java.util.List;

public class BubbleDetailDialog extends XDialog {
	/**
	 * Shared click listener that other screens can attach to a menu button to open this dialog.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			showDialog(BubbleDetailDialog.class, true);
		}
	};
	static final Logger LOG = LoggerFactory.get(BubbleDetailDialog.class);
	// 气泡
	private XSprite _scrollPanel;

	public BubbleDetailDialog(XWindow parent) {
		super(parent);
		Ui_main_xiaoqipotck ui = new Ui_main_xiaoqipotck(this);
		ui.setupUi();

		// Rows go into this holder rather than straight into the scroll container, so updateView
		// can drop every row with one removeAllChildren call and leave the layout's own children
		// untouched.
		_scrollPanel = createSprite();
		ui.gundong.getUi().addChild(_scrollPanel);
		
		initCloseBtn(ui);
		initClearBtn(ui);
		
		listenToInviteUpdate();
	}
	
	
	private void initCloseBtn(Ui_main_xiaoqipotck ui) {
		ui.guanbi.getUi().setClickable(true).setShrinkOnClick(true)
				.setClickPadding(20).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						close();
					}
				});
	}
	
	private void initClearBtn(Ui_main_xiaoqipotck ui) {
		ui.anniu.getUi().setShrinkOnClick(true).setClickPadding(10).setClickListener(
				new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						// Clearing only asks the manager to empty its list; the rows here change
						// when updateView next runs.
						DartRealMgr dMgr = GameModelMgr.get(DartRealMgr.class);
						dMgr.clearInviteList();
					}
				});
	
	
	}
	
	/***更新界面**/
	private void updateView(){
		// Each refresh rebuilds from scratch: old rows are discarded and a new panel is made per
		// invite. The loop index gives each row its vertical slot.
		_scrollPanel.removeAllChildren();
		//从DartRealMgr获取泡泡数据
		DartRealMgr dMgr = GameModelMgr.get(DartRealMgr.class);
		List<InviteBubbleInfo> items = dMgr.getInviteList();
		int n = items.size();
		for(int i = 0;i < n;i++){
			InviteBubbleInfo bInfo = items.get(i);
			_scrollPanel.addChild(new BubbleItemPanel(this).updateView(i, bInfo));
		}
	}
	
	private void listenToInviteUpdate(){
		final GameObserver<Void> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		};
		// Running the observer once by hand fills the list before any event fires, because
		// listenTo only reacts to later changes.
		listener.update(null, null);
		listenTo(DartEvent.INVITE_UPDATED, listener);
	};
}
