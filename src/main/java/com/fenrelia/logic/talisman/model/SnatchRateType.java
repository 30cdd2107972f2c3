/*
 * Integer codes for five snatch rate levels, numbered 0 to 4 in order from lowest to highest.
 */
package com.fenrelia.logic.talisman.model;

public class SnatchRateType {
	public static final int TALISMAN_SNATCH_LOWEST = 0;
	public static final int TALISMAN_SNATCH_LOWER = 1;
	public static final int TALISMAN_SNATCH_COMMON = 2;
	public static final int TALISMAN_SNATCH_HIGTHER = 3;
	public static final int TALISMAN_SNATCH_HIGTHEST = 4;
}
