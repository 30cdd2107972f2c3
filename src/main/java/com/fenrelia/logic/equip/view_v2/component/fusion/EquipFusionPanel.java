/*
 * Builds the equipment fusion screen from a paged slider of mergeable bag items, a FusionPanel for
 * the seats, and a merge animation. The constructor order matters: the item list is filtered
 * before the first updateBag, the slider exists before it is filled, and mPanel exists before a
 * merge event can call updateFusion. On EQUIP_MERGER it refilters the bag, rebuilds every page and
 * redraws the seats. On EQUIP_FUSION_SWF it plays the animation.
 */
package com.fenrelia.logic.equip.view_v2.component.fusion;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

import java.util.ArrayList;
import java.util.List;

// 装备面板---合成面板
public class EquipFusionPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(EquipFusionPanel.class);
	private XSlider mSlider;

	private XPageIndicator _pointPi;
	private FusionPanel mPanel;
	/**
	 * This holds the filtered bag items, which are rebuilt by getFilterItem and cut into pages of
	 * GRID_NUM by updateBag.
	 */
	private List<ItemSet> mItemList = new ArrayList<ItemSet>();
	private XSprite bagArea;
	private static final int GRID_NUM = 16;
	private XAnimation mAnim;

	public EquipFusionPanel(XSprite parent) {
		super(parent);
		bagArea = createSprite();
		addChild(bagArea.setWidth(401).setHeight(439).setX(390).setY(34));
		XSprite fusionArea = createSprite();
		addChild(fusionArea.setWidth(375).setHeight(435).setX(9).setY(36));
		getFilterItem();
		initBg();
		initBag();
		initFusion(fusionArea);
		updateBag();
		initAnim();

		listenToMerger();
		listenToSWF();

	}

	public void initBg() {
		addChild(createPanel(42, 373, 436).setX(10).setY(35));
		addChild(createPanel(266, 394, 436).setX(390).setY(35));
	}

	public void initAnim() {
		mAnim = createAnimation();
		addChild(mAnim.setX(558).setY(175));
	};
	
	public void playSWF(){
		mAnim.play(AniFrame.create(this, "res/ani1/zequip_hecheng.jta"));
	}

	// 合成面板
	public void initFusion(XSprite fusion) {
		mPanel = new FusionPanel(fusion);
		addChild(mPanel.setX(390).setY(35));
	}

	public void updateFusion() {
		mPanel.updateMerge();
	}

	// 背包
	public void initBag() {
		mSlider = createSlider();
		addChild(mSlider.setX(15).setY(41));

		addChild(_pointPi = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(mSlider));
	}

	// 更近装备背包
	public void updateBag() {
		// The current page is read before the slider is cleared, so the rebuild can slide back to
		// it.
		int index = mSlider.getCurrentIndex();
		if (mSlider.getChildCount() > 0) {
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}
		int roleTotalNum = mItemList.size();
		// This is ceiling division: 17 items gives 16/16+1 = 2 pages. With 0 items, -1/16
		// truncates to 0, so one empty page is still built.
		int page = (roleTotalNum - 1) / GRID_NUM + 1;

		for (int i = 0; i < page; i++) {
			List<ItemSet> itemList = new ArrayList<ItemSet>();
			for (int j = 0; j < GRID_NUM; j++) {
				if (i * GRID_NUM + j < roleTotalNum) {
					itemList.add(mItemList.get(i * GRID_NUM + j));
				}
			}
			// Every page is given bagArea as its drop target.
			EquipFusionItem bagPage = new EquipFusionItem(bagArea);
			bagPage.update(itemList);
			mSlider.addChild(bagPage);
		}

		mSlider.slideTo(index, false);
		_pointPi.measureSize().centerXTo(mSlider).setY(440);
	}

	// 过滤背包中可用于合成的物品
	public void getFilterItem() {
		mItemList.clear();
		ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
		// Only package 0 is scanned, and if it is absent the list stays empty because it was
		// already cleared.
		ItemContainerModel model = mgr.getPkg(0);
		if (model == null) {
			return;
		}
		int length = model.sets.size();
		SparseArray<ItemSet> set = model.sets;

		for (int i = 0; i < length; i++) {
			// The SparseArray is walked by position, so each stored entry is visited once whatever
			// its key.
			int key = set.keyAt(i);
			ItemSet item = set.get(key);
			ItemTemplate tmp = mgr.getItemTemplate(item.itemInstance.itemId);
			if (null == tmp) {
				continue;
			}
			// This keeps items with first type 0, or with first type 4 and second type 1. The two
			// tests cannot both match, so no item is added twice.
			if (tmp.firstType == 4 && tmp.secondType == 1) {
				mItemList.add(item);

			}
			if (tmp.firstType == 0) {
				mItemList.add(item);
			}
		}
	}

	// 侦听合并
	private void listenToMerger() {
		listenTo(EquipEvent.EQUIP_MERGER, new GameObserver<Void>() {
			public void update(GameObservable src, Void data) {
				// The rebuild is deferred through post instead of running inside the observer
				// callback, in the same order as the constructor.
				post(new Runnable() {
					@Override
					public void run() {
						getFilterItem();
						updateBag();
						updateFusion();
					}
				});
			}
		});
	}

	private void listenToSWF() {
		listenTo(EquipEvent.EQUIP_FUSION_SWF, new GameObserver<Void>() {
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						playSWF();
					}
				});
			}
		});
	}

}
