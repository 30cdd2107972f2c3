/*
 * Received under message ids 4852, 4851 and 4859 with one layout: a TavernInfo followed by the two
 * recruit-from-slaves counters that RecruitMgr keeps.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.logic.recruit.model.structure.TavernInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({4852,4851,4859})
public class GetTavernInfoRes
{
    @Order(10)
    public TavernInfo info;
    
    /**已招募次数*/
    @Order(20)
    public int timesRecruitFromSlaves;
    
    /**最多招募次数*/
    @Order(30)
    public int maxTimesRecruitFromSlaves;
}
