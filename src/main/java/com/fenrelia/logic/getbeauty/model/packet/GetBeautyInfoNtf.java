/*
 * Wraps a single GetBeautyInfo as the body of the packet tagged with receive code 13001.
 */
package com.fenrelia.logic.getbeauty.model.packet;

import com.fenrelia.logic.getbeauty.model.structure.GetBeautyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(13001)
public class GetBeautyInfoNtf {
    @Order(10)
    public GetBeautyInfo info;
}
