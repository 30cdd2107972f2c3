/*
 * Holds a target point and delegates to the bound soldier's makeMoveToAni, so GB2Field can queue
 * walks to the duel spots, up to an opponent, or into an emptied stand slot.
 */
package com.fenrelia.logic.guildBattle.view.action;

import android.graphics.Point;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public class GSoldierMove extends GSoldierAction {

	static final Logger LOG = LoggerFactory.get(GSoldierMove.class); 
	
	private Point mDesPoint;
	public GSoldierMove(Point desPoint){
		this.mDesPoint = desPoint;
	}
	
	@Override
	public Ani makeAnimation() {
		GBattleSoldier soldier = getGBSoldier();
		return soldier.makeMoveToAni(mDesPoint);
	}
}
