/*
 * Wraps one BlessSubInfo under @ForReceive(3136), the same type GetBlessViewRes carries as its
 * first field.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3136)
public class UpgradeBlessNty {
    
    @Order(1)
    public BlessSubInfo mSubInfo;
}
