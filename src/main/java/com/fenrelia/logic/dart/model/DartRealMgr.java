/*
 * Client-side model for the dart escort feature, read and written by the dart packet handlers. It
 * keeps state pushed by the server (counters, the selected type, cooldown deadlines), the
 * invitation data and bubble list, a name-to-level cache, and the list of visible dart ships built
 * from packets. Ship entries get their total time from templates loaded in loadConfig, so
 * loadConfig must run before findTemplate, setAllDart or addDart. Handlers set the public counter
 * fields directly and announce changes through DartEvent; this class fires an event itself only
 * when the invite list is cleared.
 */
package com.fenrelia.logic.dart.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.dart.DartTemplateMgrFactory;
import com.fenrelia.logic.dart.model.packet.ConfirmInviteNotify;
import com.fenrelia.logic.dart.model.packet.GetAllVisibleRes;
import com.fenrelia.logic.dart.model.packet.NameLevelItemArray;
import com.fenrelia.logic.dart.model.packet.NtyAddDart;
import com.fenrelia.logic.dart.model.packet.OpenInviteListNotify;
import com.fenrelia.logic.dart.model.structure.CommonInstance;
import com.fenrelia.logic.dart.model.structure.InviteBubbleInfo;
import com.fenrelia.logic.dart.model.structure.NameLevelItem;
import com.fenrelia.logic.dart.model.structure.OpenInviteList;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DartRealMgr implements GameModel {
	/**
	 * Maps role name to level. It is created on the first put, so null means no names have been
	 * received yet.
	 */
	private Map<String, Integer> mNameLevelMap;

	public void putNameLevelItemArray(NameLevelItemArray elements) {
		if (null == mNameLevelMap) {
			mNameLevelMap = new HashMap<String, Integer>();
		}

		// A later entry with the same name overwrites the earlier one. Names from earlier calls
		// are kept, so the map only grows.
		for (NameLevelItem iterable_element : elements.mElement) {
			mNameLevelMap.put(iterable_element.mRoleName,
					iterable_element.mRoleLevel);

		}
	}

	public int getLevelByName(String name) {
		if (null != mNameLevelMap) {
			Integer level = mNameLevelMap.get(name);
			// unknown names fall back to the default level
			return level != null ? level : 1;
		} else {
			// With no map yet, every name gets the same default level of 1 that an unknown name
			// gets.
			return 1;
		}
	}

	private ConfirmInviteNotify mConfirmInviteNotify;
	private OpenInviteListNotify mOpenInviteLis;
	/**
	 * Invitation bubbles, newest first. The list is created lazily by addInviteItem or
	 * getInviteList.
	 */
	private List<InviteBubbleInfo> mInviteList;

	public boolean hasInvitation() {
		return mInviteList != null && !mInviteList.isEmpty();
	}

	public void addInviteItem(InviteBubbleInfo item) {
		if (mInviteList == null) {
			mInviteList = new ArrayList<InviteBubbleInfo>();
		}
		// Inserting at index 0 keeps the list newest-first: adding A then B gives [B, A].
		mInviteList.add(0, item);
	}

	public void removeInviteItem(InviteBubbleInfo item) {
		mInviteList.remove(item);
	}

	public void clearInviteList() {
		if (mInviteList != null) {
			mInviteList.clear();
			// Observers are notified only when a list exists, so clearing a list that was never
			// created does nothing.
			DartEvent.INVITE_UPDATED.notifyObservers();
		}
	}

	public List<InviteBubbleInfo> getInviteList() {
		if (mInviteList == null) {
			mInviteList = new ArrayList<InviteBubbleInfo>();
		}
		// Returns the field itself, not a copy, so changes made by the caller show up in
		// hasInvitation.
		return mInviteList;
	}

	/**
	 * Scans the stored open-invite list in order for the first entry with a matching role id. It
	 * returns null when nothing is stored or no entry matches.
	 */
	public OpenInviteList GetInviteItemByRoleId(long pRoleId) {
		if (null != mOpenInviteLis) {
			for (OpenInviteList list : mOpenInviteLis.mList) {
				if (list.mRoleId == pRoleId) {
					return list;
				}
			}
		} else {
			return null;
		}

		return null;
	}

	public OpenInviteListNotify getOpenInviteLis() {
		return mOpenInviteLis;
	}

	public void setOpenInviteLis(OpenInviteListNotify pOpenInviteLis) {
		this.mOpenInviteLis = pOpenInviteLis;
	}

	public ConfirmInviteNotify getConfirmInviteNotify() {
		return mConfirmInviteNotify;
	}

	public void setConfirmInviteNotify(
			ConfirmInviteNotify pConfirmInviteNotify) {
		this.mConfirmInviteNotify = pConfirmInviteNotify;

	}

	private String invitedRoleName_;

	public String getInvitedRoleName() {
		return invitedRoleName_;
	}

	public void setInvitedRoleName(String invitedRoleName) {
		this.invitedRoleName_ = invitedRoleName;
	}

	// 设置是否护镖中标记
	private boolean inDartFlags_ = false;

	public boolean isInDartFlags() {
		return inDartFlags_;
	}

	public void setInDartFlags(boolean inDartFlags) {
		this.inDartFlags_ = inDartFlags;
	}

	static final Logger LOG = LoggerFactory.get(DartRealMgr.class);
	/**
	 * Cooldown deadlines in SystemClock.elapsedRealtime milliseconds, written by setMoveCd and
	 * setRobCd.
	 */
	private long _moveOkTime;
	private long _robOkTime;
	public int rod; // 刀数
	public int dart; // 镖船
	public int golden; // 金镖
	public int totalDart;// 总镖数
	public int status; // 0 未运镖 1运镖中
	public int curTypeId; // 当前选择镖类型
	public int countdown_times_; // 返回时间

	public int beiDart; // 被劫次数
	public int mMoney;
	private DartTemplateMgr mgr;

	/**
	 * Visible dart ships, appended by setAllDart and addDart. Nothing in this class removes
	 * entries.
	 */
	public ArrayList<DartChildData> _list = new ArrayList<DartChildData>();
	public long countTime;

	public boolean init = false;
	private Random _random = new Random();

	public boolean callCheckFlags_ = false;
	public boolean flushCheckFlags_ = false;

	@Override
	public void loadConfig(Context context) throws Exception {
		// The first value of the loaded config map becomes the template manager that findTemplate
		// searches.
		mgr = BinCfgMap.create(DartTemplateMgrFactory.I,
				"res/cfg/cfg_28_dart_cs.cfg").valueAt(0);
	}

	public DartTemplateMgr getTemplateMgr() {
		return mgr;
	}

	/**
	 * Compares typeId with each template's level field and returns the first match, or null. For
	 * example, typeId 3 returns the template whose level is 3.
	 */
	public DartTemplate findTemplate(int typeId) {
		for (int i = 0; i < mgr.levelDart.length; i++) {
			if (mgr.levelDart[i].level == typeId) {
				return mgr.levelDart[i];
			}
		}
		return null;
	}

	public DartRealMgr setMoveCd(int cd) {
		// For example, a cd of 30 at 10000 ms gives a deadline of 40000 ms. The clock runs on in
		// deep sleep and ignores wall-clock changes.
		_moveOkTime = SystemClock.elapsedRealtime() + cd * 1000;
		return this;
	}

	public DartRealMgr setRobCd(int cd) {
		_robOkTime = SystemClock.elapsedRealtime() + cd * 1000;
		return this;
	}

	public int getMoveCd() {
		// Whole seconds left, truncated toward zero: 2500 ms left gives 2. Past the deadline, -500
		// ms gives 0 and -1500 ms gives -1.
		return (int) ((_moveOkTime - SystemClock.elapsedRealtime()) / 1000);
	}

	public int getRobCd() {
		return (int) ((_robOkTime - SystemClock.elapsedRealtime()) / 1000);
	}

	/**
	 * Appends one entry per visible instance without clearing earlier ones. Each starts at x 0
	 * with a random y from 200 to 349 (nextInt(150) gives 0 to 149, plus 200). Its total time
	 * comes from its template.
	 */
	public void setAllDart(GetAllVisibleRes packet) {
		for (int i = 0; i < packet.commonList.length; i++) {
			DartChildData data = new DartChildData();
			CommonInstance instance = packet.commonList[i];
			data.roleId = instance.roleId;
			data.name = String.valueOf(instance.name);
			data.typeId = instance.typeId;
			data.time = instance.curTime;
			data.absX = 0;
			data.absY = _random.nextInt(150) + 200;
			DartRealMgr config_ = GameModelMgr.get(DartRealMgr.class);
			data.totalTime = config_.findTemplate(data.typeId).time;
			_list.add(data);
		}
	}

	/**
	 * Builds a ship for a newly added dart with elapsed time 0. The local player's own ship is
	 * fixed at y 200, the low end of the random range. Other ships get a random y from 200 to 349.
	 * The entry is appended and returned.
	 */
	public DartChildData addDart(NtyAddDart packet) {
		DartChildData data = new DartChildData();
		data.name = String.valueOf(packet.name);
		data.roleId = packet.roleId;
		data.typeId = packet.type;
		data.time = 0;
		data.absX = 0;
		data.absY = _random.nextInt(150) + 200;
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		if (roleMgr.getRoleId() == data.roleId) {
			data.absY = 200;
		}
		DartRealMgr config_ = GameModelMgr.get(DartRealMgr.class);
		data.totalTime = config_.findTemplate(data.typeId).time;
		_list.add(data);
		return data;
	}

	// ================ 模块独有方法 ==========================

	public int getMoney(int money) {
		// Scales money by the square root of the role level and truncates the result. Level 16
		// with money 100 gives 4 * 100 = 400; level 2 gives 141.
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		int level = roleMgr.getLevel();
		return (int) (Math.sqrt(level) * money);
	}

	public String getName(int type) {
		// Types 1 to 5 map to ship names colored white, green, red, yellow and orange. Any other
		// value gives the text for none.
		return type == 1 ? "白色镖船" : type == 2 ? "绿色镖船" : type == 3 ? "红色镖船"
				: type == 4 ? "黄色镖船" : type == 5 ? "橙色镖船" : "无";
	}
}
