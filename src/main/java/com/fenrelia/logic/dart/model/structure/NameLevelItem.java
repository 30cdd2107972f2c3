/*
 * One owner name and level pair, read nested inside NameLevelItemArray.
 */
package com.fenrelia.logic.dart.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 名字和等级
 */
@ForReceive({})
public class NameLevelItem {
	@Order(1)
	public String mRoleName;
	@Order(2)
	public int mRoleLevel;
}
