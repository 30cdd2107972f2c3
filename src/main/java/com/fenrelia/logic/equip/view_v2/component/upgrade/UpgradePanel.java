/*
 * Right-hand part of the upgrade screen: fixed labels placed from parallel layout tables, a
 * split-count panel, an upgrade button and the source and destination item slots read from
 * EquipMgr. The constructor builds everything except the slots; each EQUIP_UPGRADE2 event or drop
 * calls updateUpgrade, which removes all children and rebuilds in the order background, split
 * panel, button, items. Dragging the source icon and dropping it clears the source item. The
 * button checks source, destination and split count in that order before it sends an
 * EquipUpgradeReq.
 */
package com.fenrelia.logic.equip.view_v2.component.upgrade;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipUpgradeReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;

public class UpgradePanel extends XSprite implements XDrag.DragAndDropListener{
	static final Logger LOG = LoggerFactory
	.get(UpgradePanel.class);
	public final static String SPLI_ICON = "res/img12/zztdj401500.png";
	/**
	 * Slot backgrounds: the first two sit 4 px up and left of the source icon at (55,22) and the
	 * destination icon at (256,22); the third is behind the split icon at (18,178).
	 */
	public final static Point [] BG_POINT = {new Point(51,17),new Point(252,17),new Point(14,174)};
	/**
	 * Parallel to RSTR, index for index.
	 */
	public final static Point [] RTEXT_POINT = {new Point(14,138),new Point(14,265)};
	public final static String [] RSTR = {"升级材料","规则提示"};
	/**
	 * CTEXT_POINT, STR, T_SIZE and T_COLOR are read together by index in intiBg and all hold 11
	 * entries; the loop runs to STR.length, so a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static Point [] CTEXT_POINT = {new Point(51,98),new Point(248,98),new Point(78,195),new Point(78,214),
		new Point(14,289),new Point(14,319),new Point(28,319),new Point(14,351),new Point(28,351),new Point(14,379),new Point(28,379) };
	public final static String [] STR = {"等级","等级","需求碎片","当前拥有碎片","拖拽放入待升级装备，装备升级可提升装备10级","1","只有橙色装备可升级，升级材料通过装备分解获得","2","装备升级后保留原装备镶嵌的宝石","3","装备升级后装备属性将得到增强"};
	public final static int [] T_SIZE = {15 , 15 , 14 , 14 , 15 , 15 , 15 , 15,15,15,15};
	public final static int [] T_COLOR = {0xff2f1f00,0xff2f1f00,0xff5f4c00,0xff5f4c00,0xff017319,0xffd86100,0xff676134,0xffd86100,0xff676134,0xffd86100,0xff676134};
	
	
	public UpgradePanel(XSprite creator) {
		super(creator);
		intiBg();
		initSplit();
		initBtn();
		// Registered once here; updateUpgrade does not call this again, so rebuilds do not add
		// more listeners for this panel.
		listenToUpgrade();
	}
	public void intiBg(){
		// Two divider strips stretched to 362 px, at y 125 and y 251.
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(362).setX(0).setY(125));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(362).setX(0).setY(251));
		//背景点2
		for (int i = 0; i < BG_POINT.length; i++) {
			addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(BG_POINT[i].x).setY(BG_POINT[i].y));
		}
		//文字1
		for (int i = 0; i < RTEXT_POINT.length; i++) {
			XText  text = createText();
			text.setText(RSTR[i]);
			text.setTextColor(0xfffff83f);
			text.setBorderColor(0xff9d4402);
			text.setBorderWidth(1);
			text.setTextSize(14);
			addChild(text.setX(RTEXT_POINT[i].x).setY(RTEXT_POINT[i].y));
		}
		//文字2
		for (int i = 0; i < STR.length; i++) {
			XText text = createText();
			text.setText(STR[i]);
			text.setTextColor(T_COLOR[i]);
			text.setTextSize(T_SIZE[i]);
			addChild(text.setX(CTEXT_POINT[i].x).setY(CTEXT_POINT[i].y));
		}
		//分识的小图标
		addChild(createImage(SPLI_ICON).setX(18).setY(178));
		// "装备碎片"的文字
		XText name = createText();
		name.setText("装备碎片");
		name.setTextSize(14);
		name.setTextColor(0xffd86100);
		addChild(name.setX(80).setY(173));
		//箭头动画
		XAnimation ani = createAnimation();
		// Repeating arrow between the source slot (x 55) and the destination slot (x 256).
		ani.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta")
				.setPlayMode(Ani.PlayMode.REPEAT) );
		addChild(ani.setX(180).setY(65));
	}
	//源装备与升级后装备的图标、名称、等级及所需碎片
	public void updateItem(){ 
		// Only adds sprites, so it must follow removeAllChildren as updateUpgrade arranges, or
		// slots would pile up. Each level needs the one above it: no source item or template shows
		// nothing, the destination needs a source, and the needed count appears only with a
		// destination template.
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		final ItemSet itemSet = eMgr.getUpgradeSrcItem();
		if(itemSet != null){
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			final ItemTemplate temp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			if(temp != null){
				XImage img = createImage(temp.icon);
				XDrag drag = createDrag(img);
				// The dragged sprite carries the source ItemSet as its tag.
				drag.setTag(itemSet);
				drag.setClickListener(new ClickListener() {
					
					@Override
					public void onClick(XSprite src) {
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.setItemSet(itemSet);
						GameModelMgr.get(EquipMgr.class).setTipsPanelType(0);
						ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
					}
				});
				// Dropping the icon anywhere reaches onDrop, which empties the source slot.
				drag.setDragAndDropListener(this);
				addChild(drag.setX(55).setY(22));
				// Stars appear only when above zero; the int cast means a count of 3 renders as
				// "+3", each character drawn from the glyph strip through the "+0123456789"
				// mapping.
				if (itemSet.itemInstance.starCount > 0) {
					addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789")
							.setDigitGap(-3).setNumber("+"+(int) itemSet.itemInstance.starCount).setX(84).setY(20));
				}
				
				XText srcName = createText();
				srcName.setText(temp.name);
				srcName.setTextColor(iMgr.getColorFormType(temp.color));
				srcName.setTextSize(14);
				srcName.setWidth(85);
				addChild(srcName.setX(38).setY(80));
				
				XText level = createText();
				level.setText(temp.rank);
				level.setTextColor(0xff5f4c00);
				level.setTextSize(15);
				// Placed right of the first level label at (51,98).
				addChild(level.setX(85).setY(98));
				final ItemSet desItem = eMgr.getUpgradeDesItem();
				if(desItem != null){
					final ItemTemplate desTemp = iMgr.getItemTemplate(desItem.itemInstance.itemId);
					if(desTemp !=null){
						XImage desImg = createImage(desTemp.icon);
						// The destination icon can only be clicked for tips, not dragged.
						desImg.setClickable(true);
						desImg.setClickListener(new ClickListener() {
							
							@Override
							public void onClick(XSprite src) {
								PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
								pMgr.setItemSet(desItem);
								GameModelMgr.get(EquipMgr.class).setTipsPanelType(0);
								ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
							}
						});
						addChild(desImg.setX(256).setY(22));
						
						if (desItem.itemInstance.starCount > 0) {
							addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789")
									.setDigitGap(-3).setNumber("+"+(int) desItem.itemInstance.starCount).setX(284).setY(20));
						}
						
						XText desName = createText();
						desName.setText(desTemp.name);
						desName.setTextColor(iMgr.getColorFormType(desTemp.color));
						desName.setTextSize(14);
						desName.setWidth(85);
						addChild(desName.setX(241).setY(80));
						
						XText deslevel = createText();
						deslevel.setText(desTemp.rank);
						deslevel.setTextColor(0xff5f4c00);
						deslevel.setTextSize(15);
						addChild(deslevel.setX(282).setY(98));
						int needSplit = eMgr.getEquipNeedSplit();
						XText needText = createText();
						needText.setText(""+needSplit);
						needText.setTextColor(0xffd86100);
						needText.setTextSize(14);
						// Sits right of the needed-split label at (78,195).
						addChild(needText.setX(142).setY(195));
						
					}
				}
				
			}
		}
	}
	public void initBtn(){
		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setText("升级");
		btn.setTextColor(0xffffffff);
		btn.setTextSize(15);
		btn.setBorderColor(0xff843500);
		btn.setBorderWidth(1);
		btn.setShrinkOnClick(true);

		// Checks run in order and stop at the first failure. With 5 splits owned and 8 needed the
		// toast shows; with 8 and 8 the check passes, since only needing more than owned fails.
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				ItemSet item = eMgr.getUpgradeSrcItem();
				if(item == null){
					toast("请选择需升级装备");
				}else{
					ItemSet desItem = eMgr.getUpgradeDesItem();
					if(desItem == null){
						toast("该装备到达最顶级，无法升级");
					}else{
						int maxSplit = eMgr.getEquipSplit();
						int needSplit = eMgr.getEquipNeedSplit();
						if(needSplit > maxSplit){
							toast("升级所需碎片不够！！");
						}else{
							EquipUpgradeReq req = new EquipUpgradeReq();
							// partnerId is the role id EquipUpgradePanel stored in
							// updateFigureInfo; cellId is the source item's grid.
							req.partnerId = eMgr.getV2SelectRoleId();
							req.type = 2;
							req.cellId = item.grid;
							// Nothing here clears the slots; the panel changes only when
							// EQUIP_UPGRADE2 or a drop calls updateUpgrade.
							ServiceMgr.getCommunicator().send(2719, req);
						}
					}
				}
			}
		});
		addChild(btn.setX(263).setY(208));
	}
	public void initSplit(){
		EquipSplitPanel split = new EquipSplitPanel(this);
		// EquipSplitPanel refreshes only on EQUIP_SPLIT_NTY, so it is filled once here on
		// creation.
		split.updateSplit();
		addChild(split.setX(166).setY(214));
	}
	public void updateUpgrade(){
		// Dropping every child discards the old slot sprites before updateItem builds new ones.
		removeAllChildren();
		intiBg();
		initSplit();
		initBtn();
		updateItem();
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// The drop target is ignored: any drop empties the source slot, which also removes the
		// destination display.
		GameModelMgr.get(EquipMgr.class).setUpgradeSrcItem(null);
		updateUpgrade();
	} 
	private void listenToUpgrade(){
		listenTo(EquipEvent.EQUIP_UPGRADE2, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				// Same pattern as the other listeners: the rebuild goes through post.
				post(new Runnable() {
					
					@Override
					public void run() {
						updateUpgrade();
					}
				});
			}
		});
	}

}
