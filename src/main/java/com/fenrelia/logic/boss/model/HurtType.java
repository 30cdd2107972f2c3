/*
 * Codes for hurt-list kinds. BossMgr starts with 1 until a hurt packet supplies its own type.
 */
package com.fenrelia.logic.boss.model;

public class HurtType {
	// boss表示层
	public final static int GET_HURT_LIST = 1;//击杀boss获取的伤害排名
	public final static int BOSS_DIED_HURT_LIST = 2;//boss死亡之后的排行
	public final static int ROLE_EVERY_TIME_HURT = 3;//伤害排名	
}
