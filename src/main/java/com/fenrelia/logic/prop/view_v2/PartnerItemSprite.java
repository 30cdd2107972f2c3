/*
 * Row of fixed size 231×32 that shows one partner's level, name and career name. update fills it
 * from a ScenePartnerInfo and can add divider panels.
 */
package com.fenrelia.logic.prop.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

public class PartnerItemSprite extends XSprite {
	
	static final Logger LOG = LoggerFactory.get(PartnerItemSprite.class);

	public PartnerItemSprite(XSprite parent) {
		super(parent);

		setWidth(231);
		setHeight(32);
	}
	
	/**
	 * Adds new children on every call and removes none. The level is cast to int for display, and
	 * PartnerMgr.getJobName turns the career id into text.
	 */
	public void update(ScenePartnerInfo info, boolean isLine) {
		
		if (isLine) {
			addChild(createPanel(330, 228, 9));
			addChild(createPanel(20, 228, 9).setY(22));
		}
		
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(createText().setText("等级").setTextSize(12).setTextColor(0xff000000).setX(21).setY(13));
		addChild(createText().setText(""+(int)info.baseInfo.level).setTextSize(12).setTextColor(0xff5f4c00).setWidth(38).setX(50).setY(13));
		addChild(createText().setText(""+info.roleName).setTextSize(12).setTextColor(0xff037237).setWidth(90).setX(88).setY(12));
		addChild(createText().setText(""+pMgr.getJobName(info.baseInfo.career)).setTextSize(12).setTextColor(0xff307591).setWidth(50).setX(173).setY(12));
	}
	
}
