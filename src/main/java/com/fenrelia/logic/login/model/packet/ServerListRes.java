package com.fenrelia.logic.login.model.packet;

import com.fenrelia.logic.role.model.structure.SceneAppInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to the server list request (1, no body) that PreloadWorker sends to the address in the
 * settings.
 */
@ForReceive(51)
public class ServerListRes {
	/** 10 服务器列表*/
	@Order(10)
	public SceneAppInfo[] servers;
}
