package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述： 工会战战帮数据
 * 
 */
@ForReceive({})
public class GuildBattleData {

	//工会id
	@Order(1)public long guildId;
	//工会名称
	@Order(2)public String guildName;
	//等级
	@Order(3)public short level;
	//当前已经获得人数
	@Order(4)public int curNum;
	// 最大人数
	@Order(5)public int maxNum;
	//形象ID
	@Order(6)public  int sceneAppId;
	//站位数据
	@Order(7) public GuildBattleSolider mSoliders[];
}
