/*
 * Material summary strip: shows entries of DemonMgr.getDemonSplitList at positions the caller
 * supplies, skips the first two entries, and rebuilds on DemonEvent.DEMON_SPLIT. The position
 * array both places the entries and caps how many are drawn, since index i uses point i.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonSplitInfo;

import java.util.List;

public class SplitPanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(SplitPanel.class);
	public static final Point[] POINT = { new Point(0, 0),
		new Point(0, 39),
		new Point(0, 77) };
	
	private Point[] mPoints;

	public SplitPanel(XSprite creator) {
		super(creator);
		updateSplit(POINT);
		listenToSplit();
	}
	
	/**
	 * A null array keeps the previous positions and does not redraw. Otherwise the array is kept
	 * and reused by every later refresh.
	 */
	public void updateSplit(Point[] points){
		if (points == null){
			return;
		}
		mPoints = points;
		updateSplit();
	}
	
	public void updateSplit() {
		removeAllChildren();
		if (mPoints == null) {
			return;
		}
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DemonSplitInfo> splitList = dMgr.getDemonSplitList();
		// Entries shown run from index 2 up to the shorter of the list and point counts. With
		// three points and a list of five, only entry 2 appears.
		for (int i = 0; i < splitList.size() && i < mPoints.length; ++i) {
			if (i < 2)// 前两项不显示
				continue;
			DemonSplitSprite sprite = new DemonSplitSprite(this);
			sprite.SetType(splitList.get(i).demonSplitId,
					splitList.get(i).demonSplitNum);
			addChild(sprite.setX(mPoints[i].x).setY(mPoints[i].y));
		}
	}
	
	private void listenToSplit() {
		listenTo(DemonEvent.DEMON_SPLIT,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src,
							Void data) {
						updateSplit();
					}
				});
	}
}
