/*
 * Runs once as a Runnable and changes LoginMgr and fires events only through runnables posted to
 * the renderer. A config failure ends the run before anything is posted, so neither event fires. A
 * server-list fetch that throws IOException posts SERVER_UNREACHED instead of INIT_FINISHED.
 */
package com.fenrelia.logic.login.view_v3.component;

import android.content.Context;
import android.content.res.Resources;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.Preloader;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.fxcq.R;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginEvent;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.login.model.packet.ServerListRes;
import com.fenrelia.network.CommunicatorImpl;
import com.fenrelia.network.packet.codec.CodecMgr;
import com.fenrelia.util.ClassUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * Loads data to memory on its own thread: registers models, handlers and packets, reads each
 * model's config, fetches the server list from the address in the settings, then fires
 * LoginEvent.INIT_FINISHED on the renderer's thread.
 */
public class PreloadWorker implements Runnable {
	static final Logger LOG = LoggerFactory.get(PreloadWorker.class);

	/** 请求服务器列表, 回复为51 */
	private static final int OPCODE_SERVER_LIST = 1;

	/**
	 * Context used for preloading, for listing classes and for reading the settings resources.
	 */
	private Context _ctx;

	public PreloadWorker(Context ctx) {
		_ctx = ctx;
	}

	@Override
	public void run() {
		Preloader.load(_ctx);
		Resources res = _ctx.getResources();
		try {
			// Only classes under the package named by the logic_package string are scanned; each
			// one implementing GameModel gets its config loaded from the context.
			for (Class<?> c : Preloader.getClasses(_ctx, res.getString(R.string.logic_package))) {
				if (ClassUtils.isImplements(c, GameModel.class)) {
					((GameModel) GameModelMgr.get(c)).loadConfig(_ctx);
				}
			}
		} catch (Exception e) {
			// Any failure while loading stops the run here, so no runnable is posted to the
			// renderer.
			LOG.e(e);
			return;
		}

		// Chosen below on this worker thread and run later on the renderer's thread.
		Runnable done;
		try {
			// Blocking network call kept off the renderer's thread; list is final so the anonymous
			// runnable can capture it.
			final ServerListRes list = fetchServers(res.getString(R.string.server_address),
					res.getInteger(R.integer.server_port));
			done = new Runnable() {
				@Override
				public void run() {
					// Servers are stored before INIT_FINISHED fires, so observers of the event can
					// already read them.
					GameModelMgr.get(LoginMgr.class).setServers(list.servers);
					LoginEvent.INIT_FINISHED.notifyObservers();
				}
			};
		} catch (IOException e) {
			// Only IOException is caught here; it is logged at debug level and reported as
			// SERVER_UNREACHED.
			LOG.d("服务器列表获取失败: " + e);
			done = new Runnable() {
				@Override
				public void run() {
					Communicator.SERVER_UNREACHED.notifyObservers();
				}
			};
		}
		ServiceMgr.getRenderer().post(done);
	}

	/**
	 * One request and one reply in the game's framing over a socket of its own.
	 */
	private static ServerListRes fetchServers(String ip, int port) throws IOException {
		// Opened outside the try, so a failed connect throws straight out with nothing to close.
		Socket socket = new Socket(ip, port);
		try {
			// Frame for opcode 1 with a null payload, since the server-list request has no body.
			ByteBuffer req = CommunicatorImpl.encodeFrame(OPCODE_SERVER_LIST, 0, null);
			OutputStream out = socket.getOutputStream();
			// Sends the frame's bytes from index 0 up to limit() of the buffer's backing array.
			out.write(req.array(), 0, req.limit());
			out.flush();
			// Reads one reply frame, then decodes it as ServerListRes.
			ByteBuffer reply = CommunicatorImpl.readFrame(new DataInputStream(socket.getInputStream()));
			return (ServerListRes) CodecMgr.decode(reply, ServerListRes.class);
		} finally {
			// Closed on every path, including a failed read or decode.
			socket.close();
		}
	}
}
