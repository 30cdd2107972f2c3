/*
 * Gift notice bound to two incoming ids, carrying gift type, amount and a role name.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//赠送别人成功返回结果和他人赠送自己
@ForReceive({11819,11828})
public class PhotoPresentSomethingPacket {
	@Order(1)
	public int type; // 1是鲜花，2是鸡蛋
	@Order(2)
	public int amount;

	@Order(3)
	public String roleName;
}
