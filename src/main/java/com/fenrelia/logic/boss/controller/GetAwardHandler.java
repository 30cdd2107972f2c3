/*
 * Handles the award-claim reply. When the boss main-role info is loaded, it marks the claimed
 * award as taken, builds a toast naming the award kind and each item, then notifies
 * BOSS_AWARD_UPDATE observers. Each method tagged with @Status shows one fixed toast for its
 * status code.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossMainRoleInfoRsp;
import com.fenrelia.logic.boss.model.packet.GetAwardRspPacket;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6065)
public class GetAwardHandler extends PacketHandler<GetAwardRspPacket> {
	static final Logger LOG = LoggerFactory.get(GetAwardHandler.class);

	@Override
	public void handle(GetAwardRspPacket packet) {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		BossMainRoleInfoRsp mainInfo = bMgr.getBossMainRoleInfo();
		// With no main-role info stored, the packet is dropped: no flag is set, no toast is shown
		// and no event fires.
		if (null != mainInfo) {
			StringBuilder builder = new StringBuilder();
			builder.append("您领取了");
			// Type 1 equals AwardType.AWARD_BOSS_RANK. Any other value, not just 2, is treated as
			// the kill award.
			if (packet.type == 1) {
				builder.append("排名奖励 ");
				mainInfo.myAward.isAward = true;
			} else {
				builder.append("击杀世界boss奖励 ");
				mainInfo.killBossAward.isAward = true;
			}
			// 列出奖励的物品
			ItemTemplate temp = null;
			// Names are appended with no separator, so items A and B show as "AB". An id with no
			// template is skipped silently.
			for (int i = 0; i < packet.mItemNum.length; i++) {
				temp = iMgr.getItemTemplate(packet.mItemNum[i].itemId);
				if (null != temp) {
					builder.append(temp.name);
				}
			}
			ServiceMgr.getRenderer().toast(builder.toString());
			BossEvent.BOSS_AWARD_UPDATE.notifyObservers();
		}
	}

	@Status(4016)
	public void handleBossNotcom() {
		toast("奖励已经领过了");
	}

	@Status(4002)
	public void handleNotStart() {
		toast("神兽没开启");
	}

	@Status(4104)
	public void handleReward() {
		toast("奖励领取没到时间");
	}

	@Status(4105)
	public void handleRewardOutTime() {
		toast("奖励时间已经过了");
	}

	@Status(3401)
	public void handleOutOfPkg() {
		toast("背包已满，无法领取奖励");
	}

	/**
	 * Shares the full-bag message with status 3401.
	 */
	@Status(1112)
	public void handleOutOfItemPkg() {
		toast("背包已满，无法领取奖励");
	}
}
