/*
 * Holds the client state for nearby players and sneak attacks: the nearby list and level limits
 * from 6209, the looked-up player's partners from 3075, attack results by name, and two role
 * names. Handlers fill it and then fire a NeighborEvent, and views read it back through the
 * getters. The getters return the live lists, so a later set call changes what a caller already
 * holds.
 */
package com.fenrelia.logic.neighbor.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendRes;
import com.fenrelia.logic.neighbor.model.structure.NearPlayersInfo;
import com.fenrelia.logic.neighbor.model.structure.PartnerInfo;
import com.fenrelia.logic.neighbor.model.structure.SnakeAttackMapInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近玩家和偷袭
 */
public class SnakeAttackMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(SnakeAttackMgr.class);

	/**
	 * This list is refilled in place by setMapInfo and never reassigned, so a reference taken
	 * earlier sees the new contents.
	 */
	private final List<SnakeAttackMapInfo> mMapInfoList = new ArrayList<SnakeAttackMapInfo>();
	private final List<PartnerInfo> mNearRoleInfo = new ArrayList<PartnerInfo>();
	/** 偷袭结果，按被偷袭者的名字 */
	private final Map<String, NearPlayersInfo> mRoleInfo = new HashMap<String, NearPlayersInfo>();
	private String mRoleName;
	private String mTargetName;
	private int mMinLvl;
	private int mMaxDiffLvl;

	/**
	 * There is no config to load; every value here comes from packets.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
	}

	/**
	 * The 6208 reply replaces the whole list and the level limits.
	 */
	public void setMapInfo(SnakeAttackFirstSendRes packet) {
		// The limits are written before the list is cleared and refilled. A reply with zero
		// entries leaves the list empty, and a null array makes Arrays.asList throw after the
		// limits have already changed.
		mMinLvl = packet.minLvl;
		mMaxDiffLvl = packet.maxDiffLvl;
		mMapInfoList.clear();
		mMapInfoList.addAll(Arrays.asList(packet.mapInfoList));
	}

	public List<SnakeAttackMapInfo> getMapInfoList() {
		return mMapInfoList;
	}

	/**
	 * This is cleared and refilled on each 3075 reply, so it only ever holds the last player
	 * looked up.
	 */
	public void setNearRoleInfo(PartnerInfo[] partners) {
		mNearRoleInfo.clear();
		mNearRoleInfo.addAll(Arrays.asList(partners));
	}

	public List<PartnerInfo> getNearRoleInfo() {
		return mNearRoleInfo;
	}

	/**
	 * A second result for the same name overwrites the first.
	 */
	public void setRoleInfo(String name, NearPlayersInfo info) {
		mRoleInfo.put(name, info);
	}

	public void setRoleName(String roleName, String targetName) {
		mRoleName = roleName;
		mTargetName = targetName;
	}

	public int getMinLvl() {
		return mMinLvl;
	}

	public int getMaxDiffLvl() {
		return mMaxDiffLvl;
	}
}
