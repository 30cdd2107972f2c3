/*
 * Reply payload for a continuous-login claim; its two fields overwrite the matching
 * OnlineOfflineInfo fields.
 */
package com.fenrelia.logic.onoffline.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5903)
public class GetContiLoginAwardRsp {

    @Order(10)
    public short currentDays;

    @Order(20)
    public boolean canObtain;

}
