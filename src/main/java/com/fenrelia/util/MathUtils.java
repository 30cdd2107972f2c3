package com.fenrelia.util;

public class MathUtils {
	private static final float EPSILON = 0.0001f;

	public static boolean isEqual(float a, float b) {
		return Math.abs(a - b) < EPSILON;
	}

	/**
	 * The smallest power of two that is not below n (1 for n below 2).
	 */
	public static int nextPowerOfTwo(int n) {
		int p = 1;
		while (p < n) {
			p <<= 1;
		}
		return p;
	}

	private MathUtils() {
	}
}
