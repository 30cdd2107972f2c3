/*
 * Holds client-side state for the photo feature: the login reply with the photo server address and
 * gift prices, own xianfu info, friend and footprint arrays, the ranking, and the current
 * selection. Setters store packet objects as received. The own photo list is a separate List that
 * updatePhotos keeps in step with the xianfu photo array. Selection fields set by the UI are
 * consumed by updateMyPhotosInfo, which then clears them. setLoginReturnData must run before
 * getURI or getStCopperPrice, since both read that packet.
 */
package com.fenrelia.logic.photo.model;

import android.content.Context;
import android.graphics.Point;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.packet.PhotoLoginReturnPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.logic.photo.model.packet.PhotoPhotoRankResPacket;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.model.structure.PhotoFootPrintInfo;
import com.fenrelia.logic.photo.model.structure.PhotoFriendXianfuInfo;
import com.fenrelia.logic.role.model.RoleMgr;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class PhotoMgr implements GameModel {

	/**
	 * Key strings exposed for other code; nothing in this class reads them.
	 */
	public static final String KEY_IP = "photo.ip";
	public static final String KEY_PORT = "photo.port";
	public static final String KEY_ROLE_ID = "photo.roldId"; // 被操作的角色ID
	public static final String KEY_BUTTON = "photo.button";

	private PhotoOwnerXianfuInfoResPacket m_xianfuInfo; // 仙府信息
	private PhotoFriendXianfuInfo[] m_friendsXianfuInfo; // 好友形象信息
	private PhotoFootPrintInfo[] m_footPrintsInfo; // 足迹信息
	private PhotoPhotoRankResPacket m_photoRankInfo; // 照片排行信息

	private String m_selectedPhotoId; // 点击的照片id
	private Point m_selectedPoint; // 点击的照片坐标
	/**
	 * Created once and only cleared and refilled, so a reference from getMyPhotosInfo stays valid
	 * and sees later changes.
	 */
	private List<PhotoAbstract> m_myPhotosInfo = new ArrayList<PhotoAbstract>();

	/**
	 * getStCopperPrice treats 1 as flower and any other value as egg.
	 */
	private int m_presentType; // 赠送类型，鲜花还是鸡蛋
	private int m_selectedIndex; // 点击好友形象的下标
	private PhotoLoginReturnPacket m_loginReturnData;
	private long m_presentedRoleId;// 记录当前赠送别人ID
	private String m_setedCoverPhotoId;// 记录待设置的封面照片Id

	public PhotoOwnerXianfuInfoResPacket getXianfuInfo() {
		return m_xianfuInfo;
	}

	public void setXianfuInfo(PhotoOwnerXianfuInfoResPacket p) {
		m_xianfuInfo = p;
	}

	public PhotoFriendXianfuInfo[] getFriendsXianfuInfo() {
		return m_friendsXianfuInfo;
	}

	public void setFriendsXianfuInfo(PhotoFriendXianfuInfo[] p) {
		m_friendsXianfuInfo = p;
	}

	public PhotoFootPrintInfo[] getFootPrintsInfo() {
		return m_footPrintsInfo;
	}

	public void setFootPrintsInfo(PhotoFootPrintInfo[] p) {
		m_footPrintsInfo = p;
	}

	public PhotoPhotoRankResPacket getPhotoRankInfo() {
		return m_photoRankInfo;
	}

	public void setPhotoRankInfo(PhotoPhotoRankResPacket p) {
		m_photoRankInfo = p;
	}

	public String getSelectedPhotoId() {
		return m_selectedPhotoId;
	}

	public void setSelectedPhotoId(String id) {
		m_selectedPhotoId = id;
	}

	public Point getSelectedPoint() {
		return m_selectedPoint;
	}

	public void setSelectedPoint(Point p) {
		m_selectedPoint = p;
	}

	/**
	 * Returns the live list itself, so a caller that changes it changes this manager's state.
	 */
	public List<PhotoAbstract> getMyPhotosInfo() {
		return m_myPhotosInfo;
	}

	/**
	 * Null input is ignored and the current list is kept; an empty array clears it; otherwise the
	 * list is refilled in array order, so three photos give size 3.
	 */
	public void setMyPhotosInfo(PhotoAbstract[] photos) {
		if (photos != null) {
			m_myPhotosInfo.clear();
			for (int i = 0; i < photos.length; i++) {
				m_myPhotosInfo.add(photos[i]);
			}
		}
	}

	public void updateMyPhotosInfo() { // 移除选中的照片，并清除选中状态
		// Removes only the first entry whose photoId equals the selection, then stops; with a null
		// selection equals never matches and nothing is removed.
		for (int i = 0; i < m_myPhotosInfo.size(); i++) {
			if (m_myPhotosInfo.get(i).photoId.equals(m_selectedPhotoId)) {
				m_myPhotosInfo.remove(i);
				break;
			}
		}

		// Blanks the cover id if the removed photo was the cover; m_xianfuInfo must already be
		// set.
		if(m_xianfuInfo.coverPhotoId.equals(m_selectedPhotoId)){
			m_xianfuInfo.coverPhotoId = "";
		}
		
		// Clearing the selection means a repeated call removes nothing further.
		m_selectedPhotoId = null;
		m_selectedPoint = null;

	}

	public int getPresentType() {
		return m_presentType;
	}

	public void setPresentType(int type) {
		m_presentType = type;
	}

	public int getSelectedIndex() {
		return m_selectedIndex;
	}

	public void setSelectedIndex(int index) {
		m_selectedIndex = index;
	}

	public PhotoLoginReturnPacket getLoginReturnData() {
		return m_loginReturnData;
	}

	public void setLoginReturnData(PhotoLoginReturnPacket loginReturnData) {
		this.m_loginReturnData = loginReturnData;
	}

	public long getPresentedRoleId() {
		return m_presentedRoleId;
	}

	public void setPresentedRoleId(long id) {
		m_presentedRoleId = id;
	}

	/**
	 * Type 1 returns flowerCopperPrice, so a flower price of 10 gives 10; any other type, such as
	 * 2, returns eggCopperPrice.
	 */
	public int getStCopperPrice() {
		if (m_presentType == 1) {
			return m_loginReturnData.flowerCopperPrice;
		} else {
			return m_loginReturnData.eggCopperPrice;
		}
	}

	public static URI getURI(String photoId, int photoType) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		PhotoMgr pMgr = GameModelMgr.get(PhotoMgr.class);

		long roleId = rMgr.getRoleId();
		String ip = pMgr.getLoginReturnData().photoAppIp;
		int port = pMgr.getLoginReturnData().photoAppPort;

		String urlStr = "SOCKET://" + ip + ":" + port + "/11833"
				+ "?roleId=" + roleId + "&photoId="
				+ photoId + "&photoType=" + photoType;
		// If the string is malformed, the stack trace is printed and null is returned instead of
		// an exception.
		URI uri = null;
		try {
			uri = new URI(urlStr);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return uri;
	}

	@Override
	public void loadConfig(Context context) throws Exception {

	}

	public String getSetedCoverPhotoId() {
		return m_setedCoverPhotoId;
	}

	public void setSetedCoverPhotoId(String setedCoverPhotoId) {
		this.m_setedCoverPhotoId = setedCoverPhotoId;
	}
	
	/**
	 * Copies the id stored by setSetedCoverPhotoId into the own xianfu info, so that setter must
	 * run first or the cover becomes null.
	 */
	public void setCoverPhotoId(){
		m_xianfuInfo.coverPhotoId = m_setedCoverPhotoId;
	}
	
	public void updatePhotos(PhotoAbstract[] photoAts){// 替换仙府照片并同步我的照片列表
		// A null array replaces the packet's array but leaves the list unchanged, because
		// setMyPhotosInfo ignores null.
		m_xianfuInfo.photoAts = photoAts;
		setMyPhotosInfo(photoAts);
	}	
}
