package com.fenrelia.logic.energy.model.structure;

/**
 * A subsystem's energy state as EnergyMgr works it out: the cost of the next use and the free
 * uses, in all and left.
 */
public class EnergySubSysHelpInfo {
	public int consumeValues;
	public int maxTimes;
	public int curTimes;
}
