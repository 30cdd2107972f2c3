/*
 * Holds screen points for the roles and the boss. Their @FieldName tags map them to the keys
 * rolesPoint and bossPoint.
 */
package com.fenrelia.logic.boss.model;

import android.graphics.Point;

import com.fenrelia.data.cfg.annotation.FieldName;

public class BossPointTemplate {

	@FieldName("rolesPoint")
	public Point[] rolePoint;
	
	@FieldName("bossPoint")
	public Point bossPoint;
	
}
