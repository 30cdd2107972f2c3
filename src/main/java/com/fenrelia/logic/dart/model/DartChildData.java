/*
 * Mutable holder for one boat's owner, type, timing and position, with no wire annotations.
 */
package com.fenrelia.logic.dart.model;

/**
 * 镖河上的一只镖船
 */
public class DartChildData {
	public long roleId;
	public String name;
	public int typeId;
	public int time;
	public int totalTime;
	public int absX;
	public int absY;
	public long curSecond;
}
