package com.fenrelia.logic.equip.model;

/**
 * One fusion seat: the bag cell whose item sits in it. type 0 marks an emptied seat.
 */
public class CellInfo {
	public short cellId;
	public int type;
	public int starCount;
}
