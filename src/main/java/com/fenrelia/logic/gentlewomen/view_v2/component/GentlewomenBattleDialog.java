/*
 * Battle result dialog that keeps BossBattleDialog's behaviour but fills the award area with
 * experience, copper and prestige rows read from BattleMgr's drop values.
 */
package com.fenrelia.logic.gentlewomen.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.boss.view_v2.component.BossBattleDialog;

/**
 * 美人争霸结果框
 * 
 */
public class GentlewomenBattleDialog extends BossBattleDialog {

	public GentlewomenBattleDialog(XWindow window) {
		super(window);

	}

	/* (non Javadoc)
	 * @Description: 初始化奖励信息
	 * @see com.fenrelia.logic.boss.view_v2.component.BossBattleDialog#initAward()
	 */
	@Override
	public void initAward() {

		// Labels sit at x=67 and values at x=189 on shared rows at y=102, 125 and 148, which are
		// 23 px apart.
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		addAwardDesc("经验奖励").setX(67).setY(102);
		addAwardDesc("铜钱奖励").setX(67).setY(125);
		addAwardDesc("声望奖励").setX(67).setY(148);
		addAwardValue(bMgr.getDropExp()).setX(189).setY(102);
		addAwardValue(bMgr.getDropCopper()).setX(189).setY(125);
		addAwardValue(bMgr.getDropPrestige()).setX(189).setY(148);
	}

}
