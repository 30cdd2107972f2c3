package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.logic.battle.view_v2.component.Battlefield;

/**
 * A critical hit: a bleed shown in the critical digits, which play their burst first, while the
 * field shakes. argData as SoldierBleed: int soldierId, int hp left after the hit.
 */
public class SoldierCritical extends SoldierBleed {

	private Battlefield _stage;

	public SoldierCritical(Battlefield stage) {
		super("res/img00/battle_piaozi_baoji_32X38.png");
		_stage = stage;
	}

	@Override
	public Ani makeAnimation() {
		Ani shake = new AniFunction() {
			@Override
			public void invoke(long time) {
				_stage.shake();
			}
		};
		_stage.addAnimation(shake);
		return super.makeAnimation().combine(shake);
	}
}
