/*
 * Incoming 3217 snapshot for the dart screen: nine int counters, among them restTime, curRod,
 * curDart, curStatus and selectDart, read in @Order sequence.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 运镖界面数据 3217
 */
@ForReceive(3217)
public class NtyUiRes {
	@Order(1)
	public int restTime;
	@Order(2)
	public int rest_times_;
	@Order(3)
	public int curRod;
	@Order(4)
	public int curDart;
	@Order(5)
	public int curStatus;
	@Order(6)
	public int curBeiDart;
	@Order(7)
	public int totalDart;
	@Order(8)
	public int selectDart;
	@Order(9)
	public int countdown_times_;
}
