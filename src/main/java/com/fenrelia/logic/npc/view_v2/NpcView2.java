/*
 * Dialog listing the NPCs at the player's current map point. show filters the point's NPC ids by
 * their appear and disappear conditions. It then builds one NpcInstance per remaining id in
 * NpcMgr.npcInstances, carrying a mission status and type, and draws a TopView2 card for each.
 * Clicking a card stores its id as NpcMgr.curNpcId, closes this dialog without the guide event and
 * opens NpcContextView2.
 */
package com.fenrelia.logic.npc.view_v2;

import android.view.View;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.npc.model.NpcCondition;
import com.fenrelia.logic.npc.model.NpcInstance;
import com.fenrelia.logic.npc.model.NpcMgr;
import com.fenrelia.logic.npc.model.NpcTemplate;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class NpcView2 extends XDialog {
	static final Logger LOG = LoggerFactory.get(NpcView2.class);
	private int[] _npcdata;
	public View.OnClickListener[] npcListeners;

	public NpcView2(XWindow parent) {
		super(parent);
		MapMgr mMgr = GameModelMgr.get(MapMgr.class);
		MapPoint curPoint = mMgr.getPoint(mMgr.getCurPointId());
		// show sets the dialog width before centerToWindow runs.
		show(curPoint.name, curPoint.npcId);
		centerToWindow();
	}

	@Override
	public int getBackgroundColor() {
		return 0xBB000000;
	}

	/**
	 * Keeps ids in their original order and drops ids with no template. An NPC is listed when its
	 * appear condition, if any, holds and its disappear condition, if any, does not; an NPC with
	 * neither condition is always listed.
	 */
	private int[] getCheckData(int[] data) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int each : data) {
			NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
			NpcTemplate temp = npcMgr.templates.get(each);
			if (temp == null) {
				continue;
			}
			if (temp.appear != null) {
				boolean isAppear = checkNpcCondition(temp.appear);
				if (isAppear) {
					if (temp.disappear != null) {
						boolean isDisappear = checkNpcCondition(temp.disappear);
						if(!isDisappear){
							list.add(each);
						}
					} else {
						list.add(each);
					}
				}
			} else {
				if (temp.disappear == null) {
					list.add(each);
				} else {
					boolean isDisappear = checkNpcCondition(temp.disappear);
					if (!isDisappear) {
						list.add(each);
					}
				}
			}
		}
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	/**
	 * Rebuilds the shared npcInstances list from scratch, one entry per filtered id in the same
	 * order, so card i matches _npcdata[i].
	 */
	private void initNpcData() {
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		npcMgr.npcInstances.clear();
		int minMissionType = 10;
		int minStatus = -1;
		for (int i = 0; i < _npcdata.length; i++) {
			NpcInstance npcInstance = new NpcInstance();
			npcInstance.npcId = _npcdata[i];
			initNpcData(npcInstance);
			if (npcInstance.missionType < minMissionType) {
				minMissionType = npcInstance.missionType;
				minStatus = npcInstance.status;
			} else if (npcInstance.missionType == minMissionType){
				if (npcInstance.status >= minStatus) {
					minMissionType = npcInstance.missionType;
					minStatus = npcInstance.status;
				}
			}
			NpcMgr nMgr = GameModelMgr.get(NpcMgr.class);
			nMgr.npcInstances.add(npcInstance);
		}
	}

	public void show(String mapPointName, int[] npcData) {
		_npcdata = getCheckData(npcData);
		npcListeners = new View.OnClickListener[_npcdata.length];
		initNpcData();
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		int count = npcMgr.npcInstances.size();
		initBg(count);

		// Cards are 140 apart starting at x 33, so three NPCs start at 33, 173 and 313.
		for (int i=0;i<count;i++) {
			NpcInstance npcInstance = npcMgr.npcInstances.get(i);
			
			TopView2 view = new TopView2(this, npcInstance.name,
					npcInstance.status, npcInstance.resId);
			view.setClickListener(missionListener);
			view.setClickable(true);
			view.setTagInt(npcInstance.npcId);
			addChild(view.setX(33 + i * 140).setY(39));
		}
		setWidth(140*count);
		initMapName(mapPointName);
	}

	private void initMapName(String mapPointName){
		XText name = createText();
		name.setText(mapPointName);
		name.setTextSize(17);
		name.setTextColor(0xFF4D7D49);
		name.centerXTo(this);
		name.setY(19);
		addChild(name);
	}
	
	private void initBg(int count) {
		// Panel widths follow the card count: for 3 cards w = 3*134 + 2*4 = 410 and the outer
		// width w1 = 478. The close button is right-aligned 18 in from w1.
		int w = count * 134 +(count-1)*4;
		int w1 = w + 34*2;
		addChild(createPanel(27, w1, 267));
		XSprite innerBg = createPanel(122, w + 10*3, 220 + 19);
		innerBg.setX(19).setY(14);
		addChild(innerBg);

		ClickListener listener = new ClickListener() {
			public void onClick(XSprite sprite) {
				close();
			}
		};
		XButton close = createButton("res/img01/common_nr_guanbi.png");
		addChild(close.setShrinkOnClick(true).setClickPadding(20, 30, 30, 0)
				.setClickListener(listener).setX(w1 - 18 - close.getWidth()).setY(8));
	}

	@Override
	public void close() {
		// Closing through the close button also fires GUIDE_OPEN_MISSION; closePanel closes
		// without that event and is what a card click uses.
		super.close();
		GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
	}
	
	public void closePanel() {
		super.close();
	}
	
	/**
	 * The defaults, status -1 and missionType 10, mean no mission. Otherwise only the first
	 * instance from getMissionBy decides both values.
	 */
	private void initNpcData(NpcInstance npcInstance) {

		int npcId = npcInstance.npcId;
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		NpcTemplate temp = npcMgr.templates.get(npcId);
		String resId = temp.icon_big;
		int status = -1;
		int missionType = 10;

		List<MissionInstance> instanceList = MissionInstanceMgr.instance()
				.getMissionBy(npcId, false);
		if (instanceList.size() > 0) {
			MissionInstance instance = instanceList.get(0);
			MissionMgr mMgr = GameModelMgr.get(MissionMgr.class);
			MissionTemplate mTemplate = mMgr.getTemplate(instance.missionId);
			// a talk mission accepted at this NPC shows the "speak" mark
			if (mTemplate.execute.missionType == 0
					&& npcId == mTemplate.execute.talk
					&& instance.status == 4) {
				// 1 is TopView2's SPEAK mode.
				status = 1;
			} else {
				status = instance.status;
			}
			missionType = mTemplate.type;
		}
		npcInstance.status = status;
		npcInstance.resId = resId;
		npcInstance.name = temp.name;
		npcInstance.missionType = missionType;
	}

	/**
	 * A zero field means no requirement, and every set field must hold. The role level must be at
	 * least level: level 15 fails at role level 12. The accept_mission instance must exist with
	 * status 4, and the submit_mission instance must be absent or submittable.
	 */
	private boolean checkNpcCondition(NpcCondition crt) {
		if (crt.level != 0) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			int roleLv = rMgr.getLevel();
			if (roleLv < crt.level) {
				return false;
			}
		}
		if (crt.accept_mission != 0) {
			MissionInstance instance = MissionInstanceMgr.instance()
					.getMissionInstance(crt.accept_mission);
			if (instance == null) {
				return false;
			} else if (instance.status != 4) {
				return false;
			}
		}
		if (crt.submit_mission != 0) {
			MissionInstance instance = MissionInstanceMgr.instance()
					.getMissionInstance(crt.submit_mission);
			if (instance != null && !MissionInstanceMgr.instance().isMissionSumitable(
					crt.submit_mission)) {
				return false;
			}
		}
		return true;
	}
	
	private ClickListener missionListener =new ClickListener(){

		@Override
		public void onClick(XSprite s) {
			// The id comes from the tag set with setTagInt in show.
			int npcId = s.getTagInt();
			NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
			npcMgr.curNpcId = npcId;
			closePanel();
			// The context dialog is opened through post rather than directly inside this click
			// callback.
			post(new Runnable() {
				
				@Override
				public void run() {
					ServiceMgr.getRenderer().showDialog(NpcContextView2.class,true);
				}
			});
		}
	};
}
