/*
 * Handles a split result by storing the packet in DemonMgr and emptying the pending decompose
 * list. It then notifies decompose, split, bag and exchange observers so each related view
 * refreshes. Its status handlers turn error codes into toasts, several sharing codes and wording
 * with the change notification handler.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DemonSplitNtyPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6146)
public class DemonSplitNtyHandler extends PacketHandler<DemonSplitNtyPacket> {

	static final Logger LOG = LoggerFactory.get(DemonSplitNtyHandler.class);

	@Override
	public void handle(DemonSplitNtyPacket packet) {
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		// Split data is set and the decompose list cleared before any event fires, so DEMON_SPLIT
		// and DEMON_DECOM observers read the new state.
		dMgr.SetDemonSplit(packet);
		dMgr.removeDecomList();
		DemonEvent.DEMON_DECOM.notifyObservers();
		DemonEvent.DEMON_SPLIT.notifyObservers();
		DemonEvent.DEMON_BAG.notifyObservers();
		DemonEvent.DEMON_EXCHANGE.notifyObservers();
	}

	@Status(3328)
	public void handleOutOfMaterial() {
		toast("合成该仙元材料不足");
	}
	
	@Status(3307)
	public void handleOutOfSpace() {
		toast("仙元背包格子已经满了");
	}
	
	
	@Status(3322)
	public void handleOutOfpartner() {
		toast("伙伴不存在");
	}

	@Status(3320)
	public void handleOutOfBag() {
		toast("背包格子越界");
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
