/*
 * Byte codes that BossMgr.changRoleInfo compares with the packet type: 1 adds a role and 2 removes
 * one.
 */
package com.fenrelia.logic.boss.model;

public class RoleNtyType {

	/** 增加角色的通知 */
	public static final byte ADD_ROLE = 1;
	/** 删除角色的通知 */
	public static final byte DEL_ROLE = 2;
}
