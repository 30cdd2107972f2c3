/*
 * Execution settings for one configured quest: an event type, a property and a value, all longs,
 * nested in ConfigQuestInfo.execute_.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ConfigQuestExecuteInfo {
    @Order(10)
    public long event_type_;
    @Order(20)
    public long property_;
    @Order(30)
    public long value_;
}
