/*
 * Top-level demon screen: a column of deployed-partner buttons, the selected partner's demon slots
 * and the demon bag. Selecting a partner stores its role id in DemonMgr and calls updateView,
 * which rebuilds both sides and then links their drag targets. Demon role and bag events trigger
 * the same rebuild.
 */
package com.fenrelia.logic.demon.view_v2.insert;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonPartner;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;

import java.util.List;

public class DemonPanel extends XSprite {
	static final Logger	LOG	= LoggerFactory.get(DemonPanel.class);

	private RoleButtonGroup		mRBG;
	private DemonInsertPanel		mRoleDemon;
	private DemonBagContainor		mBag;

	public DemonPanel(XSprite creator) {
		super(creator);

		// The bag and demon panel must exist before updateRoleGroup, because it ends in
		// updateView, which uses both.
		initBg();
		initBag();
		initRoleGroup();
		initDemonInfo();
		updateRoleGroup();
		listenToRole();
		listenToBag();
	}

	public void initBg() {
		addChild(createPanel(42, 702, 441).setX(89).setY(31));
	}

	public void initRoleGroup() {
		mRBG = new RoleButtonGroup(this);
		addChild(mRBG.setX(8).setY(31));
	}

	public void updateRoleGroup() {
		final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		for (int i = 0; i < partnerInfo.size(); ++i) {
			final RoleButton rBtn = new RoleButton(this.mRBG);
			rBtn.SetPartnerInfo(partnerInfo.get(i));
			this.mRBG.addPartner(rBtn);
		}

		this.mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
			@Override
			public void onChange(XButtonGroup source, int oldIndex, int newIndex) {
				// Guards against tab indexes with no matching partner in the list captured when
				// the buttons were made.
				if (newIndex < partnerInfo.size()) {
					final DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
					dMgr.setRoleId(partnerInfo.get(newIndex).roleId);
					updateView();
				}
			}
		});
		this.mRBG.selectTab(0);

		final DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// After tab 0 is selected, the role id is set to RoleMgr's own role and the view is
		// rebuilt, so the screen opens on that role whatever the listener did.
		dMgr.setRoleId(rMgr.getRoleId());
		this.updateView();
	}

	public void initDemonInfo() {
		mRoleDemon = new DemonInsertPanel(this);
		addChild(mRoleDemon.setX(9).setY(32));
	}

	public void initBag() {
		mBag = new DemonBagContainor(this);
		addChild(mBag.setX(412).setY(32));
	}

	public void updateView() {
		final DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonPartner partner = dMgr.getDemonPartnerById(dMgr.getRoleId());
		// Both sides rebuild their sprites, so the drag links are made afterwards: the role core
		// accepts the bag images, and each bag page accepts the role core's images.
		mRoleDemon.updatePanel(partner);
		mBag.updateBag();
		mRoleDemon.addToTarget(mBag.getImageList());
		mBag.addDragTarget(mRoleDemon.getTarget());
	}

	private void listenToRole() {
		listenTo(DemonEvent.DEMON_ROLE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});
	}

	private void listenToBag() {
		listenTo(DemonEvent.DEMON_BAG, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});
	}
}
