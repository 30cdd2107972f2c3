/*
 * Shows one page of up to 16 bag items as a 4×4 grid of draggable icons, each with a star count
 * and a coloured name. Clicking an icon stores the item in PropsMgr and opens either EquipTipsView
 * or PropView, depending on the item type. Dropping an icon is handled by onDrop, which checks
 * that the item is not already slotted and that fewer than 8 slots are in use. It then sends a
 * decomposition-tip request for the item's grid cell and starts the renderer's wait state.
 */
package com.fenrelia.logic.equip.view_v2.component.decom;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipReq;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipRes;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class EquipDecomBagPage extends XSprite implements XDrag.DragAndDropListener {
	public static final short INVILID_GRID_ID = -1;
	static final Logger LOG = LoggerFactory.get(EquipDecomBagPage.class);

	public static final int ROW_NUM = 4;
	public static final int COL_NUM = 4;

	public EquipDecomBagPage(XSprite parent) {
		super(parent);
		setWidth(361);
		setHeight(425);
		initBg();
	}
	
	public void update(List<ItemSet> itemList){
		// Removing all children also removes the background cells, so initBg has to run again
		// before the items are drawn.
		this.removeAllChildren();
		initBg();
		initItemList(itemList);
	}

	public void initBg() {
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				// Cells are spaced 91 px across and 97 px down. Row 1, column 2 lands at x =
				// 2·91+18 = 200, y = 97+30 = 127.
				addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(j * 91 + 18).setY(i * 97+ 30));
			}
		}
	}

	public void initItemList(List<ItemSet> itemList) {
		// A null list leaves only the empty background cells.
		if (itemList == null) {
			return;
		}
		ItemMgr iMgr=GameModelMgr.get(ItemMgr.class);
		int num = itemList.size();
		for (int i = 0; i < num; i++) {
			// Row-major placement: i = 5 gives row 1, column 1.
			int row = i / COL_NUM;
			int col = i % COL_NUM;
			ItemSet itemSet = itemList.get(i);
			
			ItemTemplate itemTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			// An item with no template is skipped but keeps its grid position, so its cell stays
			// empty.
			if (itemTemp != null) {
				XImage btn = createImage(itemTemp.icon);
				btn.setClickable(true);
		
				btn.setTag(itemSet);
				
				//拖动
				XDrag drag = createDrag(btn).addDropTarget(this).setDragAndDropListener(this);
				
				// The ItemSet tag on the drag is what onDrop reads back with getTag.
				drag.setTag(itemSet);
				drag.setClickListener(new XSprite.ClickListener() {
					
					@Override
					public void onClick(XSprite src) {
						ItemMgr itemMgr=GameModelMgr.get(ItemMgr.class);
						
						if(itemMgr.getItemType(itemSet) == 12)//装备
						{
							//装备TIPS
							EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
							eMgr.setTipsPanelType(0);
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							// PropsMgr is given the item before the dialog is shown; both branches
							// do this.
							pMgr.setItemSet(itemSet);
						
							ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
						}else{//非装备
							//道具tips
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							pMgr.setPropBtn(0);
							ServiceMgr.getRenderer().showDialog(PropView.class, true);
						}
						
					}
				});
				
				// The icon sits 4 px inside its background cell (22 vs 18, 34 vs 30).
				addChild(drag.setX(col * 91 + 22).setY(row * 97 + 34));
				
				if (itemSet.itemInstance.starCount > 0) {
					// Drawn only for a positive star count, as "+N" from a digit strip whose glyph
					// order follows the mapping string.
					addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
					.setMapping("+0123456789").setDigitGap(-3)
					.setNumber("+"+(int) itemSet.itemInstance.starCount)
					.setX(col * 91 + 55).setY(row * 97 + 30));

				}
		
				
				// The name is placed 91 px below the cell top, with its colour taken from the
				// template colour.
				addChild(createText().setTextColor(iMgr.getColorFormType(itemTemp.color))
						.setTextSize(13).setText(itemTemp.name).setWidth(78)
						.setX(col * 91 + 10).setY(row * 97 +  91));

			}
		}

	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// Any drop of a bag icon on this page leads here. Drops without a drag or an ItemSet tag
		// are ignored.
		if (src==null) {
			return;
		}
		
		ItemSet itemSet =src.getTag(ItemSet.class);
		if(itemSet==null){
			return;
		}

	   //判断是否在分解栏中
	   EquipMgr eMgr=GameModelMgr.get(EquipMgr.class);
	   // The check is done by grid cell, so the same cell cannot be requested twice.
	   if(eMgr.IsInEquipDecom(itemSet.grid)){//如果在分解栏中
		   toast("该装备在分解槽中。");
		   return ;
	   }
	   
	   //判断分解栏是否已满
	   List<EquipDecomTipRes> decomList=eMgr.getEquipDecomList();
	   // The limit of 8 matches the 2×4 slot grid in EquipDecomPanel.
	   if(decomList.size()>=8){
		   toast("分解装备槽已满，请先分解");
		   return;   
	   }
	   
	   RoleMgr roleMgr=GameModelMgr.get(RoleMgr.class);
	   
	   EquipDecomTipReq req=new EquipDecomTipReq();
	   req.cellId=itemSet.grid;
	   req.type=0;
	   req.partnerId=roleMgr.getRoleId();
	   
	   // Only the request is sent here, and the local slot list is not changed. waitBegin starts
	   // the renderer's wait state after the send.
	   ServiceMgr.getCommunicator().send(2720, req);
	   ServiceMgr.getRenderer().waitBegin();
		
	}
}
