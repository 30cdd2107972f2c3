/*
 * Handles the server's training-save reply, registered for receive id 157. It reads the stored
 * initial and limit attributes from PartnerTrainMgr and puts only the packet's partnerInfo into
 * the current slot, then notifies the fight and pre-train observers. A reply with status 1910
 * instead ends the renderer's wait and shows a 保存失败 toast.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerTrainMgr;
import com.fenrelia.logic.partner.model.packet.PartnerTrainSaveRes;
import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(157)
public class TrainPartnerSaveHandler extends
		PacketHandler<PartnerTrainSaveRes> {
	
	static final Logger LOG = LoggerFactory.get(TrainPartnerSaveHandler.class);
	
	@Override
	public void handle(PartnerTrainSaveRes packet) {
		
		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);
		// The slot order must match setAttInfo, which reads index 0 as initial, 1 as current and 2
		// as limit. Slots 0 and 2 store the existing values again, so the save changes only the
		// current attributes.
		PartnerAttrInfo[] temp = new PartnerAttrInfo[3];
		temp[0] = ptMgr.getInitAttInfo();
		temp[1] = packet.partnerInfo;
		temp[2] = ptMgr.getLimitAttInfo();
		ptMgr.setAttInfo(temp);
		
		/**
		 * 发出事件
		 */
		RoleEvent.ROLE_FIGHT.notifyObservers();
		RoleEvent.ROLE_PRE_TRAIN.notifyObservers();
	}
	
	@Status(1910)
	public void handleMoneyNotEnough() {
		ServiceMgr.getRenderer().waitEnd().toast("保存失败");
	}
}
