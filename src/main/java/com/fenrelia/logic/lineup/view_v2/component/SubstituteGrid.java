/*
 * One bench slot: reset shows an empty frame, and fillSoldier fills children 0 to 4 with the
 * frame, a draggable portrait, the job icon, the name and the level. Dropping the portrait on an
 * open board grid sends a request to add that partner to that grid of the current lineup and
 * starts a wait state.
 */
package com.fenrelia.logic.lineup.view_v2.component;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.packet.AddPartnerToLineupReq;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;

public class SubstituteGrid extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(SubstituteGrid.class);
	private XDrag _soldier;

	public SubstituteGrid(XSprite parent) {
		super(parent);
	}

	public void reset() {
		// reset leaves only the empty frame as child 0, which fillSoldier's replaceChild(0, ...)
		// swaps out.
		removeAllChildren();
		addChild(createImage("res/img04/role_nr_bj_xiaotouxiang_1.png").setX(1).setY(6));
	}

	public void fillSoldier(ScenePartnerInfo pInfo, LineupGrid[] dropTargetGrids) {
		replaceChild(0, createImage("res/img04/role_nr_bj_xiaotouxiang.png").setX(1).setY(6)); // decoration

		// soldier
		final RoleBaseInfo bInfo = pInfo.baseInfo;
		final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		final PartnerType pType = pMgr.getPartnerType(bInfo.typeId, bInfo.star);
		final String pid = pType.portraitId;
		_soldier = createDrag(createImage(pid).scaleX(0.62f, 0).scaleY(0.62f, 0));
		// The tag carries the role id so onDrop can send it as partnerId.
		_soldier.setTagLong(pInfo.roleId);
		_soldier.setDragAndDropListener(this);
		for (int j = 0, n = dropTargetGrids.length; j < n; ++j) {
			_soldier.addDropTarget(dropTargetGrids[j]);
		}
		replaceChild(1, _soldier);

		// decoration
		replaceChild(2, createImage(pMgr.getJobIcon(pType.job)).setX(3).setY(4));

		// info
		replaceChild(3, createText().setText(pInfo.roleName).setTextSize(13).setTextColor(0xff291b00).setWidth(64).setX(5).setY(79));
		replaceChild(4, createText().setText("Lv " + (int) bInfo.level).setTextSize(15).setTextColor(0xfffef800).setBorderWidth(1).setBorderColor(0xff6e3900).setWidth(64).setX(5).setY(63));
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// Dropped outside any board grid, so no request is sent.
		if (to == null) {
			return;
		}
		final LineupMgr lMgr = GameModelMgr.get(LineupMgr.class);

		final AddPartnerToLineupReq req = new AddPartnerToLineupReq();
		// The lineup index is narrowed to a byte, and the target's tag byte is the board grid id
		// set by LineupPanel.
		req.lineupIndex = (byte) lMgr.getCurrentIndex();
		req.gridId = to.getTagByte();
		req.partnerId = src.getTagLong();
		waitBegin();
		final Communicator net = ServiceMgr.getCommunicator();
		net.send(4702, req);
	}
}
