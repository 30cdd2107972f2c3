package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

/**
 * Plays one of the soldier's own actions. argData: int soldierId, int action (a Jta action index).
 */
public class SoldierPlayAct extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.makeActionAni(in.getInt());
	}
}
