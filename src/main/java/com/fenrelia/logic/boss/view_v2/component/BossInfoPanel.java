/*
 * Rebuilds a boss health display from BossMgr's current BossInfo on each update call: name, a bar
 * filled curHp out of maxHp, a curHp/maxHp caption over the bar, and a portrait image.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.structure.BossInfo;

public class BossInfoPanel extends XSprite
{
	static final Logger  LOG=LoggerFactory.get(BossInfoPanel.class);
	public BossInfoPanel(XSprite creator)
	{
		super(creator);
	}
	public void update()
	{
		// Everything is cleared first, so with no BossInfo the panel ends up empty rather than
		// showing stale values.
		removeAllChildren();
		final BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		final BossInfo bossInfo = bMgr.getBossInfo();
		if (bossInfo != null)
		{
			addChild(createText()
					.setTextColor(0xfff5f9f6)
					.setTextSize(14)
					.setText(bossInfo.bossName)
					.setX(53).setY(17));
			addChild(createImage("res/img00/boss_nr_bj_xietiao.png")
					.setX(46)
					.setY(33));
			addChild(createProgressBar("res/img00/boss_nr_xietiao.png")
					.setMaximum(bossInfo.maxHp)
					.setValue(bossInfo.curHp)
					.setX(48).setY(35));
			// The caption sits over the bar area; for example curHp 3500 of maxHp 10000 reads
			// 3500/10000.
			addChild(createText()
					.setTextColor(0xfffefefe)
					.setBorderWidth(1)
					.setBorderColor(0xff8e4b04)
					.setTextSize(14)
					.setText(bossInfo.curHp+"/"+bossInfo.maxHp)
					.setWidth(242)
					.setX(47).setY(34));
			addChild(createImage("res/img00/boss_touxiang_boss.png"));
		}
	}
}
