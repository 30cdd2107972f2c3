/*
 * Progress for one quest in role info: current and target values as longs, and a status_ that
 * getFlickerFlags compares against 2 and getStatusByQuestId returns.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TargetQuestInfo {
    @Order(10)
    public int  quest_id_;
    @Order(20)
    public long cur_values_;
    @Order(30)
    public long target_values_;
    @Order(40)
    public int  status_;
}
