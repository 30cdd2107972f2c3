package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

/**
 * The soldier is hit: the hit action, the bleed effect and the floating HP change. argData: int
 * soldierId, int hp left after the hit.
 */
public class SoldierBleed extends SoldierAction {

	private final String _numResId;

	public SoldierBleed() {
		this("res/img00/battle_piaozi_putonggongj_32X38.png");
	}

	SoldierBleed(String numResId) {
		_numResId = numResId;
	}

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		final BattleSoldier actor = getIdSoldierMap().get(in.getInt());
		final int newHp = in.getInt();
		Ani ani = new AniFunction() {
			@Override
			public void invoke(long time) {
				actor.bleed(newHp, _numResId);
			}
		};
		actor.addAnimation(ani);
		return ani.combine(actor.makeActionAni(BLEED));
	}
}
