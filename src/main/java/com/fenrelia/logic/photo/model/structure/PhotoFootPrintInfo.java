/*
 * Record of one action on a photo by another role: who acted, the photo type id, the present type
 * and amount, and a time value, with each field tagged by its @Order position.
 */
package com.fenrelia.logic.photo.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PhotoFootPrintInfo {
	@Order(1)public long roleId;// 操作玩家id
	@Order(2)public String roleName;// 操作玩家名称
	@Order(3)public short typeId;// 照片类型id
	@Order(4)public int type;//送礼物类型
	@Order(5)public int amount;//礼物数量
	@Order(6)public int time;//时间戳
}
