/*
 * Fades the bound soldier out with an alpha animation from 1f to 0f, registering it on the soldier
 * through addAnimation and returning it for the caller's timeline.
 */
package com.fenrelia.logic.guildBattle.view.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public class GSoldierDie extends GSoldierAction {

	static final Logger LOG = LoggerFactory.get(GSoldierDie.class); 
	
	
	
	@Override
	public Ani makeAnimation() {
		AniAlpha ani = new AniAlpha(1f,0f,200);
		GBattleSoldier actor = getGBSoldier();
		actor.addAnimation(ani);
		return ani;
	}

}
