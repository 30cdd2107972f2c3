/*
 * Builds the death animation for the soldier named in argData: its DIE action combined with the
 * fade-out from makeDieAni.
 */
package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

/**
 * The soldier dies and fades out. argData: int soldierId.
 */
public class SoldierDie extends SoldierAction {

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		// ByteBuffer reads big-endian by default, so the id is the first four bytes.
		BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		return actor.makeActionAni(DIE).combine(actor.makeDieAni());
	}
}
