/*
 * Shows up to two friend training slots as portraits at fixed positions in a 767 by 236 area. It
 * builds them at construction and rebuilds them from scratch on every train view-changed event,
 * removing all children first so old portraits do not pile up. Nothing is shown while TrainMgr has
 * no train info.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.TrainInfo;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;

public class TrainSpriteMiddle extends XSprite {

	/**
	 * Positions for the slot portraits; their count caps how many friend slots are drawn.
	 */
	private static final Point[] POINT = {
		new Point(161, 4),
		new Point(408, 4),
	};

	public TrainSpriteMiddle(XSprite xsprite) {
		super(xsprite);
		init();
	}

	void init() {
		this.setWidth(767).setHeight(236);
		dataInflate();
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(TrainEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});
	}

	
	void updateView() {
		dataInflate();
	}

	public void dataInflate() {
		this.removeAllChildren();
		TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
		TrainInfo trainInfo = mgr.getTrainInfo();
		if(trainInfo != null){
			int len = POINT.length;
			int count = 0;
					// add friendsPartnerSlots
				for (TrainSlotsInfo element : trainInfo.friends_) {
					// Slots beyond the number of positions are skipped: with three friend slots,
					// only the first two are drawn.
					if (count < len) {
						PartnerSlotsPortrait partner = new PartnerSlotsPortrait(
								this);
						partner.init(element);	
						addChild(partner.setX(POINT[count].x)
								.setY(POINT[count].y));
					}
					count++;
				}
		}
	}
}
