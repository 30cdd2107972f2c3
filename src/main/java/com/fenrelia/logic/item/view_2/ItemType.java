/*
 * Integer codes 0 to 4, one per item category, with TOTALITEM as 0.
 */
package com.fenrelia.logic.item.view_2;

public class ItemType {
	public static final int TOTALITEM = 0;
	public static final int EQUIPITEM = 1;
	public static final int YAOITEM = 2;
	public static final int CAILIAOITEM = 3;
	public static final int OTHERITEM = 4;
	
}
