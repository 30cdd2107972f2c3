/*
 * Unannotated holder carrying a slot, its occupant and dispatch status to the menu.
 */
package com.fenrelia.logic.caves.model.structure;

/**
 * 名额菜单的操作参数
 */
public class OperateSlotsParams {
	public int slotsId_;
	public long slotsRoleId_;
	public int dispatchStatus_;
}
