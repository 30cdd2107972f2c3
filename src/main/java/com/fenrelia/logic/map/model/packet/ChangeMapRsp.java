/*
 * Reply 5502 to a 5501 ChangeMapReq, carrying the target scene, a scene point and an enter count.
 */
package com.fenrelia.logic.map.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5502)
public class ChangeMapRsp {
    @Order(1)
    public int targetSceneId;
    @Order(2)
    public int scenePoint;
    @Order(3)
    public int enterCount;
}
