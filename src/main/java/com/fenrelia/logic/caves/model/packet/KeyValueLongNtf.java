/*
 * Push 12410 body: an array of role id and level pairs, decoded as KeyValuesLongInt.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.logic.caves.model.structure.KeyValuesLongInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 伙伴等级 [roleId, 等级] (推送)
 */
@ForReceive(12410)
public class KeyValueLongNtf {
	@Order(10)
	public KeyValuesLongInt[] keyValues_;
}
