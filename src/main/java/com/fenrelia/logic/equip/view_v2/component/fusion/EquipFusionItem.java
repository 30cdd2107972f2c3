/*
 * Shows one 4x4 page of fusion-eligible bag items and makes each a draggable icon. update clears
 * the page, redraws the 16 slot backgrounds, then lays out the items with count, star and name
 * labels. Clicking an icon stores the item in PropsMgr and opens a detail dialog. Dropping it on
 * the parent sprite makes it the selected merge material in EquipMgr and sends a preview request.
 */
package com.fenrelia.logic.equip.view_v2.component.fusion;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;
import com.fenrelia.logic.role.view_v2.compont.RoleBagItem;

import java.util.List;

// 每个合成面板的Item
public class EquipFusionItem extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(RoleBagItem.class);
	/**
	 * This is the parent passed to the constructor, and it is the drop target for every icon on
	 * this page.
	 */
	private XSprite mDragSprite;
	public static final int ROW_NUM = 4;
	public static final int COL_NUM = 4;
	public static final short INVILID_GRID_ID = -1;

	public EquipFusionItem(XSprite parent) {
		super(parent);
		mDragSprite = parent;
		setWidth(361);
		setHeight(425);
		initBg();
	}

	public void update(List<ItemSet> itemList) {
		removeAllChildren();// 重置背包
		// The backgrounds are redrawn after removeAllChildren because clearing wipes them along
		// with the old icons.
		initBg();
		initItemList(itemList);

	}

	// 16个装备放置
	public void initBg() {
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				// Slots sit 91 px apart across and 97 px down, so row 1, column 2 lands at x 200,
				// y 127.
				addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.setX(18 + j * 91).setY(30 + i * 97));
			}
		}
	}

	// 更新备备
	public void initItemList(List<ItemSet> itemList) {
		if (itemList == null) {
			return;
		}
		int row;
		int col;
		int num = itemList.size();
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate itemTemp;
		XImage btn;
		for (int i = 0; i < num; i++) {
			// Items fill the grid row by row. Index 6 gives row 1, column 2, so its icon sits at x
			// 204, y 131, 4 px inside its slot. EquipFusionPanel passes at most 16 items per page.
			row = i / COL_NUM;
			col = i % COL_NUM;
			final ItemSet itemSet = itemList.get(i);
			itemTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			// An item with no template draws nothing, but it still uses up its grid position,
			// leaving that slot empty.
			if (itemTemp != null) {
				btn = createImage(itemTemp.icon);
				btn.setClickable(true);
				btn.setTag(itemSet);
				XDrag uDrag = createDrag(btn).addDropTarget(mDragSprite)
						.setDragAndDropListener(this);
				// onDrop reads the item back from this drag tag.
				uDrag.setTag(itemSet);
				uDrag.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
						// Type 12 opens EquipTipsView with tips panel type 8, and every other type
						// opens PropView with prop button 3. Both branches set PropsMgr's item
						// before the dialog opens.
						if (itemMgr.getItemType(itemSet) == 12) {// 新装备独立出来
							EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
							eMgr.setTipsPanelType(8);
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							ServiceMgr.getRenderer().showDialog(
									EquipTipsView.class, true);
						} else {
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							pMgr.setPropBtn(3);// 我的背包
							ServiceMgr.getRenderer().showDialog(PropView.class,
									true);
						}
					}

				});
				addChild(uDrag.setX(22 + col * 91).setY(34 + row * 97));
				// The count and the plus-prefixed star labels are drawn only for positive values.
				if (itemSet.itemInstance.count > 0) {
					addChild(createNumber("res/img01/common_nr_shuzi_2.png")
							.setNumber(itemSet.itemInstance.count)
							.setX(65 + col * 91).setY(71 + row * 97));
				}
				if (itemSet.itemInstance.starCount > 0) {
					addChild(createNumber(
							"res/img01/common_nr_zhanli_xiao_3.png")
							.setMapping("+0123456789").setDigitGap(-3)
							.setNumber("+" + (int) itemSet.itemInstance.starCount)
							.setX(55 + col * 91).setY(30 + row * 97));
				}

				addChild(createText()
						.setTextColor(
								iMgr.getColorFormType(itemTemp.color))
						.setTextSize(13).setText(itemTemp.name)
						.setWidth(78).setX(10 + col * 91)
						.setY(91 + row * 97));
			}
		}
	}

	@Override
	public void onDrop(XDrag dragSprite, XSprite from, XSprite to) {
		ItemSet itemSet = dragSprite.getTag(ItemSet.class);
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// The dropped item becomes the selected material. The preview request then carries the
		// current number of filled fusion seats.
		eMgr.setEquipSelectMergeItemSet(itemSet);
		// 发送请求合成界面数据
		EquipMergerPurViewReq req = new EquipMergerPurViewReq();
		req.itemId = itemSet.itemInstance.itemId;
		req.itemNum = eMgr.getFusionSeatCount();
		ServiceMgr.getCommunicator().send(2717, req);
		ServiceMgr.getRenderer().waitBegin();

	}
}
