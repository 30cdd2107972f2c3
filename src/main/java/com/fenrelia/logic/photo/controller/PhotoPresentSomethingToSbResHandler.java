/*
 * Handles reply 11819 to a gift the player sent. Type 1 shows a flowers success toast and any
 * other type an eggs success toast. Statuses 7107, 7108 and 7106 show a busy-system toast, and
 * 7101 shows a not-enough-copper toast.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.logic.photo.model.packet.PhotoPresentSomethingPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11819)
public class PhotoPresentSomethingToSbResHandler extends PacketHandler<PhotoPresentSomethingPacket> {

	@Override
	public void handle(PhotoPresentSomethingPacket packet) {

		String msg = "";
		if (1 == packet.type) {
			msg = "成功赠送给" + packet.roleName + packet.amount + "朵鲜花";
		} else {
			msg = "成功向" + packet.roleName + "砸了" + packet.amount + "个鸡蛋";
		}

		toast(msg);

	}
	
	@Status(7107)
	public void handleSubMoneyFail(){
		toast("系统繁忙，请稍后操作");
	}
	
	@Status(7108)
	public void handleAddMoneyFail(){
		toast("系统繁忙，请稍后操作");
	}
	
	@Status(7101)
	public void handleCopperNotEnough(){
		toast("铜钱不足");
	}
	
	@Status(7106)
	public void handlePresentFail(){
		toast("系统繁忙，请稍后操作");
	}

}
