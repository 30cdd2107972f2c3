/*
 * Xianfu details for oneself or another role: identity, flower and egg counts, visits, words,
 * cover id, photo list and type. It is tagged for both sending and receiving. PhotoMgr edits
 * coverPhotoId and photoAts of the stored instance in place rather than replacing it.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 返回主人的仙府信息
@ForSend
@ForReceive(11806)
public class PhotoOwnerXianfuInfoResPacket {
	@Order(1)
	public boolean isSelf;//true是自己，false是其他人

	@Order(2)
	public long roleId;

	@Order(3)
	public String roleName;

	@Order(4)
	public byte roleCareer;

	@Order(5)
	public int level;

	@Order(6)
	public int fighting;

	@Order(7)
	public String guildName;

	@Order(8)
	public int flowers;

	@Order(9)
	public int eggs;

	@Order(10)
	public int totalVisits;

	@Order(11)
	public int todayVisits;

	@Order(12)
	public String masterWords;//主人的寄语
	
	/**
	 * PhotoMgr sets this to an empty string when the cover photo is removed, and to the pending id
	 * in setCoverPhotoId.
	 */
	@Order(13)
	public String coverPhotoId;//封面照片Id
	
	@Order(14)
	public PhotoAbstract []  photoAts; //照片列表
	
	@Order(15)
	public short typeId;//仙府类型
}
