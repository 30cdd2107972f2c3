/*
 * Received message carrying an array of KeyValues entries, each one an int key and an int value.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.logic.gentlewomen.model.structure.KeyValues;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12114)
public class NtfKeyValues {
	@Order(10)
	public KeyValues[] keyValues_;
}
