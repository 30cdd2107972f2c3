/*
 * Integer constants for present kinds: flower, egg, or no present.
 */
package com.fenrelia.logic.photo.model.structure;

public class PresentType {
	public final static int FLOWER = 1;
	public final static int EGG = 2;
	public final static int NOTHING = 3;
}
