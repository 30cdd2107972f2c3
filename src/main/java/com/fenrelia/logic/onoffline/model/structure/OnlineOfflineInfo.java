/*
 * Root onoffline state installed by initOnlineOfflineInfo. Handlers later overwrite
 * continuingLoginDays, continuingLoginAwardCanObtain and onlineAwardInfo in place, and
 * OnOfflineMgr never replaces the two arrays. The @Order values leave gaps, such as 4 to 13.
 */
package com.fenrelia.logic.onoffline.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class OnlineOfflineInfo {

    @Order(1)
    public ContinuingLoginAwardInfo[] continuingLoginAward;

    @Order(3)
    public short continuingLoginDays;

    @Order(4)
    public boolean continuingLoginAwardCanObtain;

    @Order(13)
    public OnlineAwardTemplate[] onlineAwardTmpls;

    @Order(14)
    public OnlineAwardInfo onlineAwardInfo;
}
