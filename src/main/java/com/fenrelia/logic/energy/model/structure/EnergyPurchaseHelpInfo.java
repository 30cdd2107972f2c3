package com.fenrelia.logic.energy.model.structure;

/**
 * The next energy purchase as EnergyMgr works it out: its cost, the energy it adds and whether the
 * VIP level allows it.
 */
public class EnergyPurchaseHelpInfo {
	public int cost;
	public int addEnergy;
	public boolean successFlags;
}
