/*
 * Handles the packet received under id 5502: it writes the target scene id, scene point and enter
 * count into the shared MapMgr, then fires MAP_CHANGED with that manager so listening views can
 * rebuild the map.
 */
package com.fenrelia.logic.map.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.map.model.MapEvent;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.packet.ChangeMapRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5502)
public class ChangeMapHandler extends PacketHandler<ChangeMapRsp> {

    /**
     * The setters must run before the notify, because observers read the new state back through
     * getCurMapId, getCurPointId and getEnterCount.
     */
    @Override
    public void handle(ChangeMapRsp packet) {
        LOG.d("进入地图：" + packet.targetSceneId + ", " + packet.scenePoint + ", 第 "
                + packet.enterCount + " 次");

        // 更新地图信息
        MapMgr mMgr = GameModelMgr.get(MapMgr.class).setMapId(packet.targetSceneId)
                .setPointId(packet.scenePoint).setEnterCount(packet.enterCount);

        // 调整地图状态
        MapEvent.MAP_CHANGED.notifyObservers(mMgr);
    }

    static final Logger LOG = LoggerFactory.get(ChangeMapHandler.class);
}
