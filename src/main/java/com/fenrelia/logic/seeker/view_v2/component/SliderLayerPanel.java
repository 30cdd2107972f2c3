/*
 * Fills one slider with pages of vendor items for a single area, taken from the seeker config in
 * SeekerMgr. dataInflate splits the config entries by area and keeps the ids for the area this
 * panel was built for. It then cuts them into pages of up to 18, each rendered by SliderPagePanel,
 * and re-centers the linked page indicator under the slider. It can be called again to rebuild the
 * pages, and it restores the page index that was showing.
 */
package com.fenrelia.logic.seeker.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.seeker.model.SeekerMgr;
import com.fenrelia.logic.seeker.model.packet.NtfConfigInfo;
import com.fenrelia.logic.seeker.model.structure.VendorItemsInfo;

import java.util.ArrayList;
import java.util.List;

public class SliderLayerPanel extends XSprite {
	final static Logger LOG = LoggerFactory.get(SliderLayerPanel.class);

	private XPageIndicator _indicator;
	private XSlider _slider;
	/**
	 * 1 selects the entries whose area_ is 1 and 2 those whose area_ is 2; any other value yields
	 * no pages.
	 */
	private int _area;

	public SliderLayerPanel(XSprite parent, int area){
		super(parent);	
		_area = area;
		init();
	}

	void init(){
		addChild(createPanel(42, 615, 369).setX(8).setY(31));
		_slider = createSlider();
		addChild(_slider.setX(8).setY(31));
		// connect ties the indicator to _slider; dataInflate later re-measures it and centers it
		// under the slider.
		addChild(_indicator = (createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(_slider)));
		_indicator.setY(370);
		dataInflate();
	}

	public void dataInflate() {
		// The current page is read before the children are removed, so the same page can be shown
		// again after rebuilding.
		int curIndex = _slider.getCurrentIndex();
		_slider.removeAllChildren();
		_indicator.removeAllChildren();
		SeekerMgr seekerMgr = GameModelMgr.get(SeekerMgr.class);
		NtfConfigInfo configInfo = seekerMgr.getConfigInfo();
		// Without a config the slider stays empty, and the indicator is still re-centered below
		// it.
		if(configInfo != null){
			List<Integer> copperItems = new ArrayList<Integer>();
			List<Integer> goldItems = new ArrayList<Integer>();
			for(int i = 0 ; i < configInfo.vendor_itmes_.length  ; i++){
				VendorItemsInfo array_element = configInfo.vendor_itmes_[i];
				// Entries with any other area_ are ignored.
				switch(array_element.area_){
				case 1:
					copperItems.add(array_element.items_id_);
					break;
				case 2:
					goldItems.add(array_element.items_id_);
					break;
				}
			}

			List<Integer> tempItems = new ArrayList<Integer>();
			switch(_area){
			case 1:
				// Ids are collected until 18 are pending, then copied into an int array for one
				// page and the buffer is cleared; for example, 40 ids give pages of 18, 18 and 4.
				int count = 0;
				for(Integer integer : copperItems){
					count++;
					tempItems.add(integer);
					if(count == 18){
						count = 0;
						int arraySize = tempItems.size();
						int[] array_int = new int[arraySize];
						for(int j = 0 ; j < arraySize ; j++){
							Integer tempVal = tempItems.get(j);
							array_int[j] = tempVal;
						}	
						SliderPagePanel pagePanel = new SliderPagePanel(this,  array_int);
						_slider.addChild(pagePanel);
						tempItems.clear();
					}						
				}
				// A non-zero count means a short last page remains. With exactly 36 ids, count is
				// 0 here and no empty page is added.
				if(count != 0){
					int arraySize = tempItems.size();
					int[] array_int = new int[arraySize];
					for(int j = 0 ; j < arraySize ; j++){
						Integer tempVal = tempItems.get(j);
						array_int[j] = tempVal;
					}	
					SliderPagePanel pagePanel = new SliderPagePanel(this,  array_int);
					_slider.addChild(pagePanel);
					tempItems.clear();
				}
				break;
			case 2:				
				 // The same paging as for area 1, applied to the gold list.
				 count = 0;
				for(Integer integer : goldItems){
					count++;
					tempItems.add(integer);
					if(count == 18){
						count = 0;
						int arraySize = tempItems.size();
						int[] array_int = new int[arraySize];
						for(int j = 0 ; j < arraySize ; j++){
							Integer tempVal = tempItems.get(j);
							array_int[j] = tempVal;
						}	
						SliderPagePanel pagePanel = new SliderPagePanel(this, array_int);
						_slider.addChild(pagePanel);
						tempItems.clear();
					}										
				}
				if(count != 0){
					int arraySize = tempItems.size();
					int[] array_int = new int[arraySize];
					for(int j = 0 ; j < arraySize ; j++){
						Integer tempVal = tempItems.get(j);
						array_int[j] = tempVal;
					}	
					SliderPagePanel pagePanel = new SliderPagePanel(this,  array_int);
					_slider.addChild(pagePanel);
					tempItems.clear();
				}
				break;
			}					
		}
		_indicator.measureSize().centerXTo(_slider).setY(370);
		// Restores the saved page index, so a rebuild does not jump back to the first page.
		_slider.slideTo(curIndex, false);
	}

}
