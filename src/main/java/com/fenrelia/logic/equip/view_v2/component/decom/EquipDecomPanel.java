/*
 * Draws the decomposition slot area: a 2×4 grid with rule texts, the current shard count with an
 * EquipSplitPanel, and two buttons. Slots are drawn from EquipMgr's decomposition list, and
 * updateDecom clears and rebuilds everything from that list. "One-key add" sends tip requests for
 * bag items not already slotted until 8 slots would be used. "Decompose" asks for confirmation and
 * then sends every slotted cell id. Dropping a slotted icon removes it from EquipMgr and redraws;
 * an EQUIP_DECOM event also redraws.
 */
package com.fenrelia.logic.equip.view_v2.component.decom;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipDecomReq;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipReq;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipRes;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.equip.view_v2.component.upgrade.EquipSplitPanel;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class EquipDecomPanel extends XSprite implements XDrag.DragAndDropListener {
	/**
	 * ROW × COL = 8 slots, the same capacity checked by both add paths.
	 */
	public static final int ROW = 2;
	public static final int COL = 4;
	public static final int GRID_NUM = 6;
	public static final int WIDTH = 94;
	public static final int HEIGH = 76;
	public static final String SPLI_ICON = "res/img12/zztdj401500.png";
	/**
	 * Positions for the RSTR texts, by index. The loop runs over RTEXT_POINT's length and indexes
	 * RSTR with it, so the two arrays must stay the same length.
	 */
	public static final Point[] RTEXT_POINT = { new Point(109, 15),
			new Point(21, 290), };
	public static final String[] RSTR = { "拖入要分解的装备到该区域", "规则提示" };

	/**
	 * CTEXT_POINT, T_SIZE and T_COLOR run parallel to STR. The loop runs over STR.length and
	 * indexes the others, so each needs at least 9 entries.
	 */
	public static final Point[] CTEXT_POINT = { new Point(165, 214),
			new Point(165, 235), new Point(165, 256), new Point(25, 317),
			new Point(25, 337), new Point(25, 357), new Point(37, 317),
			new Point(37, 337), new Point(37, 357) };
	public static final String[] STR = { "分解装备可获得装备碎片", "本次分解获得", "当前拥有", "1.",
			"2.", "3.", "装备等级越高，品质越高，获得的碎片越多",
			"已强化装备分解时依据装备重置返还铜钱", "橙色装备不能分解" };
	public static final int[] T_SIZE = { 14, 14, 14, 15, 15, 15, 15, 15, 15 };
	/**
	 * ARGB colours, all fully opaque.
	 */
	public static final int[] T_COLOR = { 0xff5f4c00, 0xff5f4c00, 0xff5f4c00,
			0xffd86100, 0xffd86100, 0xffd86100, 0xff676134, 0xff676134,
			0xff676134 };
	static final Logger LOG = LoggerFactory.get(EquipDecomPanel.class);

	public EquipDecomPanel(XSprite creator) {
		super(creator);
		initBg();
		initSplit();
		initBtn();
		// Registered once here; updateDecom rebuilds the children but does not register the
		// listener again.
		listenToSplit();
	}

	public void initBg() {
		addChild(createPanel(266, 401, 440));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(388).setX(11).setY(196));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(388).setX(11).setY(281));
		addChild(createPanel(8, 398, 8).setX(2).setY(381));
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				XImage img = createImage("res/img01/common_nr_bj_tubiao.png");
				// Slots are spaced WIDTH 94 across and HEIGH 76 down from (30, 42). Slot 5 is row
				// 1, column 1, at (124, 118).
				addChild(img.setX(j * WIDTH + 30).setY(i * HEIGH + 42));
			}
		}

		for (int i = 0; i < RTEXT_POINT.length; i++) {
			XText text = createText();
			text.setText(RSTR[i]);
			text.setTextColor(0xfffff83f);
			text.setBorderColor(0xff9d4402);
			text.setBorderWidth(1);
			text.setTextSize(14);
			addChild(text.setX(RTEXT_POINT[i].x).setY(RTEXT_POINT[i].y));
		}

		for (int i = 0; i < STR.length; i++) {
			XText text = createText();
			text.setText(STR[i]);
			text.setTextColor(T_COLOR[i]);
			text.setTextSize(T_SIZE[i]);
			addChild(text.setX(CTEXT_POINT[i].x).setY(CTEXT_POINT[i].y));
		}
	}

	public void initSplit() {
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(88)
				.setY(211));
		addChild(createImage(SPLI_ICON).setX(92).setY(215));
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// Read only when initSplit runs, so the count shown refreshes only through updateDecom.
		int curNum = eMgr.getEquipDecomSplit();
		XText num = createText();
		num.setText(curNum + "");
		num.setTextColor(0xffd86100);
		num.setTextSize(14);
		addChild(num.setX(255).setY(234));
		// A new EquipSplitPanel is made on each call, because updateDecom removes the old one
		// first.
		EquipSplitPanel split = new EquipSplitPanel(this);
		split.updateSplit();
		addChild(split.setX(225).setY(257));

	}

	public void initBtn() {

		// Button
		XButton oneKeyAdd = createButton("res/img01/common_nr_anniu_huang_da.png");
		oneKeyAdd.setShrinkOnClick(true);
		oneKeyAdd.setText("一键添加");
		oneKeyAdd.setTextColor(0xffffffff);
		oneKeyAdd.setTextSize(15);
		oneKeyAdd.setBorderWidth(1);
		oneKeyAdd.setBorderColor(0xff843500);

		oneKeyAdd.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				List<EquipDecomTipRes> decomList = eMgr.getEquipDecomList();
				List<ItemSet> bagList = iMgr.getFilterEquipDecom();
				int size = decomList.size();
				// Full at 8 or more slotted entries: only a toast is shown and nothing is sent.
				if (size >= ROW * COL) {
					toast("分解槽已经满了,请先分解。");
					return;
				} else {
					int oneKeySize = 0;
					// Stops once requests sent plus slots already used reach 8. With 3 slotted, at
					// most 5 requests are sent.
					for (int i = 0; i < bagList.size() && oneKeySize + size < 8; i++) {
						boolean isFlag = false;
						for (int j = 0; j < decomList.size(); j++) {
							// A bag item counts as already slotted when its grid matches an
							// entry's cellId; such items are skipped and do not count toward the
							// limit.
							if (decomList.get(j).cellId == bagList.get(i).grid) {
								isFlag = true;
								break;
							}
						}
						if (isFlag) {
							continue;
						} else {
							oneKeySize++;
							EquipDecomTipReq req = new EquipDecomTipReq();
							req.cellId = bagList.get(i).grid;
							req.type = 0;
							req.partnerId = rMgr.getRoleId();
							ServiceMgr
									.getCommunicator()
									.send(2720,
											req);
						}
					}
				}
			}
		});

		addChild(oneKeyAdd.setX(73).setY(400));

		XButton decomBtn = createButton("res/img01/common_nr_anniu_huang_da.png");
		decomBtn.setShrinkOnClick(true);
		decomBtn.setText("分解");
		decomBtn.setTextColor(0xffffffff);
		decomBtn.setTextSize(15);
		decomBtn.setBorderWidth(1);
		decomBtn.setBorderColor(0xff843500);
		decomBtn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {

				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				List<EquipDecomTipRes> decomList = eMgr.getEquipDecomList();
				String str;
				// With no slotted entries, only a toast is shown and no confirmation opens.
				if (decomList.size() == 0) {
					toast("请选择需要分解的装备");
				} else {
					boolean hasStone = false;
					int index = 0;

					for (int i = 0; i < decomList.size(); i++) {
						// index ends as the 1-based position of the first slot with a filled hole,
						// or as the list size if none has one. With 4 slotted and a gem in the
						// 2nd, the message names slot 2; with no gems, it names 4 items.
						index++;
						boolean isFlag = false;
						ItemSet item = iMgr.getItemSet(0,
								decomList.get(i).cellId);
						for (int j = 0; j < item.itemInstance.holes.length; j++) {
							// A hole counts as filled when its itemId is non-zero.
							if (item.itemInstance.holes[j].itemId != 0) {
								isFlag = true;
								break;
							}
						}
						if (isFlag) {
							hasStone = true;
							break;
						}

					}
					if(hasStone){
						str = "第"+index+"个分解的格子中镶嵌有宝石!确认分解？";
					}else{
						str = "确认分解"+index+"件装备？";
					}
					// 提示面板
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm(str, new PromptMgr.ActionListener() {

						@Override
						public void onAction(int actionId) {
						// Every action id except 2 goes ahead with the request.
						if (actionId != 2) {
								EquipMgr equipMgr = GameModelMgr.get(EquipMgr.class);
								// The list is read again when the dialog is answered, so the
								// request carries the slots as they are at that moment.
								List<EquipDecomTipRes> eDecomList = equipMgr.getEquipDecomList();
								EquipDecomReq req = new EquipDecomReq();
								// The array is sized exactly to the slot count and filled in list
								// order.
								req.cellIds = new short[eDecomList.size()];

								for (int i = 0; i < eDecomList.size(); i++) {
									req.cellIds[i] = eDecomList.get(i).cellId;
								}
								ServiceMgr.getCommunicator().send(
										2721,
										req);
								ServiceMgr.getRenderer().waitBegin();

							}
						}
					});
				}
			}

		});
		addChild(decomBtn.setX(245).setY(400));

	}

	public void updateDecom() {
		// A full rebuild: static parts, buttons with fresh listeners, then the slots. Children
		// from earlier calls are discarded.
		removeAllChildren();
		initBg();
		initSplit();
		initBtn();

		// 重新拼装
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		List<EquipDecomTipRes> decomList = eMgr.getEquipDecomList();
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

		int len = decomList.size();
		for (int i = 0; i < len; i++) {
			EquipDecomTipRes equipDecom = decomList.get(i);
			// An entry with equipId 0 is skipped but keeps its index, leaving that slot visibly
			// empty.
			if (equipDecom.equipId != 0) {
				// Uses the same row-major mapping as the background grid, so entry i sits on
				// background cell i.
				int col = i % COL;
				int row = i / COL;
				ItemTemplate temp = iMgr.getItemTemplate(equipDecom.equipId);

				if (temp != null) {
					// final so the click listener can capture it; it is also used below for the
					// star count.
					final ItemSet mItem = iMgr.getItemSet(0, equipDecom.cellId);
					XImage img = createImage(temp.icon);
					XDrag drag = createDrag(img);
					// onDrop reads this tag to find the item's grid.
					drag.setTag(mItem);
					drag.addDropTarget(this);
					drag.setDragAndDropListener(this);

		
					drag.setClickListener(new XSprite.ClickListener() {

						@Override
						public void onClick(XSprite src) {
							// 需要tips
							EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
							eMgr.setTipsPanelType(0);
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(mItem);
							ServiceMgr.getRenderer().showDialog(
									EquipTipsView.class, true);

						}
					});

					// The icon is inset 3 px across and 5 px down from its background cell.
					addChild(drag.setX(col * WIDTH + 33).setY(row * HEIGH + 47));
					if (mItem.itemInstance.starCount > 0) {
						addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
								.setMapping("+0123456789").setDigitGap(-3)
								.setNumber("+" + (int) mItem.itemInstance.starCount)
								.setX(col * WIDTH + 65).setY(row * HEIGH + 45));

					}

					XText name = createText();
					name.setTextColor(iMgr.getColorFormType(temp.color));
					name.setTextSize(13);
					name.setText(temp.name);
					// The name sits 55 px below the icon, at 59 px wide.
					addChild(name.setWidth(59).setX(col * WIDTH + 33)
							.setY(row * HEIGH + 47 + 55));

				}

			}
		}

	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		if (src != null) {
			ItemSet item = src.getTag(ItemSet.class);
			if (item != null) {
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				// Removal happens only in EquipMgr, by grid, and the panel is redrawn immediately.
				// No message is sent from here.
				eMgr.removeEquipDecom(item.grid);
				updateDecom();

			}
		}
	}

	private void listenToSplit() {
		listenTo(EquipEvent.EQUIP_DECOM, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, final Void data) {
				// Calls updateDecom directly inside the callback, unlike DecomPanel, which posts
				// its rebuild.
				updateDecom();
			}
		});
	}
}
