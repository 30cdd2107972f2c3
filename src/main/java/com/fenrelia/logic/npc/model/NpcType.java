package com.fenrelia.logic.npc.model;

/**
 * The first six are the function types of the NPC config; the rest mark the buttons of
 * NpcContextView2.
 */
public class NpcType {
	public static final int NULL = 0;
	public static final int EXCHANGE = 1;
	public static final int ITEM = 2;
	public static final int SHOP = 3;
	public static final int SHOP_1 = 4;
	public static final int ZHAOMU = 5;
	public static final int FIGHT = 6;
	public static final int MISSION = 7;
	public static final int QUICKMISSION = 8;
	public static final int GOALMISSION = 9;
	public static final int COPPERMISSION = 10;
	public static final int CANCELS = 11;
}
