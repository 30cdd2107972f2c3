/*
 * Reports the outcome of using an item as a toast. The handler for packet 258 shows a success
 * message, and each @Status method maps one status code to its own fixed message. None of these
 * methods read any data, so changing a message only means editing its string.
 */
package com.fenrelia.logic.prop.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prop.model.packet.UseGoodsRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(258)
public class UseGoodsHandle extends PacketHandler<UseGoodsRsp> {
	static final Logger LOG = LoggerFactory.get(UseGoodsHandle.class);

	@Override
	public void handle(UseGoodsRsp data) {
		// The response content is not read; only a fixed success toast is shown.
		ServiceMgr.getRenderer().toast("使用物品成功");
	}

	@Status(3001)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("该装备无法使用");
	}

	@Status(3002)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("格子不够");
	}

	@Status(3003)
	public void handleStatu3() {
		ServiceMgr.getRenderer().toast("缺少钥匙");
	}

	@Status(3005)
	public void handleStatu4() {
		ServiceMgr.getRenderer().toast("打开礼盒失败");
	}

	@Status(3006)
	public void handleStatus5() {
		ServiceMgr.getRenderer().toast("该buff 不存在");
	}

	@Status(3007)
	public void handleStatus6() {
		ServiceMgr.getRenderer().toast("使用道具失败");
	}

	@Status(3008)
	public void handleStatu7() {
		ServiceMgr.getRenderer().toast(
				"小心，功高盖主了！！！使用药丸使得伙伴等级超过主角");
	}

	@Status(3009)
	public void handleStatu8() {
		ServiceMgr.getRenderer().toast("使用经验丹失败");
	}

	/**
	 * Status 3004 is out of numeric order among the methods. Like 108 below, it reports an
	 * insufficient level.
	 */
	@Status(3004)
	public void handleStatu9() {
		ServiceMgr.getRenderer().toast("心急吃不了热豆腐，您等级不够，请耐心升级");
	}

	@Status(3012)
	public void handleStatus10() {
		ServiceMgr.getRenderer().toast("主角无法使用该物品");
	}

	/**
	 * Uses the same status 109 as BuffHandler, but here with a message about a partner and the
	 * experience gourd.
	 */
	@Status(109)
	public void handleStatus11() {
		ServiceMgr.getRenderer().toast("伙伴经验超出了主角，无法使用经验葫芦");
	}
	
	@Status(202)
	public void handleStatus13() {
		ServiceMgr.getRenderer().toast("精力值已满，不可再使用");
	}
	@Status(108)
	public void handleStatus14() {
		ServiceMgr.getRenderer().toast("等级不够");
	}
	@Status(4165)
	public void handleStatus15() {
		ServiceMgr.getRenderer().toast("VIP经验符无法使用");
	}
	@Status(2402)
	public void handleStatus16() {
		ServiceMgr.getRenderer().toast("招募人数已满！！");
	}
	/**
	 * Codes 6815, 6851 and 6852 report a full mount bag, a missing treasure and a full treasure
	 * bag.
	 */
	@Status(6815)
	public void handleStatus17() {
		ServiceMgr.getRenderer().toast("坐骑背包已满！！");
	}
	@Status(6851)
	public void handleStatus18() {
		ServiceMgr.getRenderer().toast("法宝没找到！！");
	}
	@Status(6852)
	public void handleStatus19() {
		ServiceMgr.getRenderer().toast("法宝背包已满！！");
	}
}
