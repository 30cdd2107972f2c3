package com.fenrelia.logic.energy.model;

import com.fenrelia.data.GameObservable;

/**
 * Energy events.
 */
public class EnergyEvent {
	/** 精力个人信息或配置变化 */
	public static final GameObservable ENERGY_ROLE_INFO_CHANGED = new GameObservable();
}
