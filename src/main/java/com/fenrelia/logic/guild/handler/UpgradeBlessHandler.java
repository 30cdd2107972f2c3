/*
 * Handles a bodiless incoming packet by calling the renderer's waitEnd and then showing a fixed
 * upgrade-success toast through the inherited toast helper.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3134)
public class UpgradeBlessHandler extends PacketHandler<Void>{
	final static Logger LOG = LoggerFactory.get(UpgradeBlessHandler.class);


	@Override
	public void handle(Void nty) {
		ServiceMgr.getRenderer().waitEnd();

		toast("升级成功！！！");
	}
}
