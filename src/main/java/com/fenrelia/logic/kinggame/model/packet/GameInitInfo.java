/*
 * Message 12608 carries flat fields: a countdown in seconds, the king's name, career and sex, the
 * player's own ranking and name, the session, and the enrollment minimum level.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12608)
public class GameInitInfo {

	// 战斗进入倒计时的秒数
	@Order(10)
	public int intervalSecs;

	@Order(20)
	public int win_num;
	
	@Order(30)
	public String king_name;
	
	@Order(32)
	public byte kingCareer;
	
	@Order(35)
	public byte kingSex;
	
	@Order(36)
	public int selfRanking;
	
	@Order(37)
	public String selfName;
	
	@Order(40)
	public int stateType;

	@Order(41)
	public int session;
	
	//this bout get golds
	@Order(42)
	public int getGolds;
	
	@Order(43)
	public int enrollMinLevel;

}
