/*
 * Draws the fusion area: six fixed points, the last being the central result slot, plus a merge
 * button and an optional success-rate line. Every redraw clears all children and rebuilds from
 * EquipMgr state. The result comes from getEquipMergeItemSet, the chosen material from
 * getEquipSelectMergeItem, and the seats from getFusionSeatMap. EQUIP_MERGER triggers a normal
 * redraw, and EQUIP_MERGER_PURVIEW triggers a preview redraw that grays the result and shows the
 * rate. Dragging icons out clears the result or one seat. The merge button sends the cell ids of
 * the filled seats.
 */
package com.fenrelia.logic.equip.view_v2.component.fusion;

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
import com.fenrelia.logic.equip.model.CellInfo;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewReq;
import com.fenrelia.logic.equip.model.packet.EquipStoneMergeReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

import java.util.Map;

public class FusionPanel extends XSprite implements XDrag.DragAndDropListener {

	static final Logger LOG = LoggerFactory.get(FusionPanel.class);
	/**
	 * This is the constructor's parent, and it is the drop target for every icon drawn here.
	 */
	private XSprite mDragSprite;
	private static final int MAIN_ITEM_INDEX = 5;
	/**
	 * Seat index i is drawn at point i, and index 5 is the result slot. Icons are offset 4 px
	 * inside each background.
	 */
	private static Point[] mPointList = new Point[] { new Point(169, 34),
			new Point(62, 112), new Point(107, 238), new Point(237, 238),
			new Point(278, 112), new Point(170, 142) };

	public FusionPanel(XSprite xSprite) {
		super(xSprite);
		mDragSprite = xSprite;
		initBg();
		initBtn();
		listenToMerger();
		listenToMergerPurview();

	}

	// 合成界面更新
	public void updateMerge() {
		// updateMerge and updateMergePurView differ only in the flag passed to updateFusion. The
		// background and button are rebuilt because removeAllChildren drops them too.
		removeAllChildren();
		initBg();
		initBtn();
		updateFusion(false);
		updateItem();
	}

	// 预览界面
	public void updateMergePurView() {
		removeAllChildren();
		initBg();
		initBtn();
		updateFusion(true);
		updateItem();
	}

	// 背景更新
	public void initBg() {
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(381).setWidth(381).setX(11).setY(359));
		addChild(createImage("res/img01/common_nr_bj_wenlitu_da.png")
				.setX(80).setY(47));
		addChild(createText().setTextColor(0xFF2F1F00)
				.setText("同样的装备合成获得高品质的装备").setTextSize(14).setX(89)
				.setY(335));
		int num = mPointList.length;
		for (int i = 0; i < num; i++) {
			addItemBg(mPointList[i].x, mPointList[i].y);
		}
	}

	// 初始化按钮
	public void initBtn() {
		final XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setText("合成").setTextColor(0xFFFFFFFF).setTextSize(17);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite p) {
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				// The checks run in order: a selected material, at least two seats, then no filled
				// seat holding a stoned item. The first check that fails shows its toast, and
				// nothing is sent.
				ItemSet itemSet = eMgr.getEquipSelectMergeItem();
				if (itemSet == null) {
					toast("请选择需合成的材料");
				} else {
					int seatNum = eMgr.getFusionSeatCount();
					ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
					Map<Integer, CellInfo> cellList = eMgr.getFusionSeatMap();
					// 合成材料不足（格位少于2个）
					if (cellList.size() < 2) {
						toast("合成材料不足！！");
					} else {
						// Seats are looked up by keys 0 to size-1, so the seat map is expected to
						// use consecutive indices from 0. A seat with type 0 is empty and is
						// skipped.
						for (int i = 0; i < cellList.size(); i++) {
							if (cellList.get(i).type != 0) {
								ItemSet itemInfo = iMgr.getItemSet(0,
										cellList.get(i).cellId);
								if (itemInfo != null) {
									// 镶嵌了宝石的装备不能合成
									boolean isStone = eMgr
											.checkItemSetStone(itemInfo);
									if (isStone) {
										toast("镶嵌宝石的装备无法进行合成，请卸下宝石后再进行操作！！");
										return;
									}
								}
							}
						}
						EquipStoneMergeReq req = new EquipStoneMergeReq();
						// The array is sized by the seat count and filled in seat order with only
						// the filled seats' cell ids. For example, if seats 0 and 2 hold cells 7
						// and 9 and the count is 2, the result is {7, 9}.
						req.stoneCellId = new short[seatNum];
						for (int j = 0,index = 0; j < cellList.size(); j++) {
							if (cellList.get(j).type != 0) {
								req.stoneCellId[index++] = cellList
										.get(j).cellId;
							}
						}
						ServiceMgr.getCommunicator()
								.send(2708, req);
						// The request is sent as id 2708 and the renderer enters its wait state.
						// This handler does no redraw itself.
						ServiceMgr.getRenderer().waitBegin();
					}
				}
			}
		});
		addChild(btn.setX(159).setY(388));
	}

	// 添加背景条块
	public void addItemBg(int x, int y) {
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x)
				.setY(y));
	}

	public void updateFusion(final boolean isPurview) {
		final EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// Nothing is drawn when no result item is set or its template is missing.
		final ItemSet itemSet = eMgr.getEquipMergeItemSet();
		if (itemSet != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			if (temp != null) {
				XImage iconImg = createImage(temp.icon);
				iconImg.setGrayscale(isPurview);
				XDrag drag = createDrag(iconImg).addDropTarget(mDragSprite)
						.setDragAndDropListener(this);
				drag.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
						// Type 12 uses tips panel type 0 in preview and 9 otherwise. Other types
						// open PropView with prop button 1 in preview and 4 otherwise.
						if (itemMgr.getItemType(itemSet) == 12) {// 新装备独立出来
							EquipMgr equipMgr = GameModelMgr.get(EquipMgr.class);
							if (isPurview) {
								equipMgr.setTipsPanelType(0);
							} else {
								equipMgr.setTipsPanelType(9);
							}
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							ServiceMgr.getRenderer().showDialog(
									EquipTipsView.class, true);
						} else {
							PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
							pMgr.setItemSet(itemSet);
							if (isPurview) {
								pMgr.setPropBtn(1);
							} else {
								pMgr.setPropBtn(4);
							}
							ServiceMgr.getRenderer().showDialog(PropView.class,
									true);
						}
					}
				});
				addChild(drag.setX(mPointList[MAIN_ITEM_INDEX].x + 4).setY(
						mPointList[MAIN_ITEM_INDEX].y + 4));
				if (isPurview) {
					int rate = eMgr.getMergerRate();
					XText text = createText();
					text.setTextColor(0xFF006FD6);
					text.setTextSize(13);
					text.setWidth(400);
					// A rate of 20 or below shows the not-enough text instead of a percentage. So
					// 20 gives the message, and 21 gives 成功率：21%.
					if (rate <= 20) {
						text.setText("合成个数不够");
					} else {
						text.setText("成功率：" + rate + "%");
					}
					addChild(text.setX(0).setY(318));
				}
			}
		}
	}

	// 装备添加
	public void updateItem() {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		final ItemSet itemSet = eMgr.getEquipSelectMergeItem();
		if (itemSet != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			if (temp != null) {
				Map<Integer, CellInfo> setMap = eMgr.getFusionSeatMap();
				int count = setMap.size();
				// Every filled seat shows the selected material's icon, but each seat's star label
				// comes from its own CellInfo.
				for (int i = 0; i < count; i++) {
					if (setMap.get(i).type != 0) {
						final CellInfo cell = setMap.get(i);
						final XImage iconImg = createImage(temp.icon);
						XDrag drag = createDrag(iconImg).addDropTarget(
								mDragSprite).setDragAndDropListener(
								new XDrag.DragAndDropListener() {

									@Override
									public void onDrop(XDrag dragSprite,
											XSprite from, XSprite to) {
										EquipMgr equipMgr = GameModelMgr
												.get(EquipMgr.class);
										// Dragging out the last filled seat clears both the result
										// and the selection. Otherwise only that seat is emptied,
										// and a new preview request is sent with the seat count
										// read after clearing.
										if (equipMgr.getFusionSeatCount() == 1) {
											equipMgr.setEquipMergeItemSet(null);
											equipMgr.setEquipSelectMergeItemSet(null);
											updateMerge();
										} else {
											int index = dragSprite.getTagInt();
											equipMgr.setFusionPostionNull(index);
											// 发送请求
											EquipMergerPurViewReq req = new EquipMergerPurViewReq();
											req.itemId = itemSet.itemInstance.itemId;
											req.itemNum = equipMgr
													.getFusionSeatCount();
											ServiceMgr
													.getCommunicator()
													.send(2717,
															req);
											updateMerge();
										}
									}
								});

						drag.setTag(itemSet);
						// The seat index rides on the drag so that onDrop knows which seat to
						// empty.
						drag.setTagInt(i);
						
						drag.setClickListener(new ClickListener() {
							@Override
							public void onClick(XSprite p) {
								ItemMgr itemMgr = GameModelMgr
										.get(ItemMgr.class);
								if (itemMgr.getItemType(itemSet) == 12) {// 新装备独立出来
									// For type 12 the dialog shows the bag item at this seat's
									// cell, so each seat shows its own copy. Other types show the
									// shared selected item.
									ItemSet showItem = itemMgr.getItemSet(0,
											cell.cellId);
									EquipMgr eMgr = GameModelMgr
											.get(EquipMgr.class);
									eMgr.setTipsPanelType(9);
									PropsMgr pMgr = GameModelMgr
											.get(PropsMgr.class);
									pMgr.setItemSet(showItem);
									ServiceMgr.getRenderer().showDialog(
											EquipTipsView.class, true);
								} else {
									PropsMgr pMgr = GameModelMgr
											.get(PropsMgr.class);
									pMgr.setItemSet(itemSet);
									pMgr.setPropBtn(4);
									ServiceMgr.getRenderer().showDialog(
											PropView.class, true);
								}
							}

						});
						addChild(drag.setX(mPointList[i].x + 4).setY(
								mPointList[i].y + 4));
						// The star label sits 33 px right of the seat's point, level with its top
						// edge.
						if (cell.starCount > 0) {
							addChild(createNumber(
									"res/img01/common_nr_zhanli_xiao_3.png")
									.setMapping("+0123456789").setDigitGap(-3)
									.setNumber("+" + cell.starCount)
									.setX(mPointList[i].x + 33)
									.setY(mPointList[i].y));
						}
					}
				}
			}
		}
	}

	// 合成事件侦听
	private void listenToMerger() {
		listenTo(EquipEvent.EQUIP_MERGER, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void param) {
				// The redraw is deferred through post instead of running inside the observer
				// callback.
				post(new Runnable() {
					@Override
					public void run() {
						updateMerge();
					}
				});
			}

		});
	}

	// 预览事件侦听
	private void listenToMergerPurview() {
		listenTo(EquipEvent.EQUIP_MERGER_PURVIEW, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void param) {
				post(new Runnable() {
					@Override
					public void run() {
						updateMergePurView();
					}
				});
			}
		});
	}

	@Override
	public void onDrop(XDrag dragSprite, XSprite from, XSprite to) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		eMgr.setEquipMergeItemSet(null);
		eMgr.setEquipSelectMergeItemSet(null);
		updateMerge();
	}

}
