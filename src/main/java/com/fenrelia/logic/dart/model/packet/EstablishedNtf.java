/*
 * Incoming 3232 notice of a formed guard pairing: one role id and two role names, read in order.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 建立护镖关系 3232
 */
@ForReceive(3232)
public class EstablishedNtf {
	@Order(1)
	public long mRoleId;
	@Order(2)
	public String mInviteeName;
	@Order(3)
	public String mName;
}
