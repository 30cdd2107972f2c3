/*
 * Lays out up to 18 item tiles on one slider page, placing each id from the given array at a fixed
 * slot in a grid of three rows and six columns.
 */
package com.fenrelia.logic.seeker.view_v2.component;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class SliderPagePanel extends XSprite {
	/**
	 * Slots run left to right, then top to bottom. Rows are 112 apart and columns 104 apart,
	 * except for a final gap of 105.
	 */
	private static final Point[] POINT_1 = new Point[]{
			new Point(17, 22), new Point(121, 22), new Point(225, 22), new Point(329, 22), new Point(433, 22), new Point(538, 22),
			new Point(17, 134), new Point(121, 134), new Point(225, 134), new Point(329, 134), new Point(433, 134), new Point(538, 134),
			new Point(17, 246), new Point(121, 246), new Point(225, 246), new Point(329, 246), new Point(433, 246), new Point(538, 246),
	};
	private int[] items_; 
	final static Logger LOG = LoggerFactory.get(SliderPagePanel.class);
	public SliderPagePanel(XSprite creator,int[] items){
		super(creator);
		items_ = items;
		init();
	}
	@Override
	public XSprite measureSize() {
		// A fixed size that matches the background panel in SliderLayerPanel, whatever the number
		// of tiles.
		setWidth(615);
        setHeight(369);
        return this;
	}
	private void init(){
		int items_len = items_.length;
		for(int i = 0 ; i < POINT_1.length ; i++){
			
			// Ids beyond the 18 slots are never shown; with fewer ids the remaining slots stay
			// empty.
			if(i < items_len){
				RepositoryItems items = new RepositoryItems(this, items_[i]);
                addChild(items.setX(POINT_1[i].x).setY(POINT_1[i].y));
			}
		}		
	}

}
