/*
 * Draws one partner slot: a framed portrait with job icon, name, level, fighting value and a
 * dispatched badge, plus a spinning halo while the slot is the selected partner. The constructor
 * only lays out the empty frame, and the slot stays that way unless init fills it. init builds the
 * full view and subscribes to selector and single-partner events. Their handlers call updateView,
 * which redraws the badge and halo from the two managers' current selectors.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformMgr;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.structure.CallOfficersSelector;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;

public class PartnerPortraitPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PartnerPortraitPanel.class);

	/**
	 * Holds only the dispatched badge, so updateView can clear and redraw it without disturbing
	 * the other children.
	 */
	private XSprite _actSprite;
	private XSprite _aniSprite;
	/**
	 * Rebuilt on every updateView that finds this panel selected; it is added to the panel itself,
	 * not to _aniSprite.
	 */
	private XAnimation _selectedAni;

	/**
	 * Checked against the caves selector's mPartnerId, while _roleId is checked against the
	 * roll-platform selector's _partnerRoleId. SliderPartnerPage passes the partner's own roleId
	 * for both, so there they hold the same value.
	 */
	private long _partnerId;
	private long _roleId;

	public PartnerPortraitPanel(XSprite creator, boolean lockFlags) {
		super(creator);
		setWidth(114);
		setHeight(120);

		// lockFlags only picks the frame; the locked frame is drawn at 0.8 scale at the same
		// offset.
		if (!lockFlags) { //解锁情况
			addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(14).setY(7));
		} else { //未解锁
			addChild(createImage("res/img01/common_nr_bj_suoquan.png").scaleX(0.8f, 0).scaleY(0.8f, 0).setX(14).setY(7));
		}
	}

	public void init(long roleId,ScenePartnerInfo pInfo) {
		// Drops the constructor's frame so init lays out the whole slot from scratch, starting
		// with the background added again below.
		removeAllChildren();

		_roleId = roleId;
		_partnerId = pInfo.roleId;

		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(14).setY(7));

		 RoleBaseInfo bInfo = pInfo.baseInfo;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType pType = pMgr.getPartnerType(bInfo.typeId, bInfo.star);
		 String pid = pType.portraitId;
		// The background and this portrait are children 0 and 1, so the job icon, name and level
		// below take slots 2, 3 and 4 by index; adding or reordering children here shifts them.
		addChild(createImage(pid).scaleX(0.68f, 0).scaleY(0.68f, 0).setX(12).setY(0));

		/**职业*/
		replaceChild(2, createImage(pMgr.getJobIcon(pType.job)).setX(16).setY(4));
		

		/**战将名称*/
		replaceChild(3, createText().setText(pInfo.roleName).setTextSize(15).setTextColor(-16551369).setX(48).setY(87));

		/**战将等级*/
		replaceChild(4, createText().setText("Lv " + (int) bInfo.level).setTextSize(15).setTextColor(-1382857).setBorderWidth(1).setBorderColor(-6860797).setX(0).setY(88));

		// updateView clears and refills this sprite, so it has to exist before listenToViewChanged
		// runs at the end of init.
		_actSprite = new XSprite(this);
		addChild(_actSprite.setX(0).setY(0));

		// actState 1 marks a dispatched partner; updateView applies the same test to the caves
		// selector's mActState instead.
		if (1 == pInfo.actState) {
			_actSprite.addChild(createImage("res/img01/common_nr_zi_ditu.png").setX(11).setY(64));
			_actSprite.addChild(createText().setText("已出征").setTextSize(14).setTextColor(-13492991).setX(32).setY(66));
		}
		addChild(createImage("res/img00/caves_nr_zhanli.png").setX(0).setY(103));
		// The mapping gives the glyph order in the digit strip, so each character of the fighting
		// value picks its glyph by position; a gap of -3 overlaps neighbouring digits.
		addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789").setDigitGap(-3).setNumber("" + pInfo.propertyInfo.fighting).setX(41).setWidth(73).setY(109));

		_aniSprite = new XSprite(this);
		addChild(_aniSprite.setX(0).setY(0));

		listenToViewChanged();
	}

	private void listenToViewChanged() {

		/**切换其他战将显示*/
		listenTo(CallOfficersRollPlatformEvent.SELECTOR_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});

		/**单个战将信息刷新时*/
		listenTo(CallOfficersRollPlatformEvent.SINGEL_VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {

				updateView();
			}
		});

	}

	void updateView() {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CallOfficersSelector callSelector = cavesMgr.getCallOfficersSelector();

		// Only the panel whose partner matches the caves selector redraws its badge; the others
		// keep what init drew.
		if (null != callSelector && callSelector.mPartnerId == _partnerId) {
			_actSprite.removeAllChildren();

			if (1 == callSelector.mActState) {
				_actSprite.addChild(createImage("res/img01/common_nr_zi_ditu.png").setX(11).setY(64));
				_actSprite.addChild(createText().setText("已出征").setTextSize(14).setTextColor(-13492991).setX(32).setY(66));
			}
		}

		CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
		CurPartnerSelector selector = callMgr.getCurPartnerSelector();
		// The panel matching the selected partner gets the halo, and the others remove theirs.
		if (selector._partnerRoleId == _roleId) {
			_aniSprite.removeAllChildren();
			// The old halo is removed before a new one is made, so repeated events do not stack
			// halos.
			removeChild(_selectedAni);
			_selectedAni = createAnimation();
			XImage img = createImage("res/img01/common_nr_guangquan.png");
			_selectedAni.addChild(img.scaleX(1.3f, 0).scaleY(1.3f, 0));

			// The animation is sized to the scaled image, e.g. a 100x100 image gives 130x130.
			_selectedAni.setWidth((int) (img.getWidth() * 1.3));
			_selectedAni.setHeight((int) (img.getHeight() * 1.3));

			// Turns from 0 to 360 over 1600 and restarts, looping until the halo is removed.
			_selectedAni.play(new AniRotate(0, 360, 1600).setPlayMode(Ani.PlayMode.REPEAT));
			addChild(_selectedAni.setX(7).setY(8));

		} else {
			_aniSprite.removeAllChildren();
			removeChild(_selectedAni);
		}

	}
}
