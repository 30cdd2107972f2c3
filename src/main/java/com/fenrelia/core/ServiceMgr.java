/*
 * Static hub for process-wide services: it hands out the communicator and renderer singletons,
 * pauses and resumes background music, and tears every manager down in onDispose. BACK_PRESSED is
 * the observable that MainActivity fires on the back key.
 */
package com.fenrelia.core;

import android.app.Activity;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.engine.core.GameFacade;
import com.fenrelia.engine.core.RenderEngine;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.CommunicatorImpl;
import com.fenrelia.network.packet.FieldMgr;
import com.fenrelia.network.packet.PacketHandlerMgr;
import com.fenrelia.network.packet.PacketMgr;
import com.fenrelia.network.packet.codec.CodecMgr;
import com.fenrelia.ui.SoundMgr;
import com.fenrelia.ui.UiMgr;
import com.fenrelia.ui.view.GameViewMgr;

/**
 * 系统级服务容器
 */
public class ServiceMgr {
	private static final boolean CONNECT_SERVER = true;
	public static GameObservable BACK_PRESSED = new GameObservable();
	static final Logger LOG = LoggerFactory.get(ServiceMgr.class);

	public static void onDispose() {
		synchronized (ServiceMgr.class) {
			// Runs under the class lock; the communicator is stopped before the codec, field,
			// packet and handler registries are cleared.
			getCommunicator().stop();
			ResourceMgr.clean();
			PrefMgr.clean();
			GameViewMgr.clean();
			SoundMgr.clean();
			UiMgr.clean();
			CodecMgr.clean();
			FieldMgr.clean();
			PacketMgr.clean();
			PacketHandlerMgr.clean();
			GameModelMgr.clean();
		}
	}
	
	public static void onPause() {
		SoundMgr.bgmPause();
	}

	public static void onResume() {
		SoundMgr.bgmResume();
	}

	public static Communicator getCommunicator() {
		return CommunicatorImpl.I;
	}

	public static GameFacade getRenderer() {
		return RenderEngine.I;
	}
	
	public static void exitGame() {
		synchronized (BACK_PRESSED) {
			// Assumes the renderer's context is the Activity, otherwise the cast throws; finish is
			// posted to the UI thread and leads to onPause with isFinishing true, which disposes
			// everything.
			final Activity ma = (Activity)getRenderer().getContext();
			ma.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ma.finish();
				}
			});
		}
	}

	private ServiceMgr() {
	}
}
