/*
 * One online award template holding an id, an onlineMinutes value, one item with its amount, and a
 * rating; OnOfflineMgr only hands the array out.
 */
package com.fenrelia.logic.onoffline.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class OnlineAwardTemplate {

    @Order(10)
    public short id;

    @Order(20)
    public short onlineMinutes;

    @Order(30)
    public int itemId;

    @Order(40)
    public int amount;

    @Order(50)
    public byte rating;
}
