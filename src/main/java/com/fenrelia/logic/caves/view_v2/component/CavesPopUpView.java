/*
 * Builds the context menu for one cave slot from the OperateSlotsParams passed to show(). If the
 * cave's owner id equals the player's role id, the menu offers dispatch or collect (depending on
 * dispatch state) plus visit and release; anyone else gets rescue and visit. Each item's listener
 * builds a request from the same static params and sends it. The exception is dispatch, which
 * stores a DispatchReq in CavesMgr and opens DispatchDialog so the player can pick its type.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.DispatchCollectReq;
import com.fenrelia.logic.caves.model.packet.DispatchReq;
import com.fenrelia.logic.caves.model.packet.ReleaseReq;
import com.fenrelia.logic.caves.model.packet.RescueReq;
import com.fenrelia.logic.caves.model.structure.OperateSlotsParams;
import com.fenrelia.logic.prompt.view_v2.PopupMenu;
import com.fenrelia.logic.role.model.RoleMgr;

public class CavesPopUpView extends PopupMenu {

	static final Logger LOG = LoggerFactory.get(CavesPopUpView.class);
	public static final int DISPATCH_STATE_FREE = 0;
	public static final int DISPATCH_STATE_DOING = 1;
	public static final int DISPATCH_STATE_DONE = 2;
	/**
	 * Static and shared by every menu and listener. show() must set it before showPopup constructs
	 * the view, and listeners read it only when clicked, so a later show() changes what an open
	 * menu's items send.
	 */
	private static OperateSlotsParams operateSlotsParams_;

	public static void show(OperateSlotsParams operateSlotsParams){
		operateSlotsParams_ = operateSlotsParams;
		showPopup(CavesPopUpView.class);
	}
	
	public CavesPopUpView(XWindow window) {
		super(window);

		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		long ownerId = cavesMgr.getCavesOwnerRoleId();
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		long roleId = roleMgr.getRoleId();

		if (ownerId == roleId) {
			// A free slot gets dispatch and a done slot gets collect. A slot in
			// DISPATCH_STATE_DOING gets neither, and every owner menu then continues to the visit
			// and release items.
			switch (operateSlotsParams_.dispatchStatus_) {
			case DISPATCH_STATE_FREE:
				addMenuItem("折磨", actDispatch());			// 未派遣状态
				break;
			case DISPATCH_STATE_DONE:
				addMenuItem("收取", actCollect());			//已有收获,可以收取
			default:
				break;
			}
			addMenuItem("拜访", actVisit());
			addMenuItem("释放", actRelease());
		} else {
			addMenuItem("解救", actRescue());
			addMenuItem("拜访", actVisit());
		}
	}

	// 解救
	private static XSprite.ClickListener actRescue() {
		return new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				long ownerId = cavesMgr.getCavesOwnerRoleId();
				RescueReq req = new RescueReq();
				// The cave owner's id fills both masterId_ and attentionRoleId_; the slot number
				// comes from the shared params.
				req.masterId_ = ownerId;
				req.slotsNum_ = operateSlotsParams_.slotsId_;
				req.attentionRoleId_ = ownerId;
				ServiceMgr.getCommunicator().send(12527, req);
			}

		};
	}

	// 收取
	private static XSprite.ClickListener actCollect() {
		return new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				DispatchCollectReq req = new DispatchCollectReq();
				// Collect only needs the slot number, taken from the params of the menu last
				// shown.
				req.slotsNum_ = operateSlotsParams_.slotsId_;
				ServiceMgr.getCommunicator().send(12531, req);
			}

		};
	}

	

	// 折磨
	private static XSprite.ClickListener actDispatch() {
		return new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				DispatchReq dispatchReq = new DispatchReq();
				dispatchReq.slotsNum_ = operateSlotsParams_.slotsId_;
				// type_ starts at 0 here; DispatchDialog's listener overwrites it with the chosen
				// option's tag (1 to 3) before sending.
				dispatchReq.type_ = 0;
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				// The request is stored in CavesMgr rather than sent, so the dialog opened next
				// can complete and send it.
				cavesMgr.setDispatchReq(dispatchReq);

				CavesPopUpView.showDialog(DispatchDialog.class, true); 
			}

		};
	}

	// 拜访
	private static XSprite.ClickListener actVisit() {
		return new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getRenderer().waitBegin();
				CavesOwnerId req = new CavesOwnerId();
				// Visiting uses the role id of whoever occupies the slot, sent as a CavesOwnerId
				// request.
				req.roleId = operateSlotsParams_.slotsRoleId_;
				ServiceMgr.getCommunicator().send(12501, req);
			}

		};
	}

	// 释放
	private static XSprite.ClickListener actRelease() {
		return new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getRenderer().waitBegin();
				ReleaseReq req = new ReleaseReq();
				req.slotsNum_ = operateSlotsParams_.slotsId_;
				ServiceMgr.getCommunicator().send(12525, req);
			}

		};
	}
}
