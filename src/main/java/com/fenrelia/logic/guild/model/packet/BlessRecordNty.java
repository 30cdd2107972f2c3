/*
 * Wraps a single BlessRecordInfo under @ForReceive(3135); GetBlessViewRes carries the same type as
 * an array.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.BlessRecordInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3135)
public class BlessRecordNty {
    
    @Order(1)
    public BlessRecordInfo mRecordItem;
}
