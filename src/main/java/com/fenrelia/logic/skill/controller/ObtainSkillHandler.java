/*
 * Handles the reply to learning or upgrading a skill. The packet's role skill list replaces
 * SkillMgr's list, a toast picked by packet.type names the outcome, and SKILL_NTY observers
 * refresh. Like handle, every status handler first calls waitEnd, so the pending wait closes on
 * every reply path, and then toasts a reason.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.OnObtainPacketRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 学习技能 升级
 */
@ForReceive(5650)
public class ObtainSkillHandler extends PacketHandler<OnObtainPacketRes> {
	static final Logger LOG = LoggerFactory.get(ObtainSkillHandler.class);
	@Override
	public void handle(OnObtainPacketRes packet) {
		// waitEnd runs first, so the wait is already closed even if a later step throws.
		ServiceMgr.getRenderer().waitEnd();
		SkillMgr mgr = GameModelMgr.get(SkillMgr.class);
		mgr.setRoleSkillsList(packet.mRoleSkillStruture);
		// Type 3 toasts an upgrade and type 2 a first-time learn. Any other type updates the list
		// with no toast, but SKILL_NTY still fires.
		if(packet.type==3){
			ServiceMgr.getRenderer().toast("成功升级技能");
		}
		if(packet.type==2){
			ServiceMgr.getRenderer().toast("成功学习技能");
		}
		SkillEvent.SKILL_NTY.notifyObservers();
	}
	/**
	 * Statuses 6 and 2714 show the same not-enough-money text.
	 */
	@Status(7)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("等级不够");
	}
	@Status(2710)
	public void handleBook() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("技能书没有找到");
	}
	@Status(1202)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("给子ID错误");
	}
	@Status(6)
	public void handleStatus3() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("钱不够");
	}
	@Status(2711)
	public void handleStatus4() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("角色等级不足");
	}
	@Status(2712)
	public void handleStatus5() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("技能模板不足");
	}
	@Status(2714)
	public void handleStatus7() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("钱不够");
	}
	@Status(301)
	public void handleStatus8() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("冷却槽时间不足");
	}
	@Status(302)
	public void handleStatus9() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("冷却槽号错误");
	}
	@Status(303)
	public void handleStatus10() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("冷却子槽时间不足");
	}
	@Status(304)
	public void handleStatus11() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("冷却槽已满");
	}
}
