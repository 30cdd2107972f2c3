package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;
import com.fenrelia.util.UiUtils;

import java.nio.ByteBuffer;

/**
 * Shows the talisman skill panel for the soldier. argData: int soldierId, string background,
 * string skill name image (both A.img names).
 */
public class SoldierTalismanSkill extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		String bgResId = UiUtils.getResId(A.img.class, readStr(in));
		String nameResId = UiUtils.getResId(A.img.class, readStr(in));
		return actor.showTalismanSkill(bgResId, nameResId);
	}
}
