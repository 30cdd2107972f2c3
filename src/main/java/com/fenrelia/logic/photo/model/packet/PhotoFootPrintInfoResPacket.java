/*
 * Incoming reply whose single field is an array of footprint records, the type PhotoMgr keeps in
 * setFootPrintsInfo.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.logic.photo.model.structure.PhotoFootPrintInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 查看足迹
@ForReceive(11808)
public class PhotoFootPrintInfoResPacket {
	@Order(1)
	public PhotoFootPrintInfo[] data;
}
