/*
 * Loads five binary mission tables and a map of mission type codes to display labels, then answers
 * template, type-label and NPC-status questions from them. `loadConfig` must run before
 * `getTemplate`, `getMissionType` or `getMissionStatusBy`, because both the tables and the label
 * map are filled only there. `getTemplate` searches the tables in a fixed order.
 * `getMissionStatusBy` builds a temporary `NpcInstance` per NPC id. It fills that instance from
 * the NPC templates and the mission instances tracked by `MissionInstanceMgr`, then keeps the
 * highest-ranking status. The constructor initializes `MissionInstanceMgr`.
 */
package com.fenrelia.logic.mission.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.mission.MissionTemplateFactory;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.npc.model.NpcInstance;
import com.fenrelia.logic.npc.model.NpcMgr;
import com.fenrelia.logic.npc.model.NpcTemplate;

import java.util.List;

public class MissionMgr implements GameModel {


	private boolean yellowFlags_;
	
	public boolean isInit = false;
	
	public boolean isYellowFlags() {
		return yellowFlags_;
	}

	public void setYellowFlags(boolean yellowFlags) {
		yellowFlags_ = yellowFlags;
	}

	public MissionMgr() {
		MissionInstanceMgr.init();

	}

	@Override
	public void loadConfig(Context context) throws Exception {

		// Each table is built from one config file with the same template factory. All five feed
		// the lookup chain in `getTemplate`.
		_mainMissionCfg = BinCfgMap.create(MissionTemplateFactory.I, "res/cfg/cfg_05_mission_main_cs.cfg");
		_ringMissionCfg = BinCfgMap.create(MissionTemplateFactory.I, "res/cfg/cfg_05_mission_ring_cs.cfg");
		_dailyMissionCfg = BinCfgMap.create(MissionTemplateFactory.I, "res/cfg/cfg_05_mission_daily_cs.cfg");
		_subMissionCfg = BinCfgMap.create(MissionTemplateFactory.I, "res/cfg/cfg_05_mission_sub_cs.cfg");
		_perdayMissionCfg = BinCfgMap.create(MissionTemplateFactory.I, "res/cfg/cfg_05_mission_perday_cs.cfg");
		
		// The label map is filled here, so `getMissionType` returns null for every code until
		// `loadConfig` has run.
		initMissionType();
	}
	
	/**
	 * Returns -2 for an empty array. For comparison only, status 4 is mapped to -1, but the stored
	 * result keeps the real status. Example: statuses [4, 5] give 4 after the first NPC (-1 >=
	 * -2), then 5 (5 >= -1). Statuses [5, 4] stay 5. Because `>=` is used, a later NPC wins ties,
	 * so [4, -1] ends at -1.
	 */
	public int getMissionStatusBy(int[] npcdata){
		int result = -2;
		for (int i = 0; i < npcdata.length; i++) {
			NpcInstance npcInstance = new NpcInstance();
			npcInstance.npcId = npcdata[i];
			initNpcData(npcInstance);
			// status 4 ranks lowest when comparing
			int npcStatus = npcInstance.status;
			int currentStatus = result;
			if(npcStatus == 4){
				npcStatus = -1;
			}
			if(currentStatus == 4){
				currentStatus = -1;
			}
			if(npcStatus >= currentStatus){
				result = npcInstance.status;
			}
		}
		return result;
	}
	
	
	/**
	 * Requires `npcId` to exist in the `NpcMgr` templates; otherwise `template.icon_big` throws.
	 * With no mission for the NPC, status stays -1 and type stays 10.
	 */
	private void initNpcData(NpcInstance npcInstance) {
		int npcId = npcInstance.npcId;
		NpcTemplate template = GameModelMgr.get(NpcMgr.class).templates.get(npcId);
		String resId = template.icon_big;
		int missionStatus = -1;
		int missionType = 10;
		List<MissionInstance> missionInstances = MissionInstanceMgr.instance().getMissionBy(npcId,false);
		
			// Only the first instance returned for this NPC is considered.
			if (missionInstances.size() > 0) {
				MissionInstance missionInstance = missionInstances.get(0);
				MissionTemplate missionTemplate = getTemplate(missionInstance.missionId);
				
				// For a talk mission whose talk target is this NPC, an accepted status of 4 is
				// reported as 1. Every other case copies the instance status unchanged.
				if (missionTemplate.execute.missionType == 0 && npcId == missionTemplate.execute.talk) {
					if (missionInstance.status == 4) {
						missionStatus = 1;
					} else {
						missionStatus = missionInstance.status;
					}
				} else {
					missionStatus = missionInstance.status;
				}
				missionType = missionTemplate.type;
			}
		npcInstance.status = missionStatus;
		npcInstance.resId = resId;
		npcInstance.name = template.name;
		npcInstance.missionType = missionType;
	}


	static final Logger LOG = LoggerFactory.get(MissionMgr.class);

	private GameCfgMap<MissionTemplate> _subMissionCfg;
	private GameCfgMap<MissionTemplate> _mainMissionCfg;
	private GameCfgMap<MissionTemplate> _ringMissionCfg;
	private GameCfgMap<MissionTemplate> _dailyMissionCfg;
	private GameCfgMap<MissionTemplate> _perdayMissionCfg;
	
	public String getMissionType(int missionType){
		return missionTypes.get(missionType);
	}
	
	/**
	 * Searches main, ring, daily, sub and then per-day tables, and returns the first hit. Returns
	 * null when no table has the id.
	 */
	public MissionTemplate getTemplate(int missionId) {
		MissionTemplate m = _mainMissionCfg.get(missionId);
		if (m == null) {
			m = _ringMissionCfg.get(missionId);
		} else {
			return m;
		}
		if (m == null) {
			m =  _dailyMissionCfg.get(missionId);
		} else {
			return m;
		}
		if (m == null) {
			m =  _subMissionCfg.get(missionId);
		} else {
			return m;
		}
		if (m == null) {
			m =  _perdayMissionCfg.get(missionId);
		} else {
			return m;
		}
		return m;
	}
	
	/**
	 * Numeric mission item type codes. `missionTypes` gives labels for a subset of these codes.
	 */
	public static final class MissionItemType {

		public static final int MISSION_SPEAK = 0;
		public static final int MISSION_COLLECT = 1;

		public static final int MISSION_KILLMONSTER = 2;
		public static final int MISSION_PASSGATE = 3;
		public static final int MISSION_EQUIP_PULLON = 4;
		public static final int MISSION_ITEM_USE = 5;
		public static final int MISSION_ITEM_BUY = 6;
		public static final int MISSION_XIE_USE = 7;
		public static final int MISSION_SKILL = 8;
		public static final int MISSION_UNSTAND = 9;
		public static final int MISSION_TITLE_JOIN = 18;
		public static final int MISSION_JOIN_TEAM = 15;
		public static final int MISSION_FRIEND_ADD = 17;
		public static final int MISSION_GIVE = 16;
		public static final int MISSION_RECURIT = 10;
		public static final int MISSION_TRAIN = 11;
		public static final int MISSION_STONE = 12;
		public static final int MISSION_CAMP = 20;
		public static final int MISSION_CONTEXT = 19;
		public static final int MISSION_LOT = 21;
		public static final int MISSION_EQUIP_PEIDAI = 33;
		public static final int MISSION_EQUIP_XING = 13;
		public static final int MISSION_ZHAOMU_LEVEL = 32;
		public static final int MISSION_ZHAOMU_XING = 34;
		public static final int MISSION_DART_GO = 22;
		public static final int MISSION_DART_ROD = 23;
		public static final int MISSION_GATHER = 25;
		public static final int MISSION_BOSS = 30;
		
		public static final int MISSION_UPGRADE = 14;
		public static final int MISSION_STOLEN = 26;
		public static final int MISSION_TOUXI = 27;
		public static final int MISSION_STAR = 31;
		public static final int MISSION_TONGGUAN = 28;
		
		public static final int MISSION_PLANT = 24;
		
		public static final int MISSION_LOGIN_TIMES =29;
		
		public static final int MISSION_10001 =10001;
		public static final int MISSION_10002 =10002;
		public static final int MISSION_10003 =10003;

		}
	
	/**
	 * Keyed by the same codes as `MissionItemType`. Codes never put here, such as 6, 13, 27, 28
	 * and 30, make `getMissionType` return null.
	 */
	private SparseArray<String> missionTypes = new SparseArray<String>();
	
	private void initMissionType() {
		missionTypes.put(1, "收集物品");
		missionTypes.put(20, "参加阵营战");
		missionTypes.put(19, "参加竞技场");
		missionTypes.put(22, "运镖");
		missionTypes.put(23, "劫镖");
		missionTypes.put(4, "穿上装备");
		missionTypes.put(17, "加好友");
		missionTypes.put(25, "收获物品");
		missionTypes.put(16, "捐献仙盟");
		missionTypes.put(5, "使用物品");
		missionTypes.put(15, "加入仙盟");
		missionTypes.put(2, "杀怪");
		missionTypes.put(29, "连续登陆");
		missionTypes.put(21, "打开仙命系统");
		missionTypes.put(3, "通过副本");
		missionTypes.put(24, "种植物品");
		missionTypes.put(10, "招募");
		missionTypes.put(8, "学习技能");
		missionTypes.put(0, "对话");
		missionTypes.put(31, "物品升星");
		missionTypes.put(26, "偷窃物品");
		missionTypes.put(12, "宝石合成");
		missionTypes.put(18, "参加答题");
		missionTypes.put(11, "训练");
		missionTypes.put(9, "打坐");
		missionTypes.put(14, "进阶装备");
		missionTypes.put(7, "使用小飞鞋");
	}
}
