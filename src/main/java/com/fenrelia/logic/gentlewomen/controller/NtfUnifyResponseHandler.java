/*
 * Handles reply 12100, which reports the outcome of an earlier request. It ends the renderer's
 * waiting state and opens GentlewomenView when request 12007 succeeded with status 0. It then
 * turns known failure statuses into toasts and finally fires VIEW_CHANGED_EVENT. Status 0 and
 * unknown statuses show no toast.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.gentlewomen.view_v2.GentlewomenView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12100)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse>{

	static final Logger LOG = LoggerFactory.get(NtfUnifyResponseHandler.class);
	
	@Override
	public void handle(NtfUnifyResponse packet) {
		// This runs before any branching, so the waiting state ends for every reply, including
		// failures and unlisted opcodes.
		ServiceMgr.getRenderer().waitEnd();
		
		switch (packet.requestOpcode_) {
		case 12007:	//打开仙女争夺
			if(packet.status_ == 0){
				ServiceMgr.getRenderer().showWindow(GentlewomenView.class);
			}
			break;
		default:
			break;
		}
		
		switch(packet.status_){
		case 6104:	//30级开启
			ServiceMgr.getRenderer().toast("30级开启仙女争夺");
			break;
		case 6111:	//死亡状态，不行进行任何操作，等待复活
			ServiceMgr.getRenderer().toast("死亡状态，不行进行任何操作，等待复活");
			break;
		case 6112:	//只能占领一个位置
			ServiceMgr.getRenderer().toast("只能占领一个位置");
			break;
		case 6113:	//已到达上限
			ServiceMgr.getRenderer().toast("已到达上限");
			break;
		case 6116:	//未死亡，无需复活
			ServiceMgr.getRenderer().toast("未死亡，无需复活");
			break;
		case 6117:	//仙女争夺，晚上20点30分--21点00分开启
			ServiceMgr.getRenderer().toast("仙女争夺，晚上20点30分--21点00分开启");
			// Besides the toast, status 6117 clears the stored open flag to 0, the same value the
			// open-flags message treats as closed.
			GentlewomenMgr mgr = GameModelMgr.get(GentlewomenMgr.class);
			mgr.setOpenFlags_((byte) 0);
			break;
		case 6:	//元宝不足
			ServiceMgr.getRenderer().toast("元宝不足");
			break;
		default:
			break;
		}
		
		GentlewomenEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
	
}
