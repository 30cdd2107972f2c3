/*
 * Pages the current party list into a slider with a linked page indicator. dataInflate rebuilds
 * every page from PartyMgr's CheckoutNtf, four parties to a page. It runs once at construction and
 * again on each PARTY_CHECKOUT_EVENT, returning to the page the user was on.
 */
package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.CheckoutNtf;
import com.fenrelia.logic.party.model.packet.Party;

import java.util.ArrayList;
import java.util.List;

public class PartyHallSliderLayer extends XSprite {

	static final Logger LOG = LoggerFactory.get(PartyHallSliderLayer.class);
	private XSlider _slider;
	private XPageIndicator _indicator;
	private final int PAGE_SLOTS_NUM = 4;

	public PartyHallSliderLayer(XSprite parent) {
		super(parent);
		init();
	}

	/**
	 * The slider and indicator must exist before dataInflate, which reads and clears both.
	 */
	void init() {
		this.setWidth(567).setHeight(278);

		_slider = createSlider();
		addChild(_slider.setX(0).setY(0));
		addChild(_indicator = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(_slider));
		_indicator.setY(255);
		_indicator.setX(257);

		dataInflate();
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(PartyEvent.PARTY_CHECKOUT_EVENT, new GameObserver<Void>() {
			public void update(GameObservable paramT, Void paramData) {
				updateView();
			}
		});
	}

	void updateView() {
		this.dataInflate();
	}

	public void dataInflate() {
		// Saved before clearing so the rebuilt slider can return to the same page without
		// animation.
		final int curIndex = _slider.getCurrentIndex();
		_slider.removeAllChildren();
		_indicator.removeAllChildren();
		boolean modified = false;
		{
			PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
			CheckoutNtf checkoutNtf = partyMgr.getCheckoutNtf();
			if (checkoutNtf != null) {
				List<Party> temp = new ArrayList<Party>();
				int count = 0;
				// Parties are grouped four at a time. 10 parties give pages of 4, 4 and 2, while 8
				// give two full pages and leave count at 0, so no trailing page is added.
				for (Party element : checkoutNtf.mPartyArray) {
					count++;
					temp.add(element);
					if (count == PAGE_SLOTS_NUM) {
						count = 0;
						int arraySize = temp.size();
						Party[] array = new Party[arraySize];
						for (int j = 0; j < arraySize; j++) {
							array[j] = temp.get(j);
						}
						modified = true;
						PartyHallSliderPage pagePanel = new PartyHallSliderPage(
								this, array);
						_slider.addChild(pagePanel.setX(0).setY(0));
						temp.clear();
					}
				}
				// Parties left over after the last full page become a shorter final page.
				if (count != 0) {
					int arraySize = temp.size();
					Party[] array = new Party[arraySize];
					for (int j = 0; j < arraySize; j++) {
						array[j] = temp.get(j);
					}
					modified = true;
					PartyHallSliderPage pagePanel = new PartyHallSliderPage(
							this, array);
					_slider.addChild(pagePanel.setX(0).setY(0));
					temp.clear();
				}
			}
		}
		// With no checkout data or an empty party array, a single page built with null is added,
		// so the slider always has at least one page.
		if (modified == false) {
			PartyHallSliderPage pagePanel = new PartyHallSliderPage(this, null);
			_slider.addChild(pagePanel.setX(0).setY(0));
		}
		// Re-centred under the slider after the rebuild, since the page count, and so the
		// indicator's width, may have changed.
		_indicator.measureSize().centerXTo(_slider).setY(255);
		_slider.slideTo(curIndex, false);
	}
}
