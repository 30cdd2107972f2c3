/*
 * Handles response packet 12318, which reports a status for an earlier request named by
 * requestOpcode_. It first ends the renderer's wait state. On success (status 0) it then reacts
 * according to the request being answered. Finally it maps known non-zero status codes to toast
 * messages. The two switches are independent: the first acts only on success for opcodes 12319,
 * 12331 and 12367, and the second acts only on a listed error code.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.party.view_2.PartyView;
import com.fenrelia.logic.party.view_2.component.PartyMemberDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12318)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse> {

	@Override
	public void handle(NtfUnifyResponse packet) {
		// Called for every response, success or failure, so the wait state ends even when nothing
		// else is shown.
		ServiceMgr.getRenderer().waitEnd();
		switch (packet.requestOpcode_) {
		case 12319:
			if (packet.status_ == 0) {
				ServiceMgr.getRenderer().showDialog(PartyMemberDialog.class, true);
			}
			break;
		case 12331:
			if (packet.status_ == 0) {
				// Observers of JOIN_SUCCESS_EVENT are notified before the member dialog is shown,
				// so a join differs from opcode 12319 only in this notification.
				PartyEvent.JOIN_SUCCESS_EVENT.notifyObservers();
				ServiceMgr.getRenderer().showDialog(PartyMemberDialog.class, true);
			}
			break;
		case 12367:
			if (packet.status_ == 0) {
				ServiceMgr.getRenderer().showWindow(PartyView.class);
			}
			break;
		default:
			break;
		}
		
		// Show an error message for the returned status code
		switch(packet.status_) {
		case 7021:
			ServiceMgr.getRenderer().toast("队伍不存在");
			break;
		case 7042:
			ServiceMgr.getRenderer().toast("等级太低");
			break;
		case 7043:
			ServiceMgr.getRenderer().toast("等级超出限制范围");
			break;
		case 7033:                 
			ServiceMgr.getRenderer().toast("只有队长才能执行该操作");
			break;	
		case 7045:           
			ServiceMgr.getRenderer().toast("成员超出限制范围");
			break;	
		case 6852:
			ServiceMgr.getRenderer().toast("法宝背包满");
			break;
		case 7036:
			ServiceMgr.getRenderer().toast("兽元背包空");
			break;
		case 7023:
			ServiceMgr.getRenderer().toast("当前队伍已满");
			break;
		case 6851:
			ServiceMgr.getRenderer().toast("配置物品不存在");
			break;
		case 7037:
			ServiceMgr.getRenderer().toast("兽元背包满");
			break;
		// Status 6 and 7040 share one branch: after the toast, PromptMgr's confirmToRecharge is
		// called. Every other unlisted status, including 0, shows nothing.
		case 6:
		case 7040:
			ServiceMgr.getRenderer().toast("元宝不足");
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			pMgr.confirmToRecharge();
			break;	 
		default:
			break;
		}
	}

}
