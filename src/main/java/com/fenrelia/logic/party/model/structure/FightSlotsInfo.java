package com.fenrelia.logic.party.model.structure;

/**
 * The tag of a monster's kill button: which monster in which slot.
 */
public class FightSlotsInfo {
	public int mMonsterId;
	public int mSlotsId;
}
