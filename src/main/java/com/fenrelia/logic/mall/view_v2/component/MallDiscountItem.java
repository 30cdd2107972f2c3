/*
 * Builds one mall list cell showing an item's icon, name and price, plus a buy button. It uses a
 * single-price layout when the listed price equals the real price, and a two-row layout with the
 * listed price struck through otherwise. updateItem clears and rebuilds the cell, so one instance
 * can be refilled with new data. Tapping the icon stores a placeholder ItemSet in PropsMgr and
 * opens a tips dialog. Tapping buy stores the ItemCell in MallModelMgr, which MallPurchaseDialog
 * reads when it is built. Currency icons come from MallItem.HEAD, indexed by money type.
 */
package com.fenrelia.logic.mall.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.mall.model.MallModelMgr;
import com.fenrelia.logic.mall.model.structrue.ItemCell;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

public class MallDiscountItem extends XSprite{
	static final Logger LOG = LoggerFactory.get(MallDiscountItem.class);
	
	public MallDiscountItem(XSprite creator) {
		super(creator);
	}
	
	/**
	 * Adds the 298x71 background panel and the icon frame. updateItem calls this right after
	 * removeAllChildren, so each redraw starts from a single background.
	 */
	public void initBg(){
		//背景
		addChild(createPanel(298, 243, 71));
		
		//图标背景
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(15).setY(7));
	}
	
	/**
	 * The single-price layout needs both the money type and the value to match. For example, money
	 * {1,100} against realMoney {1,80} picks the discount layout. A null item leaves only the
	 * background.
	 */
	public void updateItem(final ItemCell item){
		removeAllChildren();
		initBg();
		if(item != null){
			if(item.money.type == item.realMoney.type && item.money.value == item.realMoney.value){
				updateNoItem(item);
			}else{
				updateDiscountItem(item);
			}
		}
	}
	
	/**
	 * 无折扣商品
	 * @param item
	 */
	public void updateNoItem(final ItemCell item){
		// An itemId with no template returns here, leaving the background without an icon or buy
		// button.
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate temp = iMgr.getItemTemplate(item.itemId);
		if(temp == null){
			return;
		}
		//图片
		XImage img = createImage(temp.icon);
		img.setClickable(true);
		img.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// A new ItemSet is built on every tap from the cell's grid and itemId. Its count,
				// perfectValue and specialData are zero and its holes array is empty. It is stored
				// in PropsMgr before either dialog is shown.
				ItemSet info = new ItemSet();
				info.grid = item.cellId;
				info.itemInstance = new ItemInstance();
				info.itemInstance.count = 0;
				info.itemInstance.perfectValue = 0;
				info.itemInstance.itemId = item.itemId;
				info.itemInstance.specialData = 0L;
				info.itemInstance.holes = new ItemHole[0];
                
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                pMgr.setItemSet(info);
                // Item type 12 sets tips panel type 0 and opens EquipTipsView. Every other type
                // calls setPropBtn(1) and opens PropView.
                if(12 == GameModelMgr.get(ItemMgr.class).getItemType(info)){
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setTipsPanelType(0);
                    ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true); 
                }else{
                    pMgr.setPropBtn(1);
                    ServiceMgr.getRenderer().showDialog(PropView.class, true);
                }
				
			}
		});
		addChild(img.setX(19).setY(11));
		//商品名称
		addChild(createText().setText(temp.name).setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setX(84).setY(16));
		//商品价格
		addChild(createImage(MallItem.HEAD[item.money.type]).setX(84).setY(37));
		// This layout is chosen only when money and realMoney match, so realMoney.value here
		// equals the listed price.
		addChild(createText().setText(item.realMoney.value+"").setTextColor(0xFFC86C00).setTextSize(13).setX(109).setY(39));
		//购买按钮
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setClickPadding(5, 30, 10, 5);
		btn.setShrinkOnClick(true);
		btn.setTextColor(0xFFFFFFFF);
		btn.setTextSize(17);
		btn.setText("购买");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
				// The cell reaches MallPurchaseDialog through MallModelMgr, and the dialog's
				// constructor reads it. setItemCell must therefore run before showDialog.
				mallMgr.setItemCell(item);
				ServiceMgr.getRenderer().showDialog(MallPurchaseDialog.class, true);
			}
		});
		addChild(btn.setX(160).setY(41));
	}
	
	/**
	 * 有折扣商品
	 * @param item
	 */
	public void updateDiscountItem(final ItemCell item){
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate temp = iMgr.getItemTemplate(item.itemId);
		if(temp == null){
			return;
		}
		//图片
		XImage img = createImage(temp.icon);
		img.setClickable(true);
		img.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				ItemSet info = new ItemSet();
		        info.grid = item.cellId;
		        info.itemInstance = new ItemInstance();
		        info.itemInstance.count = 0;
		        info.itemInstance.perfectValue = 0;
		        info.itemInstance.itemId = item.itemId;
		        info.itemInstance.specialData = 0L;
		        info.itemInstance.holes = new ItemHole[0];
		        
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                pMgr.setItemSet(info);
                if(12 == GameModelMgr.get(ItemMgr.class).getItemType(info)){
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setTipsPanelType(0);
                    ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true); 
                }else{
                    pMgr.setPropBtn(1);
                    ServiceMgr.getRenderer().showDialog(PropView.class, true);
                }
			}
		});
		addChild(img.setX(19).setY(11));
		//商品名称
		addChild(createText().setText(temp.name).setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setX(84).setY(16));
		//商品价格
		//货币类型
		addChild(createImage(MallItem.HEAD[item.money.type]).setX(84).setY(33));
		//折扣类型
		addChild(createImage(MallItem.HEAD[item.realMoney.type]).setX(84).setY(51));
		//货币数量
		XText moneyText = createText();
		moneyText.setText(item.money.value+"");
		moneyText.setTextColor(0xFFC86C00);
		moneyText.setTextSize(13);
		addChild(moneyText.setX(109).setY(36));
		//折扣数目
		XText disText = createText();
		disText.setText(item.realMoney.value+"");
		disText.setTextColor(0xFFC86C00);
		disText.setTextSize(13);
		addChild(disText.setX(109).setY(54));
		
		//购买按钮
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setClickPadding(5, 30, 10, 5);
		btn.setShrinkOnClick(true);
		btn.setTextColor(0xFFFFFFFF);
		btn.setTextSize(17);
		btn.setText("购买");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
				mallMgr.setItemCell(item);
				ServiceMgr.getRenderer().showDialog(MallPurchaseDialog.class, true);
			}
		});
		// Measuring first makes getWidth reflect the price text. The 2px line starts 3px left of
		// the text (x 106 against 109), is 9px longer than it, and sits at y 42, across the listed
		// price drawn at y 36.
		moneyText.measureSize();
		//删除线
		addChild(createMask(0xFF676134, moneyText.getWidth()+9, 2).setX(106).setY(42));
		addChild(btn.setX(160).setY(41));
	}
	
}
