/*
 * Packet 12364 with exchange rewards. Its currency entries come at @Order 10 and its item entries
 * at @Order 20. ExchangeInfoHandler stores it on PartyMgr.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.logic.gentlewomen.model.structure.KeyValues;
import com.fenrelia.logic.party.model.structure.StringIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12364)
public class ExchangeInfo {
	@Order(10)
	public KeyValues[] mRewardsCurrency;
	@Order(20)
	public StringIntInt[] mRewardsItem;
}
