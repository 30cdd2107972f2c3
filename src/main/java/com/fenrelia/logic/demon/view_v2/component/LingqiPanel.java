/*
 * Shows the role's lingqi and gold amounts as a small strip of icons, labels and numbers. The
 * constructor draws it once from RoleMgr, then subscribes to RoleEvent.MONEY_CHANGED so that each
 * change rebuilds the whole strip. Because updateMoney always starts from an empty sprite, it can
 * be called any number of times without stacking duplicates.
 */
package com.fenrelia.logic.demon.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class LingqiPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(LingqiPanel.class);
	
	public LingqiPanel(XSprite creator) {
		super(creator);
		updateMoney();
		listenToMoney();
	}

	public void updateMoney() {
		// Clearing first is what makes repeated calls safe, since each call re-adds every icon and
		// text.
		removeAllChildren();
		addChild(createImage("res/img01/common_nr_lingqi.png").scaleX(0.8f, 0).scaleY(0.8f, 0).setX(0).setY(-2));
		
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(131).setY(2));
		XText copperDes = createText();
		copperDes.setTextColor(0xff676134);
		copperDes.setTextSize(13);
		copperDes.setText("灵气");
		addChild(copperDes.setX(25).setY(2));
		
		XText goldDes = createText();
		goldDes.setTextColor(0xff676134);
		goldDes.setTextSize(13);
		goldDes.setText("元宝");
		addChild(goldDes.setX(152).setY(2));

		// 得到rolemgr
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		rMgr.getMoneyCopper();
		XText mCopper = createText();
		// The value at x=58 is the lingqi amount, placed right after the lingqi label; the one at
		// x=185 is gold, after the yuanbao label.
		mCopper.setText("" + rMgr.getMoneyLingqi());
		mCopper.setTextColor(0xffc86c00);
		mCopper.setTextSize(14);
		addChild(mCopper.setX(58).setY(2));

		XText mGold = createText();
		mGold.setText("" + rMgr.getMoneyGold());
		mGold.setTextColor(0xffc86c00);
		mGold.setTextSize(14);
		addChild(mGold.setX(185).setY(2));
	}
	
	private void listenToMoney() {
		// 监听货币的变化
		listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable src, RoleMgr data) {
				// The rebuild is queued through post rather than run inside the observer callback
				// itself.
				post(new Runnable() {
					@Override
					public void run() {
						updateMoney();
					}
				});
			}
		});
	}
}
