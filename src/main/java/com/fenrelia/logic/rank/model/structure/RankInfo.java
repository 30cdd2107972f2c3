/*
 * Converts six kinds of ranking records into one display row type with text fields, so the ranking
 * views can show any ranking the same way. Each constructor tags the row with its RankType and
 * maps that record's rank, owner id and owner name to the common fields, while _attr1 and _attr2
 * hold two per-kind values as strings. The changeFrom overloads apply the matching constructor to
 * every element of an array, keeping order. Rows are not changed after construction and are read
 * only through getters.
 */
package com.fenrelia.logic.rank.model.structure;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.rank.model.RankType;

public class RankInfo {
	static final Logger LOG = LoggerFactory.get(RankInfo.class);
	
	private RankType _type;
	private long _ownerId;
	private String _ranking;
	private String _owner;
	/**
	 * RankDialog shows _attr1 beside the player's own ranking, and RankEntryPanel puts _attr1 and
	 * _attr2 in a row's two right-hand cells.
	 */
	private String _attr1;
	private String _attr2;
	
	/**
	 * A null array throws NullPointerException at length; an empty array yields an empty result.
	 * The other overloads below work the same way.
	 */
	public static RankInfo[] changeFrom(RolePowerRank[] powerRanks) {
		int len = powerRanks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(powerRanks[i]);
		}
		return rankInfos;
	}
	
	public static RankInfo[] changeFrom(PartnerPowerRank[] partnerPowerRanks) {
		int len = partnerPowerRanks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(partnerPowerRanks[i]);
		}
		return rankInfos;
	}
	
	public static RankInfo[] changeFrom(ArenaRank[] arenaRanks) {
		int len = arenaRanks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(arenaRanks[i]);
		}
		return rankInfos;
	}
	
	public static RankInfo[] changeFrom(GuildRank[] guildRanks) {
		int len = guildRanks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(guildRanks[i]);
		}
		return rankInfos;
	}
	
	public static RankInfo[] changeFrom(LevelRank[] ranks) {
		int len = ranks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(ranks[i]);
		}
		return rankInfos;
	}
	
	public static RankInfo[] changeFrom(PrestigeRank[] ranks) {
		int len = ranks.length;
		RankInfo[] rankInfos = new RankInfo[len];
		for(int i = 0; i < len; ++i) {
			rankInfos[i] = new RankInfo(ranks[i]);
		}
		return rankInfos;
	}
	
	public RankInfo(RolePowerRank info) {
		super();
		_type = RankType.FIGHTING;
		_ownerId = info.roleId;
		// Numbers become text by string concatenation, so rank 7 is stored as "7".
		_ranking = info.rank + "";
		_owner = info.roleName;
		_attr1 = info.power + "";
		_attr2 = (int) info.roleLevel + "";
	}
	
	public RankInfo(PartnerPowerRank info) {
		super();
		_type = RankType.PARTNER;
		_ownerId = info.ownerId;
		_ranking = info.rank + "";
		_owner = info.ownerName;
		_attr1 = info.partnerPower + "";
		// Concatenating a null partner name yields the text "null" rather than an empty cell.
		_attr2 = info.partnerName + "";
	}
	
	public RankInfo(ArenaRank info) {
		super();
		_type = RankType.ARENA;
		_ownerId = info.roleId;
		_ranking = info.rank + "";
		_owner = info.roleName;
		// Arena rows put the rank in _attr1 as well, so the attribute column repeats the ranking.
		_attr1 = info.rank + "";
		_attr2 = (int) info.roleLevel + "";
	}
	
	public RankInfo(GuildRank info) {
		super();
		_type = RankType.GUILD;
		// Guild rows use the guild's id and name as owner, so getOwnerId returns a guild id here,
		// not a role id.
		_ownerId = info.guildId;
		_ranking = info.rank + "";
		_owner = info.guildName;
		_attr1 = info.contribution + "";
		_attr2 = (int) info.memberNum + "";
	}
	
	public RankInfo(LevelRank info) {
		super();
		_type = RankType.LEVEL;
		_ownerId = info.roleId;
		_ranking = info.rank + "";
		_owner = info.roleName;
		// Level rows swap the usual order: level goes in _attr1 and power in _attr2.
		_attr1 = (int) info.roleLevel + "";
		_attr2 = info.power + "";
	}
	
	public RankInfo(PrestigeRank info) {
		super();
		_type = RankType.PRESTIGE;
		_ownerId = info.roleId;
		_ranking = info.rank + "";
		_owner = info.roleName;
		_attr1 = info.prestige + "";
		_attr2 = (int) info.roleLevel + "";
	}
	
	public RankType getType() {
		return _type;
	}
	
	public long getOwnerId() {
		return _ownerId;
	}
	
	public String getRanking() {
		return _ranking;
	}
	
	public String getOwner() {
		return _owner;
	}
	
	public String getAttr1() {
		return _attr1;
	}
	
	public String getAttr2() {
		return _attr2;
	}
	
}
