package com.fenrelia.logic.equip.model;

/**
 * Where one side of a strengthening transfer comes from: the role and its container type (0 bag,
 * 2 worn).
 */
public class EquipTranInfo {
	public long roleId;
	public int type;
}
