/*
 * Element of EnrollWaitInitItem.enrollnfo, with an empty ForReceive code list; each entry is one
 * waiting player, with sex stored as a byte.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class EnrollWaitItem {
	
	// id
	@Order(20)
	public long roleId;
	// 玩家名字
	@Order(30)
	public String gamerName;
	// 玩家职业
	@Order(40)
	public int roleTypeId;
	// 玩家等级
	@Order(50)
	public int roleStar;
	// 玩家性别
	@Order(60)
	public byte sex;
}
