/*
 * Empty class with no network annotation and no fields.
 */
package com.fenrelia.logic.palace.model.packet;

public class PalaceThreatenRes {
	/**
	 * 不需返回数据
	 */
}
