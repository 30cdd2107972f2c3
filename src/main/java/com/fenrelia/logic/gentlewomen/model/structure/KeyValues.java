/*
 * One int key and int value entry, used as the element type of NtfKeyValues.keyValues_.
 */
package com.fenrelia.logic.gentlewomen.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class KeyValues {
	@Order(10)
	public int key_;

	@Order(20)
	public int values_;
}
