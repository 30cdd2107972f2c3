package com.fenrelia.logic.rank.model;

/**
 * The ranking kinds; value() - 1 indexes RankDialog's column titles.
 */
public enum RankType {
	FIGHTING(1), PARTNER(2), ARENA(3), GUILD(4), LEVEL(5), PRESTIGE(6);
	
	private final int _value;
	
	private RankType(int value) {
		_value = value;
	}
	
	public int value() {
		return _value;
	}
}
