/*
 * Reward lists used by both section and quest configs: currency and goods, each an array of
 * KeyValuesIntInt entries from the beautypageant package.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ConfigRewardsInfo {
    @Order(10)
    public KeyValuesIntInt[] currency_;
    @Order(20)
    public KeyValuesIntInt[] goods_;
}
