/*
 * Combines one BlessSubInfo with arrays of BlessInfo and BlessRecordInfo under @ForReceive(3124),
 * ordered as sub info, then bless list, then records.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.BlessInfo;
import com.fenrelia.logic.guild.model.structure.BlessRecordInfo;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3124)
public class GetBlessViewRes {
    
    @Order(1)
    public BlessSubInfo subBlessInfo;
    
    @Order(2)
    public BlessInfo[] blessList;
    
    /**
     * This element type is also what BlessRecordNty carries as a single item.
     */
    @Order(3)
    public BlessRecordInfo[] blessRecordList;
}
