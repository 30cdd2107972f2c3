/*
 * Handles response packet 12022 in three steps: it ends the renderer's wait state, opens
 * TargetView when request 12033 succeeded, and shows a toast for known status codes. The two
 * switches are independent, so one packet can trigger both.
 */
package com.fenrelia.logic.target.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.logic.target.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.target.view_v2.TargetView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12022)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse> {

	@Override
	public void handle(NtfUnifyResponse packet) {
		// Runs first for every response, whatever its opcode or status.
		ServiceMgr.getRenderer().waitEnd();
		switch (packet.requestOpcode_) {
		case 12033:
			// Only status 0 opens the dialog; for example, opcode 12033 with status 2114 opens
			// nothing and reaches the toast below.
			if (packet.status_ == 0) {
				ServiceMgr.getRenderer().showDialog(TargetView.class, true);
			}
			break;
		}
		// Statuses not listed here, including 0, show no toast.
		switch (packet.status_) {
		case 102:
			ServiceMgr.getRenderer().toast("玩家不存在");
			break;
		case 2113:
			ServiceMgr.getRenderer().toast("拒绝");
			break;
		case 2114:
			ServiceMgr.getRenderer().toast("达到上限");
			break;
		case 2115:
			ServiceMgr.getRenderer().toast("参数错误");
			break;
		case 2116:
			ServiceMgr.getRenderer().toast("状态错误");
			break;
		case 2117:
			ServiceMgr.getRenderer().toast("已有玩家护镖");
			break;
		case 6157:
			ServiceMgr.getRenderer().toast("背包已满，请先清理背包");
			break;
		}
	}
}
