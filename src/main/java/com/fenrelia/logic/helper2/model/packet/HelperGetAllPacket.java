/*
 * Carries the whole helper state that HelperGetAllHandler passes to HelperMgr.setAll; the fields
 * are read in @Order sequence.
 */
package com.fenrelia.logic.helper2.model.packet;

import com.fenrelia.logic.helper2.model.structure.HelperTemplate;
import com.fenrelia.logic.helper2.model.structure.HelperType;
import com.fenrelia.logic.helper2.model.structure.PointInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 小助手全部信息, the reply to 8250.
 */
@ForReceive(8251)
public class HelperGetAllPacket {
	/**
	 * The tabs, each listing ids of entries in templates.
	 */
	@Order(1)
	public HelperType[] types;
	@Order(2)
	public PointInfo[] points;
	/**
	 * The activity points that each chest's value is measured against.
	 */
	@Order(3)
	public int activeValue;
	@Order(4)
	public HelperTemplate[] templates;
}
