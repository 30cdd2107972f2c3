/*
 * One slider page holding four DeityPartnerPanel slots, created up front at x 0, 187, 374 and 561
 * and filled in order by fill. Slots past the end of a short list stay blank, since a
 * DeityPartnerPanel adds no children until it is filled.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;

import java.util.List;

public class DeityPartnerListPanel extends XSprite{
	
	static final Logger LOG = LoggerFactory.get(DeityPartnerListPanel.class);
	
	private static final int PARTNER_COUNT = 4;
	
	private DeityPartnerPanel[] _partners;

	public DeityPartnerListPanel(XSprite creator) {
		super(creator);
		
		init();
	}
	
	public DeityPartnerListPanel fill(List<PartnerTypeArray> data) {
		// A list of more than four entries is rejected with a RuntimeException instead of having
		// the extras dropped.
		if (data.size() > PARTNER_COUNT) {
			throw new RuntimeException("Incorrect partner count[ " + data.size() + " ]!");
		}
		for (int i = 0; i < data.size(); i++) {
			_partners[i].fill(data.get(i));
		}
		return this;
	}

	@Override
	public XSprite measureSize() {
		setWidth(726);
		setHeight(165);
		return this;
	}
	
	private void init() {
		int[][] pos = {{0, 0}, {187, 0}, {374, 0}, {561, 0}};
		_partners = new DeityPartnerPanel[PARTNER_COUNT];
		for (int i = 0; i < PARTNER_COUNT; i++) {
			_partners[i] = new DeityPartnerPanel(this);
			addChild(_partners[i].setX(pos[i][0]).setY(pos[i][1]));
		}
	}
}
