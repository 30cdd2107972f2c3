/*
 * Declares only a class-level logger and has no fields that would be serialized.
 */
package com.fenrelia.logic.perday.model.packet;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

/**
 * 每日酷拽从npcUi处获取协议
 *
 */
public class OpenReq {
	
	static final Logger LOG = LoggerFactory.get(OpenReq.class);
}
