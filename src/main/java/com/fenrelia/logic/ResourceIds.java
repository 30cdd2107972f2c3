package com.fenrelia.logic;

/**
 * Resource ids by name; the same names as A.
 */
public final class ResourceIds {
	public static class img extends A.img {
	}
}
