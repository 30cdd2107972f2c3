/*
 * One continuous-login award entry: a day count and the items given for it.
 */
package com.fenrelia.logic.onoffline.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ContinuingLoginAwardInfo {

    @Order(10)
    public short days;

    @Order(20)
    public ItemInfo[] items;

}
