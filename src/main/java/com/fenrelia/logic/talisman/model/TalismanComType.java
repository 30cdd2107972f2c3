/*
 * Integer codes 0 to 3 for a talisman compose state: not started, in progress, failed and
 * finished.
 */
package com.fenrelia.logic.talisman.model;

public class TalismanComType {
	public static final int TALISMAN_NOT_COMPOSE = 0;
	public static final int TALISMAN_COMPOSING = 1;
	public static final int TALISMAN_COMPOSE_FAILED = 2;
	public static final int TALISMAN_COMPOSE_FINISHED = 3;
}
