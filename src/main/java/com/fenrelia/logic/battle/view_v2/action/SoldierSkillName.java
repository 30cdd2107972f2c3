/*
 * Turns a skill-name action into its animation. The action's argument bytes start with a
 * length-prefixed string, and the battlefield builds the Ani that shows it.
 */
package com.fenrelia.logic.battle.view_v2.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.battle.view_v2.component.Battlefield;

import java.nio.ByteBuffer;

public class SoldierSkillName extends SoldierAction {
	
	static final Logger LOG = LoggerFactory.get(SoldierSkillName.class);
	
	private Battlefield _stage;
	
	public SoldierSkillName(Battlefield stage) {
		_stage = stage;
	}

	@Override
	public Ani makeAnimation() {
		BattleAction aData = getActionData();
		// A new wrap starts at position 0, so the name is always read from the first argument
		// byte.
		ByteBuffer in = ByteBuffer.wrap(aData.argData);
		
		String skillName = readStr(in);
		
		return _stage.showSkillName(skillName);
	}
	
}
