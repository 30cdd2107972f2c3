/*
 * Byte values for the onLine fields: 0 means offline and 1 means online.
 */
package com.fenrelia.logic.chat.model.structure;

public class RoleOnLineType {
	
	public final static byte OFF_LINE = 0;
	
	public final static byte ON_LINE = 1;

}
