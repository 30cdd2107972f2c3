/*
 * Photo ranking reply: the player's own rank, then the ranked entries; PhotoMgr stores the whole
 * packet through setPhotoRankInfo.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.logic.photo.model.structure.PhotoPhotoRankInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//照片排行
@ForReceive(11825)
public class PhotoPhotoRankResPacket {
	@Order(1)
	public int ownRank;
	
	@Order(2)
	public PhotoPhotoRankInfo[]  data;
}
