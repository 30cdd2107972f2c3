/*
 * Receives the can-study notification, whose success path does nothing, and maps each failure
 * status to a toast. Only status 6 goes further: after the not-enough-money toast, it calls
 * PromptMgr.confirmToMExchange. Unlike ObtainSkillHandler, no handler here calls waitEnd.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.skill.model.packet.SkillCanStudyNtyPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 学习技能 升级
 */
@ForReceive(5656)
public class SkillStudyHandler extends PacketHandler<SkillCanStudyNtyPacket> {
	static final Logger LOG = LoggerFactory.get(SkillStudyHandler.class);
	@Override
	public void handle(SkillCanStudyNtyPacket packet) {
		
	}
	@Status(2701)
	public void handleStatus10() {
		ServiceMgr.getRenderer().toast("技能书无效");
	}
	@Status(7)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("等级不够");
	}
	@Status(2710)
	public void handleBook() {
		ServiceMgr.getRenderer().toast("技能书没有找到");
	}
	@Status(1202)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("给子ID错误");
	}
	@Status(6)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("钱不够");
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}
}
