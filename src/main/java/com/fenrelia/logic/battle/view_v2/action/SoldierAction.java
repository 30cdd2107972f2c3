/*
 * Base for one battle replay step. A subclass gets the shared id-to-soldier map and one
 * BattleAction record through chained setters, then turns that record into an Ani in
 * makeAnimation. The int constants name the action kinds. BattleSoldier also passes them to
 * Jta.bindAction as frame action indices: CRIT stands in for a missing DIE, and BLEED adds a bleed
 * effect.
 */
package com.fenrelia.logic.battle.view_v2.action;

import android.util.SparseArray;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.battle.view_v2.component.BattleSoldier;

import java.nio.ByteBuffer;

public abstract class SoldierAction {

	public static final int	ACT = 0;
	public static final int	EFFECT = 1;
	public static final int	CRIT = 2;
	public static final int	BLEED = 3;
	public static final int	EVASION = 4;
	public static final int	MOVE = 5;
	public static final int	DIE = 6;
	public static final int	ADD_BUFF = 7;
	public static final int	DEL_BUFF = 8;
	public static final int	SKILL_NAME = 9;
	public static final int COMBO = 10;
	public static final int COUNTER = 11;
	public static final int	RAGE = 12;
	public static final int DARK = 13;
	public static final int	TALISMAN_SKILL = 14;
	public static final int TALISMAN_ATK = 15;
	
	private SparseArray<BattleSoldier> _idSoldierMap;
	
	private BattleAction _actionData;
	
	/**
	 * Returns this so the map and the action data can be set in one chained expression.
	 */
	public SoldierAction setIdSoldierMap(SparseArray<BattleSoldier> idSoldierMap) {
		_idSoldierMap = idSoldierMap;
		return this;
	}
	
	public SoldierAction setActionData(BattleAction action) {
		_actionData = action;
		return this;
	}
	
	public BattleAction getActionData() {
		return _actionData;
	}
	
	public SparseArray<BattleSoldier> getIdSoldierMap() {
		return _idSoldierMap;
	}
	
	abstract public Ani makeAnimation();
	
	/**
	 * Reads a big-endian short byte count, then that many bytes, and decodes them with the
	 * platform default charset; the buffer position ends just past the string. A negative count or
	 * too few remaining bytes throws.
	 */
	static String readStr(ByteBuffer in) {
		short len = in.getShort();
		byte[] strBytes = new byte[len];
		in.get(strBytes);
		return new String(strBytes);
	}
}
