/*
 * Builds a single-price mall cell with an icon, name, price and buy button. Unlike
 * MallDiscountItem, it checks the player's balance on tap before opening the purchase dialog. HEAD
 * maps a money type to its icon path and is also used by MallDiscountItem. updateItem clears and
 * rebuilds the cell on every call.
 */
package com.fenrelia.logic.mall.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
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
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;
import com.fenrelia.logic.role.model.RoleMgr;

public class MallItem extends XSprite {
	//各货币类型的图标
	public static final String[] HEAD = {"res/img03/mall_tubiao_tongqian.png","res/img03/mall_tubiao_yuanbao.png","res/img03/mall_tubiao_yuanbao.png",
	                                     "res/img01/common_tubiao_rongyu.png"};
	static final Logger LOG = LoggerFactory.get(MallItem.class);
	
	public MallItem(XSprite creator) {
		super(creator);
	}
	
	public void initBg(){
		//背景
		addChild(createPanel(298, 243, 71));
		
		//图标背景
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(15).setY(7));
	}
	
	public void updateItem(final ItemCell item){
		removeAllChildren();
		initBg();
		if(item != null){
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(item.itemId);
			// An unknown itemId stops here, leaving only the background.
			if(temp == null){
				return;
			}
			//图片
			XImage img = createImage(temp.icon);
			img.setClickable(true);
			img.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					// This is the same placeholder ItemSet as in MallDiscountItem: zero count and
					// values, no holes, and grid taken from cellId. It is stored in PropsMgr
					// before the equip or prop dialog opens.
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
			addChild(createText().setText(temp.name).setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setX(84).setY(24));
			//商品价格
			addChild(createImage(HEAD[item.money.type]).setX(84).setY(41));
			// Only money, the listed price, is shown. This cell never reads realMoney.
			addChild(createText().setText(item.money.value+"").setTextColor(0xFFC86C00).setTextSize(14).setX(109).setY(43));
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
					RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
					// Each check compares the single-unit listed price with the matching balance.
					// A copper shortfall shows a toast, a gold shortfall opens the recharge
					// prompt, and an honor shortfall shows a hint toast. Type 2, and any
					// affordable price, go on to the dialog. For example, price {0,500} with 300
					// copper only shows the toast.
					if (item.money.type == 0 && item.money.value > roleMgr.getMoneyCopper()) {
						ServiceMgr.getRenderer().toast("您身上的铜钱不够");
					} else if (item.money.type == 1 && item.money.value > roleMgr.getMoneyGold()) {
						PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						pMgr.confirmToRecharge();
					} else if (item.money.type == 3 && item.money.value > roleMgr.getMoneyHonor()) {
						toast("荣誉不足！！参与战神殿可获得大量荣誉！！");
					} else {
						// The cell is stored in MallModelMgr before showDialog because
						// MallPurchaseDialog reads it while it is being constructed.
						MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
						mallMgr.setItemCell(item);
						ServiceMgr.getRenderer().showDialog(MallPurchaseDialog.class, true);
					}
				}
			});
			addChild(btn.setX(160).setY(41));
		}
	}
	
}
