/*
 * Config holder for dart running. levelDart holds the DartTemplate entries and the other fields
 * are scalar limits and costs.
 */
package com.fenrelia.logic.dart.model;

/**
 * 运镖配置 (cfg_28_dart_cs)
 */
public class DartTemplateMgr {
	public DartTemplate[] levelDart;
	public int level;
	public int maxRod;
	public int maxDart;
	public int maxBeiDart;
	public int fiveCost;
	public int fourCost;
	public int perCost;
	public int dartCount;
	public int perUpdate;
}
