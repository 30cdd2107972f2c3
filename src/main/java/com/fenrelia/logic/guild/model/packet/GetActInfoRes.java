/*
 * Holds a single field, an array of ActiveItemInfo entries, under @ForReceive(3128).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.ActiveItemInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3128)
public class GetActInfoRes {
    
    @Order(1)
    public ActiveItemInfo[] activeItemInfos;
}
