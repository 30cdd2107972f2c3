/*
 * Received sub-panel reply with a date and a start time as strings, plus two GBGuildFightInfo
 * arrays for guild fights and guild rank.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GBGuildFightInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 副面板回执
 *
 */
@ForReceive(11757)
public class GBSubMainInfoRsp {
	@Order(1) public String mDate;
	@Order(2) public String mStartTime;
	@Order(3) public GBGuildFightInfo[] guildFightInfo;
	@Order(4) public GBGuildFightInfo[] guildRank;
}
