/*
 * Progress for one section: int current and target values, and a status_ that getFlickerFlags
 * checks for 2; getTargetSectionInfoBySectionId finds it by id.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TargetSectionInfo {
    @Order(10)
    public int section_id_;
    @Order(20)
    public int cur_values_;
    @Order(30)
    public int target_values_;
    @Order(40)
    public int  status_;
}
