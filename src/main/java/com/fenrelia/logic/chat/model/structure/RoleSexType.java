/*
 * Byte values for the sex fields: 0 means male and 1 means female.
 */
package com.fenrelia.logic.chat.model.structure;

public class RoleSexType {
	
	public final static byte MALE = 0;
	
	public final static byte FEMALE = 1;

}
