/*
 * Online award state: status is compared with OnlineAwardStatus, and OnOfflineMgr converts
 * timeLeft, in seconds, into a deadline.
 */
package com.fenrelia.logic.onoffline.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class OnlineAwardInfo {

    @Order(1)
    public short awardId;

    @Order(2)
    public byte status;

    @Order(3)
    public int timeLeft;
}
