/*
 * Shows the training slots from TrainMgr's TrainInfo as a paged horizontal slider, with a page
 * indicator connected to it. dataInflate splits the own_ slot list into SliderTrainPageMiddle
 * pages of PAGE_SLOTS_NUM each. It runs once during init and again every time
 * TrainEvent.VIEW_CHANGED_EVENT fires.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.TrainInfo;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;

import java.util.ArrayList;
import java.util.List;

public class SliderTrainLayerMiddle extends XSprite {

	static final Logger LOG = LoggerFactory.get(SliderTrainLayerButton.class);

	/**
	 * Must not exceed the four positions SliderTrainPageMiddle lays out.
	 */
	private final int PAGE_SLOTS_NUM = 4;

	private XSlider _slider;
	private XPageIndicator _indicator;
	private long _queryRoleId;

	public SliderTrainLayerMiddle(XSprite parent, long roleId) {
		super(parent);
		_queryRoleId = roleId;
		init();
	}

	void init() {
		setWidth(767).setHeight(236);

		_slider = createSlider();
		addChild(_slider.setX(0).setY(0));

		addChild(_indicator = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(_slider));
		// The X set here is replaced when dataInflate centres the indicator on the slider.
		_indicator.setX(383);
		_indicator.setY(223);
		dataInflate();

		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(TrainEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable obj, Void param) {
				updateView();
			}

		});
	}

	void updateView() {
		dataInflate();
	}

	/**
	 * Clears and refills the slider from the current TrainInfo; with no TrainInfo the slider ends
	 * up with no pages.
	 */
	public void dataInflate() {
		// Kept so the page the player was on can be restored after the rebuild.
		int curIndex = _slider.getCurrentIndex();
		_slider.removeAllChildren();
		_indicator.removeAllChildren();
		TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
		TrainInfo trainInfo = mgr.getTrainInfo();
		if (trainInfo != null) {
			XSprite p = null;
			List<TrainSlotsInfo> temp = new ArrayList<TrainSlotsInfo>();
			int count = 0;
			for (TrainSlotsInfo element : trainInfo.own_) {
				count++;
				temp.add(element);
				// Slots are grouped PAGE_SLOTS_NUM per page. For example, 10 slots give pages of
				// 4, 4 and 2.
				if (count == PAGE_SLOTS_NUM) {
					count = 0;
					int arraySize = temp.size();
					TrainSlotsInfo[] array = new TrainSlotsInfo[arraySize];
					for (int j = 0; j < arraySize; j++) {
						TrainSlotsInfo tempVal = temp.get(j);
						array[j] = tempVal;
					}
					p = new SliderTrainPageMiddle(this, _queryRoleId, array);
					_slider.addChild(p.setX(0).setY(0));
					temp.clear();
				}
			}
			// Picks up the final partial page that the loop leaves in temp when the slot count is
			// not a multiple of four.
			if (count != 0) {
				int arraySize = temp.size();
				TrainSlotsInfo[] array = new TrainSlotsInfo[arraySize];
				for (int j = 0; j < arraySize; j++) {
					TrainSlotsInfo tempVal = temp.get(j);
					array[j] = tempVal;
				}
				p = new SliderTrainPageMiddle(this, _queryRoleId, array);
				_slider.addChild(p.setX(0).setY(0));
				temp.clear();
			}
		}
		_indicator.measureSize().centerXTo(_slider).setY(223);
		// Unlike the partner slider, this one animates back to the remembered page.
		_slider.slideTo(curIndex, true);
	}

}
