/*
 * One bag cell: a draggable icon with its name, a star bonus, a stack count and a sale checkbox.
 * Clicking depends on ItemMgr.isBlack. In normal mode it opens an equipment-tips or prop dialog.
 * In sell mode it toggles the checkbox, unless the template's bindCond is 4. Dropping the icon on
 * another enabled grid while the first tab is shown sends move message 203. updateItemSet creates
 * the checkbox, so it must run before showCheckBox or isCheck.
 */
package com.fenrelia.logic.item.view_2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.MoveGoodsReq;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.MultUsePropView;
import com.fenrelia.logic.prop.view_v2.PropView;

public class RealItemView extends XSprite implements XDrag.DragAndDropListener {

	private XDrag itemRes;
	private ItemSet mItemSet;
	private XButton checkBox;

	private ClickListener clickListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {

			// The tips panel type and the item are stored on the managers before any dialog opens,
			// so the dialogs read the item from PropsMgr.
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			eMgr.setTipsPanelType(1);
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
			pMgr.setItemSet(mItemSet);
			if (!iMgr.isBlack) {
				// Item type 12 opens equipment tips. Otherwise the popup type picks the dialog: 3
				// opens MultUsePropView with button 1, 2 opens PropView with button 2, and 4 opens
				// MultUsePropView with button 2; any other type opens nothing.
				if (12 == iMgr.getItemType(mItemSet)) {
					ServiceMgr.getRenderer().showDialog(EquipTipsView.class,
							true);
				} else { // some prop
					int type = iMgr.getItemPopupType(mItemSet);
					if (type == 3) {
						pMgr.setPropBtn(1);
						ServiceMgr.getRenderer().showDialog(
								MultUsePropView.class, true);
					}
					if (type == 2) {
						pMgr.setPropBtn(2);
						ServiceMgr.getRenderer()
								.showDialog(PropView.class, true);
					}
					if (type == 4) {
						pMgr.setPropBtn(2);
						ServiceMgr.getRenderer().showDialog(
								MultUsePropView.class, true);
					}

				}
			} else {

				if (mItemSet != null) {
					ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
					ItemTemplate template = itemMgr
							.getItemTemplate(mItemSet.itemInstance.itemId);
					if (template != null) {
						// The same bindCond 4 rule hides the checkbox in updateItemSet, so such
						// items can never be marked for sale.
						if (template.bindCond != 4) {
							checkBox.setChecked(checkBox.isChecked() ? false
									: true);
						} else {
							ServiceMgr.getRenderer().toast("物品不能卖出");
						}
					}
				}

			}
		}
	};

	public RealItemView(XSprite parent) {
		super(parent);
	}

	public void updateItemSet(ItemSet itemSet, XSprite[] enabledGridSprite) {
		// A null set leaves the cell empty, and checkBox is then never created.
		if (itemSet == null) {
			return;
		}
		mItemSet = itemSet;
		int itemId = itemSet.itemInstance.itemId;
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate template = itemMgr.getItemTemplate(itemId);

		String resId = template.icon;
		itemRes = createDrag(createImage(resId));
		// The cell is tagged with its grid index, which onDrop reads back as the source cell.
		setTagInt(itemSet.grid);
		itemRes.setClickListener(clickListener);
		itemRes.setDragAndDropListener(this);
		addChild(itemRes);

		int n = enabledGridSprite.length;
		// Every enabled grid becomes a drop target, so the icon can be dropped onto any open cell.
		for (int i = 0; i < n; i++) {
			XSprite grid = enabledGridSprite[i];
			itemRes.addDropTarget(grid);
		}
		addNameView(template);
		addZhuanbeiCount(itemSet.itemInstance.starCount);
		addItemCount(itemSet.itemInstance.count);
		addCheckBox();
		// The checkbox shows only in sell mode, and only for items whose template bindCond is not
		// 4.
		if (!itemMgr.isBlack) {
			checkBox.setVisible(false);
		} else {
			if (template.bindCond != 4) {
				checkBox.setVisible(true);
			} else {
				checkBox.setVisible(false);
			}
		}
	}

	public void showCheckBox(boolean isShow) {
		checkBox.setVisible(isShow);
	}

	@Override
	public void onDrop(XDrag self, XSprite who, XSprite target) {

		// A drop outside any target, a drop onto the icon's own cell, or a drop on any tab but the
		// first sends nothing; the grid indices are narrowed to short for the request.
		if (target != null) {
			ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
			if (itemMgr.curIndex == 0) {
				int srcGridId = who.getTagInt();
				int toGridId = target.getTagInt();
				if (srcGridId != toGridId) {
					MoveGoodsReq req = new MoveGoodsReq();
					req.type = 0;
					req.srcCellId = (short) srcGridId;
					req.destCellId = (short) toGridId;
					ServiceMgr.getCommunicator().send(203, req);
				}
			}
		}
	}

	private void addCheckBox() {
		checkBox = createButton("res/img03/pack_nr_dagou_.png",
				"res/img03/pack_nr_dagou_0.png");
		addChild(checkBox.setCheckable(true).setVisible(true).setX(35)
				.setY(-5));
	}

	public boolean isCheck() {
		return checkBox.isChecked();
	}

	private void addNameView(ItemTemplate template) {
		XText nameView = createText();
		nameView.setText(template.name);
		addChild(nameView);
		nameView.measureSize();
		// Centers the name under the icon. For example, an icon 48 wide and a name 30 wide give an
		// x offset of 9.
		nameView.setX(itemRes.getX()
				+ (itemRes.getWidth() - nameView.getWidth()) / 2);
		nameView.setY(52);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		nameView.setTextColor(iMgr.getColorFormType(template.color));
		nameView.setTextSize(12);
	}

	private void addItemCount(int count) {
		// 控件计数
		XSprite countLay = new XSprite(this);
		countLay.setX(25);
		countLay.setY(43);
		addChild(countLay);
		// A count of 1 shows no number. Other counts split into tens and units: 7 shows one digit
		// at x 12, and 23 shows 2 at x 0 and 3 at x 11.
		if (count != 1) {
			int x = count / 10;
			int y = count % 10;
			if (x == 0) {
				XNumber number1 = createNumber("res/img03/pack_nr_shuzi_2.png");
				number1.setNumber(y);
				countLay.addChild(number1);
				number1.setX(12);
			} else {
				XNumber number1 = createNumber("res/img03/pack_nr_shuzi_2.png");
				XNumber number2 = createNumber("res/img03/pack_nr_shuzi_2.png");
				countLay.addChild(number1);
				countLay.addChild(number2);
				number1.setX(0);
				number2.setX(11);
				number1.setNumber(x);
				number2.setNumber(y);
			}
		}
	}

	private void addZhuanbeiCount(int count) {
		// A star count of 0 shows nothing; otherwise it shows "+n" using the "+0123456789" digit
		// map, with digits overlapping by 3 pixels.
		if (count != 0) {
			addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
					.setMapping("+0123456789").setDigitGap(-3)
					.setNumber("+" + count).setX(36).setY(-6));
		}
	}
}
