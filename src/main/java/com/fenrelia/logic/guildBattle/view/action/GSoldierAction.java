/*
 * Base for one step of a soldier's battle animation: a caller binds a GBattleSoldier with
 * setActionData, then the subclass's makeAnimation builds the Ani for that soldier, which GB2Field
 * collects into its fight timeline.
 */
package com.fenrelia.logic.guildBattle.view.action;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.guildBattle.view.battle.GBattleSoldier;

public abstract class GSoldierAction {
	public static final int ACT = 0;
	public static final int EFFECT = 1;
	public static final int CRIT = 2;
	public static final int BLEED = 3;
	public static final int EVASION = 4;
	public static final int MOVE = 5;
	public static final int DIE = 6;
	public static final int ADD_BUFF = 7;
	public static final int DEL_BUFF = 8;
	public static final int SKILL_NAME = 9;
	public static final int COMBO = 10;
	public static final int COUNTER = 11;
	
	private GBattleSoldier mActionData ;
	public GSoldierAction (){
	}
	/**
	 * Returns this so binding and makeAnimation can be chained; subclasses read the soldier
	 * through getGBSoldier, so it must be set before makeAnimation runs.
	 */
	public GSoldierAction setActionData(GBattleSoldier bBSoldier){
		this.mActionData = bBSoldier;
		return this;
	}
	
	public GBattleSoldier getGBSoldier(){
		return mActionData;
	}
	
	public abstract Ani makeAnimation();
}
