/*
 * Renders one bag page as a 4×2 grid of slots, each filled item showing its icon and count. An
 * item reaches send in two ways: by tapping its icon, or by dragging it onto the parent area. send
 * reads the chosen equipment from EquipMgr, picks its first empty hole, and sends an insert-stone
 * request that puts this item's bag cell into that hole. Tapping the drag wrapper opens PropView
 * for the item instead.
 */
package com.fenrelia.logic.equip.view_v2.component.insert;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipInsertStoneReq;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;
import com.fenrelia.logic.role.view_v2.compont.RoleBagItem;

import java.util.List;

/**
 * 镶嵌宝石界面
 */
public class InsertBagItem extends XSprite implements XDrag.DragAndDropListener {
	public static final int COL_NUM = 4;
	public static final int ROW_NUM = 2;

	public static final short INVILID_GRID_ID = -1;

	private XSprite mDragArea;

	static final Logger LOG = LoggerFactory.get(RoleBagItem.class);

	public InsertBagItem(XSprite parent) {
		super(parent);
		setWidth(340);
		setHeight(160);
		mDragArea = parent;
		initBg();
	}

	public void update(List<ItemSet> itemList) {
		// removeAllChildren also drops the slot backgrounds, so they are redrawn before the items.
		removeAllChildren();
		initBg();
		initItemList(itemList);
	}

	public void initBg() {
		for (int i = 0; i < ROW_NUM; ++i) {
			for (int j = 0; j < COL_NUM; ++j) {
				this.addChild(this.createImage("res/img01/common_nr_bj_tubiao.png").setX(j * 80 + 27).setY(i * 77 + 12));
			}
		}
	}

	public void initItemList(List<ItemSet> itemList) {
		if (itemList != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			int num = itemList.size();
			for (int i = 0; i < num; ++i) {
				// Slot i maps to row i / 4 and column i % 4: i = 5 gives row 1, column 1, with the
				// icon at (111, 93).
				final int row = i / COL_NUM;
				final int col = i % COL_NUM;
				final ItemSet itemSet = itemList.get(i);
				ItemTemplate itemTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
				// An item with no template leaves its slot empty but still uses up that position.
				if (itemTemp != null) {
					XImage btn = createImage(itemTemp.icon);
					btn.setClickable(true);
					btn.setTag(itemSet);
					btn.setClickListener(new ClickListener() {

						@Override
						public void onClick(XSprite src) {
							send(itemSet);
						}
					});

					XDrag drag = createDrag(btn).addDropTarget(mDragArea).setDragAndDropListener(this);
					drag.setTag(itemSet);
					drag.setClickListener(new ClickListener() {
						@Override
						public void onClick(XSprite src) {
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							pMgr.setPropBtn(5);
							ServiceMgr.getRenderer().showDialog(PropView.class, true);
						}

					});
					this.addChild(drag.setX(col * 80 + 31).setY(row * 77 + 16));
					this.addChild(createNumber("res/img01/common_nr_shuzi_2.png").setNumber(itemSet.itemInstance.count)
							.setX(col * 80 + 70).setY(row * 77 + 54));
				}
			}
		}
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemSet equipItemSet = eMgr.getEquipInsertItemSet();
		// When no equipment is chosen, send just returns, so a drop tells the player to pick one.
		if (equipItemSet == null) {
			ServiceMgr.getRenderer().toast("请选择需要镶嵌的装备");
		} else {
			final ItemSet itemSet = src.getTag(ItemSet.class);
			send(itemSet);
		}
	}

	public void send(ItemSet itemSet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemSet equipItemSet = eMgr.getEquipInsertItemSet();
		if (equipItemSet != null) {
			final int numHole = equipItemSet.itemInstance.holes.length;
			if (numHole == 0) {
				ServiceMgr.getRenderer().toast("该装备无法打孔");
			} else {
				int index = 0;
				boolean isOk = false;
				// Stops at the first hole whose itemId is 0. If every hole is filled, index ends
				// at the last hole and isOk stays false, so the method returns.
				for (int j = 0; j < numHole; ++j) {
					index = j;
					if (equipItemSet.itemInstance.holes[j].itemId == 0) {
						isOk = true;
						break;
					}
				}
				if (isOk == false) {
					ServiceMgr.getRenderer().toast("该装备孔已经全部镶嵌");
					return;
				}
				EquipInsertStoneReq packet = new EquipInsertStoneReq();
				packet.roleId = eMgr.getV2SelectRoleId();
				packet.containType = 2;
				packet.cellId = equipItemSet.grid;
				// Every hole gets INVILID_GRID_ID except the chosen one: with 3 holes and hole 1
				// empty, bagCellIds is {-1, grid, -1}.
				packet.bagCellIds = new short[numHole];
				for (int j = 0; j < numHole; ++j) {
					packet.bagCellIds[j] = INVILID_GRID_ID;
				}
				packet.bagCellIds[index] = itemSet.grid;
				ServiceMgr.getCommunicator().send(2706, packet);
			}
		}
	}
}
