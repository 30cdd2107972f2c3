/*
 * Reports the outcome of claiming a guild reward. The empty success reply only shows a success
 * toast, and status 1760 shows an invalid-configuration toast.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11788)
public class GetGuildRewardHandler extends PacketHandler<Void> {

    static final Logger LOG = LoggerFactory.get(GetGuildRewardHandler.class);

    @Override
    public void handle(Void packet) {
        toast("领取奖励成功！！");
    }

    @Status(1760)
    public void handle6() {
        toast("无效配置！！！");
    }
}
