/*
 * Asks the bound soldier for the animation of one action type through makeActionAni, passing
 * false; GB2Field uses type 2 for the striker and type 3 for the soldier struck.
 */
package com.fenrelia.logic.guildBattle.view.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public class GSoldierPlayAct extends GSoldierAction {


	static final Logger LOG = LoggerFactory.get(GSoldierPlayAct.class); 
	
	private int mActType;
	public GSoldierPlayAct(int actType){
		this.mActType = actType;
	}
	
	
	public Ani makeAnimation() {
		GBattleSoldier soldier = getGBSoldier();
		return soldier.makeActionAni(mActType, false);
		
	}

}
