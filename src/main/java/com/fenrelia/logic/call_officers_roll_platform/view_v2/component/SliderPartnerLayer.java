/*
 * Shows one role's partners as a horizontal slider of five-slot pages, with a page indicator and a
 * dispatched count. dataInflate sorts the partner list by level or by fighting value and cuts it
 * into pages. It then pads with empty open pages, then locked pages, and selects the first partner
 * by auto-clicking it. View changes rebuild everything, the sort event flips the sort key and
 * rebuilds, and single-partner changes only refresh the count.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CallOfficersPagesInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SliderPartnerLayer extends XSprite {

	static final Logger LOG = LoggerFactory.get(SliderPartnerLayer.class);

	private long _queryRoleId;
	private XSlider _slider;
	private XPageIndicator _indicator;
	private XText _numText;
	/**
	 * false sorts by level, true by fighting value.
	 */
	private boolean _sortFlags;

	/**
	 * Must match the five slot positions SliderPartnerPage lays out.
	 */
	final private int PAGE_SLOTS_NUM = 5;

	public SliderPartnerLayer(XSprite creator, long roleId) {
		super(creator);
		_queryRoleId = roleId;
		init();
	}

	void init() {

		/**滑动区域*/
		setWidth(709).setHeight(128);

		_sortFlags = false;

		_slider = createSlider();
		addChild(_slider.setX(0).setY(0));

		addChild(_indicator = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(_slider));
		_indicator.setY(136);
		_indicator.setX(326);

		_numText = createText();
		// Placeholder until dataInflate writes the real count; the denominator 7 is fixed text.
		_numText.setText("0/7").setTextSize(14).setTextColor(-10531840).setX(682).setY(136);
		addChild(_numText);

		dataInflate();

		listenToViewChanged();
	}

	private void listenToViewChanged() {

		listenTo(CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {

				updateView();
			}
		});

		// Toggles rather than sets, so a second sort event brings back level order.
		listenTo(CallOfficersRollPlatformEvent.SORT_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				if (_sortFlags) {
					_sortFlags = false;
				} else {
					_sortFlags = true;
				}
				updateView();
			}
		});
		// Recounts without rebuilding, keeping the slider page and the current selection.
		listenTo(CallOfficersRollPlatformEvent.SINGEL_VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateView1();
			}
		});
	}

	void updateView() {
		dataInflate();
	}

	void updateView1() {
		// Counts partners with actState 1; a null list shows 0/7.
		int dispatchedSize = 0;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		List<ScenePartnerInfo> partnerList = pMgr.getPartnerListByRoleId(_queryRoleId);
		if (partnerList != null) {
			for (ScenePartnerInfo info : partnerList) {
				if (1 == info.actState) {
					dispatchedSize++;
				}
			}
		}
		_numText.setText(dispatchedSize + "/7");
	}

	public void dataInflate() {
		// Saved before clearing so the rebuilt slider returns to the page that was showing.
		int curIndex = _slider.getCurrentIndex();
		_slider.removeAllChildren();
		_indicator.removeAllChildren();
		int openPages = 0;
		int totalPages = 0;
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		// Without page info both counts stay 0, so no empty or locked pages are added.
		CallOfficersPagesInfo pagesInfo = cavesMgr.getOfficersPagesByRoleId(_queryRoleId);
		if (null != pagesInfo) {
			openPages = pagesInfo.openPages_;
			totalPages = pagesInfo.openTotalPages_;
		}

		int usedPages = 0;
		int dispatchedSize = 0;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		List<ScenePartnerInfo> partnerList = pMgr.getPartnerListByRoleId(_queryRoleId);
		if (partnerList != null) {
			List<ScenePartnerInfo> temp = new ArrayList<ScenePartnerInfo>();
			if (_sortFlags) {
				// Both comparators sort in descending order and reorder the manager's list in
				// place.
				Collections.sort(partnerList, new FightComparator());
			} else {
				Collections.sort(partnerList, new LevelComparator());
			}

			int count = 0;
			boolean autoFlags = false;
			// Example: 12 partners with openPages 4 and totalPages 6 give pages of 5, 5 and 2
			// (usedPages 3), one empty open page for i=3, and locked pages for i=4 and 5, six in
			// all.
			for (ScenePartnerInfo element : partnerList) {
				if (1 == element.actState) {
					dispatchedSize++;
				}
				//每一页放五个
				count++;
				temp.add(element);
				if (count == PAGE_SLOTS_NUM) {
					count = 0;

					final int size = temp.size();
					ScenePartnerInfo[] array = new ScenePartnerInfo[size];
					for (int i = 0; i < size; i++) {
						ScenePartnerInfo tempVal = temp.get(i);
						array[i] = tempVal;
					}
					SliderPartnerPage pagePanel = new SliderPartnerPage(this, _queryRoleId, array, false);
					_slider.addChild(pagePanel.setX(72).setY(314));
					usedPages++;

					// Only the first full page auto-clicks, selecting the top partner in the
					// current sort order.
					if (!autoFlags) {
						autoFlags = true;
						pagePanel.autoClick();
					}
					temp.clear();
				}
			}

			//不够的一页 
			if (count != 0) {
				final int size = temp.size();
				ScenePartnerInfo[] array = new ScenePartnerInfo[size];
				for (int i = 0; i < size; i++) {
					ScenePartnerInfo tempVal = temp.get(i);
					array[i] = tempVal;
				}
				SliderPartnerPage pagePanel = new SliderPartnerPage(this, _queryRoleId, array, false);
				_slider.addChild(pagePanel.setX(72).setY(314));
				usedPages++;

				// autoFlags is still false here only when no full page was built, i.e. fewer than
				// five partners, so the partial page does the selecting.
				if (!autoFlags) {
					pagePanel.autoClick();
				}

				temp.clear();
			}

			// Starts at usedPages, so no empty pages are added once partners already fill the open
			// pages.
			for (int i = usedPages; i < openPages; i++) {
				SliderPartnerPage pagePanel = new SliderPartnerPage(this, _queryRoleId, null, false);
				_slider.addChild(pagePanel.setX(72).setY(314));
			}

			// Pages from openPages up to totalPages are built locked and without partners.
			for (int i = openPages; i < totalPages; i++) {
				SliderPartnerPage pagePanel = new SliderPartnerPage(this, _queryRoleId, null, true);
				_slider.addChild(pagePanel.setX(72).setY(314));
			}
		}
		// A null partner list leaves this at 0/7 and the slider empty.
		_numText.setText(dispatchedSize + "/7");

		// Re-measured because the rebuild may have changed the page count.
		_indicator.measureSize().centerXTo(_slider).setY(136);

		_slider.slideTo(curIndex, false);

	}

	private final class LevelComparator implements Comparator<ScenePartnerInfo> {

		@Override
		public int compare(ScenePartnerInfo lhs, ScenePartnerInfo rhs) {
			// rhs minus lhs puts higher levels first; equal levels compare 0, and Collections.sort
			// is stable, so ties keep their earlier order.
			return rhs.baseInfo.level - lhs.baseInfo.level;
		}

	}

	private final class FightComparator implements Comparator<ScenePartnerInfo> {

		@Override
		public int compare(ScenePartnerInfo lhs, ScenePartnerInfo rhs) {
			return rhs.propertyInfo.fighting - lhs.propertyInfo.fighting;
		}

	}

}
