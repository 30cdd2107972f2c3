/*
 * Tavern snapshot stored whole by RecruitMgr.setTavernInfo; interval is in seconds and becomes a
 * millisecond deadline there, and existPartner scans partnerInfos.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TavernInfo
{
    @Order(5)
    public long ownerId;
    
    @Order(10)
    public int versionNo;

    /** 剩余多少秒自动刷新 */
    @Order(20)
    public int interval;
    
    /** 剩余免费刷新次数 */
    @Order(21)
    public short remainingFreeTime;
    
    @Order(30)
    public TavernPartnerInfo[] partnerInfos;
    
    /** 下次刷新的价格 */
    @Order(40)
    public int refreshCost;
}
