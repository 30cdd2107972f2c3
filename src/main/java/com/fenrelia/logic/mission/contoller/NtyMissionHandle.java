/*
 * Applies a mission update from packet 1509 to the shared MissionInstanceMgr singleton. It stores
 * the round and the next main mission id, puts each updated instance into the missions map keyed
 * by mission id, and marks the config as initialized. It then removes each deleted id and finally
 * notifies MISSION_CHANGED and PerdayView.MISSIONCHANGED.
 */
package com.fenrelia.logic.mission.contoller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mission.model.MissionEvent;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.packet.NtyMission;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.perday.view.PerdayView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(1509)
public class NtyMissionHandle extends PacketHandler<NtyMission> {

	@Override
	public void handle(final NtyMission p) {		
		MissionInstanceMgr.instance()._round = p.round;
		
		MissionInstanceMgr.instance()._nextMainMissionId = p.nextMainMissionId;
		final MissionMgr config = GameModelMgr.get(MissionMgr.class);
		// put replaces any earlier instance with the same missionId, so each id keeps only its
		// latest state.
		for (final MissionInstance missionInstance : p.updateMission) {
			MissionInstanceMgr.instance().missions
					.put(missionInstance.missionId, missionInstance);
			final MissionTemplate missionTemplate = GameModelMgr.get(MissionMgr.class).getTemplate(missionInstance.missionId);
			if (missionInstance.status == 5) {
				if ((missionTemplate.execute.missionType == 0)) {
					if (config.isInit) {

					}
				}
			}
		}
		if (!config.isInit) {
			config.isInit = true;
		}

		// Deletions run after updates, so an id in both lists ends up removed. A removed instance
		// is set to status 6, and ids missing from the map are skipped by the null check.
		for (int id : p.deleteList) {
			MissionInstance m = MissionInstanceMgr.instance().missions.get(id);
			MissionInstanceMgr.instance().missions.remove(id);
			if (m != null) {
				m.status = 6;
			}
		}

		// Observers get the events after all updates and deletions are applied.
		MissionEvent.MISSION_CHANGED.notifyObservers();
		PerdayView.MISSIONCHANGED.notifyObservers();

	}
}
