/*
 * Handles the shared response to beauty pageant requests. It first calls waitEnd on the renderer
 * for every response. It then opens the BeautyPageantView window only when the request opcode is
 * 12301 and the status is 0. Finally it shows a toast for four known failure statuses and ignores
 * any other status.
 */
package com.fenrelia.logic.beautypageant.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.beautypageant.view_v2.BeautyPageantView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12200)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse>{
	static final Logger LOG = LoggerFactory.get(NtfUnifyResponseHandler.class);
	
	@Override
	public void handle(NtfUnifyResponse packet) {
		
		// This runs before either switch, so it happens whatever the opcode or status is.
		ServiceMgr.getRenderer().waitEnd();
		
		switch (packet.requestOpcode_) {
		case 12301:
			if (packet.status_ == 0) {
				ServiceMgr.getRenderer().showWindow(BeautyPageantView.class);
			}
			break;

		default:
			break;
		}
		
		// This switch is independent of the opcode switch, so a failure status shows its toast no
		// matter which request it answers.
		switch (packet.status_) {
		case 6151:
			ServiceMgr.getRenderer().toast("45级开启选美系统");
			break;
		case 6157:
			ServiceMgr.getRenderer().toast("背包空间不足，请先整理背包，在领取！");
			break;
		case 6158:
			ServiceMgr.getRenderer().toast("次数已用完，明天继续！");
			break;
		case 6159:
			ServiceMgr.getRenderer().toast("未选择需要更换的手牌！");
			break;
		default:
			break;
		}
		
	}
}
