/*
 * Keeps one player's dungeon state: it loads three binary config tables of DungeonInfo rows, holds
 * the player's DungeonInstanceInfo records in a SparseArray keyed by dungeon id, and tracks the
 * current dungeon, map index and attackable points. getDungeon looks an id up in table 1, then 2,
 * then 0. The rows of tables 1 and 2 are copied on first use into lists ordered by predecessor
 * link, which the setDefault methods walk. Every instance getter and setter goes through
 * getDungeonInstance, which throws for an unknown id, so loadConfig and setDungeonInstances must
 * run before them.
 */
package com.fenrelia.logic.dungeon.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.dungeon.DungeonInfoFactory;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.model.structure.DungeonInstanceInfo;
import com.fenrelia.logic.dungeon.model.structure.RoleDungeonPoint;
import com.fenrelia.logic.vip.model.VipMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DungeonMgr implements GameModel {
	/** 点的状态 */
	// 无法攻击
	public static final int POINT_STATUS_DISABLED = 0;
	// 可以攻击
	public static final int POINT_STATUS_ENABLED = 1;
	// 可以攻击，已经攻击过一次
	public static final int POINT_STATUS_REATTACKABLE = 2;
	// 已经无法攻击
	public static final int POINT_STATUS_UNATTACKABLE = 3;

	/** 扫荡结果 */
	// 扫荡中
	public static final int MOPUP_DOING = 0;
	// 扫荡完成
	public static final int MOPUP_COMPLETE = 1;
	// 扫荡因为体力不足终止
	public static final int MOPUP_NO_ENOUGH_ENERGY = 2;
	// 扫荡因为金币不足终止
	public static final int MOPUP_NO_ENOUGH_GOLD = 3;
	// 扫荡因为入口不足终止
	public static final int MOPUP_NO_ENOUGH_ENTRANCE = 4;
	// 扫荡因为背包格子不足终止
	public static final int MOPUP_BAG_FULL = 5;

	static final Logger LOG = LoggerFactory.get(DungeonMgr.class);

	/**
	 * Re-reads VipMgr on each call, so any VIP level above zero gives 3 and level 0 gives 30.
	 */
	public static int getMopUpInterval() {
		int interval = 30;
		VipMgr vMgr = GameModelMgr
				.get(VipMgr.class);
		if (vMgr.getVipLevel() >0) {
			interval = 3;
		}
		return interval;
	}

	/**
	 * 生命周期
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		// Until this runs the three maps are null, and getDungeon and the sorted-list builders
		// would fail on them.
		_dungeon0Map = BinCfgMap.create(DungeonInfoFactory.I,
				"res/cfg/cfg_04_dungeon_0_cs.cfg");
		_dungeon1Map = BinCfgMap.create(DungeonInfoFactory.I,
				"res/cfg/cfg_04_dungeon_1_cs.cfg");
		_dungeon2Map = BinCfgMap.create(DungeonInfoFactory.I,
				"res/cfg/cfg_04_dungeon_2_cs.cfg");
	}

	/**
	 * 逻辑代码
	 */
	// 配置
	/** 默认的第一条独立副本ID */
	public void setFirstIDungeonId(int id) {
		_firstIDungeonId = id;
	}

	/** 默认的第一条精英副本ID */
	public void setFirstEliteDungeonId(int id) {
		_firstEliteDungeonId = id;
	}

	/** 设置此玩家的独立副本和精英副本 */
	public void setDungeonInstances(DungeonInstanceInfo[] infos) {
		// Clearing first drops records that are absent from the new array; with duplicate ids, the
		// later entry wins.
		_dunInstanceMap.clear();
		int n = infos.length;
		for (int i = 0; i < n; i++) {
			_dunInstanceMap.put(infos[i].dungeonId, infos[i]);
		}
	}

	/** 更新某个副本的信息 */
	public void updateDungeonInstance(DungeonInstanceInfo info) {
		// Replaces the whole record object, so values written through the setters below onto the
		// old object are lost unless info carries them.
		_dunInstanceMap.put(info.dungeonId, info);
	}

	/** 默认显示的独立副本 */
	public void setDefaultIDungeonId() {
		// Walks the chain from its head and keeps the last dungeon whose predecessor is conquered,
		// stopping at the first one that is not. For the chain A→B→C with only A conquered, A
		// qualifies (it has no predecessor), B qualifies (A is conquered), and C stops the loop,
		// so B becomes current.
		int defaultId = _firstIDungeonId;
		// The getter builds the list if needed; the loop then reads the field directly, relying on
		// this call having filled it.
		int n = getIDungeonInfosSorted().size();
		for (int i = 0; i < n; i++) {
			DungeonInfo dunInfo = _sortedIDungeonInfos.get(i);
			if (!hasPreDungeonConquered(dunInfo.id)) {
				break;
			}
			defaultId = dunInfo.id;
		}
		setDungeonId(defaultId);
	}

	/** 默认显示的精英副本 */
	public void setDefaultEliteDungeonId() {
		// Same walk as setDefaultIDungeonId, over the elite chain, falling back to
		// _firstEliteDungeonId.
		int defaultId = _firstEliteDungeonId;
		int n = getSortedEliteDungeonInfos().size();
		for (int i = 0; i < n; i++) {
			DungeonInfo dunInfo = _sortedEliteDungeonInfos.get(i);
			if (!hasPreDungeonConquered(dunInfo.id)) {
				break;
			}
			defaultId = dunInfo.id;
		}
		setDungeonId(defaultId);
	}

	/** 设置角色当前所在的副本 */
	public void setDungeonId(int id) {
		_curDungeonId = id;
	}

	/** 设置角色当前所在的地图和可用节点信息 */
	public void setLocation(int mapIndex, RoleDungeonPoint[] enabledPoints) {
		// The index is narrowed to a byte, so values outside -128..127 wrap. canResetProgress and
		// getPointFightTimes read this array and fail while it is still null.
		_curMapIndex = (byte) mapIndex;
		_enabledPoints = enabledPoints;
	}

	public void setCompleting(boolean completing) {
		// For a current dungeon whose config row has a type other than 1 or 2, or that has no row
		// at all, the call is ignored and the old flag stays.
		if (isIDungeon(getDungeonId()) || isEliteDungeon(getDungeonId())) {
			_completing = completing;
		}
	}

	public void setRunningDungeonMission(boolean runningDungeonMission) {
		_runningDungeonMission = runningDungeonMission;
	}

	public void setEnteringDungeon(int dungeonId) {
		_enteringDungeonId = dungeonId;
	}

	/** 设置正在战斗的副本节点ID */
	public void setFightingPointId(int pointId) {
		_fightingPointId = pointId;
	}

	public int getFightingPointId(){
		return _fightingPointId;
	}

	/** 设置某个副本的剩余进入次数 */
	public void setRemainingEntrance(int dungeonId, int entrance) {
		// This setter and the ones below change the stored record in place and throw
		// NullPointerException when the player has no record for dungeonId.
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.remainingEntrance = entrance;
	}

	/** 设置某个副本的下次增加次数花费 */
	public void setNextAddEntranceCost(int dungeonId, int cost) {
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.nextAddEntranceCost = cost;
	}

	/** 设置某个副本可增加的剩余次数 */
	public void setRemainingAddEntrance(int dungeonId, int times) {
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.remainingAddEntrance = times;
	}

	/** 设置某个副本清除扫荡冷却时间的花费 */
	public void setKillMopUpCDCost(int dungeonId, int cost) {
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.killMopUpCDCost = cost;
	}

	/** 设置副本扫荡所需元宝 */
	public void setMopUpCost(int dungeonId, int cost) {
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.mopUpCost = cost;
	}

	/** 设置副本是否已经通关 */
	public void setHasConquered(int dungeonId, boolean conquered) {
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		instance.hasConquered = conquered;
	}

	/** 获取当前副本的剩余入场次数 */
	public int getRemainingEntrance() {
		// These getters use the current dungeon id, so setDungeonId must point at a dungeon that
		// has an instance record.
		DungeonInstanceInfo instance = getDungeonInstance(getDungeonId());
		return instance.remainingEntrance;
	}

	/** 获取当前副本的下次增加次数花费 */
	public int getNextAddEntranceCost() {
		DungeonInstanceInfo instance = getDungeonInstance(getDungeonId());
		return instance.nextAddEntranceCost;
	}

	/** 获取剩余可增加次数 */
	public int getRemainingAddEntrance() {
		DungeonInstanceInfo instance = getDungeonInstance(getDungeonId());
		return instance.remainingAddEntrance;
	}

	/** 获取当前副本清除扫荡冷却时间的花费 */
	public int getKillMopUpCDCost() {
		DungeonInstanceInfo instance = getDungeonInstance(getDungeonId());
		return instance.killMopUpCDCost;
	}

	/** 获取副本扫荡所需元宝 */
	public int getMopUpCost() {
		DungeonInstanceInfo instance = getDungeonInstance(getDungeonId());
		return instance.mopUpCost;
	}

	/** 某个副本是否已经通关 */
	public boolean hasConquered(int dungeonId) {
		// Throws instead of returning false for an id without a record.
		DungeonInstanceInfo instance = getDungeonInstance(dungeonId);
		return instance.hasConquered;
	}

	/** 判断前一个副本是否已经通关 */
	public boolean hasPreDungeonConquered(int dungeonId) {
		DungeonInfo dunInfo = getDungeon(dungeonId);
		// preDungeon 0 marks a chain head, which always counts as unlocked. An id with no config
		// row fails on dunInfo, and a predecessor without a record makes getDungeonInstance throw.
		if (dunInfo.preDungeon == 0) {
			return true;
		}
		DungeonInstanceInfo dunInstance = getDungeonInstance(dunInfo.preDungeon);
		return dunInstance.hasConquered;
	}

	/** 某个副本是否独立副本 */
	public boolean isIDungeon(int dungeonId) {
		DungeonInfo info = getDungeon(dungeonId);
		if (info != null) {
			// Unknown ids give false rather than throwing. Because getDungeon checks table 1
			// first, an id found in several tables is typed by its table 1 row.
			return info.type == DUNGEON_TYPE_IDEPENDENT;
		}
		return false;
	}

	/** 某个副本是否精英副本 */
	public boolean isEliteDungeon(int dungeonId) {
		DungeonInfo info = getDungeon(dungeonId);
		return info != null && info.type == DUNGEON_TYPE_ELITE;
	}

	/** 判断当前是否可以重置进度 */
	public boolean canResetProgress() {
		int n = _enabledPoints.length;
		for (int i = 0; i < n; i++) {
			// Any point with status REATTACKABLE or UNATTACKABLE means there is progress to reset.
			// For example, statuses {1,1,2} give true and {0,1} give false; an empty array gives
			// false.
			if (_enabledPoints[i].status > POINT_STATUS_ENABLED) {
				return true;
			}

		}
		return false;

	}

	/** 获取某个点的攻击次数 */
	public int getPointFightTimes(int pointId) {
		int n = _enabledPoints.length;
		for (int i = 0; i < n; i++) {
			// The first matching point wins; an unknown point returns 0, the same result as a
			// point that was never fought.
			if (_enabledPoints[i].pointId == pointId) {
				return _enabledPoints[i].fightTimes;
			}
		}
		return 0;
	}

	/** 获取某个副本的入门等级 */
	public int getLimitMinLevel(int dungeonId) {
		DungeonInfo dInfo = getDungeon(dungeonId);
		// A missing config row gives 0 rather than failing.
		return dInfo != null ? dInfo.minLv : 0;
	}

	public String getDungeonName(int dungeonId) {
		DungeonInfo dInfo = getDungeon(dungeonId);
		return dInfo != null ? dInfo.name : "";
	}

	/** 获取前置副本的名字 */
	public String getPreDungeonName(int dungeonId) {
		DungeonInfo dunInfo = getDungeon(dungeonId);
		if (dunInfo == null) {
			return "";
		}
		// Returns "" also when the predecessor id has no config row, which includes the 0 of a
		// chain head unless some table defines id 0.
		DungeonInfo preDunInfo = getDungeon(dunInfo.preDungeon);
		if (preDunInfo == null) {
			return "";
		}
		return preDunInfo.name;
	}

	// 数据
	/** 角色当前所在地下城ID */
	public int getDungeonId() {
		return _curDungeonId;
	}

	public byte getMapIndex() {
		return _curMapIndex;
	}

	/** 获取可攻击点信息 */
	public RoleDungeonPoint[] getEnabledPoints() {
		return _enabledPoints;
	}

	/** 是否正在完成副本 */
	public boolean isCompleting() {
		return _completing;
	}

	/** 当前是否在进行副本任务 */
	public boolean isRunningDungeonMission() {
		return _runningDungeonMission;
	}

	/** 将要进入的地下城ID */
	public int getEnteringDungeonId() {
		return _enteringDungeonId;
	}

	// 内部使用方法
	private DungeonInstanceInfo getDungeonInstance(int id) {
		DungeonInstanceInfo dunInstance = _dunInstanceMap.get(id);
		if(dunInstance == null){
			// Builds a message listing every stored id in the SparseArray's index order, then
			// throws, so a bad id fails here with context instead of later as a bare null.
			String errMsg = "找不到副本["+id+"], 副本数量: "+_dunInstanceMap.size()+", 所有副本: ";
			int n = _dunInstanceMap.size();
			for(int i = 0 ; i < n; i++){
				DungeonInstanceInfo in = _dunInstanceMap.valueAt(i);
				errMsg+=in.dungeonId;
				errMsg+=", ";
			}
			throw new NullPointerException(errMsg);
		}
		return dunInstance;
	}

	/** 根据副本ID获取相关配置 */
	public DungeonInfo getDungeon(int id) {
		// The first table holding the id wins, in the order 1, 2, 0; the result is null if none
		// holds it.
		DungeonInfo info = _dungeon1Map.get(id);
		if (info == null) {
			info = _dungeon2Map.get(id);
			if (info == null) {
				info = _dungeon0Map.get(id);
			}
		}
		return info;
	}

	/** 获取排好序的独立副本信息列表 */
	public List<DungeonInfo> getIDungeonInfosSorted() {
		// The list is built once and cached; callers get the same mutable list, and a later
		// loadConfig does not rebuild it.
		if (_sortedIDungeonInfos == null) {
			initSortedIDungeonInfos();
		}
		return _sortedIDungeonInfos;
	}

	private void initSortedIDungeonInfos() {
		_sortedIDungeonInfos = new ArrayList<DungeonInfo>(64);
		int n = _dungeon1Map.size();
		for (int i = 0; i < n; i++) {
			DungeonInfo dunInfo = _dungeon1Map.valueAt(i);
			_sortedIDungeonInfos.add(dunInfo);
		}

		sortDungeonInfos(_sortedIDungeonInfos);
	}

	/** 获取排好序的精英副本信息列表 */
	public List<DungeonInfo> getSortedEliteDungeonInfos() {
		if (_sortedEliteDungeonInfos == null) {
			initSortedEliteDungeonInfos();
		}
		return _sortedEliteDungeonInfos;
	}

	private void initSortedEliteDungeonInfos() {
		// Mirrors initSortedIDungeonInfos, using the rows of table 2.
		_sortedEliteDungeonInfos = new ArrayList<DungeonInfo>(64);
		int n = _dungeon2Map.size();
		for (int i = 0; i < n; i++) {
			DungeonInfo dunInfo = _dungeon2Map.valueAt(i);
			_sortedEliteDungeonInfos.add(dunInfo);
		}

		sortDungeonInfos(_sortedEliteDungeonInfos);
	}

	/**
	 * 将副本的前置、后置关系串联起来
	 */
	private void sortDungeonInfos(List<DungeonInfo> dunInfos) {
		// Orders the list in place: the row with preDungeon 0 moves to index 0, then each slot i
		// gets the remaining row whose preDungeon is the id at i-1. For [C(pre B), A(pre 0), B(pre
		// A)], the first swap gives [A, C, B] and slot 1 takes B, giving [A, B, C]. Every row must
		// join one unbranched chain from a single head, or one of the two exceptions fires.
		boolean found = false;
		// 先找到头
		int i;
		for (i = 0; i < dunInfos.size(); i++) {
			DungeonInfo dunInfo = dunInfos.get(i);
			if (dunInfo.preDungeon == 0) {
				found = true;
				Collections.swap(dunInfos, 0, i);
				break;
			}
		}
		if (!found) {
			throw new RuntimeException("找不到独立副本或精英副本的起始副本，请检查配置!!!");
		}

		// 再找后续
		for (i = 1; i < dunInfos.size(); i++) {
			found = false;
			DungeonInfo preDunInfo = dunInfos.get(i - 1);
			for (int j = i; j < dunInfos.size(); j++) {
				DungeonInfo dunInfo = dunInfos.get(j);
				if (dunInfo.preDungeon == preDunInfo.id) {
					found = true;
					Collections.swap(dunInfos, i, j);
					break;
				}
			}
			if (!found) {
				throw new RuntimeException("找不到" + preDunInfo.id
						+ "副本的后置副本，请检查配置!!!");
			}
		}
	}

	/**
	 * Stays 0 until setDungeonId or a setDefault method sets it.
	 */
	private int _curDungeonId;

	// 地下城地图
	private GameCfgMap<DungeonInfo> _dungeon0Map;
	private GameCfgMap<DungeonInfo> _dungeon1Map;
	private GameCfgMap<DungeonInfo> _dungeon2Map;

	/**
	 * isIDungeon and isEliteDungeon compare a config row's type field against these values; no
	 * method here checks for type 0.
	 */
	public static final int DUNGEON_TYPE_EVENT = 0;
	/** 独立副本 */
	public static final int DUNGEON_TYPE_IDEPENDENT = 1;
	/** 精英副本 */
	public static final int DUNGEON_TYPE_ELITE = 2;

	// VO:角色部分
	/** 当前地图 */
	private byte _curMapIndex = -1;
	/** 可攻击点信息 */
	private RoleDungeonPoint[] _enabledPoints;
	/** 是否正在完成副本 */
	private boolean _completing = false;
	/** 是否在进行副本任务 */
	private boolean _runningDungeonMission = false;
	/** 将要进入的地下城ID */
	private int _enteringDungeonId;
	/** 正在攻击的节点ID */
	private int _fightingPointId;

	private int _firstIDungeonId;// 默认的第一条独立副本ID
	private int _firstEliteDungeonId;// 默认的第一条精英副本ID

	/**
	 * Both lists stay null until their getter is first called.
	 */
	private List<DungeonInfo> _sortedIDungeonInfos;// 排好序的独立副本信息
	private List<DungeonInfo> _sortedEliteDungeonInfos;// 排好序的精英副本信息

	// dungeonInstance数据
	private SparseArray<DungeonInstanceInfo> _dunInstanceMap = new SparseArray<DungeonInstanceInfo>(
			32);// key=dungeonId， value=DungeonInstanceInfo
}
