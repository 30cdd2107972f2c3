/*
 * An item id with an amount, used as one reward inside a continuous-login entry.
 */
package com.fenrelia.logic.onoffline.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ItemInfo {

    @Order(10)
    public int itemId;

    @Order(20)
    public int amount;

}
