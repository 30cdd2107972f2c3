/*
 * Shows the demon bag as slider pages of 16 slots with a page indicator. Each update rebuilds all
 * pages from DemonMgr and collects every page's images, which the owning panel uses to set up
 * dragging.
 */
package com.fenrelia.logic.demon.view_v2.insert;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.view_v2.component.DemonBagPanel;

import java.util.ArrayList;
import java.util.List;

public class DemonBagContainor extends XSprite {
	static final Logger LOG = LoggerFactory.get(DemonBagContainor.class);
	private final static int GRID_NUM = 16;
	private List<XImage> mImageList = new ArrayList<XImage>();
	private List<DemonBagPanel> mPageList = new ArrayList<DemonBagPanel>();
	private XSlider mSlider;
	private XPageIndicator _pointPi;

	public DemonBagContainor(XSprite creator) {
		super(creator);
		initBg();
		initBagInfo();
		initBtn();
	}

	public void initBg() {
		addChild(createPanel(3, 364, 380).setX(0).setY(20));
	}

	public void initBagInfo() {
		mSlider = createSlider();
		addChild(mSlider.setX(3).setY(20));

		addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(mSlider));
		
	}
	
	
	public void initBtn() {
		
	}


	public void updateBag(){
		// The current page is saved before the pages are removed, so the slider and indicator
		// return to the same page after the rebuild.
		int index = mSlider.getCurrentIndex();
		if (mSlider.getChildCount() > 0){
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}
		
		
		// 更新背包
		mImageList.clear();
		mPageList.clear();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DemonInstance> bagList = dMgr.getDemonBag();
		int maxGrid = dMgr.getBagMax();
		int roleTotalNum = bagList.size();
		// The page count is the grid capacity rounded up to whole pages: 40 slots give 39 / 16 + 1
		// = 3 pages, and 32 give 2. A capacity of zero still yields one page, and bag entries past
		// page × 16 are not placed.
		int page = (maxGrid - 1) / GRID_NUM + 1;
		for (int i = 0; i < page; i++) {
			List<DemonInstance> bagPageList = new ArrayList<DemonInstance>();
			for (int j = 0; j < GRID_NUM; j++) {
				// Each page gets at most 16 entries from the flat list. Pages past the end of the
				// bag receive an empty list.
				if ((i * GRID_NUM + j) < roleTotalNum) {
					bagPageList.add(bagList.get(i * GRID_NUM + j));
				}
			}
			DemonBagPanel bagPage = new DemonBagPanel(this,i);
			bagPage.update(bagPageList);
			mPageList.add(bagPage);
			// 存入List<XImage>中
			mImageList.addAll(bagPage.getImageList());
			mSlider.addChild(bagPage);
		}
		_pointPi.measureSize().centerXTo(mSlider).setY(378);
		mSlider.slideTo(index, false);
		_pointPi.setPage(index);
	}

	public List<XImage> getImageList(){
		return mImageList;
	}
	
	/**
	 * A null list, as when no role core exists, leaves the pages without extra targets.
	 */
	public void addDragTarget(List<XImage> imgList){
		if (imgList != null){
			for(int i = 0; i < mPageList.size();i++){
				DemonBagPanel drag = mPageList.get(i);
				drag.addDragTarget(imgList);
			}
		}
	}
}
