/*
 * One row of a photo ranking: the rank, the role's id and name, flower, egg and visit totals, a
 * cover photo id and an array of photo ids, with each field tagged by its @Order position.
 */
package com.fenrelia.logic.photo.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PhotoPhotoRankInfo {
	@Order(1)public int rank;
	@Order(2)public long roleId;
	@Order(3)public String roleName;
	@Order(4)public int flowers;//花的数量
	@Order(5)public int eggs;//蛋的数量
	@Order(6)public int totalVisits;
	@Order(7)public String coverPhotoId;//封面图片的id
	@Order(8)public String[] photoIds;
}
