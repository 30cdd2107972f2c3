/*
 * Shows the outcome of a mall purchase as toasts: handle, bound through @ForReceive to message
 * 3752 with no payload, reports success, and each @Status method pairs one result code with a
 * fixed message, such as a full bag, a purchase limit, a closed mall or too little honor.
 */
package com.fenrelia.logic.mall.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3752)
public class MallBuyItemHandler extends PacketHandler<Void>{

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().toast("购买成功");
		
		
		
	}
	
	/**
	 * Codes 1201, 1202, 1204 and 1112 carry the same messages in MallObtainShopHandler, so a
	 * wording change must be made in both files.
	 */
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
	@Status(1001)
	public void handleMall1()
	{
		ServiceMgr.getRenderer().toast(" 不好意思，商城版本过期，亲，请联系GM");
	}
	@Status(1002)
	public void handleMall2()
	{
		ServiceMgr.getRenderer().toast(" 不好意思，商城区域过期，亲，请联系GM");
	}
	@Status(1003)
	public void handleMall3()
	{
		ServiceMgr.getRenderer().toast(" 不好意思，商城物品ID错误，亲，请联系GM");
	}
	@Status(1004)
	public void handleMall4()
	{
		ServiceMgr.getRenderer().toast(" 不好意思，商城格子ID错误，亲，请联系GM");
	}
	@Status(1007)
	public void handleMall5()
	{
		ServiceMgr.getRenderer().toast(" 亲，该物品是限购的。无能贪心哦！！");
	}
	@Status(1008)
	public void handleMall6()
	{
		ServiceMgr.getRenderer().toast("话说早起的鸟儿有虫吃，可虫也没起那么早，商城没开启。稍微等等！！");
	}
	@Status(6)
	public void handleMall7()
	{
		ServiceMgr.getRenderer().toast("荣誉不足！");
	}
}
