/*
 * Lays out one slider page of five partner slots at fixed positions, filling the first slots from
 * the given array and leaving the rest as empty or locked frames. Each filled slot carries a
 * CurPartnerSelector tag. Clicking a slot stores its tag in the roll-platform manager and fires
 * SELECTOR_CHANGED_EVENT, which the portrait panels use to move the selection halo.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformMgr;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

public class SliderPartnerPage extends XSprite {

	static final Logger LOG = LoggerFactory.get(SliderPartnerPage.class);

	/**
	 * One row of slots spaced 145 apart horizontally.
	 */
	private final static Point[] POINT = new Point[] { new Point(9, 4), new Point(154, 4), new Point(299, 4), new Point(444, 4), new Point(589, 4) };

	private long _queryRoleId;
	private ScenePartnerInfo[] _partnerArray;
	private PartnerPortraitPanel _autoClickPartner;

	private boolean _lockFlags;

	/**
	 * Shared by every slot on the page; it tells slots apart only by the tag read from the clicked
	 * sprite.
	 */
	private final XSprite.ClickListener CLICK_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			CurPartnerSelector tag = src.getTag(CurPartnerSelector.class);
			CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
			callMgr.setCurPartnerSelector(tag);
			CallOfficersRollPlatformEvent.SELECTOR_CHANGED_EVENT.notifyObservers();
		}
	};

	public SliderPartnerPage(XSprite creator, long roleId, ScenePartnerInfo[] partnerArray, boolean lockFlags) {
		super(creator);
		_queryRoleId = roleId;
		_partnerArray = partnerArray;
		_lockFlags = lockFlags;
		init();
	}

	@Override
	public XSprite measureSize() {
		// Fixed size matching the slider area in SliderPartnerLayer, whatever the children
		// measure.
		setWidth(709).setHeight(128);
		return this;
	}

	private void init() {
		int len = 0;
		if (null != _partnerArray) {
			len = _partnerArray.length;
		}

		for (int i = 0; i < POINT.length; i++) {
			PartnerPortraitPanel partner = new PartnerPortraitPanel(this, _lockFlags);
			// Slots past the array length keep only the constructor's frame and get no tag or
			// click listener.
			if (i < len) {
				partner.init(_partnerArray[i].roleId, _partnerArray[i]);
				CurPartnerSelector curTag = new CurPartnerSelector();
				curTag._queryRoleId = _queryRoleId;
				curTag._partnerRoleId = _partnerArray[i].roleId;
				curTag._partnerInfo = _partnerArray[i];
				curTag._actState = _partnerArray[i].actState;
				partner.setTag(curTag);
				partner.setClickable(true).setClickListener(CLICK_LISTENER);
				// Only slot 0 is remembered, so for a page with a null or empty array autoClick
				// does nothing.
				if (i == 0) {
					_autoClickPartner = partner;
				}
			}
			addChild(partner.setX(POINT[i].x).setY(POINT[i].y));
		}
	}

	void autoClick() {
		if (null != _autoClickPartner) {
			_autoClickPartner.performClick();
		}
	}

}
