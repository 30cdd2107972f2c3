package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

/**
 * The soldier moves up to a target, or back to its place when the target is not on the field.
 * argData: int soldierId, int targetId.
 */
public class SoldierMove extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		BattleSoldier target = getIdSoldierMap().get(in.getInt());
		if (target == null) {
			return actor.makeMoveBackAni();
		}
		return actor.makeMoveToAni(target);
	}
}
