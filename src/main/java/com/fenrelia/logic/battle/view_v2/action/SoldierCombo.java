package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;
import com.fenrelia.util.UiUtils;

import java.nio.ByteBuffer;

/**
 * Shows the combo title over the soldier. argData: int soldierId, string title image (an A.img
 * name).
 */
public class SoldierCombo extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.makeActNameAni(UiUtils.getResId(A.img.class, readStr(in)));
	}
}
