/*
 * Packet 12338 with party configuration: arrays of special and normal options, followed by two
 * gold amounts, tagged with @Order values 10 to 40. PartyMgr holds one instance through
 * setConfigInfo.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.logic.party.model.structure.PartyItems;
import com.fenrelia.logic.party.model.structure.PartyMonsterGenerator;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12338)
public class PartyConfigInfoNtf {
	@Order(10)
	public PartyMonsterGenerator[] mSpecialOptions;
	@Order(20)
	public PartyItems[] mNormalOptions;
	@Order(30)
	public int mRefreshAllGold;
	@Order(40)
	public int mRefreshSpecialGold;
	
}
