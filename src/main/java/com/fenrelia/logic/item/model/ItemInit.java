package com.fenrelia.logic.item.model;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * The item config's single record of bag settings, built by ItemInitFactory.
 */
@GameConfig
public class ItemInit {

	public int pkg_capacity_limit;	//背包格子上限
	public int pkg_grid_gold;		//开启一格的元宝
}
