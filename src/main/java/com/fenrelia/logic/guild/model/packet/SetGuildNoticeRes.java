/*
 * Holds only the notice string under @ForReceive(3112); there is no guild id field.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3112)
public class SetGuildNoticeRes {
    @Order(1)
    public String guildNotice;
}
