/*
 * Turns a pause of the given length into an Ani by delegating to the bound soldier's
 * makeDelayToAni, so a wait can sit in a timeline like any other step.
 */
package com.fenrelia.logic.guildBattle.view.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public class GSoldierDelay extends GSoldierAction {

	static final Logger LOG = LoggerFactory.get(GSoldierDelay.class); 
	
	private int mDelay;
	public GSoldierDelay(int delay){
		this.mDelay = delay;
	}
	
	@Override
	public Ani makeAnimation() {
		GBattleSoldier soldier = getGBSoldier();
		return soldier.makeDelayToAni(mDelay);
	}
	

}
