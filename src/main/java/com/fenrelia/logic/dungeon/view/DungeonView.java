/*
 * A dungeon map window that builds one button per map point and fills in the points the role has
 * unlocked. It marks the top mission's target monster and pulses the point the player should fight
 * next. When shown, it either opens the completion dialog for a finished dungeon or checks whether
 * a running dungeon mission can be handed in. Closing it notifies the guide system.
 */
package com.fenrelia.logic.dungeon.view;

import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.model.structure.DungeonMap;
import com.fenrelia.logic.dungeon.model.structure.DungeonMapPoint;
import com.fenrelia.logic.dungeon.model.structure.RoleDungeonPoint;
import com.fenrelia.logic.dungeon.view.component.DungeonMissionTipPanel;
import com.fenrelia.logic.dungeon.view.component.DungeonPointListView;
import com.fenrelia.logic.dungeon.view.component.DungeonPointView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;

import java.util.Arrays;

public class DungeonView extends P1_1 {
	static final Logger LOG = LoggerFactory.get(DungeonView.class);
	private XText _nameTxt = createText();

	private static final int MAX_POINT_COUNT = 8;

	private RoleDungeonPoint[] _enabledPoints;
	private SparseArray<DungeonPointView> _pointBtnMap;
	private DungeonMissionTipPanel _missionTipPanel;
	private DungeonPointListView _pointListPanel;

	public DungeonView() {
		addChild(_nameTxt);
		_nameTxt.setTextSize(15).setBorderWidth(1).setBorderColor(0xff6e3b04)
		.setTextColor(0xfffcff00)
		.setX(20)
		.setY(7);
		addChild(createPanel(42,784,442).setX(8).setY(31));
		addChild(createImage("res/img02/dungeon_fuben_beijingtu.png").setX(8).setY(80));

		_missionTipPanel = new DungeonMissionTipPanel(this);
		addChild(_missionTipPanel);
		_missionTipPanel.setX(153).setY(43);

		_pointListPanel = new DungeonPointListView(this);
		addChild(_pointListPanel);
		_pointListPanel.setX(80).setY(103);
	}

	/**
	 * The map to show is the one at the manager's current map index in the current dungeon. It
	 * must run before focusMissionTarget, which reads the point map and the enabled points it
	 * builds.
	 */
	@Override
	protected void onShowed() {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		LOG.d(Arrays.toString(dMgr.getEnabledPoints()));
		DungeonInfo dungeon = dMgr.getDungeon(dMgr.getDungeonId());
		DungeonMap dMap = dungeon.maps[dMgr.getMapIndex()];

		_nameTxt.setText(dungeon.name);
		setMap(dMap, dMgr.getEnabledPoints());

		focusMissionTarget();

		_missionTipPanel.update();
		// The completing flag is honoured only for I- or elite dungeons. Both flags are cleared
		// before the completion dialog is shown, so it appears once.
		if ((dMgr.isIDungeon(dMgr.getDungeonId()) || dMgr.isEliteDungeon(dMgr.getDungeonId())) && dMgr.isCompleting()) {
			dMgr.setCompleting(false);
			dMgr.setRunningDungeonMission(false);
			ServiceMgr.getRenderer().showDialog(DungeonCompletedDialog.class, true);
		} else if (dMgr.isRunningDungeonMission()) {
			checkMissionSubmittable();
		}
	}

	@Override
	protected String getSystemIcon() {
		return null;
	}
	/**
	 * The chunked loops still visit every position once, in order. Each view is tagged with its
	 * map point so later code can reach prePoints, and is keyed by point id. Each enabled point's
	 * id is looked up and used directly, so it must be on this map.
	 */
	private void setMap(DungeonMap dMap, RoleDungeonPoint[] enabledPoints) {
		_pointBtnMap = new SparseArray<DungeonPointView>(dMap.positions.length);
		for (int i = 0, n = dMap.positions.length; i < n; i += MAX_POINT_COUNT) {
			for (int j = i; j < i + MAX_POINT_COUNT && j < n; j++) {
				DungeonMapPoint dmp = dMap.positions[j];
				DungeonPointView p = new DungeonPointView(this, dmp.size, dmp.portrait, dmp.name);
				p.setTag(dmp);
				_pointListPanel.addPoint(p);
				_pointBtnMap.put(dmp.id, p);
			}
		}

		_enabledPoints = enabledPoints;
		for (int i = 0, n = enabledPoints.length; i < n; i++) {
			RoleDungeonPoint rdp = enabledPoints[i];
			DungeonPointView p = _pointBtnMap.get(rdp.pointId);

			p.fill(rdp.status);
		}
	}

	/**
	 * The target monster gets a marker. The pulsing ring goes on the target itself if it is
	 * enabled with a non-zero status. Otherwise it follows the first pre-point backwards until it
	 * reaches one with status 1. For example, target C with pre-point B, and B with pre-point A,
	 * where only A has status 1: the ring goes on A.
	 */
	private void focusMissionTarget() {
		// 标记任务的怪物要升级才能打开
		// 找到可以打开的，标记任务的怪物的前一个怪物
		MissionInstance mission = MissionInstanceMgr.instance().getTopMission();
		// No marking for a missing mission or one in status 3, 5 or 6.
		if (mission == null || mission.status == 3
				|| mission.status == 5
				|| mission.status == 6) {
			return;
		}
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate template = config.getTemplate(mission.missionId);
		int pointId = template.execute.monster_position;
		if (pointId == 0) {// 怪物位置为0，不高亮
			return;
		}
		// 标记任务怪物
		DungeonPointView targetBtn = _pointBtnMap.get(pointId, null);
		if (targetBtn == null) { // 怪物不在当前地图中，不高亮
			return;
		}
		XImage targetImg = createImage("res/img02/dungeon_nr_renwumubiao.png");
		targetBtn.addChild(targetImg);
		targetImg.centerXTo(targetBtn).centerYTo(targetBtn);
		// 找到推荐副本
		if (_enabledPoints.length == 0) {
			return;
		}
		DungeonPointView fightBtn = null;
		for (RoleDungeonPoint rdp : _enabledPoints) {
			if (rdp.pointId == pointId && rdp.status != 0) {
				fightBtn = targetBtn;
			}
		}
		if (fightBtn == null) {
			DungeonMapPoint dmp = targetBtn.getTag(DungeonMapPoint.class);
			// The walk stops when a point has no pre-points or a pre-point is not on this map.
			while (fightBtn == null && dmp.prePoints.length > 0) {
				int currId = dmp.prePoints[0];
				DungeonPointView currBtn = _pointBtnMap.get(currId);
				if (currBtn != null) {
					for (RoleDungeonPoint rdp : _enabledPoints) {
						if (rdp.pointId == currId && rdp.status == 1) {
							fightBtn = _pointBtnMap.get(currId);
							break;
						}
					}
					dmp = currBtn.getTag(DungeonMapPoint.class);
				} else {
					break;
				}
			}
		}
		if (fightBtn != null) {
			XAnimation ani = createAnimation(createImage("res/img02/dungeon_nr_guangquan.png"));
			fightBtn.addChild(ani);
			ani.measureSize();
			// The ring fades from opaque to transparent over 384 and back, repeating.
			ani.play(new AniAlpha(1, 0, 384).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
	}

	/**
	 * The main-panel flag is cleared first and set back only when the top mission has status 5,
	 * targets a non-zero point and belongs to the current dungeon. In that case the dungeon
	 * windows close and the running-mission flag is cleared.
	 */
	private void checkMissionSubmittable() {
		// 检查任务是否已完成
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		gMgr.setIsMainPanel(false);
		MissionInstance mission = MissionInstanceMgr.instance().getTopMission();
		if (mission == null || mission.status != 5) {
			return;
		}
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate template = config.getTemplate(mission.missionId);
		int pointId = template.execute.monster_position;
		if (pointId == 0) {
			return;
		}
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		if (template.execute.copyid != dMgr.getDungeonId()) {
			return;
		}
		gMgr.setIsMainPanel(true);
		ServiceMgr.getRenderer().closeWindow(DungeonView.class).closeWindow(DungeonEntranceView.class);
		dMgr.setRunningDungeonMission(false);
	}

	/**
	 * The guide is notified only after the window has closed.
	 */
	@Override
	public void close() {
		super.close();
		GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
	}
}
