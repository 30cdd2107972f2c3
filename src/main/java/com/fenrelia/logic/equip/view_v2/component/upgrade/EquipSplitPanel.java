/*
 * Shows the current split count from EquipMgr as orange 14-point text and rewrites it each time
 * EQUIP_SPLIT_NTY fires. The constructor only subscribes, so the text stays empty until the first
 * event or until the creator calls updateSplit, as UpgradePanel.initSplit does.
 */
package com.fenrelia.logic.equip.view_v2.component.upgrade;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;

public class EquipSplitPanel extends XSprite {
	static final Logger LOG = LoggerFactory
	.get(EquipSplitPanel.class);
	private XText mNum;
	
	public EquipSplitPanel(XSprite creator) {
		super(creator);
		mNum = createText();
		addChild(mNum.setTextColor(0xffd86100).setTextSize(14).setX(0));
		// Each instance subscribes for itself, so every panel UpgradePanel creates on a rebuild
		// follows the count on its own.
		listenToSplit();
	}
	public void updateSplit(){
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		int split = eMgr.getEquipSplit();
		mNum.setText(split+"");
	}
	private void listenToSplit(){
		listenTo(EquipEvent.EQUIP_SPLIT_NTY, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				updateSplit();
			}
		});
	}
}
