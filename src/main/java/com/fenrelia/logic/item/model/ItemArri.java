/*
 * A plain pair of an attribute id and its value.
 */
package com.fenrelia.logic.item.model;

public class ItemArri {
	public int id;///属性ID
	public int value ; ///属性值
}
