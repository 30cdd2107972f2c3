package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;
import com.fenrelia.util.UiUtils;

import java.nio.ByteBuffer;

/**
 * The soldier's talisman attacks. argData: int soldierId, string attack effect (an A.ani name).
 */
public class SoldierTalismanAttack extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.showTalismanAttack(UiUtils.getResId(A.ani.class, readStr(in)));
	}
}
