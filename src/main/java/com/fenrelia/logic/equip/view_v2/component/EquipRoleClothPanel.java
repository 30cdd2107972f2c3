/*
 * Draws one role's equipment sheet inside a tab of the equipment window and turns each worn item
 * into a draggable button. updatePanel clears the sprite and rebuilds everything for a
 * ScenePartnerInfo. The tab kind, fixed at construction in mEquipType, decides each item's drop
 * targets and what onDrop does: store the item in EquipMgr for polish or insert, fill the source
 * or destination for transfer, or send an upgrade pre-request. Tapping an item opens the tips
 * dialog through PropsMgr. Three listeners registered in the constructor refresh the attribute
 * panel or rebuild the sheet through post.
 */
package com.fenrelia.logic.equip.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipTranInfo;
import com.fenrelia.logic.equip.model.packet.EquipPreUpgradeReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.compont.RoleAttrPanel;

public class EquipRoleClothPanel extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory
			.get(EquipRoleClothPanel.class);

	/**
	 * Marks that no role has been shown yet; listenToClose skips its rebuild while mRoleId holds
	 * this value.
	 */
	public static final int INVALIDE_ROLE_ID = 0;

	// 装备槽位数量
	public static final int NUM = 6;

	// 装备界面类型 1 镶嵌 2 强化 3 强化转移 4 升级
	public static final int EQUIP_POLISH_TYPE = 2;
	/**
	 * These values are compared with mEquipType in onDrop and in the item click handler. Any other
	 * value still draws the sheet, but then drops do nothing.
	 */
	public static final int EQUIP_UPGRADE_TYPE = 4;
	public static final int EQUIP_INSERT_TYPE = 1;
	public static final int EQUIP_TRANS_TYPE = 3;
	// 附加属性精灵
	private RoleAttrPanel mAttrPanel;
	// 附加属性精灵动画
	private XAnimation mRoleAttrAni;
	// 换装界面的拖动区域 强化转移换装时使用
	// 物品所在区域
	private XSprite mBagArea;
	// 源装备区
	private XSprite mSourArea;
	// 目标装备区
	private XSprite mDesArea;

	/**
	 * The creator sprite, used as the only drop target whenever mEquipType is not the transfer
	 * type.
	 */
	private XSprite mDragArea;

	public XText mText;

	// 打开关闭状态
	private boolean isOpen;
	// 显示更多属性九宫格
	private XRichText mRichText;
	// 当前界面人物ID
	private long mRoleId;
	// 装备界面当前标页
	private int mEquipType;

	/**
	 * Sets the three drop targets used in transfer mode. initCloth reads them, so in that mode
	 * this must be called before updatePanel; onDrop tells the areas apart by reference.
	 */
	public void addDragArea(XSprite bagArea, XSprite sourcArea,
			XSprite desArea) {
		mBagArea = bagArea;
		mSourArea = sourcArea;
		mDesArea = desArea;
	}

	public EquipRoleClothPanel(XSprite creator, int type) {
		super(creator);
		mDragArea = creator;
		mEquipType = type;
		// isOpen and mRoleId outlive later updatePanel rebuilds, which recreate the child sprites
		// but not these fields.
		isOpen = false;
		mRoleId = INVALIDE_ROLE_ID;

		// The listeners are registered once here. Their handlers call updateAttrPanel, which uses
		// mAttrPanel, and that panel is created only in initAnim during updatePanel.
		listenToMoreAttr();
		listenToAttr();
		listenToClose();
	}

	/**
	 * 动画初始化
	 */
	public void initAnim() {
		// A new animation holder and attribute panel are built on every call, then the open or
		// closed look is restored from isOpen, so a rebuild keeps the state the user chose.
		// mRichText must already exist, which is why updatePanel calls initAttr first.
		mRoleAttrAni = createAnimation();
		mAttrPanel = new RoleAttrPanel(this);
		mRoleAttrAni.addChild(mAttrPanel);
		addChild(mRoleAttrAni);
		if (!isOpen) {
			mAttrPanel.setVisible(false);
			final String str = "<u>更多属性</u>";
			mRichText.setText(Html.fromHtml(str));
		} else {
			mAttrPanel.setVisible(true);
			final String str = "<u>收起属性</u>";
			mRichText.setText(Html.fromHtml(str));
		}
	}

	public void updateAttrPanel(long roleId) {
		mAttrPanel.updatePanel(roleId);
	}

	public void playAnimation() {
		// Sets the label and visibility for the opposite of the current state, then flips isOpen.
		// For example, a closed panel becomes visible with the collapse label, and isOpen becomes
		// true.
		if (!isOpen) {
			final String str = "<u>收起属性</u>";
			mRichText.setText(Html.fromHtml(str));
			mAttrPanel.setVisible(true);
		} else {
			final String str = "<u>更多属性</u>";
			mRichText.setText(Html.fromHtml(str));
			mAttrPanel.setVisible(false);
		}
		isOpen = !isOpen;
	}

	public void updatePanel(ScenePartnerInfo roleInfo) {
		// Everything, including mRichText, mAttrPanel and mText, is dropped and recreated, so the
		// method can be called again for the same role or another one.
		removeAllChildren();
		
		mRoleId = roleInfo.roleId;
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// 重新画精灵
		initBg();
		initStar(roleInfo.baseInfo.star);
		initCareer(roleInfo.baseInfo.career);
		// Prestige is drawn only when the sheet shows the player's own role.
		if (rMgr.getRoleId() == roleInfo.roleId) {
			initPrest(rMgr.getPrestige() + "");
		}
		initCloth(roleInfo.roleId);
		initRoleImage(roleInfo.roleId);
		initExp(roleInfo.baseInfo.curExp, roleInfo.baseInfo.maxExp);
		initFightPower(roleInfo.propertyInfo.fighting);
		// initAttr must come before initAnim, which sets mRichText's label.
		initAttr();
		initAnim();
		updateAttrPanel(mRoleId);
	}

	/**
	 * 星级初始化
	 * 
	 * @param star
	 *            星级
	 */
	public void initStar(int star) {
		StarGroup sprite = new StarGroup(this);
		sprite.update(star);
		addChild(sprite.setX(102).setY(46));
	}

	/**
	 * 透明背景初始化
	 */
	public void initBg() {
		addChild(createImage("res/img01/common_nr_bj.png").setX(178).setY(117));
	}

	/**
	 * 职业初始化
	 */
	public void initCareer(byte career) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(createImage(pMgr.getJobIcon2(career)).setX(108).setY(15));
	}

	/**
	 * 装备初始化
	 */
	public void initCloth(long roleId) {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		
		// Slot frames: indices 0 to 2 form the left column at x 115 and 3 to 5 the right column at
		// x 310, with rows 88 pixels apart starting at y 72. For example, slot 4 lands at x 310, y
		// 160.
		for (int i = 0; i < NUM; ++i) {
			if (i < NUM / 2) {
				addChild(createImage(iMgr.getStringByIndex(i)).setX(115)
						.setY(i * 88 + 72));
			} else {
				addChild(createImage(iMgr.getStringByIndex(i)).setX(310)
						.setY((i - 3) * 88+ 72));
			}
		}
		
		// 遍历寻找身上已经装配好的装备
		
		for (int i = 0; i < NUM; ++i) {

			// 遍历寻找已经穿戴装备的表
			ItemSet itemSet = iMgr.getItemSet(roleId, 2,
					iMgr.getClothTypeByIndex(i));
			// 如果找到
			if (itemSet != null) {
				// 查找物品模板
				ItemTemplate itemTemp = iMgr
						.getItemTemplate(itemSet.itemInstance.itemId);
				// A slot with no worn item, or whose item has no template, shows only the empty
				// frame.
				if (itemTemp != null) {
					// j is a final copy of the slot index for the click handler.
					final int j = i;
					// 成功找到穿戴的装备
			    	XButton iconImg  = createButton(itemTemp.icon);
			    	// The button carries its slot index and the drag carries the ItemSet, which
			    	// onDrop reads back with getTag.
			    	iconImg.setTagInt(i);
			    	 XDrag drag = createDrag(iconImg);
					 drag.setDragAndDropListener(this);
					// Outside transfer mode the creator sprite is the only target. In transfer
					// mode the bag, source and destination areas set through addDragArea are the
					// targets.
					if (mEquipType != EQUIP_TRANS_TYPE) {
						drag.addDropTarget(mDragArea);
					} else {
						drag.addDropTarget(mBagArea);
						drag.addDropTarget(mSourArea);
						drag.addDropTarget(mDesArea);
					}
					drag.setTag(itemSet);
					drag.setClickListener(new ClickListener() {

	                    @Override
	                    public void onClick(XSprite src) {
	                    	GuideEvent.GUIDE_CLOSE.notifyObservers();
	                    	EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
	                    	// Tips type defaults to 0 and becomes 4 on the polish tab or 6 on the
	                    	// insert tab; the upgrade and transfer tabs keep 0.
	                    	eMgr.setTipsPanelType(0);
	                    	if(mEquipType == EQUIP_POLISH_TYPE)
	                    	{
	                    		eMgr.setTipsPanelType(4);
	                    	}
	                    	if(mEquipType == EQUIP_INSERT_TYPE)
	                    	{
	                    		eMgr.setTipsPanelType(6);
	                    	}
	                        PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
	                        pMgr.setItemSet(itemSet);
	                        ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
	                        
	                        // Tapping the item in slot 2, the third left-hand slot, advances guide
	                        // 5.
	                        if (j == 2) {
	                            GuideViewMgr.nextGuide(5);
	                        }
	                    }
	                });
					
					// A nonzero starCount is cast to int and shown as "+n" 45 pixels right of the
					// slot frame, following the same column and row rule.
					if (itemSet.itemInstance.starCount != 0) {
						if (i < NUM / 2) {
							addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
									.setMapping("+0123456789")
									.setDigitGap(-3)
									.setNumber("+" + (int) itemSet.itemInstance.starCount)
									.setX(160).setY(i * 88 + 72));
						} else {
							addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
									.setMapping("+0123456789")
									.setDigitGap(-3)
									.setNumber("+" + (int) itemSet.itemInstance.starCount)
									.setX(355).setY((i - 3) * 88+ 72));
						}						
					}

					// The drag sits 4 pixels inside its frame on both axes, for example at 119,76
					// for slot 0.
					if (i < NUM / 2) {
						// 左
						addChild(drag.setX(119).setY(i * 88 + 76));
					} else {
						// 右
						addChild(drag.setX(314).setY((i - 3) * 88 + 76));
					}
				}
			}
		}

	}

	/**
	 * 角色图片初始化
	 */
	public void initRoleImage(long roleId) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = mgr.getPartner(roleId);
		// The full-length image is looked up from the partner type by both type id and star.
		String str = mgr.getPartnerType(info.baseInfo.typeId, info.baseInfo.star).fullLengthId;
		addChild(createImage(str).setX(183).setY(84));
	}

    public void initFightPower(int num){
        addChild(createText()
                .setText("战力：")
                .setTextColor(0xff2f1f00)
                .setTextSize(14)
                .setX(130)
                .setY(330));
        addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
                .setDigitGap(-4)
                .setNumber(num)
                .setX(167)
                .setY(326));
    }
	/**
	 * 经验条初始化
	 * 
	 * @param curNum 
	 *            当前经验
	 * @param curMax 
	 *            最大经验
	 */
	public void initExp(long curNum, long curMax) {
		addChild(createImage("res/img04/role_nr_bj_xietiao.png").setX(145).setY(360));
		addChild(createProgressBar("res/img04/role_nr_xietiao.png").setMaximum(curMax).setValue(curNum).setX(146).setY(361));
		// The "cur/max" text is laid over the bar, starting at the frame's origin and sized 196 by
		// 15.
		addChild(createText().setText(curNum + "/" + curMax).setTextSize(9).setWidth(196).setHeight(15).setX(145).setY(360));
	}

	/**
	 * 更多属性按钮初始化
	 */
	public void initAttr() {
        
		mRichText = createRichText();
		mRichText.setClickable(true);
		final String str = "<u>更多属性</u>";
		mRichText.setText(Html.fromHtml(str));
		mRichText.measureSize();
		mRichText.setClickPadding(15);
		// The link does not toggle directly. It fires ANI_ATTR_NTY, and the listener from
		// listenToMoreAttr refreshes the attribute panel and then toggles it.
		mRichText.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				RoleEvent.ANI_ATTR_NTY.notifyObservers();
			}
		});
		addChild(mRichText.setTextColor(0xff348a00).setTextSize(14).setX(301).setY(331));
	}

	/**
	 * 声望初始化
	 * 
	 * @param str 声望
	 */
	public void initPrest(String str) {
	    
        mText = createText();
        mText.setText("声望：" + str)
                .setTextSize(14)
                .setTextColor(0xff2f1f00)
                .setX(248)
                .setY(40);
        addChild(mText);
        
        mText.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite src) {
            }
        });
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// The dropped ItemSet comes from the tag set in initCloth. What happens depends only on
		// mEquipType and, for transfer, on which area received the drop.
		ItemSet itemSet = src.getTag(ItemSet.class);
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		if (mEquipType == EQUIP_POLISH_TYPE) {
			eMgr.setEquipPolishItemSet(itemSet);
			EquipEvent.EQUIP_POLISH.notifyObservers();
		}
		if (mEquipType == EQUIP_UPGRADE_TYPE) {
            final EquipPreUpgradeReq packet = new EquipPreUpgradeReq(); 
			// The upgrade request names the role selected in EquipMgr, not mRoleId, plus the
			// item's grid cell; waitBegin starts right after sending.
			packet.partnerId = eMgr.getV2SelectRoleId();
			packet.cellId = itemSet.grid;
			packet.type = 2;
			ServiceMgr.getCommunicator().send(2718,packet);
			ServiceMgr.getRenderer().waitBegin();
		}
		if (mEquipType == EQUIP_INSERT_TYPE) {
			eMgr.setEquipInsertItemSet(itemSet);
			EquipEvent.EQUIP_INSERT.notifyObservers();
		}
		if (mEquipType == EQUIP_TRANS_TYPE) {
			if(to == mBagArea)
			{
			}
			if(to == mSourArea)
			{
				// With no destination yet, the source is stored, the transfer event fires, and
				// nothing is sent.
				if(eMgr.GetEquipTransDes() == null)
				{
					EquipTranInfo info = new EquipTranInfo();
					info.roleId = mRoleId;
					info.type = 2;
					eMgr.SetEquipTransSourInfo(info);
					eMgr.SetEquipTransSour(itemSet);
					EquipEvent.EQUIP_TRANSFER.notifyObservers();
					return;
				}
				else
				{
					ItemSet des = eMgr.GetEquipTransDes();
					EquipTranInfo desInfo = eMgr.GetEquipTransDesInfo();
					// An item counts as already placed only when the grid matches and the
					// destination entry's type is 2.
					if(des.grid == itemSet.grid && desInfo.type == 2)
					{
						//同一个装备
						toast("该物品已经在转化位置中");
						return;
					}
					ItemTemplate sourTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
					ItemTemplate desTemp = iMgr.getItemTemplate(des.itemInstance.itemId);
					// Source and destination must share all three template types; any difference
					// is rejected with a toast before any state changes.
					if(sourTemp.firstType != desTemp.firstType || sourTemp.secondType != desTemp.secondType || sourTemp.thirdType != desTemp.thirdType)
					{
						toast("该装备与转化装备类型不符");
						return;
					}
					EquipTranInfo info = new EquipTranInfo();
					info.roleId = mRoleId;
					info.type = 2;
					eMgr.SetEquipTransSourInfo(info);
					eMgr.SetEquipTransSour(itemSet);
					// With both sides filled, PreTransSend is called instead of firing
					// EQUIP_TRANSFER here.
					eMgr.PreTransSend();
				}
			}
			if(to == mDesArea)
			{
				// Mirrors the source case with the roles swapped. With no source yet it only
				// stores and notifies; otherwise the same duplicate and type checks run before
				// PreTransSend.
				if(eMgr.GetEquipTransSour() == null)
				{
					EquipTranInfo info = new EquipTranInfo();
					info.roleId = mRoleId;
					info.type = 2;
					eMgr.SetEquipTransDesInfo(info);
					eMgr.SetEquipTransDes(itemSet);
					EquipEvent.EQUIP_TRANSFER.notifyObservers();
				}
				else
				{
					ItemSet sour = eMgr.GetEquipTransSour();
					EquipTranInfo sourInfo = eMgr.GetEquipTransSourInfo();
					if(eMgr.GetEquipTransSour().grid == itemSet.grid && sourInfo.type == 2)
					{
						//同一个装备
						toast("该物品已经在转化位置中");
						return;
					}
					ItemTemplate desTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
					ItemTemplate sourTemp = iMgr.getItemTemplate(sour.itemInstance.itemId);
					if(sourTemp.firstType != desTemp.firstType || sourTemp.secondType != desTemp.secondType || sourTemp.thirdType != desTemp.thirdType)
					{
						toast("该装备与转化装备类型不符");
						return;
					}
					EquipTranInfo info = new EquipTranInfo();
					info.roleId = mRoleId;
					info.type = 2;
					eMgr.SetEquipTransDesInfo(info);
					eMgr.SetEquipTransDes(itemSet);
					eMgr.PreTransSend();
				}
			}
			
		}	
	}

	/**
	 * 更多属性监听
	 */
	private void listenToMoreAttr() {
		listenTo(RoleEvent.ANI_ATTR_NTY,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						// Work is queued with post rather than run inside the observer callback.
						// The panel is refreshed for the shown role before it is toggled.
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
                post(new Runnable() {

                    @Override
                    public void run() {
                        updateAttrPanel(mRoleId);
                    }
                });
            }
        });
    }
	
	/**
	 * 关闭换装界面监听
	 */
	private void listenToClose() {
		listenTo(EquipEvent.EQUIP_ROLE_ClOSE,
				new GameObserver<RoleMgr>() {
					@Override
					public void update(GameObservable src, RoleMgr data) {
						post(new Runnable() {

							@Override
							public void run() {
								// Rebuilds only if a role has been shown and PartnerMgr still has
								// that role; otherwise the sheet stays as it is.
								if(mRoleId != INVALIDE_ROLE_ID)
								{
									PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
									ScenePartnerInfo selectRole = partnerMgr.getPartner(mRoleId);
									if (selectRole != null) {
										updatePanel(selectRole);
									}
								}
							}
						});
					}
				});
	}	
}
