/*
 * Registers for reply 11753, which carries no body. Both the success handler and the status 1755
 * handler are empty, so receiving either one does nothing on the client.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11753)
public class QuitMainHandler extends PacketHandler<Void> {

    static final Logger LOG = LoggerFactory.get(QuitMainHandler.class);

    @Override
    public void handle(Void packet) {

    }

    @Status(1755)
    public void handle7() {
    }

}
