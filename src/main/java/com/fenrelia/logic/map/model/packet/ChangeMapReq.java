package com.fenrelia.logic.map.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent as 5501 from a teleport point; the server answers with 5502 ChangeMapRsp.
 */
@ForSend
public class ChangeMapReq {
    @Order(1)
    public int targetSceneId;
}
