/*
 * Returns one guild id and one guild name, not an array, under @ForReceive(3108).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3108)
public class SearchGuildRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public String guildName;
}
