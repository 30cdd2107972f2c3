/*
 * Lays out one ranking row as four 31-px-high text columns: rank at x 0, role name at 50, level at
 * 123 and damage at 174.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.structure.HurtInfo;

public class RoleRankItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(RoleRankItem.class);
	public RoleRankItem(XSprite creator)
	{
		super(creator);
	}
	public void update(final HurtInfo info)
	{
		// update only adds texts and never clears, so each call stacks another set; BossRankPanel
		// makes a fresh item per entry.
		addChild(createText().setTextColor(0xffffffff).setTextSize(11)
				.setText(info.hurtRank).setWidth(47).setHeight(31));
		addChild(createText().setTextColor(0xff00ff77).setTextSize(11)
				.setText(info.roleName).setWidth(73).setHeight(31).setX(50));
		
		addChild(createText().setTextColor(0xfffff184).setTextSize(11)
				.setText((int) info.level+"").setWidth(45).setHeight(31).setX(123));
		
		addChild(createText().setTextColor(0xffff9b25).setTextSize(11)
				.setText(info.hurtValue).setWidth(60).setHeight(31).setX(174));
	}
}
