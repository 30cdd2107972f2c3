/*
 * Builds a function animation that, when invoked, applies the new hp value to the bound soldier
 * through bleed, registers it with the soldier and returns it for the caller's timeline.
 */
package com.fenrelia.logic.guildBattle.view.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public class GSoldierBleed extends GSoldierAction {

	static final Logger LOG = LoggerFactory.get(GSoldierBleed.class); 
	public int mNewHp;
	
	@Override
	public Ani makeAnimation() {
		final GBattleSoldier actor = getGBSoldier();
		
		// The function reads mNewHp when it is invoked, not when it is built, and captures actor.
		AniFunction ani = new AniFunction() {
			
			
			public void invoke(long time) {
				actor.bleed(mNewHp,"res/img00/battle_piaozi_putonggongj_32X38.png");
				
				
			}
		};
		
		
		actor.addAnimation(ani);
		return ani;
	}

	public GSoldierBleed(int temp){
		
		mNewHp = temp;
	}

}
