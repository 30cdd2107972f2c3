/*
 * Shows a paged horizontal slider of partner portraits for the role given at construction, with a
 * page indicator connected to the slider. dataInflate reads that role's partner list from
 * PartnerMgr and splits it into SliderTrainPageButton pages of PAGE_SLOTS_NUM each. It runs once
 * during init and again every time CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT fires.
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
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

import java.util.ArrayList;
import java.util.List;

public class SliderTrainLayerButton extends XSprite {

	static final Logger LOG = LoggerFactory.get(SliderTrainLayerButton.class);

	/**
	 * Must not exceed the five positions SliderTrainPageButton lays out, since each page receives
	 * up to this many partners.
	 */
	private final int PAGE_SLOTS_NUM = 5;

	private XSlider _slider;
	private XPageIndicator _indicator;
	private long _queryRoleId;

	public SliderTrainLayerButton(XSprite parent, long roleId) {
		super(parent);
		_queryRoleId = roleId;
		init();
	}

	void init() {
		setWidth(750).setHeight(140);

		_slider = createSlider();
		addChild(_slider.setX(0).setY(0));

		addChild(_indicator = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(_slider));

		// dataInflate runs right after this and re-centres the indicator and sets its Y to 130, so
		// those values are the ones that take effect.
		_indicator.setY(136);
		_indicator.setX(316);
		dataInflate();

		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT,
				new GameObserver<Void>() {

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
	 * Rebuilds all pages from scratch. A null partner list leaves the slider empty while the
	 * indicator is still measured and centred.
	 */
	public void dataInflate() {
		// The page index is read before the children are removed so the slider can return to the
		// same page afterwards.
		int curIndex = _slider.getCurrentIndex();
		_slider.removeAllChildren();
		_indicator.removeAllChildren();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		List<ScenePartnerInfo> partnerList = pMgr
				.getPartnerListByRoleId(_queryRoleId);
		if (partnerList != null) {
			XSprite touxiang;
			List<ScenePartnerInfo> temp = new ArrayList<ScenePartnerInfo>();
			int count = 0;
			for (ScenePartnerInfo element : partnerList) {
				count++;
				temp.add(element);
				// Every full group of five becomes a page; for example, 12 partners give pages of
				// 5, 5 and 2, and the last one comes from the leftover check after the loop.
				if (count == PAGE_SLOTS_NUM) {
					count = 0;
					int arraySize = temp.size();
					ScenePartnerInfo[] array = new ScenePartnerInfo[arraySize];
					for (int j = 0; j < arraySize; j++) {
						ScenePartnerInfo tempVal = temp.get(j);
						array[j] = tempVal;
					}
					touxiang = new SliderTrainPageButton(this, _queryRoleId, array);
					_slider.addChild(touxiang.setX(72).setY(314));
					temp.clear();
				}
			}
			if (count != 0) {
				int arraySize = temp.size();
				ScenePartnerInfo[] array = new ScenePartnerInfo[arraySize];
				for (int j = 0; j < arraySize; j++) {
					ScenePartnerInfo tempVal = temp.get(j);
					array[j] = tempVal;
				}
				touxiang = new SliderTrainPageButton(this, _queryRoleId,
						array);
				_slider.addChild(touxiang.setX(72).setY(314));
				temp.clear();
			}
		}
		_indicator.measureSize().centerXTo(_slider).setY(130);
		// Jumps back to the remembered page without animation, so a refresh does not visibly
		// scroll the slider.
		_slider.slideTo(curIndex, false);
	}

}
