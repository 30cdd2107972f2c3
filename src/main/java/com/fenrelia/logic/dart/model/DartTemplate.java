/*
 * Config record for one boat level, held in the levelDart array of DartTemplateMgr.
 */
package com.fenrelia.logic.dart.model;

/**
 * 镖船模板 (cfg_28_dart_cs 的 levelDart)
 */
public class DartTemplate {
	public int icon;
	public int level;
	public int coin;
	public int prestige;
	public int item;
	public int time;
	public String name;
}
