/*
 * Applies a server notification that adds or removes instances in the bag or equipped slots. Each
 * added instance with a nonzero id may raise a toast. When the add view type is 1, the deleted
 * grid ids are then pruned from the pending decompose list. The whole packet is stored in DemonMgr
 * and bag observers are notified. Status handlers map error codes to toasts.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DemonChangeNtyRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6127)
public class DemonChangeNtyHandler extends PacketHandler<DemonChangeNtyRsp> {
	static final Logger LOG = LoggerFactory.get(DemonChangeNtyHandler.class);

	@Override
	public void handle(DemonChangeNtyRsp packet) {
		DemonMgr mgr = GameModelMgr.get(DemonMgr.class);
		for (int i = 0; i < packet.addDemonInstandes.length; i++) {
			// A zero mDemonId marks an empty instance, which never gets a toast.
			if (packet.addDemonInstandes[i].mDemonId != 0) {
				// The toast is skipped when the delete view type equals the add view type. For
				// example, add 1 with delete 1 is silent, while add 1 with delete 2 announces the
				// gain.
				if (packet.addViewType == 1) {
					boolean isToast = true;
					if (packet.deleteViewType == 1) {
						isToast = false;
					}
					if (isToast) {
						toast("妖元背包获得"
								+ " 一个等级为"
								+ packet.addDemonInstandes[i].mLevel
								+ " "
								+ mgr.getStringColor(packet.addDemonInstandes[i].mColor)
								+ packet.addDemonInstandes[i].name
								+ " 仙元");
					}
				}
				if (packet.addViewType == 2) {
					boolean isToast = true;
					if (packet.deleteViewType == 2) {
						isToast = false;
					}
					if (isToast) {
						toast("装备上"
								+ " 一个等级为"
								+ packet.addDemonInstandes[i].mLevel
								+ " "
								+ mgr.getStringColor(packet.addDemonInstandes[i].mColor)
								+ packet.addDemonInstandes[i].name
								+ " 仙元");
					}
				}
				
				
			}
		}
		
		// Only for add view type 1 are the deleted grid ids removed from the decompose list, so it
		// keeps no freed cell. DEMON_DECOM fires once after all removals.
		if (packet.addViewType == 1) {
			for (int i = 0; i < packet.deleteGridId.length; i++) {
		
				mgr.removeDecomListByCellId(packet.deleteGridId[i]);
			}
			DemonEvent.DEMON_DECOM.notifyObservers();
		}
	
		// The packet is stored after the decompose list is pruned, and DEMON_BAG fires last, so
		// observers read the new info.
		mgr.setDemonNtyInfo(packet);
		
		
		DemonEvent.DEMON_BAG.notifyObservers();
	}

	@Status(3322)
	public void handleOutOfpartner() {
		toast("伙伴不存在");
	}

	@Status(3320)
	public void handleOutOfBag() {
		toast("背包格子越界");
	}

	@Status(3307)
	public void handleBagNotEnough() {
		toast("背包空余格子不足");
	}

	@Status(3301)
	public void handleDemonNotExit() {
		toast("仙元不存在，无法卸下");
	}

	@Status(3329)
	public void handleGridId() {
		toast("无效的仙元格子");
	}

    @Status(3334)
    public void handleInvalidDemon() {
        toast("仙元无效的配置");
    }

    @Status(3335)
    public void handleOutOfValue() {
        toast("仙元超出最大值");
    }
    
    @Status(3336)
    public void handleCommonDemon() {
        toast("无法装备相同类型的仙元");
    }

}
