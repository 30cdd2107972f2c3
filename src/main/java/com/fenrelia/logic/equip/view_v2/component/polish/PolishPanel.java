/*
 * Shows one equipment item for polishing and the buttons that act on it. The item arrives through
 * updatePolish, which wipes the panel and rebuilds the background, the buttons, the preview text
 * fields and, when the item is non-null, the item display. Each button checks mItem, then sends a
 * request carrying EquipMgr's selected role id and the item's grid cell. The preview fields start
 * blank. They are filled only when an EQUIP_PRE_POLISH event runs updatePrePolish with EquipMgr's
 * next-value data. Dragging the item icon onto the drag area passed to the constructor clears the
 * panel.
 */
package com.fenrelia.logic.equip.view_v2.component.polish;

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
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipUpUtil;
import com.fenrelia.logic.equip.model.packet.EquipPolishShowRsp;
import com.fenrelia.logic.equip.model.packet.EquipResetPolishReq;
import com.fenrelia.logic.equip.model.packet.EquipUpStarReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;

import java.util.List;

public class PolishPanel extends XSprite implements XDrag.DragAndDropListener {
	public static final int TEXT_SIZE = 15;
	
	static final Logger LOG = LoggerFactory.get(PolishPanel.class);
	
	/**
	 * The creator sprite, used as the only drop target for the item icon.
	 */
	private XSprite mDragArea;
	
	/**
	 * Item being polished, or null when none is placed. Every button and initPolish branch on it.
	 */
	private ItemSet mItem;

	private MoneyPanel mMoney;
	
	/**
	 * Check box mirroring EquipMgr's need-good flag. The upgrade requests send that flag as
	 * isForce.
	 */
	private XButton mCheck;
	
	private XRichText mDesText;
	
	// 需要铜钱
	private XText mCopper;

	// 属性名
	private XText mAttrName;
	// 属性值
	private XText mAttr;
	
	// 基础属性名
	private XText mAttrBaseName;
	// 基础属性值
	private XText mAttrBase;
	
	// 属性名2
	private XText mAttrName2;
	// 属性值2
	private XText mAttr2;
	
	// 成功率
	private XText mSucessRate;

	public PolishPanel(XSprite creator) {
		super(creator);
		mDragArea = creator;
		initBg();
		initBtn();
		listenToPolish();
	}

	/**
	 * Plays an animation whose invoke body is empty, starting after an offset of 1000.
	 */
	public void startOneKey() {
		XAnimation ani = createAnimation();
		ani.play(new AniFunction() {
			@Override
			public void invoke(long time) {
			}
		}.setStartOffset(1000));
		addChild(ani);
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// Only this panel is cleared. EquipPolishPanel is not involved, so no preview request is
		// sent.
		updatePolish(null);
	}
	
	public void updatePolish(ItemSet itemSet) {
		mItem = itemSet;

		// Every child, including the previous MoneyPanel and text fields, is discarded. The init
		// calls then recreate the fields that later updates write to.
		removeAllChildren();
		initBg();
		initBtn();
		// Must come before any EQUIP_PRE_POLISH event, because updatePrePolish writes into the
		// text fields created here.
		initPrePolish();
		initPolish();
	}

	public void initBg() {
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(41).setY(26));
		addChild(createText().setText("装备等级").setTextColor(0xff2f1f00).setTextSize(TEXT_SIZE).setX(154).setY(24));
		addChild(createText().setText("强化等级").setTextColor(0xff2f1f00).setTextSize(TEXT_SIZE).setX(154).setY(46));
		addChild(createText().setText("完美度").setTextColor(0xff006fd6).setTextSize(16).setX(135).setY(150));
		addChild(createText().setText("需求铜钱").setTextColor(0xff2f1f00).setTextSize(16).setX(110).setY(276));

		addChild(createImage("res/img02/equip_nr_bj_wanmeidu.png").setX(22).setY(169));
		// A fresh MoneyPanel is created on each rebuild, since removeAllChildren dropped the old
		// one.
		mMoney = new MoneyPanel(this);
		addChild(mMoney.setX(22).setY(326));
	}
	
	public void initBtn() {
		XButton purView = createButton("res/img02/equip_nr_jipunyulan.png");
		purView.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (mItem == null) {
					ServiceMgr.getRenderer().toast("请将装备拖入");
				} else {
					ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
					ItemTemplate temp = iMgr.getItemTemplate(mItem.itemInstance
							.itemId);
					// The preview works on the object returned by clone. It raises perfect value
					// to 100 and stars to the template's limit; for example, a starLimit of 10
					// shows the item at +10 and 100%.
					ItemSet perfectItem = mItem.clone();
					perfectItem.itemInstance.perfectValue = 100;
					perfectItem.itemInstance.starCount = (short)temp.starLimit;
					
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.setItemSet(perfectItem);

					// Tips panel type 0 is used for this preview; clicking the item icon uses type
					// 5.
					GameModelMgr.get(EquipMgr.class).setTipsPanelType(0);
					ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
				}
			}
		});
		addChild(purView.setX(27).setY(102));

		
		
		XButton oneStrong = createButton("res/img01/common_nr_anniu_huang_da.png");
		oneStrong.setShrinkOnClick(true);
		oneStrong.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (mItem == null) {
					ServiceMgr.getRenderer().toast("请先放入需要一键强化的装备");
				} else {
					EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);

					EquipUpStarReq packet = new EquipUpStarReq();
					packet.partnerId = eMgr.getV2SelectRoleId();
					packet.upstarType = 0;
					packet.cellId = mItem.grid;
					packet.type = 2;
					
					// Same packet as the normal upgrade button. This button differs only in
					// setting the one-key flag afterwards, and in skipping waitBegin and the guide
					// step.
					packet.isForce = eMgr.getNeedGood();
					ServiceMgr.getCommunicator().send(
							2704, packet);
					eMgr.setOneKey(true);
				}
			}
		});
		addChild(oneStrong.setText("一键强化").setTextColor(0xFFFFFFFF).setBorderColor(0xff843500).setBorderWidth(1)
				.setTextSize(15)
				.setX(22).setY(356));

		XButton resetBtn = createButton("res/img01/common_nr_anniu_0.png");
		resetBtn.setShrinkOnClick(true);
		resetBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (mItem == null) {
					ServiceMgr.getRenderer().toast("请先放入需要重置的装备");
				} else {
					
					// The refund shown is integer division of the item's copper; for example, 301
					// copper displays 150.
					GameModelMgr.get(PromptMgr.class).confirm("您确认重置装备属性，重置后获得" + mItem.itemInstance.copper/2 + "铜钱装备属性将变为基础值？", new PromptMgr.ActionListener() {
						@Override
						public void onAction(int param) {
							// Any action value other than 2 sends the reset. mItem is read when
							// the action runs, not when the dialog opened.
							if (param != 2) {
								EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
								EquipResetPolishReq packet = new EquipResetPolishReq();
								packet.partnerId = eMgr.getV2SelectRoleId();
								packet.upstarType = 0;
								packet.cellId = mItem.grid;
								packet.type = 2;
								ServiceMgr.getCommunicator().send(
										2710, packet);
							}
						}				
					});
					
				}
			}
		});
		addChild(resetBtn.setText("重置").setTextColor(0xFFFFFFFF).setBorderColor(0xff003b28).setBorderWidth(1)
				.setTextSize(15)
				.setX(136).setY(356));

		XButton strongBtn = createButton("res/img01/common_nr_anniu_0.png");
		strongBtn.setShrinkOnClick(true);
		strongBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (mItem == null) {
					ServiceMgr.getRenderer().toast("请先放入需要强化的装备");
				} else {
					// The wait state starts before sending. The guide advance follows the send.
					waitBegin();
					EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);

					EquipUpStarReq packet = new EquipUpStarReq();
					packet.partnerId = eMgr.getV2SelectRoleId();
					packet.upstarType = 0;
					packet.cellId = mItem.grid;
					packet.type = 2;
					packet.isForce = eMgr.getNeedGood();
					ServiceMgr.getCommunicator().send(
							2704, packet);
					GuideViewMgr.nextGuide(5);
				}
			}
		});
		addChild(strongBtn.setText("普通强化").setTextColor(0xFFFFFFFF).setBorderColor(0xff003b28).setBorderWidth(1).setTextSize(15)
				.setX(249).setY(356));

	}

	public void initPolish() {
		// With no item, only the labels, blank fields and buttons built by the other init methods
		// remain.
		if (mItem != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(mItem.itemInstance
					.itemId);

			XImage iconImg = createImage(temp.icon);

			// This panel is registered as the drop listener, so dropping the icon on mDragArea
			// calls onDrop.
			XDrag drag = createDrag(iconImg).addDropTarget(mDragArea)
					.setDragAndDropListener(this);
			drag.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					GameModelMgr.get(EquipMgr.class).setTipsPanelType(5);
					
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.setItemSet(mItem);
					
					ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
				}
			});
			drag.setTag(mItem);
			
			addChild(drag.setX(45).setY(30));
			// Stars are drawn from a digit image sheet whose glyph order follows the mapping
			// string. The "+" prefix needs its own glyph, and zero stars shows no number.
			if (mItem.itemInstance.starCount > 0) {
				addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789")
						.setDigitGap(-3)
						.setNumber("+" + mItem.itemInstance.starCount)
						.setX(80).setY(30));
			}
			addChild(createText().setText(temp.name).setTextColor(0xff037237)
					.setTextSize(12).setWidth(92).setX(23).setY(88));
			addChild(createText().setText("" + temp.rank).setTextColor(0xffc97510)
					.setTextSize(TEXT_SIZE).setX(222).setY(24));
			// Shows current stars over the limit, e.g. "(3/10)".
			addChild(createText().setText("(" + mItem.itemInstance.starCount + "/"
					+ temp.starLimit + ")").setTextColor(0xffc97510)
					.setTextSize(TEXT_SIZE).setX(222).setY(46));

			addChild(createText()
					.setText(mItem.itemInstance.perfectValue + "%")
					.setTextColor(0xff006fd6).setTextSize(TEXT_SIZE).setX(187)
					.setY(150));

			// Perfect value is treated as a percentage, so the bar's maximum is 100.
			addChild(createProgressBar("res/img02/equip_nr_wanmeidu.png")
					.setMaximum(100).setValue(mItem.itemInstance.perfectValue)
					.setX(23).setY(170));
			
			// 动态属性
			mAttrName2 = createText();
			addChild(mAttrName2.setText("")
					.setTextColor(0xff2f1f00).setTextSize(TEXT_SIZE).setX(156).setY(112));

			mAttr2 = createText();
			addChild(mAttr2.setText("")
					.setTextColor(0xffc97510).setTextSize(TEXT_SIZE).setX(222)
					.setY(112));
			List<String> strList = EquipUpUtil.getFromItem(temp,
					mItem.itemInstance.starCount, 
					mItem.itemInstance.perfectValue);
			// With a single entry both fields stay blank. Otherwise the first entry is split:
			// characters 0–3 become the name, and index 4 is skipped before the value. For an
			// entry of the form "NNNN:VVV", the name is "NNNN" and the value is "VVV".
			if (strList.size() == 1) {
				mAttrName2.setText("");
				mAttr2.setText("");
			} else {
				mAttrName2.setText(strList.get(0).substring(0, 4));
				mAttr2.setText(strList.get(0).substring(
						5, strList.get(0).length()));
			}
			
		}
	}
	
	public void initPrePolish() {
		mCopper = createText();
		addChild(mCopper.setTextColor(0xffc97510).setTextSize(16).setText("").setX(174).setY(276));
		
		mAttrName = createText();
		addChild(mAttrName.setText("")
				.setTextColor(0xff2f1f00).setTextSize(TEXT_SIZE).setX(156).setY(90));

		mAttr = createText();
		addChild(mAttr.setText("")
				.setTextColor(0xffc97510).setTextSize(TEXT_SIZE).setX(222)
				.setY(90));
		mAttrBaseName = createText();
		addChild(mAttrBaseName.setText("")
				.setTextColor(0xff2f1f00).setTextSize(TEXT_SIZE).setX(156).setY(68));

		mAttrBase = createText();
		addChild(mAttrBase.setText("")
				.setTextColor(0xffc97510).setTextSize(TEXT_SIZE).setX(222)
				.setY(68));
		
		mSucessRate = createText();
		addChild(mSucessRate.setText("成功率").setTextColor(0xffbb110f)
				.setTextSize(16).setX(23).setY(226));
		
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);


		mCheck = createButton("res/img01/common_nr_anniu_dagou_0.png", "res/img01/common_nr_anniu_dagou_1.png");
		mCheck.setCheckable(true);
		// The stored flag counts as checked only when it equals 1.
		mCheck.setChecked(eMgr.getNeedGood() == 1 ? true
				: false);
		// Extends the check button's tappable area beyond its image by these paddings.
		mCheck.setClickPadding(5, 5, 177, 5);

		mCheck.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				EquipMgr equipMgr = GameModelMgr.get(EquipMgr.class);
				// Writes the new checked state back, so the next upgrade request reads it through
				// getNeedGood.
				equipMgr.setNeedGold(mCheck.isChecked());
			}
		});

		addChild(mCheck.setX(131).setY(226));
		
		mDesText = createRichText();
		mDesText.setText("使用元宝增加成功率");
		mDesText.setTextSize(13);
		mDesText.setTextColor(0xff000000);
		addChild(mDesText.setX(150).setY(227));
	}
	
	public void updatePrePolish() {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate temp = iMgr.getItemTemplate(mItem.itemInstance.itemId);
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);

		EquipPolishShowRsp packet = eMgr.getEquipNextValue();
		// Integer.parseInt throws NumberFormatException if the initial text value is not a plain
		// integer.
		int baseVale = Integer.parseInt(EquipUpUtil.getInitTextValue(temp));
		mCopper.setText(packet.copper + "");
		// Only the first attribute entry of the current and next arrays is shown.
		mAttrBaseName.setText("基础" + eMgr.getStrByType(packet.nextEquipAttr[0].equipType));
		
		mAttrBase.setText(baseVale + "");
		
		mAttrName.setText("强化" + eMgr.getStrByType(packet.nextEquipAttr[0].equipType));
		// Shows the gain already earned plus the next step's gain. For example, base 50, current
		// 80 and next 95 gives "30+15".
		mAttr.setText((packet.curEquipAttr[0].equipValue - baseVale) +
				"+" + 
				(packet.nextEquipAttr[0].equipValue - packet.curEquipAttr[0].equipValue));
		
		
		mSucessRate.setText("成功率" + packet.succesRate + "%");
		
		// Html.fromHtml renders the gold amount and the "100%" target in the highlight color, and
		// the rest in black.
		mDesText.setText(Html.fromHtml("<font color=\"#000000\">使用</font> <font color=\"#c97510\">" + packet.needGold + "</font> <font color=\"#000000\">元宝增加成功率至</font> <font color=\"#c97510\">100%</font>"));
	}

	private void listenToPolish() {
		listenTo(EquipEvent.EQUIP_PRE_POLISH, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						// Deferred with post. It relies on the preview fields created by the last
						// updatePolish and on mItem being set.
						updatePrePolish();
					}
				});
			}
		});
	}
}
