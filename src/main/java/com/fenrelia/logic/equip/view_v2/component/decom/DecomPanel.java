/*
 * Builds the equipment decomposition screen. The left side holds a paged slider of bag items
 * eligible for decomposition, and the right side holds an EquipDecomPanel with the decomposition
 * slots, plus an animation sprite. The constructor creates the slider and page indicator before
 * updateBag fills them. An EQUIP_DECOM_BAG event rebuilds the bag pages.
 */
package com.fenrelia.logic.equip.view_v2.component.decom;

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
import com.fenrelia.logic.item.model.structure.ItemSet;

import java.util.ArrayList;
import java.util.List;

public class DecomPanel extends XSprite {
	/**
	 * Items per slider page, matching the 4×4 grid drawn by EquipDecomBagPage.
	 */
	private static final int GRID_NUM = 16;
	static final Logger LOG = LoggerFactory.get(DecomPanel.class);
	private XSlider mSlider;
	private XPageIndicator _pointPi;
	/**
	 * Replaced with a fresh filtered list on every updateBag.
	 */
	private List<ItemSet> mItemList = new ArrayList<ItemSet>();
	private XSprite bagArea = createSprite();
	private XAnimation mAnim;
	private EquipDecomPanel mPanel;
	public static final String SPLI_ICON = "res/img12/zztdj401500.png";
	
	public DecomPanel(XSprite creator) {
		super(creator);
		addChild(bagArea.setWidth(401).setHeight(439).setX(390).setY(34));
		initBg();
		// Must run before updateBag, which reads mSlider and _pointPi and would fail on null.
		initBag();
		initFusion();
		updateBag();
		initAnim();
		listenToMerger();
		listenToSWF();
	}
	
	
	public void initBg(){
		addChild(createPanel(42, 373, 436).setX(10).setY(35));
		addChild(createPanel(266, 394, 436).setX(390).setY(35));
	}
	
	public void initAnim(){
		mAnim = createAnimation();
		addChild(mAnim.setX(558).setY(175));
	}
	
	public void playSWF(){
		mAnim.play(AniFrame.create(this, "res/ani1/zequip_hecheng.jta"));
	}
		
	public void initFusion(){
		mPanel = new EquipDecomPanel(this);
		addChild(mPanel.setX(390).setY(35));
	}
	
	public void updateFusion(){
		mPanel.updateDecom();
	}
	
	public  void initBag(){
		mSlider = createSlider();
		addChild(mSlider.setX(15).setY(41));
		// Connecting the indicator to the slider keeps its dots in step with the visible page.
		addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(mSlider));
	}
	
	public void updateBag(){
		// Captured before the pages are removed, so the same page can be shown again after the
		// rebuild.
		int index = mSlider.getCurrentIndex();
		if (mSlider.getChildCount() > 0) {
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		mItemList = itemMgr.getFilterEquipDecom();
		int roleTotalNum = mItemList.size();
		// Ceiling division. 17 items give 16/16+1 = 2 pages. 0 items give -1/16, which truncates
		// to 0, plus 1, so one empty page is still created.
		int page = (roleTotalNum - 1) / GRID_NUM + 1;
		for (int i = 0; i < page; i++) {
			List<ItemSet> itemList = new ArrayList<ItemSet>();
			for (int j = 0; j < GRID_NUM; j++) {
				// Fills the last page only partly: with 17 items, page 1 gets only item 16.
				if (i * GRID_NUM + j < roleTotalNum) {
					itemList.add(mItemList.get(i * GRID_NUM + j));
				}
			}
			EquipDecomBagPage bagPage = new EquipDecomBagPage(this);
			bagPage.update(itemList);
			mSlider.addChild(bagPage);
		}
		// Jumps back to the remembered page without animating.
		mSlider.slideTo(index, false);
		// The indicator is measured and centred again because its dot count changes with the page
		// count.
		_pointPi.measureSize().centerXTo(mSlider).setY(440);
	}
	
	private void listenToMerger(){
		listenTo(EquipEvent.EQUIP_DECOM_BAG, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, final Void data) {
				// The rebuild is posted as a Runnable instead of being run inside the observer
				// callback.
				post(new Runnable() {
					public void run() {
						updateBag();
					}
				});
			}
		});
	}
	
	private void listenToSWF(){
		listenTo(EquipEvent.EQUIP_DECOM, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, final Void data) {
				post(new Runnable() {
					public void run() {
					}
				});
			}
		});
		
	}
	
	
}
