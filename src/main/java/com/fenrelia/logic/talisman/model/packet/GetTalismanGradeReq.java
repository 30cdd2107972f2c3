/*
 * Outgoing upgrade request naming one target grid plus the grids whose talismans it consumes.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetTalismanGradeReq {
	@Order(1)
	public short gridId;	//要升级的法宝格子
	@Order(2)
	public short[] grids;	//被吞噬的法宝格子
}
