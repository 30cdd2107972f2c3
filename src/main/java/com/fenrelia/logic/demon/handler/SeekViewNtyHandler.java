/*
 * Stores the seek view notification in DemonMgr and notifies SEEK_VIEW observers. The remaining
 * methods each map a status code to a toast. Codes 3332 and 3305 both add the recharge prompt
 * after their toast.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.SeekViewNtyRsp;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6123)
public class SeekViewNtyHandler extends PacketHandler<SeekViewNtyRsp> {

	static final Logger LOG = LoggerFactory.get(SeekViewNtyHandler.class);

	@Override
	public void handle(SeekViewNtyRsp packet) {
		DemonMgr mgr = GameModelMgr.get(DemonMgr.class);
		mgr.setSeekViewInfo(packet);
		DemonEvent.SEEK_VIEW.notifyObservers();
	}

	/**
	 * The same code 3307 gets different wording here than in the split handler, since each handler
	 * keeps its own messages.
	 */
	@Status(3307)
	public void handleEquipRankLimit() {
		toast("没有空间");
	}
	
	@Status(3312)
	public void handleEnter() {
		toast("无效的进入点");
	}
	@Status(3303)
	public void handleConsumeWayIsWrong() {
		toast("消费方式不对");
	}
	@Status(3301)
	public void handleNotExist() {
		toast("仙元不存在");
	}
	@Status(3320)
	public void handleOutOfBag() {
		toast("格子满了");
	}
	
	/**
	 * This shortage gives only a toast, with no recharge prompt, unlike the gold codes below.
	 */
	@Status(3331)
    public void handleCopper() {
        toast("灵气不足，请仙友到洞府收集灵气！！");
    }
	
	@Status(3332)
    public void handleGold() {
        toast("元宝不足");
        PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
        pMgr.confirmToRecharge();
    }
	
    /**
     * Behaves the same as 3332: a toast followed by confirmToRecharge.
     */
    @Status(3305)
    public void handleMoney() {
        toast("元宝不足");
        PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
        pMgr.confirmToRecharge();
    }
    
    
    @Status(3314)
    public void handleVip() {
        toast("您vip等级不足，无法直接召唤！");
    }
    
    @Status(3338)
    public void handleSamePoint() {
        toast("已经召唤完毕");
    }
	

}
