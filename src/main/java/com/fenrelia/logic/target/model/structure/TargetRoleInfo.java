/*
 * Role progress split into section and quest arrays, which each TargetMgr lookup scans from the
 * start.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TargetRoleInfo {
    @Order(10)
    public TargetSectionInfo[] section_;
    @Order(20)
    public TargetQuestInfo[] quest_;
}
