package com.fenrelia.logic.mission.model;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.npc.model.NpcMgr;
import com.fenrelia.logic.npc.model.NpcTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * The player's missions as 1509 reports them, keyed by mission id.
 */
public class MissionInstanceMgr {
	private static MissionInstanceMgr _instance;

	public int _round;//第几环
	public int _nextMainMissionId;//下一个主线任务id
	/** The mission the tracker shows first, 0 for none. */
	public int curMissionId;
	public SparseArray<MissionInstance> missions = new SparseArray<MissionInstance>();

	public static void init() {
		_instance = new MissionInstanceMgr();
	}

	public static MissionInstanceMgr instance() {
		return _instance;
	}

	public MissionInstance getMissionInstance(int missionId) {
		return missions.get(missionId);
	}

	/**
	 * The missions this NPC gives (status 3, and 2 only with withLocked), runs (a talk mission at
	 * status 4) or takes back (status 4 and 5), in tracker order.
	 */
	public List<MissionInstance> getMissionBy(int npcId, boolean withLocked) {
		List<MissionInstance> ret = new ArrayList<MissionInstance>();
		for (MissionInstance m : getTotalMission()) {
			MissionTemplate t = getTemplate(m.missionId);
			if (t == null) {
				continue;
			}
			if ((m.status == 3 || (withLocked && m.status == 2)) && t.accept.npc == npcId
					|| m.status == 4 && t.execute.missionType == 0 && t.execute.talk == npcId
					|| (m.status == 4 || m.status == 5) && t.complete.npc == npcId) {
				ret.add(m);
			}
		}
		return ret;
	}

	/**
	 * The live missions: main first, then side, ring and daily, and within a kind the
	 * submittable before the accepted before the acceptable.
	 */
	public Vector<MissionInstance> getTotalMission() {
		Vector<MissionInstance> ret = new Vector<MissionInstance>();
		for (int i = 0, n = missions.size(); i < n; i++) {
			MissionInstance m = missions.valueAt(i);
			if (m.status != 6) {
				ret.add(m);
			}
		}
		Collections.sort(ret, new Comparator<MissionInstance>() {
			@Override
			public int compare(MissionInstance a, MissionInstance b) {
				int d = kindOrder(a.missionId) - kindOrder(b.missionId);
				return d != 0 ? d : b.status - a.status;
			}
		});
		return ret;
	}

	/**
	 * The mission named by curMissionId while it is live, else the first in tracker order.
	 */
	public MissionInstance getTopMission() {
		MissionInstance m = missions.get(curMissionId);
		if (m != null && m.status != 6) {
			return m;
		}
		Vector<MissionInstance> all = getTotalMission();
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * One line of HTML saying what to do next.
	 */
	public String getMissionDetail(int missionId) {
		MissionInstance m = missions.get(missionId);
		MissionTemplate t = getTemplate(missionId);
		if (m == null || t == null) {
			return "";
		}
		switch (m.status) {
		case 2:
			return "达到" + t.minlevel + "级后找" + getNpcName(t.accept.npc);
		case 3:
			return "找" + getNpcName(t.accept.npc) + "接受任务";
		case 4:
			if (t.execute.missionType == 0) {
				return "与" + getNpcName(t.execute.talk) + "对话";
			}
			String type = GameModelMgr.get(MissionMgr.class).getMissionType(t.execute.missionType);
			String detail = type != null ? type : "";
			if (t.execute.mission.length > 0 && t.execute.mission[0].monsterName.length() > 0) {
				detail += " " + t.execute.mission[0].monsterName;
			}
			if (m.itemInfoList != null && m.itemInfoList.length > 0) {
				detail += "(" + m.itemInfoList[0]._currentValue + "/" + m.itemInfoList[0]._finalValue + ")";
			}
			return detail;
		case 5:
			return "回复" + getNpcName(t.complete.npc);
		default:
			return "";
		}
	}

	/** 任务是否可交付 */
	public boolean isMissionSumitable(int missionId) {
		MissionInstance m = missions.get(missionId);
		return m != null && m.status == 5;
	}

	/** 其中是否有可交付的任务 */
	public boolean isMissionSubmitable(int[] missionIds) {
		for (int id : missionIds) {
			if (isMissionSumitable(id)) {
				return true;
			}
		}
		return false;
	}

	/** 是否是对话任务 */
	public boolean isSpeakMisson(int missionId) {
		MissionTemplate t = getTemplate(missionId);
		return t != null && t.execute.missionType == 0;
	}

	/**
	 * 百环任务的经验: grows with the role's level and by a tenth for each ten rounds done.
	 */
	public int getBaihuanExp(int round, int level) {
		return level * 100 * (10 + round / 10) / 10;
	}

	/** 百环任务的铜钱, on the same rule as the experience. */
	public int getBaihuanMoney(int round, int level) {
		return level * 50 * (10 + round / 10) / 10;
	}

	private MissionTemplate getTemplate(int missionId) {
		return GameModelMgr.get(MissionMgr.class).getTemplate(missionId);
	}

	private int kindOrder(int missionId) {
		MissionTemplate t = getTemplate(missionId);
		if (t == null) {
			return 9;
		}
		switch (t.type) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 3:
		case 4:
			return 2;
		default:
			return 3;
		}
	}

	private String getNpcName(int npcId) {
		NpcTemplate npc = GameModelMgr.get(NpcMgr.class).getNpcTemplate(npcId);
		return npc != null ? npc.name : "";
	}
}
