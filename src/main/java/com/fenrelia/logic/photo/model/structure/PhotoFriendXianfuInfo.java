/*
 * Per-role summary with id, name, level, flower and egg counts, a cover photo id and an array of
 * photo ids, with each field tagged by its @Order position.
 */
package com.fenrelia.logic.photo.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PhotoFriendXianfuInfo {
	@Order(1)public long roleId;
	@Order(2)public String roleName;
	@Order(3)public int level;
	
	@Order(4)public int flowers;// 获得花的数量
	@Order(5)public int eggs;// 获得蛋的数量
	
	@Order(6)public String coverPhotoId;// 封面图片的id
	@Order(7)public String[] photoIds;//三张照片
}
