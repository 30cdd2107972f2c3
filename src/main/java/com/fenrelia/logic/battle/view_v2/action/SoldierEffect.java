package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;
import com.fenrelia.util.UiUtils;

import java.nio.ByteBuffer;

/**
 * Plays an effect over the soldier. argData: int soldierId, string effect (an A.ani name).
 */
public class SoldierEffect extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.makeEffectAni(UiUtils.getResId(A.ani.class, readStr(in)));
	}
}
