/*
 * Shows the player's copper and gold amounts from RoleMgr, each with an icon and a label. The
 * whole row is rebuilt from current values whenever a MONEY_CHANGED event arrives, and the
 * constructor fills it once immediately.
 */
package com.fenrelia.logic.equip.view_v2.component.polish;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class MoneyPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MoneyPanel.class);
	
	public MoneyPanel(XSprite creator) {
		super(creator);
		updateMoney();
		listenToMoney();
	}
	
	public void updateMoney() {
		// Clearing first lets the method run on every money event without stacking duplicate icons
		// and texts.
		removeAllChildren();
		XImage imgCopper = createImage("res/img01/common_nr_tongqian.png");
		addChild(imgCopper);
		
		XText copperDes = createText();
		copperDes.setText("铜钱");
		copperDes.setTextColor(0xff676134);
		copperDes.setTextSize(15);
		addChild(copperDes.setX(24).setY(2));
		
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(158).setY(2));
		
		XText goldDes = createText();
		goldDes.setText("元宝");
		goldDes.setTextColor(0xff676134);
		goldDes.setTextSize(15);
		addChild(goldDes.setX(180).setY(2));
		
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		
		XText copper = createText();
		// Reads the values at call time. Nothing caches them, so each rebuild shows RoleMgr's
		// latest amounts.
		copper.setText("" + rMgr.getMoneyCopper());
		copper.setTextColor(0xffc97510);
		copper.setTextSize(15);
		addChild(copper.setX(55).setY(2));
		XText gold = createText();
		gold.setText("" + rMgr.getMoneyGold());
		gold.setTextColor(0xffc97510);
		gold.setTextSize(15);
		addChild(gold.setX(211).setY(2));
	}
	
	private void listenToMoney() {
		listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr data) {
				// Ignores the event data and rereads both amounts from RoleMgr.
				updateMoney();
			}
		});
	}
}
