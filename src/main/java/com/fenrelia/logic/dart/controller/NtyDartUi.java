/*
 * Copies a pushed dart UI state into the shared DartRealMgr. Remaining times become cooldown
 * deadlines and the counters are overwritten. It then fires DartEvent._ntyUiEvent.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.NtyUiRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3217)
public class NtyDartUi extends PacketHandler<NtyUiRes> {
	static final Logger LOG = LoggerFactory.get(NtyDartUi.class);

	@Override
	public void handle(NtyUiRes packet) {
		// restTime feeds the move cooldown and rest_times_ feeds the rob cooldown. The setters
		// treat both as seconds and turn them into elapsed-realtime deadlines.
		GameModelMgr.get(DartRealMgr.class).setMoveCd(packet.restTime)
				.setRobCd(packet.rest_times_);
		DartRealMgr mgr_ = GameModelMgr.get(DartRealMgr.class);
		mgr_.rod = packet.curRod;
		mgr_.dart = packet.curDart;
		mgr_.status = packet.curStatus;// 显示: 是否运镖中
		mgr_.beiDart = packet.curBeiDart;
		mgr_.totalDart = packet.totalDart;
		mgr_.curTypeId = packet.selectDart;
		mgr_.countdown_times_ = packet.countdown_times_; // 运镖返回时间
		// This fires after every field is written, so observers see the whole update at once.
		DartEvent._ntyUiEvent.notifyObservers();
	}

}
