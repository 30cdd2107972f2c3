/*
 * Writes the fields of a dart instance reply to the Android log. It then hands the whole packet to
 * the static _getInstanceEvent observers on DartInfoView. No model state is touched here.
 */
package com.fenrelia.logic.dart.controller;

import android.util.Log;

import com.fenrelia.logic.dart.model.packet.GetInstanceRes;
import com.fenrelia.logic.dart.view.DartInfoView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3210)
public class GetInstanceHandle extends PacketHandler<GetInstanceRes> {

	@Override
	public void handle(GetInstanceRes packet) {
		Log.i("getInstance name", String.valueOf(packet.name));
		Log.i("getInstance  money", String.valueOf(packet.coin));
		Log.i("getInstance popularity", String.valueOf(packet.exp));
		Log.i("getInstance type", String.valueOf(packet.templateId));
		DartInfoView._getInstanceEvent.notifyObservers(packet);
	}
}
