/*
 * Received packet 12024 carrying an array of section configurations, each with its own rewards and
 * nested quest configs.
 */
package com.fenrelia.logic.target.model.packet;

import com.fenrelia.logic.target.model.structure.ConfigSectionInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12024)
public class NtfConfigInfo {
    @Order(10)
    public ConfigSectionInfo[] section_;
}
