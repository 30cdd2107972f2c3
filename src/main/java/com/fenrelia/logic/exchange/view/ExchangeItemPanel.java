/*
 * Draws one slider page of exchange offers as a two-column grid of cards. Each card shows the
 * reward icon and name, the cost item's required and owned counts, and an exchange button.
 * Clicking the icon opens a tips dialog for the reward. Clicking the button sends an 8202 request
 * when enough is owned, or shows a toast otherwise. update rebuilds every card from the given
 * list.
 */
package com.fenrelia.logic.exchange.view;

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
import com.fenrelia.logic.exchange.model.packet.ExchangeItemReq;
import com.fenrelia.logic.exchange.model.structure.ExchangeItemInfo;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

import java.util.List;

public class ExchangeItemPanel extends XSprite {
	
	static final Logger LOG = LoggerFactory.get(ExchangeItemPanel.class);

	public ExchangeItemPanel(XSprite creator) {
		super(creator);
		
	}
	
	public void update(List<ExchangeItemInfo> list){
		// Left margin of the first column; the second column sits 218 px further right.
		final int WIDTH =12;
		
		// A null list leaves the current cards untouched.
		if (list!=null) {
			removeAllChildren();
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			final int n=list.size();
			for (int i = 0; i < n; i++) {
				XSprite lay = createSprite();
				final XSprite bg = createPanel(18, 212, 95);
				lay.addChild(bg);
				addChild(lay);
				
				// Even indices go left and odd indices go right, two cards per row, with rows 102
				// px apart; index 3 lands at x 230, y 112.
				lay.setX(i%2*218+WIDTH);
				lay.setY( i / 2 * 102 + 10);
				ExchangeItemInfo itemInfo = list.get(i);
				// Reward item template, used for the icon and the name under it.
				ItemTemplate destemp = iMgr.getItemTemplate(itemInfo.desItemId);
				
				final XImage imgBg = createImage("res/img01/common_nr_bj_tubiao.png");
				imgBg.setX(13);
				imgBg.setY(4);
				lay.addChild(imgBg);

				XImage img = createImage(destemp.icon);
				img.setClickable(true);
				final ExchangeItemInfo tag = itemInfo;
				img.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						// Builds a placeholder ItemSet for the reward with zero count and no
						// holes, and stores it in PropsMgr before either dialog opens.
						ItemSet info = new ItemSet();
						info.grid = 0;
						info.itemInstance = new ItemInstance();
						info.itemInstance.count = 0;
						info.itemInstance.perfectValue = 0;
						info.itemInstance.itemId = tag.desItemId;
						info.itemInstance.specialData = 0L;
						info.itemInstance.holes = new ItemHole[0];
						PropsMgr pMgr2 = GameModelMgr.get(PropsMgr.class);
						pMgr2.setItemSet(info);
						
						// item type 12 is shown with the equipment tips view
						if(12 == GameModelMgr.get(ItemMgr.class).getItemType(info)){
							EquipMgr eMgr2 = GameModelMgr.get(EquipMgr.class);
							eMgr2.setTipsPanelType(0);
							ServiceMgr.getRenderer().showDialog(EquipTipsView.class,true);
						}else {
							pMgr2.setPropBtn(1);
							ServiceMgr.getRenderer().showDialog(PropView.class,true);
						}
					}
				});
				img.setX(17);
				img.setY(8);
				lay.addChild(img);
				
				final XText itemName = createText();
				lay.addChild(itemName);
				itemName.setY(72);
				itemName.setText(destemp.name);
				itemName.setTextColor(0xff2f1f00);
				itemName.setTextSize(13);
				itemName.measureSize();
				// Centres the name under the icon background: if that is 70 px wide and the text
				// is 40 px, x becomes 13 + 15 = 28.
				itemName.setX(imgBg.getX()+(imgBg.getWidth()-itemName.getWidth())/2);
				
				
				// Cost item template; its name labels both the required count and the owned count.
				ItemTemplate temp = iMgr.getItemTemplate(itemInfo.itemId);
				XText num;
				num = createText();
				num.setText("所需"+temp.name+": "+itemInfo.needNum);
				num.setX(79);		
				num.setY(17);
				num.setTextSize(13);
				num.setTextColor(0xff037237);
				lay.addChild(num);
				
				XText own;
				own = createText();
				own.setText("拥有"+temp.name+": "+itemInfo.ownNum);
				own.setX(79);
				own.setY(41);
				own.setTextSize(13);
				own.setTextColor(0xff037237);
				lay.addChild(own);
				
				// Both lines turn red only when fewer are owned than needed; equal counts stay
				// green.
				if (itemInfo.needNum>itemInfo.ownNum) {
					own.setTextColor(0xffc30202);
					num.setTextColor(0xffc30202);
				}
				
				XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
				lay.addChild(btn);
				btn.setX(134);
				btn.setY(66);
				btn.setShrinkOnClick(true);
				btn.setText("兑换");
				btn.setTextSize(14);
				btn.setEnabled(true);
				btn.setClickListener(new ClickListener() {
					
					@Override
					public void onClick(XSprite src) {
						// itemInfo is read at click time and is the same object that ExchangeMgr
						// patches on 8204, so a changed ownNum is seen here.
						if (itemInfo.needNum>itemInfo.ownNum) {
							ExchangeItemPanel.toast("兑换数目不够");
						}else {
							ExchangeItemReq req =new ExchangeItemReq();
							// The byte cast keeps only the low eight bits of shopId, so a shop id
							// must fit in a byte to be sent unchanged.
							req.showId=(byte) itemInfo.shopId;
							req.exchangeId=itemInfo.exchangeId;
							ServiceMgr.getCommunicator().send(8202, req);
						}
					}
				});
				
			}
		}
	}
}
