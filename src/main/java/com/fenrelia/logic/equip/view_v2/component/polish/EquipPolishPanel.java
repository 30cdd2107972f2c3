/*
 * Builds the equipment polish screen: a role selector on the left, a role outfit panel and a
 * polish panel beside it, plus an animation layer for effects. Two empty area sprites are made
 * first, and the outfit panel and the polish panel each get one as their drag area. Choosing a
 * role stores its id in EquipMgr, refreshes the outfit panel and clears the polish panel. Later
 * requests read that stored id. EQUIP_POLISH events reload the polish panel with EquipMgr's
 * current item set and send a preview request. EQUIP_POLISH_SWF events replay the effect
 * animation.
 */
package com.fenrelia.logic.equip.view_v2.component.polish;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipPreUpStarReq;
import com.fenrelia.logic.equip.view_v2.component.EquipRoleClothPanel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;

import java.util.List;

public class EquipPolishPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(EquipPolishPanel.class);

	/**
	 * Role selector, filled with one button per deployed partner by updateRoleGroup.
	 */
	private RoleButtonGroup mRBG;

	private EquipRoleClothPanel mRoleCloth;
	
	private PolishPanel mPolish;
	
	private XAnimation mAnim;
	
	/**
	 * Index of the selected role in the deployed-partner list; written only by the selector's
	 * change listener.
	 */
	private int mRoleIndex = 0;

	public EquipPolishPanel(XSprite creator) {
		super(creator);
		
		XSprite dropArea = createSprite();
		addChild(dropArea.setWidth(360).setHeight(402).setX(418).setY(49));
		
		XSprite roleArea = createSprite();
		addChild(roleArea.setWidth(319).setHeight(438).setX(87).setY(31));
		
		initBg();

		// The outfit and polish panels must exist before updateRoleGroup, because selecting tab 0
		// can run the change listener, which calls into both.
		initRoleGroup();
		initFigureInfo(dropArea);
		initPolish(roleArea);
		initAnim();
		
		updateRoleGroup();
		listenToPolish();
		listenToSWF();
	}
	
	// 强化特效
	public void initAnim() {
		mAnim = createAnimation();
		addChild(mAnim.setX(480).setY(110));
	}
	
	public void playSWF() {
		// Each call starts the effect again on the one shared animation sprite.
		mAnim.play(AniFrame.create(this, "res/ani1/zequip_Damo.jta"));
	}
	

	public void initBg() {
		addChild(createPanel(42, 703, 442).setX(89).setY(31));
		
		addChild(createPanel(9, 357, 401).setX(415).setY(52));
	}
	
	public void initRoleGroup() {
		mRBG = new RoleButtonGroup(this);
		addChild(mRBG.setX(8).setY(31));
	}
	
	public void updateRoleGroup() {
		final List<ScenePartnerInfo> partnerInfo = 
				GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		
		// An empty partner list leaves the selector without buttons, and updateFigureInfo then
		// does nothing.
		for (int i = 0; i < partnerInfo.size(); i++) {
			RoleButton rBtn = new RoleButton(mRBG);
			rBtn.SetPartnerInfo(partnerInfo.get(i));
			mRBG.addPartner(rBtn);
		}
		
		mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
			
			@Override
			public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
				LOG.d("EquipPolishPanel change");
				mRoleIndex = newIndex;
				// Compares against the list captured when the buttons were built. For example,
				// with three partners, index 3 still updates mRoleIndex but skips the refresh.
				if (newIndex < partnerInfo.size()) {
					updateFigureInfo();
					// Clears the polish panel so an item from the previous role is not left
					// showing. A null item sends no request.
					updatePolish(null);
				}
			}
		});
		
		mRBG.selectTab(0);
		LOG.d("EquipPolishPanel init");
		// Refreshes explicitly rather than relying on selectTab to fire the listener.
		updateFigureInfo();
	}
	
	public void updateFigureInfo() {
		// Fetches the partner list again instead of reusing the captured one, so the index is
		// checked against the current list.
		List<ScenePartnerInfo> partnerInfo = 
				GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		
		if (partnerInfo.size() > mRoleIndex) {
			ScenePartnerInfo selectRole = partnerInfo.get(mRoleIndex);
			LOG.d("EquipPolishPanel roleIndex"+ mRoleIndex + ",roleId" + selectRole.roleId);
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			// Must run before any packet is built, since updatePolish and PolishPanel read the
			// role id back through getV2SelectRoleId.
			eMgr.setV2SelectRoleId(selectRole.roleId);
			mRoleCloth.updatePanel(selectRole);
		}
	}
	
	public void initFigureInfo(XSprite dragArea) {
		mRoleCloth = new EquipRoleClothPanel(dragArea, 2);
		addChild(mRoleCloth.setX(9).setY(32));
	}
	
	public void initPolish(XSprite dragArea) {
		mPolish = new PolishPanel(dragArea);
		addChild(mPolish.setX(414).setY(56));
	}
	
	/**
	 * Always rebuilds the polish panel. Only a non-null item also sends the preview request, keyed
	 * by the selected role id and the item's grid cell.
	 */
	public void updatePolish(ItemSet itemSet) {
		mPolish.updatePolish(itemSet);
		if (itemSet != null) {
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			EquipPreUpStarReq packet = new EquipPreUpStarReq();
			packet.partnerId = eMgr.getV2SelectRoleId();
			packet.upstarType = 0;
			packet.cellId = itemSet.grid;
			packet.type = 2;
			ServiceMgr.getCommunicator().send(2709, packet);
		}
	}
	
	private void listenToPolish() {
		listenTo(EquipEvent.EQUIP_POLISH, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
						ItemSet itemSet = eMgr.getEquipPolishItemSet();
						// Reloads the polish panel first, then re-selects the role and redraws its
						// outfit.
						updatePolish(itemSet);
						LOG.d("EquipPolishPanel polish");
						updateFigureInfo();
					}
				});
			}
		});
	}
	
	private void listenToSWF() {
		listenTo(EquipEvent.EQUIP_POLISH_SWF, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						playSWF();
					}
				});
			}
		});
	}

}
