/*
 * Shows the nearby-player list and lets the player open a chat popup for any row. MENU_CLICKED
 * closes the current guide, shows this dialog, sends request 6208 with the role name and current
 * map id, then advances guide 7. The constructor builds the background, scroller and energy panel,
 * then subscribes to NeighborEvent.NEIGHBOR_ALL. When that event fires, updateNeighbor rebuilds
 * every row from SnakeAttackMgr.getMapInfoList. close() hands control back to the guide system
 * according to its current system panel.
 */
package com.fenrelia.logic.neighbor.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.energy.view_v2.EnergyPanel;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.neighbor.model.NeighborEvent;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendReq;
import com.fenrelia.logic.neighbor.model.structure.SnakeAttackMapInfo;
import com.fenrelia.logic.neighbor.view_v2.component.PlayerItem;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class NearPlayerDialog extends XDialog {
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			// The dialog is shown before the request goes out, so a dialog that subscribes on
			// construction is already listening when the NEIGHBOR_ALL update arrives.
			ServiceMgr.getRenderer().showDialog(NearPlayerDialog.class, true);
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
			SnakeAttackFirstSendReq saFirstSendReq = new SnakeAttackFirstSendReq();
			saFirstSendReq.roleName = rMgr.getRoleName();
			saFirstSendReq.sceneId = mapMgr.getCurMapId();
			ServiceMgr.getCommunicator().send(6208, saFirstSendReq);
			GuideViewMgr.nextGuide(7);//新手引导到七
		}
	};
	static final Logger LOG = LoggerFactory.get(NearPlayerDialog.class);
	
	/**
	 * Holds the rows; updateNeighbor replaces its whole content on each call.
	 */
	private XScroller mScroller;
	
	public NearPlayerDialog(XWindow window) {
		super(window);
		
		initBg();
		initScroller();
		initEnergy();
		
		centerToWindow();

		// The subscription is made last, after the scroller exists, because the callback writes
		// into mScroller.
		listenToMerger();
	}

	public void initBg() {
		addChild(createPanel(27, 333, 279));
		addChild(createPanel(42, 291, 240).setX(21).setY(27));
		addChild(createImage("res/img03/neighbor_biaoti_fujingwanjia.png").setX(21).setY(11));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(292).setY(12));
		
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14).setText("等级").setX(37).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14).setText("姓名").setX(96).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14).setText("战力").setX(179).setY(41));
		
		addChild(createPanel(20, 288, 9).setX(23).setY(56));
		addChild(createPanel(330, 288, 9).setX(23).setY(234));
	}
	
	@Override
	public void close() {
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		// Panel 7 is the guide step this dialog belongs to. If that step is on its last sub-index,
		// closing moves to the next guide; otherwise it returns to the main step of 7. Any other
		// panel returns to its own main step.
		if (gMgr.getSystemPanel() == 7) {
			if (gMgr.isLastSubIndex()) {
					GuideViewMgr.nextGuide(7);
			} else {
				GuideViewMgr.backToMain(7);
			}
		} else {
			GuideViewMgr.backToMain(gMgr.getSystemPanel());
		}
	}
	
	public void initScroller() {
		mScroller = createScroller(288, 172);
		addChild(mScroller.setX(23).setY(66));
	}
	
	public void initEnergy() {
		addChild(new EnergyPanel(this, 17).setX(0).setY(240));
	}
	
	/**
	 * The scroller is cleared first so that repeated NEIGHBOR_ALL events replace the rows instead
	 * of stacking them. Rows are 35 px apart; for example, row i=2 sits at y=70.
	 */
	public void updateNeighbor() {		
		mScroller.removeAllChildren();
		XSprite panel = createSprite();
		
		SnakeAttackMgr sMgr = GameModelMgr.get(SnakeAttackMgr.class);
		List<SnakeAttackMapInfo> infoList = sMgr.getMapInfoList();
		for(int i = 0, num = infoList.size(); i < num; i++) {
			 // Declared final so that the click listener captures this row's info, not the loop's
			 // last entry.
			 final SnakeAttackMapInfo roleInfo = infoList.get(i);
			final PlayerItem item = new PlayerItem(this);
			// The second argument is true for odd rows only: rows 1 and 3 get true, rows 0 and 2
			// get false.
			item.update(roleInfo, (i % 2) != 0);
			XSprite click = createSprite();
			click.setClickable(true);
			click.setWidth(216);
			click.setHeight(34);
			// measureSize runs after the width and height are set, so the 216×34 area is what gets
			// measured. That area covers only the left part of the 288 px scroller.
			click.measureSize();
			click.setClickListener(new XSprite.ClickListener() {

				@Override
				public void onClick(XSprite src) {
					ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
					// Before the popup is shown, ChatMgr is given popup type 4 and the row's role
					// id and name, for PopUpPanel to read.
					cMgr.setPopupType(4);
					ChatRoleInfo info = new ChatRoleInfo();
					info.RoleId = roleInfo.mapRoleInfo.roleId;
					info.RoleName = roleInfo.mapRoleInfo.roleName;
					cMgr.setPopupRoleInfo(info);
					showPopup(PopUpPanel.class);
				}
				
			});
			
			panel.addChild(item.setX(0).setY(i * 35));
			// The click sprite is added after the item at the same position, so it overlays the
			// row's left side.
			panel.addChild(click.setX(0).setY(i * 35));
		} 
		
		mScroller.addChild(panel);
	}
	
	private void listenToMerger() {
		listenTo(NeighborEvent.NEIGHBOR_ALL, new GameObserver<Void>() {

			@Override
			public void update(GameObservable subject, Void data) {
				// post defers the rebuild instead of running it inside the notify call.
				post(new Runnable() {
					
					@Override
					public void run() {
						updateNeighbor();
					}
				});
			}
		});
	}
}
