/*
 * Turns the status of an escort invitation into a toast. The message names the invited role from
 * mRoleName in every case except 2117.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.packet.InviteProtectedNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3242)
public class InviteProtectedNotifyHandler extends
		PacketHandler<InviteProtectedNtf> {
	static final Logger LOG = LoggerFactory
			.get(InviteProtectedNotifyHandler.class);

	@Override
	public void handle(InviteProtectedNtf packet) {
		// Seven status codes are handled: too-frequent invites, offline, already escorted,
		// escorting someone else, accepted, refused, and daily escorts used up. Any other value
		// falls through the switch and shows nothing.
		switch (packet.mStatus) {
		case 2120:
			ServiceMgr.getRenderer().toast("邀请" + packet.mRoleName + "太频繁，请稍后在邀请");
			break;
		case 2119:
			ServiceMgr.getRenderer().toast(packet.mRoleName + "不在线");
			break;
		case 2117: // 已护镖
			ServiceMgr.getRenderer().toast("当前已有玩家护镖");
			break;
		case 2118: // 护送其他
			ServiceMgr.getRenderer().toast(packet.mRoleName + "已在护送其他玩家镖船");
			break;
		case 2121:
			ServiceMgr.getRenderer().toast(packet.mRoleName + "接受邀请");
			break;
		case 2113:
			ServiceMgr.getRenderer().toast(packet.mRoleName + "拒绝邀请");
			break;
		case 2114:
			ServiceMgr.getRenderer().toast(packet.mRoleName + "今日护镖次数已用完");
			break;
		}
	}

}
