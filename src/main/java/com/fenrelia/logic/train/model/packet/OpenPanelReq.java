/*
 * Outgoing request carrying one role id, the cave owner to query.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 打开修炼面板，查询洞主的修炼槽
 */
@ForSend
public class OpenPanelReq {
	@Order(10)
	public long mQueryRoleId;
}
