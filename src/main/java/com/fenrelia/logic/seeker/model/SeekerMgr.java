/*
 * A plain holder for the latest seeker packets. Each setter replaces the previous object outright,
 * and nothing is merged or checked.
 */
package com.fenrelia.logic.seeker.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.logic.seeker.model.packet.NtfConfigInfo;
import com.fenrelia.logic.seeker.model.packet.NtfRoleInfo;

/**
 * Keeps the latest config and role packets; both stay null until their packets arrive.
 */
public class SeekerMgr implements GameModel {
	/**
	 * Package-private, so classes in this package can reach it directly as well as through the
	 * getter.
	 */
	NtfConfigInfo mConfigInfo;
	NtfRoleInfo mRoleInfo;

	@Override
	public void loadConfig(Context context) throws Exception {

	}

	public NtfRoleInfo getRoleInfo() {
		return mRoleInfo;
	}

	public void setRoleInfo(NtfRoleInfo roleInfo) {
		this.mRoleInfo = roleInfo;
	}

	public NtfConfigInfo getConfigInfo() {
		return mConfigInfo;
	}

	/**
	 * Stores the packet object itself, so its shop and vendor arrays are the decoded arrays, not
	 * copies.
	 */
	public void setConfigInfo(NtfConfigInfo configInfo) {
		this.mConfigInfo = configInfo;
	}
}
