package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

/**
 * Sets the rage bar of the soldier's side. argData: int soldierId, int rage.
 */
public class SoldierRage extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.updateRage(in.getInt());
	}
}
