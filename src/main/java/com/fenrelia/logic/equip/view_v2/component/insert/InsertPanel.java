/*
 * Shows the chosen equipment in a centre slot, with four hole slots placed from mPointList.
 * updateItemSet rebuilds everything: null shows five empty slots, otherwise the equipment icon and
 * each hole's stone, with slots past the hole count drawn locked. Dragging the equipment onto the
 * role area clears the choice in EquipMgr and fires EQUIP_INSERT so EquipInsertPanel refreshes.
 * Dragging a stone onto the stone area sends a remove-stone request for that hole, using the role
 * id EquipMgr holds. Tapping the equipment's drag wrapper opens EquipTipsView, and tapping a
 * stone's opens PropView.
 */
package com.fenrelia.logic.equip.view_v2.component.insert;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipRemoveStoneReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

/**
 * 镶嵌主界面
 */
public class InsertPanel extends XSprite implements XDrag.DragAndDropListener {

	private XSprite mBgSprite;
	private XSprite mRoleSprite;
	/**
	 * Equipment now shown, null when none is chosen; the click and drop handlers read it when they
	 * fire.
	 */
	private ItemSet mItemSet;

	private final static int MAIN_ITEM_INDEX = 4;

	static final Logger LOG = LoggerFactory.get(InsertPanel.class);
	/**
	 * Hole slots 0 to 3 sit in a row at y 115, and MAIN_ITEM_INDEX (4) is the equipment slot above
	 * them.
	 */
	private final static Point[] mPointList = { new Point(29, 115), new Point(108, 115), new Point(187, 115),
			new Point(269, 115), new Point(149, 27) };

	public InsertPanel(XSprite roleSprite, XSprite bgSprite) {
		super(roleSprite);
		mRoleSprite = roleSprite;
		mBgSprite = bgSprite;
		mItemSet = null;

		initBg();
		initItemBg();
	}

	public void initBg() {
		this.addChild(this.createImage("res/img02/equip_nr_bj_huabian.png").setX(57).setY(30));
		this.addChild(this.createImage("res/img02/equip_nr_bj_touying.png").setX(3).setY(208));
		this.addChild(this.createText().setTextColor(0xff676134).setTextSize(13).setText("将宝石拖动至宝石槽进行镶嵌，拖出宝石槽取消镶嵌")
				.setX(29).setY(186));
	}

	/**
	 * type picks what is drawn: -2 a locked slot, -1 an unlockable slot, 0 an empty background,
	 * and any positive value an item id whose icon goes on a background. index is the slot in
	 * mPointList.
	 */
	public void addItemInstance(final int type, int x, int y, final int index) {
		if (type == -2) {
			this.addChild(createImage("res/img01/common_nr_bukekaisuo.png").setX(x).setY(y));
		}
		if (type == -1) {
			XImage img = this.createImage("res/img02/equip_nr_kekaisuo.png");
			img.setClickable(true);
			img.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {

				}
			});
			this.addChild(createImage("res/img02/equip_nr_kekaisuo.png").setX(x).setY(y));
		}
		if (type == 0) {
			this.addChild(this.createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));
		}
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		if (type > 0) {
			this.addChild(this.createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));
			ItemTemplate temp = iMgr.getItemTemplate(type);
			if (temp != null) {
				XImage itemImage = this.createImage(temp.icon);
				itemImage.setClickable(true);
				itemImage.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						if (mItemSet != null) {
							// Only hole slots send a remove request, with holeId set to the slot
							// index.
							if (index != 4) {
								EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
								EquipRemoveStoneReq req = new EquipRemoveStoneReq();
								req.roleId = eMgr.getV2SelectRoleId();
								req.containType = 2;
								req.cellId = mItemSet.grid;
								req.holeId = (byte) index;
								ServiceMgr.getCommunicator().send(2707, req);
							}

						}
					}
				});
				if (index == MAIN_ITEM_INDEX) {
					XDrag drag = this.createDrag(itemImage).addDropTarget(mRoleSprite).setDragAndDropListener(this);
					drag.setTag(mItemSet);
					drag.setTagInt(index);
					drag.setClickListener(new ClickListener() {
						@Override
						public void onClick(XSprite src) {
							GameModelMgr.get(EquipMgr.class).setTipsPanelType(7);
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(mItemSet);
							ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
						}

					});
					this.addChild(drag.setX(x + 4).setY(y + 4));
					// 加强
					if (mItemSet.itemInstance.starCount != 0) {
						// The star count shows as "+N" beside the icon, so 3 gives "+3"; the
						// mapping supplies the '+' glyph.
						this.addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789")
								.setDigitGap(-3).setNumber("+" + (int) mItemSet.itemInstance.starCount).setX(x + 41)
								.setY(y - 4));
					}
				} else {
					XDrag drag = this.createDrag(itemImage).addDropTarget(mBgSprite).setDragAndDropListener(this);
					drag.setTag(null);
					drag.setTagInt(index);

					drag.setClickListener(new ClickListener() {
						

						@Override
						public void onClick(XSprite src) {
							// Builds an item set describing the stone: grid is the hole index,
							// itemId comes from that hole, and four empty holes are added, so
							// PropView shows the stone rather than the equipment.
							ItemSet itemSet = mItemSet.clone();
							itemSet.grid = (short) index;
							itemSet.itemInstance = new ItemInstance();
							itemSet.itemInstance.itemId = mItemSet.itemInstance.holes[index].itemId;
							itemSet.itemInstance.holes = new ItemHole[4];
							for (int i = 0; i < 4; ++i) {
								itemSet.itemInstance.holes[i] = new ItemHole();
								itemSet.itemInstance.holes[i].holeId = 0;
								itemSet.itemInstance.holes[i].itemId = 0;
							}

							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setSelectIndex(index);
							pMgr.setItemSet(itemSet);
							pMgr.setPropBtn(6);
							ServiceMgr.getRenderer().showDialog(PropView.class, true);
						}

					});
					this.addChild(drag.setX(x + 4).setY(y + 4));
				}
			}
		}
	}

	public void initItemBg() {
		this.addItemInstance(0, mPointList[MAIN_ITEM_INDEX].x, mPointList[MAIN_ITEM_INDEX].y, MAIN_ITEM_INDEX);
		this.addItemInstance(0, mPointList[0].x, mPointList[0].y, 0);
		this.addItemInstance(0, mPointList[1].x, mPointList[1].y, 1);
		this.addItemInstance(0, mPointList[2].x, mPointList[2].y, 2);
		this.addItemInstance(0, mPointList[3].x, mPointList[3].y, 3);
	}

	public void updateItemSet(ItemSet itemSet) {
		// Assigned before any slot is built, because the equipment branch of addItemInstance reads
		// mItemSet at once for its tag and star count.
		mItemSet = itemSet;
		this.removeAllChildren();
		this.initBg();
		if (itemSet == null) {
			this.initItemBg();
		} else {
			this.addItemInstance(itemSet.itemInstance.itemId, mPointList[MAIN_ITEM_INDEX].x,
					mPointList[MAIN_ITEM_INDEX].y, MAIN_ITEM_INDEX);

			int num = itemSet.itemInstance.holes.length;
			int i = 0;
			for (i = 0; i < num; ++i) {
				// Each hole's itemId is used as type, so an empty hole (itemId 0) is drawn as an
				// empty slot.
				this.addItemInstance(itemSet.itemInstance.holes[i].itemId, mPointList[i].x, mPointList[i].y, i);
			}
			// With 2 holes, slots 2 and 3 are drawn locked.
			for (int j = num; j < 4; ++j) {
				this.addItemInstance(-2, mPointList[j].x, mPointList[j].y, j);
			}
		}
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		int mIndex = src.getTagInt();
		// The tag int tells the two drag kinds apart: MAIN_ITEM_INDEX for the equipment, a hole
		// index for a stone.
		if (mIndex == MAIN_ITEM_INDEX) {
			// EquipInsertPanel's EQUIP_INSERT handler then reads null and calls
			// updateInsert(null), which redraws this panel empty.
			GameModelMgr.get(EquipMgr.class).setEquipInsertItemSet(null);
			EquipEvent.EQUIP_INSERT.notifyObservers();
		} else {
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			EquipRemoveStoneReq req = new EquipRemoveStoneReq();
			req.roleId = eMgr.getV2SelectRoleId();
			req.containType = 2;
			req.cellId = mItemSet.grid;
			req.holeId = (byte) mIndex;
			ServiceMgr.getCommunicator().send(2707, req);
		}
	}
}
