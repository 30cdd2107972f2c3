/*
 * Shows one partner's demon slots with star, class icon, experience, fight power and, for the main
 * role only, prestige. It also has a toggleable attribute panel and a one-click unequip button.
 * updatePanel tears down and rebuilds every child for the given partner, and the expand state in
 * isOpen survives the rebuild because initAnim reapplies it. Clicks on the underlined label go out
 * as a RoleEvent and come back through the observer, which refreshes and toggles the attribute
 * panel; attribute-change events only refresh it.
 */
package com.fenrelia.logic.demon.view_v2.insert;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.packet.OneKeyPullOffReq;
import com.fenrelia.logic.demon.model.structure.DemonPartner;
import com.fenrelia.logic.demon.view_v2.component.DemonRoleCore;
import com.fenrelia.logic.equip.view_v2.component.StarGroup;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.compont.RoleAttrPanel;

import java.util.List;

public class DemonInsertPanel extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(DemonInsertPanel.class);

	private RoleAttrPanel mAttrPanel;

	private XAnimation mRoleAttrAni;
	private XRichText mRichText;

	/**
	 * Whether the attribute panel is expanded. It is kept across rebuilds and flipped only by
	 * playAnimation.
	 */
	private boolean isOpen = false;

	/**
	 * The role whose data is shown. It keeps its last value when updatePanel receives null.
	 */
	private long mRoleId = 0;

	private DemonRoleCore mRoleCore;
	public static final int EQUIP_INSERT_TYPE = 1;
	public static final int EQUIP_POLISH_TYPE = 2;
	public static final int INVALIDE_ROLE_ID = 0;
	public static final int NUM = 6;

	public DemonInsertPanel(XSprite creator) {
		super(creator);
		// initAttr must run before initAnim, which sets text on the rich-text label that initAttr
		// creates.
		this.initAttr();
		this.initAnim();
		this.listenToMoreAttr();
		this.listenToAttr();
	}

	public void initAnim() {
		mRoleAttrAni = createAnimation();
		mRoleAttrAni.addChild(mAttrPanel = new RoleAttrPanel(this));
		addChild(mRoleAttrAni);

		// Reapplies the saved expand state to the fresh panel and label after a rebuild.
		if (!isOpen) {
			mAttrPanel.setVisible(false);
			mRichText.setText(Html.fromHtml("<u>更多属性</u>"));
		} else {
			mAttrPanel.setVisible(true);
			mRichText.setText(Html.fromHtml("<u>收起属性</u>"));
		}
	}

	public void updateAttrPanel(long roleId) {
		mAttrPanel.updatePanel(roleId);
	}

	public void playAnimation() {
		if (!isOpen) {
			mRichText.setText(Html.fromHtml("<u>收起属性</u>"));
			mAttrPanel.setVisible(true);
		} else {
			mRichText.setText(Html.fromHtml("<u>更多属性</u>"));
			mAttrPanel.setVisible(false);
		}
		// The flag is flipped after the label and visibility are set, so the branch tests the
		// state being left.
		isOpen = !isOpen;
	}

	public void updatePanel(DemonPartner deomnRole) {

		// Everything is removed and mRoleCore is cleared first, so a null partner leaves an empty
		// panel and getTarget returns null.
		this.removeAllChildren();
		mRoleCore = null;

		if (deomnRole != null) {

			mRoleId = deomnRole.roleId;

			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			ScenePartnerInfo roleInfo = pMgr.getPartner(mRoleId);

			initStar(roleInfo.baseInfo.star);
			initCareer(roleInfo.baseInfo.career);
			// 声望只对主角显示
			if (rMgr.getRoleId() == roleInfo.roleId) {
				initPrest("" + rMgr.getPrestige());
			}
			initDemon(deomnRole);

			initExp(roleInfo.baseInfo.curExp, roleInfo.baseInfo.maxExp);

			initFightPower(roleInfo.propertyInfo.fighting);

			// The label and attribute panel are created again here because removeAllChildren
			// dropped the ones built in the constructor.
			initAttr();
			initAnim();
			initBtn(mRoleId);
			updateAttrPanel(mRoleId);
		}

	}

	public void initBtn(long roleId2) {
		// Copied into a final local so the click handler sends the id that was in force when the
		// button was built.
		final long roleId = roleId2;
		XButton mBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		mBtn.setClickListener(new ClickListener() {
			public void onClick(XSprite source) {
				OneKeyPullOffReq req = new OneKeyPullOffReq();
				req.roleId = roleId;
				// Sends the unequip request for the captured role under message id 6128.
				ServiceMgr.getCommunicator().send(6128, req);
			}
		});

		addChild(mBtn.setText("一键卸载").setTextColor(0xffffffff).setTextSize(14)
				.setClickPadding(5, 30, 5, 30).setShrinkOnClick(true).setX(198).setY(406));
	}

	public void initStar(int star) {
		StarGroup sprite = new StarGroup(this);
		sprite.update(star);
		addChild(sprite.setX(102).setY(46));
	}

	public void initCareer(byte career) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(createImage(pMgr.getJobIcon2(career)).setX(108).setY(15));
	}

	public void initDemon(DemonPartner deomnRole) {
		if (deomnRole != null) {
			mRoleCore = new DemonRoleCore(this);
			mRoleCore.updateRoleDemon(deomnRole);
			addChild(mRoleCore.setX(81));
		}
	}

	public void addToTarget(List<XImage> imgList) {
		if (mRoleCore != null) {
			mRoleCore.addDragTarget(imgList);
		}
	}

	/**
	 * Null when no partner is shown, a case that DemonBagContainor.addDragTarget skips.
	 */
	public List<XImage> getTarget() {
		return (mRoleCore == null) ? null : mRoleCore.getDragList();
	}


	public void initFightPower(int num) {
		addChild(createText().setText("战力：").setTextColor(0xff2f1f00)
				.setTextSize(14).setX(130).setY(350));
		addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setDigitGap(-4).setNumber(num).setX(167).setY(346));
	}


	public void initExp(long curNum, long curMax) {
		addChild(createImage("res/img04/role_nr_bj_xietiao.png").setX(145).setY(375));
		// The bar maximum and value come straight from the role's experience, and the overlaid
		// text shows them as current/max, for example 350/1000.
		addChild(createProgressBar("res/img04/role_nr_xietiao.png").setMaximum(
						curMax).setValue(curNum).setX(146).setY(376));
		addChild(createText()
				.setText(curNum + "/" + curMax).setTextSize(9).setWidth(196)
				.setHeight(15).setX(145).setY(375));
	}

	public void initAttr() {

		
		mRichText = createRichText();
		mRichText.setClickable(true);
		mRichText.setText(Html.fromHtml("<u>更多属性</u>"));
		mRichText.measureSize();
		mRichText.setClickPadding(15);
		mRichText.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// The click does not toggle the panel directly; it broadcasts ANI_ATTR_NTY, which
				// listenToMoreAttr handles.
				RoleEvent.ANI_ATTR_NTY.notifyObservers();
			}
		});

		addChild(mRichText.setTextColor(0xff348a00).setTextSize(14).setX(301).setY(351));
	}

	public void initPrest(String str) {
		addChild((mText = createText()).setText("声望：" + str).setTextSize(14)
				.setTextColor(0xff2f1f00).setX(288).setY(40));
		mText.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {

			}
		});
	}

	public XText	mText;

	private void listenToMoreAttr() {
		listenTo(RoleEvent.ANI_ATTR_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// Work is deferred with post instead of running inside the notification. The panel
				// is refreshed before it is toggled, so it shows current values when opened.
				post(new Runnable() {
					@Override
					public void run() {
						updateAttrPanel(mRoleId);
						playAnimation();
					}
				});
			}
		});
	}

	private void listenToAttr() {
		listenTo(RoleEvent.ATTR_CHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr data) {
				// Only refreshes the attribute panel for the current role and leaves the expand
				// state as it is.
				post(new Runnable() {
					@Override
					public void run() {
						updateAttrPanel(mRoleId);
					}
				});
			}
		});
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		
	}


}
