package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

/**
 * 描述: 工会对战信息
 * 
 */
public class GuildFightInfo {

	// 战斗id
	@Order(1)
	public long guildFigntId;

	// 左方工会id
	@Order(2)
	public int leftGuildId;

	// 左方工会名称
	@Order(3)
	public String leftGuildName;

	// 右方工会id
	@Order(4)
	public int rightGuildId;

	// 右方工会名称
	@Order(5)
	public String rightGuildName;
}
