package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.view_v2.component.Battlefield;

import java.nio.ByteBuffer;

/**
 * Darkens the field or lights it again. argData: byte on (0 off, otherwise on).
 */
public class SoldierDark extends SoldierAction {

	private Battlefield _stage;

	public SoldierDark(Battlefield stage) {
		_stage = stage;
	}

	@Override
	public Ani makeAnimation() {
		ByteBuffer in = ByteBuffer.wrap(getActionData().argData);
		return _stage.showDark(in.get() != 0);
	}
}
