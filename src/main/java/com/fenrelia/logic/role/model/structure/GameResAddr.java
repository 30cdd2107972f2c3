/*
 * Received message structure pairing a resource type with the download paths for it, each field
 * tagged with an @Order number.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GameResAddr {
	/** 1 资源类型*/
	@Order(1)
	public int type;
	/** 2 下载路径*/
	@Order(2)
	public String[] addrs;
}
