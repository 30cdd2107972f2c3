/*
 * One board slot of the lineup screen. updateView resets it to an open or locked background, the
 * locked one also showing openLevel; fillSoldier then, for an occupied grid, swaps the background
 * and adds a draggable portrait whose drop targets are the open grids. Dropping that portrait
 * outside any target requests removal of the partner, and dropping it on another grid requests a
 * move; both start a wait state before sending.
 */
package com.fenrelia.logic.lineup.view_v2.component;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.packet.MovePartnerReq;
import com.fenrelia.logic.lineup.model.packet.RemoveLineupPartnerReq;
import com.fenrelia.logic.lineup.model.structure.LineupGridInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;

public class LineupGrid extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(LineupGrid.class);
	private XDrag _soldier;

	public LineupGrid(XSprite parent) {
		super(parent);
		setWidth(100);
		setHeight(110);
	}

	public void updateView(LineupGridInfo gridInfo) {
		removeAllChildren();
		if (gridInfo.open) {
			addChild(createImage("res/img04/role_nr_bj_datouxiang_1.png").setX(2).setY(10));
		} else {
			addChild(createImage("res/img04/role_nr_bj_datouxiang_2.png").setX(2).setY(10));
			addChild(createText().setTextSize(15).setTextColor(0xfff0ecc6).setBorderWidth(1).setBorderColor(0xff897756).setText(gridInfo.openLevel).setWidth(17).setX(29).setY(38));
		}
	}

	public void fillSoldier(LineupGridInfo gridInfo, LineupGrid[] dropTargetGrids) {
		// A partner id of 0 is an empty grid: it keeps the background from updateView and gets no
		// soldier.
		if (gridInfo.partnerId == 0) {
			return;
		}
		// Child 0 is the background updateView added first, so fillSoldier must follow updateView.
		replaceChild(0, createImage("res/img04/role_nr_bj_datouxiang.png").setX(2).setY(10));

		final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		final ScenePartnerInfo pInfo = pMgr.getPartner(gridInfo.partnerId);
		final RoleBaseInfo bInfo = pInfo.baseInfo;
		final PartnerType pType = pMgr.getPartnerType(bInfo.typeId, bInfo.star);

		// soldier
		final String pid = pType.portraitId;
		_soldier = createDrag(createImage(pid).scaleX(0.8f, 0).scaleY(0.8f, 0));
		// The tag holds the partner id so onDrop can compare it with the main role id.
		_soldier.setTagLong(gridInfo.partnerId);
		_soldier.setDragAndDropListener(this);
		for (int j = 0, n = dropTargetGrids.length; j < n; ++j) {
			_soldier.addDropTarget(dropTargetGrids[j]);
		}
		addChild(_soldier);

		// decoration
		addChild(createImage(pMgr.getJobIcon(pType.job)).setX(4).setY(15));
		final XImage orderImg = createImage("res/img01/common_nr_bj_shuzi.png");
		addChild(orderImg.setX(60).setY(74));
		// attackOrder is shown one-based: a stored 0 displays as 1.
		addChild(createText().setText(gridInfo.attackOrder + 1).setTextSize(13).setBorderWidth(1).setBorderColor(0xff004850).setWidth(orderImg.getWidth() - 2).setX(orderImg.getX()).setY(orderImg.getY() + 2));

		// info
		addChild(createText().setText(pInfo.roleName).setTextSize(13).setTextColor(0xff291b00).setWidth(64).setX(15).setY(100));
		addChild(createText().setText("Lv " + (int) bInfo.level).setTextSize(15).setTextColor(0xfffef800).setBorderWidth(1).setBorderColor(0xff6e3900).setWidth(64).setX(15).setY(84));
	}

	@Override
	public void onDrop(XDrag drag, XSprite from, XSprite to) {
		// The source grid's tag byte is its grid id, set by LineupPanel.
		final byte fromGridId = from.getTagByte();
		final byte lineupIdx = (byte) GameModelMgr.get(LineupMgr.class).getCurrentIndex();
		// A null target means the portrait was dropped outside every drop target. That becomes a
		// remove request, refused locally with a toast when the partner is the player's own role.
		if (to == null) {
			// remove
			final long roleId = GameModelMgr.get(RoleMgr.class).getRoleId();
			if (roleId == drag.getTagLong()) {
				toast("主角不能下阵");
				return;
			}
			final RemoveLineupPartnerReq req = new RemoveLineupPartnerReq();
			req.lineupIndex = lineupIdx;
			req.gridId = fromGridId;
			waitBegin();
			final Communicator net = ServiceMgr.getCommunicator();
			net.send(4706, req);
		} else if (from == to) {
			// do nothing
		} else {
			// move
			final MovePartnerReq req = new MovePartnerReq();
			req.lineupIndex = lineupIdx;
			req.srcGridId = fromGridId;
			req.destGridId = to.getTagByte();
			waitBegin();
			final Communicator net = ServiceMgr.getCommunicator();
			net.send(4704, req);
			// After the move request a second message, 4701, is sent with no body.
			net.send(4701);
		}
	};
}
