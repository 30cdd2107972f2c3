/*
 * One entry of the GB2Result action array: left and right role ids with their begin and end HP,
 * the loser id and a win count.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

 @ForReceive({ })
public class GB2Action {
	 @Order(1) public long battleId;
	 @Order(2) public long lRoleId;
	 @Order(3) public int lBeginHp;
	 @Order(4) public int lEndHp;
	 @Order(5) public long rRoleId;
	 @Order(6) public int rBeginHp;
	 @Order(7) public int rEndHp;
	 @Order(8) public long loserId;
	 @Order(9) public int winNum;
}
