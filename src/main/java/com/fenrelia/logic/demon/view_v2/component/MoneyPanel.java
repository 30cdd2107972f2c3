/*
 * Same layout as the lingqi strip, but for gold (yuanbao) and copper (tongqian). The constructor
 * draws it from RoleMgr and listens for RoleEvent.MONEY_CHANGED. Every change rebuilds all
 * children through updateMoney, which begins by clearing the sprite.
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

public class MoneyPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MoneyPanel.class);
	
	public MoneyPanel(XSprite creator) {
		super(creator);
		updateMoney();
		listenToMoney();
	}

	public void updateMoney() {
		// Each rebuild drops and re-creates every child, so labels and values never pile up.
		removeAllChildren();
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(2));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(131).setY(2));
		XText copperDes = createText();
		copperDes.setTextColor(0xff676134);
		copperDes.setTextSize(13);
		copperDes.setText("元宝");
		addChild(copperDes.setX(25).setY(2));
		
		XText goldDes = createText();
		goldDes.setTextColor(0xff676134);
		goldDes.setTextSize(13);
		goldDes.setText("铜钱");
		addChild(goldDes.setX(154).setY(2));

		// 得到rolemgr
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		rMgr.getMoneyCopper();
		XText mCopper = createText();
		// The first value, at x=58 next to the yuanbao label, is the gold amount; the second, at
		// x=185 next to the tongqian label, is copper.
		mCopper.setText("" + rMgr.getMoneyGold());
		mCopper.setTextColor(0xffc86c00);
		mCopper.setTextSize(14);
		addChild(mCopper.setX(58).setY(2));

		XText mGold = createText();
		mGold.setText("" + rMgr.getMoneyCopper());
		mGold.setTextColor(0xffc86c00);
		mGold.setTextSize(14);
		addChild(mGold.setX(185).setY(2));
	}
	
	private void listenToMoney() {
		// 监听货币的变化
		listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable src, RoleMgr data) {
				// The refresh is deferred through post rather than done inside the observer call.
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
