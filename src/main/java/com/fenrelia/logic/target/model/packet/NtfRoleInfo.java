/*
 * Received packet 12026 wrapping the role's section and quest progress; every TargetMgr lookup
 * reads its role_info_.
 */
package com.fenrelia.logic.target.model.packet;

import com.fenrelia.logic.target.model.structure.TargetRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12026)
public class NtfRoleInfo {
    @Order(10)
    public TargetRoleInfo role_info_;
}
