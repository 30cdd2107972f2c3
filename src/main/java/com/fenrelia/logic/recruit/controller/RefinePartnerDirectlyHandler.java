/*
 * Handles the reply to refining a partner directly. For each returned item id it toasts the item's
 * name with its elixir star level, then calls waitEnd once after the loop. Each failure status
 * maps to a toast, and statuses 2405, 2401 and -1 share one generic failure message.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.recruit.model.packet.RefinePartnerDirectlyRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4857)
public class RefinePartnerDirectlyHandler extends
		PacketHandler<RefinePartnerDirectlyRes> {

	static final Logger LOG = LoggerFactory
			.get(RefinePartnerDirectlyHandler.class);

	@Override
	public void handle(RefinePartnerDirectlyRes packet) {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

		int itemCount = packet.itemIds.length;
		// Each id is looked up in both ItemMgr and PropsMgr. A toast appears only when both
		// templates exist, so ids missing from either table are skipped without any message.
		for (int i = 0; i < itemCount; i++) {
			ItemTemplate itemTemp = iMgr.getItemTemplate(packet.itemIds[i]);
			PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
			InteriorElixirTemplate elixirTemp = pMgr.getInteriorElixirTemplateById(packet.itemIds[i]);
			if (itemTemp != null ) {
				if(elixirTemp != null){
					// For example, with two ids where only the first has an elixir template,
					// exactly one toast is shown, built from thirdType, the star word and the item
					// name.
					toast("炼化成功，恭喜仙友获得"
							+ elixirTemp.thirdType + "星"
							+ itemTemp.name);
				}
			}
		}
		waitEnd();
	}

	@Status(2408)
	public void handleStatus1() {
		//该伙伴不能炼化
		toast("该伙伴不能炼化");
	}

	@Status(2407)
	public void handleStatus2() {
		//内丹背包空间不足
		toast("内丹背包空间不足");
	}

	@Status({ 2405, 2401, -1 })
	public void handleStatus3() {
		//炼化失败
		toast("炼化失败");
	}
	
	@Status(2410)
	public void handlePrestigeNotEnough() {
		// 声望不足
		toast("声望不足，无法炼化");
	}
	
	@Status(2411)
	public void handleNotSelfNotSlaves() {
		//不是自己或奴隶的酒馆
		toast("不是自己或奴隶的酒馆，无法炼化");
	}
	
	@Status(2412)
	public void handleProtectedTime() {
		//酒馆还在保护时间内
		toast("酒馆还在保护时间内，无法炼化");
	}
	
	@Status(2413)
	public void handleTimesLmt() {
		//没有招募次数
		toast("没有招募次数，无法招募");
	}
}
