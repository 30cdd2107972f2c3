/*
 * Lays out a 4 by 4 grid of elixir cells and, on each fill, places a draggable icon, sparkle
 * animation, level text, star, name and remaining count for each usable item. Every position is
 * the matching FIRST_* offset plus column times X_GAP and row times Y_GAP. Dropping an icon on one
 * of the given targets sends a pre-upgrade-star request for the partner selected in
 * UpgradeStarMgr. Clicking an icon opens UseElixirDialog for that item. fill rebuilds the cell
 * images, so an array taken from getGridImgs belongs only to the fill that made it.
 */
package com.fenrelia.logic.upgradestar.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarReq;
import com.fenrelia.logic.upgradestar.view.popup.UseElixirDialog;

import java.util.List;

public class ElixirBagPage extends XSprite {
	static final Logger LOG = LoggerFactory.get(ElixirBagPage.class);
	
	/**
	 * Offsets for column 0 and row 0; for example, list index 5 is row 1, column 1, so its cell
	 * sits at (23+90, 24+93) = (113, 117).
	 */
	public static final int FIRST_GRID_X = 23;//第一个格子的X值
	public static final int FIRST_GRID_Y = 24;//第一个格子的Y值
	public static final int FIRST_ICON_X = 27;//第一个图标的X值
	public static final int FIRST_ICON_Y = 28;//第一个图标的Y值
	public static final int FIRST_STAR_X = 44;//第一个星级的X值
	public static final int FIRST_STAR_Y = 36;//第一个星级的Y值
	public static final int FIRST_LEVEL_X = 34;//第一个丹药等级的X值
	public static final int FIRST_LEVEL_Y = 34;//第一个丹药等级的Y值
	public static final int FIRST_NAME_X = 22;//第一个名字的X值
	public static final int FIRST_NAME_Y = 86;//第一个名字的Y值
	public static final int FIRST_NUM_X = 59;//第一个数量的X值
	public static final int FIRST_NUM_Y = 68;//第一个数量的Y值
	
	public static final int FIRST_ANI_X = 53;//第一个动画的X
	public static final int FIRST_ANI_Y = 80;//第一个动画的Y
	
	public static final int X_GAP = 90;//每一列左右的间隔值
	public static final int Y_GAP = 93;//每一行上下的间隔值
	
	public static final int ROW_NUM = 4;//行数
	public static final int COL_NUM = 4;//列数

	/**
	 * Holds the cell backgrounds in row-major order and is replaced with a new array each time
	 * initBg runs.
	 */
	private XImage[] mGridImgs;
	
	public ElixirBagPage(XSprite parent) {
		super(parent);
		setWidth(376);
		setHeight(442);
		initBg();
	}

	public void fill(List<ItemSet> items, XImage[] targets) {
		// Clearing drops the cells along with the old icons, so initBg has to lay out the cells
		// again before the items are placed.
		removeAllChildren();
		initBg();
		initItems(items, targets);
	}
	
	public XImage[] getGridImgs() {
		return mGridImgs;
	}

	private void initBg() {
		mGridImgs = new XImage[ROW_NUM * COL_NUM];
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				int gridIndex = i * COL_NUM + j;
				addChild(mGridImgs[gridIndex] = createImage("res/img01/common_nr_bj_tubiao.png"));
				mGridImgs[gridIndex].setX(j * X_GAP + FIRST_GRID_X).setY(i * Y_GAP + FIRST_GRID_Y);
			}
		}
	}
	
	private void initItems(final List<ItemSet> items, XImage[] targets) {
		if (items != null) {
			final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			final PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
			final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
			final int num = items.size();
			for (int i = 0; i < num; i++) {
				// The cell comes from the list position, not from a count of placed items, so a
				// skipped item leaves its cell empty; index 6 lands on row 1, column 2.
				final int row = i / COL_NUM;
				final int col = i % COL_NUM;
				final ItemSet itemSet = items.get(i);
				final ItemTemplate itemTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
				InteriorElixirTemplate elixirTemp = pMgr.getInteriorElixirTemplateById(itemSet.itemInstance.itemId);
				// An item is shown only when both its item template and its elixir template exist.
				if (itemTemp == null || elixirTemp == null) {
					continue;
				}
				XDrag drag = createDrag(createImage(itemTemp.icon));
				addChild(drag.setX(col * X_GAP + FIRST_ICON_X).setY(row * Y_GAP + FIRST_ICON_Y));
				// With null targets the icon is still created but has no drop target registered.
				if (targets != null) {
					for (int j = 0; j < targets.length; j++) {
						drag.addDropTarget(targets[j]);
					}
				}
				// The tag carries the item set so onDrop can read the source cell from it.
				drag.setTag(itemSet);
				drag.setDragAndDropListener(new XDrag.DragAndDropListener() {
					@Override
					public void onDrop(XDrag src, XSprite from, XSprite to) {
						// A null target means the icon was dropped outside every target, and
						// nothing is sent.
						if (to != null) {
							long partnerId = usMgr.getPartnerSelected();
							PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
							ScenePartnerInfo partner = partnerMgr.getPartner(partnerId);
							PartnerType partnerType = partnerMgr.getPartnerType(partner.baseInfo.typeId, partner.baseInfo.star);
							// The partner's current star is compared with the max star of its
							// type; at max, a toast is shown instead of a request.
							if (partner.baseInfo.star == partnerType.maxStar) {//星级已到顶
								toast("该伙伴已经达到最大星阶值，不能再升星");
							} else {
								ItemSet elixir = src.getTag(ItemSet.class);
								// The target's int tag is used as the slot index; dstItemSet is
								// the elixir already in that slot, if there is one.
								short gridIndex = (short)to.getTagInt();
								ItemSet dstItemSet = usMgr.getElixirUsing(gridIndex);
								PreUpgradeStarReq req = new PreUpgradeStarReq();
								req.partnerId = partnerId;
								req.elixirCellIds = usMgr.getElixirCellIdsUsing();
								req.flag = 1;
								req.srcCellIds = new short[1];
								req.srcCellIds[0] = elixir.grid;
								req.dstGridIndexes = new short[1];
								req.dstGridIndexes[0] = gridIndex;
								// The destination cell array has one entry when the slot is
								// occupied and none when it is empty, so the request describes a
								// single move or swap.
								req.dstCellIds = new short[dstItemSet != null ? 1 : 0];
								if (dstItemSet != null) {
									req.dstCellIds[0] = dstItemSet.grid;
								}
								ServiceMgr.getCommunicator().send(11304, req);
								waitBegin();
							}
						}
					}
				});
				drag.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						usMgr.setShowedElixir(itemSet);
						showDialog(UseElixirDialog.class, true);
					}
				});
				addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta")
						.setPreload(true).setPlayMode(Ani.PlayMode.REPEAT))
						.setX(col * X_GAP + FIRST_ANI_X).setY(row * Y_GAP + FIRST_ANI_Y));
				addChild(createText().setTextSize(15).setTextColor(0xfff9ff47).setBorderWidth(2)
						.setBorderColor(0xff803c00).setText(elixirTemp.thirdType).setX(col * X_GAP + FIRST_LEVEL_X).setY(row * Y_GAP + FIRST_LEVEL_Y));
				addChild(createImage("res/img04/role_nr_xing.png").setX(col * X_GAP + FIRST_STAR_X).setY(row * Y_GAP + FIRST_STAR_Y));
				addChild(createText().setText(itemTemp.name).setTextColor(iMgr.getColorFormType(itemTemp.color))
						.setTextSize(13).setWidth(62).setX(col * X_GAP + FIRST_NAME_X).setY(row * Y_GAP + FIRST_NAME_Y));
				// The count is shown only for stacks above one, and elixirs from this cell already
				// placed in slots are subtracted, so a stack of 5 with 2 in use shows 3.
				if (itemSet.itemInstance.count > 1) {
					short count = (short)(itemSet.itemInstance.count - usMgr.getElixirsUsingCount(itemSet.grid));
					int countX = col * X_GAP + FIRST_NUM_X;
					int countY = row * Y_GAP + FIRST_NUM_Y;
					// A single-digit count is shifted 8 px right to line up where a two-digit
					// count would end.
					if (count < 10) {
						countX += 8;
					}
					addChild(createText().setTextSize(15).setTextColor(0xffffffff)
							.setBorderWidth(1).setBorderColor(0xff000000).setText(count)
							.setX(countX).setY(countY));
				}
			}
		}
	}
}
