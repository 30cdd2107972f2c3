/*
 * Builds a partner's equipment screen from a ScenePartnerInfo, redrawing everything on each
 * updatePanel call. updatePanel clears all children, stores the info in mRoleInfo, then runs the
 * init methods in order: background, stars, career icon, prestige, six equipment slots, portrait,
 * experience bar, fighting power, attribute toggle and action buttons. Each equipped item becomes
 * a draggable icon. Dropping it on the parent sprite makes onDrop send a pull-off request for the
 * partner held in mRoleInfo, so updatePanel must have run before any drop. Slot indices 0–2 form
 * the left column and 3–5 the right; two switch methods map each index to a background image and
 * an item type.
 */
package com.fenrelia.logic.role.view_v2.compont;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.cloth.model.EquipPullOffReq;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.StarGroup;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerInheritMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.PartnerCommonPacket;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.partner.view.PartnerInheritDialog;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateReq;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class RoleClothPanel extends XSprite implements XDrag.DragAndDropListener {

	/**
	 * Number of equipment slots drawn by initCloth; rows in each column are 88 px apart, starting
	 * at y=72.
	 */
	public static final int NUM = 6;
	static final Logger LOG = LoggerFactory.get(RoleClothPanel.class);

	private XButton mBtn1;
	private XButton mBtn2;
	private XButton mBtn3;
	private XText mText;
	private XSprite mDropArea;
	private ScenePartnerInfo mRoleInfo;
	private XRichText mRichText;
	/**
	 * Tracks whether the attribute section is expanded and flips on each click of the rich-text
	 * link; only the constructor sets it to false, and updatePanel does not reset it.
	 */
	private boolean isExtend;

	public RoleClothPanel(XSprite parent) {
		super(parent);
		// The parent sprite is the drop target for every equipment icon, so dragging an icon onto
		// it ends in onDrop.
		mDropArea = parent;
		isExtend = false;
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// The tag is the ItemSet attached in initCloth; the request pairs that item's grid with
		// the roleId of the partner last passed to updatePanel.
		final ItemSet itemSet = src.getTag(ItemSet.class);

		final EquipPullOffReq eqpul = new EquipPullOffReq();
		eqpul.partnerId = mRoleInfo.roleId;
		eqpul.packetId = itemSet.grid;
		eqpul.cellId = -1;

		// 2702 is the message id under which the pull-off request goes to the communicator.
		ServiceMgr.getCommunicator().send(2702, eqpul);
	}

	public void updatePanel(ScenePartnerInfo roleInfo) {
		// Clearing first keeps repeated calls from stacking duplicate sprites, since every init
		// method adds fresh children.
		removeAllChildren();
		mRoleInfo = roleInfo;
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);

		initBg();
		initStar(roleInfo.baseInfo.star);
		initCareer(roleInfo.baseInfo.career);
		// Prestige is drawn only when the shown partner is the player's own role, so mText stays
		// unset for other partners.
		if (rMgr.getRoleId() == roleInfo.roleId) {
			initPrest("" + rMgr.getPrestige());
		}
		initCloth(roleInfo.roleId);
		initRoleImage(roleInfo.roleId);
		initExp(roleInfo.baseInfo.curExp, roleInfo.baseInfo.maxExp);
		initFightPower(roleInfo.propertyInfo.fighting);
		initAttr();
		initBtn(roleInfo.roleId);
	}

	public void initBg() {
		XImage bgImage = createImage("res/img01/common_nr_bj.png")
				.setX(98).setY(117);
		addChild(bgImage);
	}

	public void initStar(int star) {
		StarGroup sprite = new StarGroup(this);
		sprite.update(star);
		this.addChild(sprite.setX(21).setY(46));
	}

	public void initCareer(byte career) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		XImage pro = createImage(pMgr.getJobIcon2(career)).setX(28).setY(16);
		this.addChild(pro);
	}

	public void initCloth(long roleId) {
		for (int i = 0; i < NUM; i++) {
			// TODO 用xml布局
			XImage clothBg = null;
			if (i < 3) {
				// Example: i=1 gives a background at (35, 160), and i=4 gives one at (230, 160) in
				// the right column.
				clothBg = createImage(getStringByIndex(i)).setX(35).setY(i * 88 + 72);
			} else {
				clothBg = createImage(getStringByIndex(i)).setX(230).setY((i - 3) * 88 + 72);
			}
			this.addChild(clothBg);
		}
			
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

		for (int i = 0; i < NUM; i++) {
			// The item set is looked up per slot by role, the constant 2 and the slot's type;
			// index 2 has no case in getClothTypeByIndex, so its type is 0.
			ItemSet itemSet = iMgr.getItemSet(roleId, 2,
					getClothTypeByIndex(i));
			if (null != itemSet) {
				ItemTemplate itemTemp = iMgr
						.getItemTemplate(itemSet.itemInstance.itemId);
				// Without a template the slot keeps its empty background and gets no icon or
				// badge.
				if (null == itemTemp) {
					continue;
				}
				final XDrag cloth = createDrag(
						createImage(itemTemp.icon)).addDropTarget(mDropArea)
						.setDragAndDropListener(this);
				// The click sets tips panel type 3 and stores this slot's ItemSet in PropsMgr
				// before opening EquipTipsView.
				cloth.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite source) {
						GameModelMgr.get(EquipMgr.class).setTipsPanelType(3);
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.setItemSet(itemSet);
						ServiceMgr.getRenderer().showDialog(
								EquipTipsView.class, true);
					}
				});
				cloth.setTag(itemSet);
				// The "+N" badge appears only for a nonzero star count; for example, starCount 3
				// on slot 4 renders "+3" at (274, 160), using glyphs laid out in mapping order.
				if (itemSet.itemInstance.starCount != 0) {
					if (i < 3) {
						addChild(createNumber(
								"res/img01/common_nr_zhanli_xiao_3.png")
								.setMapping("+0123456789").setDigitGap(-3)
								.setNumber("+" + (int) itemSet.itemInstance.starCount)
								.setX(80).setY(i * 88 + 72));
					} else {
						addChild(createNumber(
								"res/img01/common_nr_zhanli_xiao_3.png")
								.setMapping("+0123456789").setDigitGap(-3)
								.setNumber("+" + (int) itemSet.itemInstance.starCount)
								.setX(274).setY((i - 3) * 88 + 72));
					}
				}
				// TODO 用xml布局
				if (i < 3) {
					// Icons sit 4 px right and below their slot background, e.g. slot 0 at (39,
					// 76) over a background at (35, 72).
					this.addChild(cloth.setX(39).setY(i * 88 + 76));
				} else {
					this.addChild(cloth.setX(234).setY((i - 3) * 88 + 76));
				}
			}
		}

	}

	public void initRoleImage(long roleId) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		// The portrait looks the partner up again through PartnerMgr instead of using the info
		// passed to updatePanel, and picks the full-length image by type id and star.
		ScenePartnerInfo info = mgr.getPartner(roleId);
		
		String imagePath = mgr.getPartnerType(info.baseInfo.typeId, info.baseInfo.star).fullLengthId;
		
		XImage roleImage = createImage(imagePath).setX(103).setY(84);
		
		this.addChild(roleImage);
	}

	public void initFightPower(int num) {
		XText tex = createText();
		tex.setText("战力：").setTextColor(-13689088).setTextSize(14).setX(50).setY(330);
		this.addChild(tex);
		this.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setDigitGap(-4).setNumber(num).setX(87).setY(326));
	}

	public void initExp(long curNum, long curMax) {
		this.addChild(createImage("res/img04/role_nr_bj_xietiao.png").setX(65)
				.setY(360));
		// The bar's maximum is curMax and its value curNum; the text "curNum/curMax" (e.g.
		// "350/1000") is laid over it at the same origin.
		this.addChild(createProgressBar("res/img04/role_nr_xietiao.png")
				.setMaximum(curMax).setValue(curNum).setX(66).setY(361));
		this.addChild(createText().setText(curNum + "/" + curMax).setTextSize(9)
				.setWidth(196).setHeight(15).setX(65).setY(360));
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
				// The label shows the action the next click will take, and the observers are
				// notified after the flag flips.
				if (!isExtend) {
					mRichText.setText(Html.fromHtml("<u>收起属性</u>"));
				} else {
					mRichText.setText(Html.fromHtml("<u>更多属性</u>"));
				}
				isExtend = !isExtend;
				RoleEvent.ANI_ATTR_NTY.notifyObservers();
			}

		});
		mRichText.setTextColor(-13334016).setTextSize(14);
		this.addChild(mRichText.setX(221).setY(331));
	}

	public void initPrest(String prestige) {
		mText = createText();
		mText.setText("声望：" + prestige).setTextSize(14).setTextColor(-13689088).setX(168).setY(40);
		this.addChild(mText);
		mText.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
			}
		});
	}

	public void initBtn(final long roleId) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		mBtn1 = createButton("res/img01/common_nr_anniu_0.png");
		mBtn1.setText("培养").setTextColor(-1).setTextSize(17).setClickPadding(5, 30, 5, 30).setShrinkOnClick(true);
		this.addChild(mBtn1);

		// The player's own role gets only the train button, centered at x=117; other partners get
		// three buttons at x=22, 117 and 211.
		if (roleId == rMgr.getRoleId()) {
			mBtn1.setX(117).setY(398);
		} else {
			mBtn1.setX(22).setY(398);
			mBtn2 = createButton("res/img01/common_nr_anniu_0.png");
			mBtn2.setText("传承").setTextColor(-1).setTextSize(17).setClickPadding(5, 30, 5, 30).setShrinkOnClick(true);
			this.addChild(mBtn2.setX(117).setY(398));

			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			// Inheritance is disabled when there are fewer than two partners or when this partner
			// has already inherited.
			if (pMgr.getPartnerCount() < 2) {
				mBtn2.setEnabled(false);
			}
			ScenePartnerInfo partner = pMgr.getPartner(roleId);
			if (partner.propertyInfo.inheritTimes > 0) {
				mBtn2.setEnabled(false);
			}

			mBtn3 = createButton("res/img01/common_nr_anniu_0.png");
			mBtn3.setText("转生").setTextColor(-1).setTextSize(17).setClickPadding(5, 30, 5, 30).setShrinkOnClick(true);
			this.addChild(mBtn3.setX(211).setY(398));
			
			mBtn2.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite source) {
					// Resets the inheritance state to this partner as the first side, with the
					// second side, its info and the pill count cleared, then hands the click to
					// the dialog's shared menu handler.
					PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
					piMgr.setInheritPillCount(0);
					piMgr.setPartner1Id(roleId);
					piMgr.setPartner1InheritInfo(null);
					piMgr.setPartner2Id(0L);
					piMgr.setPartner2InheritInfo(null);
					PartnerInheritDialog.MENU_CLICKED.onClick(source);
				}
			});

			mBtn3.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite source) {
					final PreReincarnateReq req = new PreReincarnateReq();
					req.partnerId = roleId;
					// Sends the pre-reincarnation request (message 12901) for this partner, then
					// calls waitBegin.
					ServiceMgr.getCommunicator().send(12901, req);

					waitBegin();
				}
			});
		}

		mBtn1.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// Calls waitBegin, sends message 103 for the partner, closes the guide and opens
				// the training dialog; when the guide's system panel is 8, it moves to the next
				// guide step or returns to main on the last sub-step.
				waitBegin();
				final PartnerCommonPacket req = new PartnerCommonPacket();
				req.partnerId = roleId;
				ServiceMgr.getCommunicator().send(103, req);

				// 通知新手引导关闭
				GuideEvent.GUIDE_CLOSE.notifyObservers();

				showDialog(RoleTrainDialog.class, true);
				GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
				if(gMgr.getSystemPanel() == 8){
					if(!gMgr.isLastSubIndex()){
						GuideViewMgr.nextGuide(8);
					}else{
						GuideViewMgr.backToMain(8);
					}
				}
			}
		});
		// Below level 20 the train button is still drawn with its listener but disabled.
		if (rMgr.getLevel() < 20) {
			mBtn1.setEnabled(false);
		}
	}

	/**
	 * Maps slot index to item type: 0→1, 1→2, 3→4, 4→5, 5→3; index 2 and any other value return 0.
	 */
	public int getClothTypeByIndex(int index) {
		int type = 0;
		switch (index) {
		case 0:
			type = 1;
			break;
		case 1:
			type = 2;
			break;
		case 3:
			type = 4;
			break;
		case 4:
			type = 5;
			break;
		case 5:
			type = 3;
			break;

		default:
			break;
		}
		return type;
	}

	/**
	 * Each index 0–5 has its own slot background image; any other index returns null.
	 */
	public String getStringByIndex(int index) {
		String path = null;
		switch (index) {
		case 0:
			path = "res/img01/common_nr_bj_zhuangb_1.png";
			break;
		case 1:
			path = "res/img01/common_nr_bj_zhuangb_2.png";
			break;
		case 2:
			path = "res/img01/common_nr_bj_zhuangb_4.png";
			break;
		case 3:
			path = "res/img01/common_nr_bj_zhuangb.png";
			break;
		case 4:
			path = "res/img01/common_nr_bj_zhuangb_3.png";
			break;
		case 5:
			path = "res/img01/common_nr_bj_zhuangb_5.png";
			break;

		default:
			break;
		}
		return path;
	}

}
