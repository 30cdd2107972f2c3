package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 工会对比信息
 * 
 */
@ForReceive({})
public class GBGuildFightInfo {

	// 本战斗id
	@Order(1)
	public long guildFightId;
	// 左方工会id
	@Order(2)
	public long leftGuildId;
	// 左方工会名称
	@Order(3)
	public String leftGuildName;
	// 右方工会id
	@Order(4)
	public long rightGuildId;
	// 右方工会名称
	@Order(5)
	public String rightGuildName;
	// 轮数
	@Order(6)
	public int rountNum;
	// 状态，等待比赛，正在比赛，比赛结束
	@Order(7)
	public byte status;
}
