/*
 * Receives the shop list reply (message 3751), stores its version number and shops in
 * MallModelMgr, then fires MallEvent.MALL_NTY so MallView rebuilds its tabs; the four @Status
 * methods toast container, cell, equipment-level and full-bag errors.
 */
package com.fenrelia.logic.mall.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mall.model.MallEvent;
import com.fenrelia.logic.mall.model.MallModelMgr;
import com.fenrelia.logic.mall.model.packet.MallObtainShopRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3751)
public class MallObtainShopHandler extends PacketHandler<MallObtainShopRsp>{

	@Override
	public void handle(MallObtainShopRsp packet) {	
		MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
		mallMgr.setVersionNo(packet.versionNo);
		mallMgr.setShopItem(packet.shops);
		// Fire only after both setters so observers read the new list; MallView's listener also
		// ends its wait here.
		MallEvent.MALL_NTY.notifyObservers();
		
	}
	
	@Status(1201)
	public void handleContainerIdInvalid()
	{
		ServiceMgr.getRenderer().toast("容器错误");
	}
	@Status(1202)
	public void handleCellIdInvalid()
	{
		ServiceMgr.getRenderer().toast("格子ID错误");
	}
	@Status(1204)
	public void handleEquipContainerIdInvalid()
	{
		ServiceMgr.getRenderer().toast("装备等级不够");
	}
	@Status(1112)
	public void handlePkgFull()
	{
		ServiceMgr.getRenderer().toast("背包已满");
	}
}
