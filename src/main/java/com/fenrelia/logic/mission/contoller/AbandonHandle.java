/*
 * Handles packet 1506 by logging the abandoned mission id and passing it, with false, to
 * QuickMissionView.listenMissionId.
 */
package com.fenrelia.logic.mission.contoller;

import android.util.Log;

import com.fenrelia.logic.mission.model.packet.Abandon;
import com.fenrelia.logic.mission.view.component.QuickMissionView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(1506)
public class AbandonHandle extends PacketHandler<Abandon> {

	@Override
	public void handle(Abandon p) {
		Log.i("abondon mission", String.valueOf(p._missionId));
		QuickMissionView.listenMissionId(p._missionId, false);
	}
}
