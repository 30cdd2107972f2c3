/*
 * Integer codes for the item, storage and role containers.
 */
package com.fenrelia.logic.item.view_2;

public class ItemContainerType {
	/** 物品 */
	public static final int ITEMTYPE = 0;
	/** 仓库 */
	public static final int STORETYPE = 1;
	/** 角色 */
	public static final int ROLETYPE = 2;
}
