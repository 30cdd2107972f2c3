/*
 * Builds the equipment upgrade screen: background panels, a left column of role buttons for the
 * deployed partners, the selected partner's cloth panel, and an UpgradePanel on the right. Picking
 * a role button stores its index in mRoleIndex, records that partner's role id in EquipMgr, clears
 * the upgrade source and destination items and fires EQUIP_UPGRADE2 so UpgradePanel rebuilds.
 * EQUIP_ROLE_INFO events re-run updateFigureInfo through post, and EQUIP_POLISH_SWF events post
 * playSWF. The constructor's order matters, because updateRoleGroup needs mRoleCloth and mUpgrade
 * to exist already.
 */
package com.fenrelia.logic.equip.view_v2.component.upgrade;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.EquipRoleClothPanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;

import java.util.List;

public class EquipUpgradePanel extends XSprite {
	static final Logger LOG = LoggerFactory
	.get(EquipUpgradePanel.class);
	private RoleButtonGroup mRBG;
	private UpgradePanel mUpgrade;
	private XAnimation mAnim;
	/**
	 * Index into the list from getDeployedPartners(true); updateFigureInfo fetches that list again
	 * and checks the index against its size before use.
	 */
	private int mRoleIndex = 0;
	private EquipRoleClothPanel mRoleCloth;
	public EquipUpgradePanel(XSprite creator) {
		super(creator);
		XSprite dropArea = createSprite();
		// dropArea spans x 418 to 778 and y 49 to 451 and is handed to EquipRoleClothPanel as its
		// drag area in initFigureInfo.
		addChild(dropArea.setWidth(360).setHeight(402).setX(418).setY(49));
		addChild(createSprite().setWidth(319).setHeight(438).setX(87).setY(31));
		initBg();
		initRoleGroup();
		// Must run before updateRoleGroup, which calls updateFigureInfo and so dereferences
		// mRoleCloth.
		initFigureInfo(dropArea);
		initUpgrade();
		initAnim();
		updateRoleGroup();
		listenToSWF();
		listenToRoleInfo();
	}
	public void initAnim(){
		//动画
		mAnim = createAnimation();
		addChild(mAnim.setX(480).setY(110));
	}
	public void playSWF(){
	}
	public void initBg(){
		//背景
		addChild(createPanel(42, 703, 442).setX(89).setY(31));

		addChild(createPanel(4, 363, 410).setX(414).setY(46));
	}
	
	public void initRoleGroup(){
		//左侧角色按钮
		mRBG = new RoleButtonGroup(this);
		addChild(mRBG.setX(8).setY(31));
	}
	public void updateRoleGroup(){
		// The listener below captures this list, so its size check uses the partners deployed when
		// the buttons were built, not the current ones.
		final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		for (int i = 0; i < partnerInfo.size(); i++) {
			RoleButton rBtn = new RoleButton(mRBG);
			rBtn.SetPartnerInfo(partnerInfo.get(i));
			mRBG.addPartner(rBtn);
		}
		mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
			
			@Override
			public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
				mRoleIndex = newIndex;
				
				if(newIndex < partnerInfo.size()){
					updateFigureInfo();
					EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
					// Both slots are cleared before EQUIP_UPGRADE2 fires, so UpgradePanel rebuilds
					// with empty slots instead of keeping an item chosen for the previous role.
					eMgr.setUpgradeDesItem(null);
					eMgr.setUpgradeSrcItem(null);
					EquipEvent.EQUIP_UPGRADE2.notifyObservers();
					
				}
			}
		});
 
		mRBG.selectTab(0);
		// Called directly so the cloth panel and the stored role id match index 0 right after
		// construction; with no deployed partners the bounds check skips both.
		updateFigureInfo();
		
	}
	public void updateFigureInfo() {
		final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		if(partnerInfo.size() > mRoleIndex){
			ScenePartnerInfo selectRole = partnerInfo.get(mRoleIndex);
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			// UpgradePanel reads this id back as partnerId when it builds the upgrade request.
			eMgr.setV2SelectRoleId(selectRole.roleId);
			mRoleCloth.updatePanel(selectRole);
		}
		
	}
	public void initFigureInfo(XSprite dragArea){
		mRoleCloth = new EquipRoleClothPanel(dragArea,4);
		addChild(mRoleCloth.setX(9).setY(32));
	}
	public void initUpgrade(){
		mUpgrade = new UpgradePanel(this);
		addChild(mUpgrade.setX(414).setY(45));
	}
	private void listenToSWF(){
		listenTo(EquipEvent.EQUIP_POLISH_SWF, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				// The work is handed to post rather than run inside the notify call.
				post(new Runnable() {
					
					@Override
					public void run() {
						playSWF();
					}
				});
			}
		});
	}
	private void listenToRoleInfo(){
		listenTo(EquipEvent.EQUIP_ROLE_INFO, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				// Same pattern as the polish listener: the refresh goes through post.
				post(new Runnable() {
					
					@Override
					public void run() {
						updateFigureInfo();
					}
				});
			}
		});
	}
}
