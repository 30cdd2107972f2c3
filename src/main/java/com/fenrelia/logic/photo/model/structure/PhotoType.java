/*
 * Integer constants for photo kinds; ALL's value 3 is the bitwise OR of SMALL and BIG.
 */
package com.fenrelia.logic.photo.model.structure;

public class PhotoType {
	public final static int NONE = 0;
	public final static int SMALL = 1;
	public final static int BIG = 2;
	public final static int ALL = 3;
}
