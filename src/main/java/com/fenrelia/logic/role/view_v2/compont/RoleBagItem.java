/*
 * Bag grid of draggable equipment icons for the role screen. update clears the sprite, redraws the
 * 4x4 slot backgrounds and places one icon per list entry. An icon dropped on the parent sprite
 * sends an equip request for the selected role. A click opens the equipment tips dialog and
 * advances guide 3.
 */
package com.fenrelia.logic.role.view_v2.compont;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.cloth.model.EquipPullOnReq;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;

import java.util.List;

public class RoleBagItem extends XSprite implements XDrag.DragAndDropListener {

	static final Logger LOG = LoggerFactory.get(RoleBagItem.class);

	public static final int ROW_NUM = 4;
	public static final int COL_NUM = 4;

	private XSprite mDragBag;

	@Override
	public void onDrop(final XDrag src, final XSprite from, final XSprite to) {
		// Reads the ItemSet tagged on the drag and sends request 2701 for the role selected in
		// EquipMgr. The item's bag grid goes in packetId and -1 in cellId.
		final ItemSet itemSet = src.getTag(ItemSet.class);
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		EquipPullOnReq req = new EquipPullOnReq();
		req.partnerId = eMgr.getSelectRoleId();
		req.packetId = itemSet.grid;
		req.cellId = -1;
		// 穿上
		ServiceMgr.getCommunicator().send(2701, req);
	}

	public RoleBagItem(XSprite parent) {
		super(parent);
		mDragBag = parent;
	}

	public void update(List<ItemSet> itemList) {
		removeAllChildren();
		initBg();
		initItemList(itemList);
	}

	public void initBg() {
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.setX(6 + 91 * j).setY(19 + 94 * i));
			}
		}
	}

	public void initItemList(List<ItemSet> itemList) {
		// 如果为空，不相应操作
		if (itemList == null)
			return;
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		int num = itemList.size();
		// Items fill row by row: index i goes to row i/4 and column i%4. For example, item 5 lands
		// at row 1, column 1, with its icon at x=101, y=117. A skipped template still uses its
		// index, leaving that slot empty. Entries past the sixteenth are placed below the drawn
		// slots.
		for (int i = 0; i < num; i++) {
			int row = i / COL_NUM;
			int col = i % COL_NUM;
			final ItemSet itemSet = itemList.get(i);
			ItemTemplate itemTemp = iMgr
					.getItemTemplate(itemSet.itemInstance.itemId);
			// 如果相关的配表找不到，则不显示
			if (itemTemp == null)
				continue;
			XImage btn = createImage(itemTemp.icon);
			// Drops register only on mDragBag, the parent given to the constructor. The tag set
			// next is what onDrop reads back.
			XDrag drag = createDrag(btn).addDropTarget(mDragBag).setDragAndDropListener(this);
			drag.setTag(itemSet);
			drag.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					// Sets tips type 2 and the selected item before the dialog opens, and closes
					// any guide overlay first.
					EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
					eMgr.setTipsPanelType(2);
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.setItemSet(itemSet);
					GuideEvent.GUIDE_CLOSE.notifyObservers();
					ServiceMgr.getRenderer().showDialog(EquipTipsView.class,
							true);
					GuideNewMgr gMgr = GameModelMgr
							.get(GuideNewMgr.class);
					if (gMgr.getSystemPanel() == 3) {
						GuideViewMgr.nextGuide(3);
					}
				}
			});

			addChild(drag.setX(10 + 91 * col).setY(23 + 94 * row));

			addChild(createText().setText(itemTemp.name)
					.setTextColor(iMgr.getColorFormType(itemTemp.color))
					.setTextSize(13).setWidth(62).setX(5 + 91 * col)
					.setY(80 + 94 * row));

			// A star count above zero is drawn as "+n" using a digit image mapped to
			// "+0123456789".
			if (itemSet.itemInstance.starCount > 0) {
				addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
						.setMapping("+0123456789")
						.setDigitGap(-3)
						.setNumber("+"+itemSet.itemInstance.starCount)
						.setX(51 + 91 * col)
						.setY(19 + 94 * row));
			}

			
		}
	}

}
