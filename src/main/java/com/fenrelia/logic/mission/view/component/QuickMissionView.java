package com.fenrelia.logic.mission.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;

import java.util.Vector;

/**
 * The mission tracker's rows, the top mission first; a tap walks to the mission's NPC.
 */
public class QuickMissionView extends XSprite {
	private static final int ITEM_H = 52;

	public QuickMissionView(XSprite creator) {
		super(creator);
	}

	public void initMission() {
		removeAllChildren();
		MissionInstanceMgr mgr = MissionInstanceMgr.instance();
		Vector<MissionInstance> missions = mgr.getTotalMission();
		MissionInstance top = mgr.getTopMission();
		if (top != null) {
			missions.remove(top);
			missions.add(0, top);
		}
		for (int i = 0; i < missions.size(); i++) {
			QuickMissionItem item = new QuickMissionItem(this);
			item.setMisson(missions.get(i));
			// The item's right click padding gives the row its width.
			item.setHeight(ITEM_H);
			item.setTagInt(missions.get(i).missionId);
			item.setClickable(true);
			item.setClickListener(ITEM_CLICKED);
			addChild(item.setY(i * ITEM_H));
		}
		setWidth(176);
		setHeight(missions.size() * ITEM_H);
	}

	/**
	 * Puts the mission first in the tracker (0: the ring mission) and, with runTo, walks to it.
	 */
	public static void listenMissionId(int missionId, boolean runTo) {
		MissionInstanceMgr mgr = MissionInstanceMgr.instance();
		if (missionId == 0) {
			for (MissionInstance m : mgr.getTotalMission()) {
				MissionTemplate t = GameModelMgr.get(MissionMgr.class).getTemplate(m.missionId);
				if (t != null && t.type == 3) {
					missionId = m.missionId;
				}
			}
		}
		mgr.curMissionId = missionId;
		if (runTo) {
			runTo(missionId);
		}
	}

	/**
	 * Walks to the NPC that gives, runs or takes back the mission, or to the dungeon of its target.
	 */
	private static void runTo(int missionId) {
		MissionInstance m = MissionInstanceMgr.instance().getMissionInstance(missionId);
		MissionTemplate t = GameModelMgr.get(MissionMgr.class).getTemplate(missionId);
		if (m == null || t == null) {
			return;
		}
		int npcId = 0;
		int dungeonId = 0;
		if (m.status == 2 || m.status == 3) {
			npcId = t.accept.npc;
		} else if (m.status == 4 && t.execute.missionType == 0) {
			npcId = t.execute.talk;
		} else if (m.status == 4 && t.execute.copyid != 0) {
			dungeonId = t.execute.copyid;
		} else {
			npcId = t.complete.npc;
		}
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		int pointId = mapMgr.getPointIdBy(npcId, dungeonId);
		if (pointId != 0) {
			mapMgr.runTo(pointId);
		}
	}

	private static final ClickListener ITEM_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			listenMissionId(src.getTagInt(), true);
		}
	};
}
