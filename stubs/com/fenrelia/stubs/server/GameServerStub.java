/*
 * STAND-IN: the game server (and the photo server of logic/photo), which cannot be had. A plain
 * TCP server on loopback that speaks the client's framing through the client's own codec
 * (CommunicatorImpl.encodeFrame/readFrame, CodecMgr), records every frame a client sends, and
 * sends only what it is told: packets built from the project's @ForReceive classes, by test code
 * or by a JSON script. It decides nothing by itself.
 */
package com.fenrelia.stubs.server;

import com.fenrelia.network.CommunicatorImpl;
import com.fenrelia.network.packet.codec.CodecMgr;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Script file (JSON):
 * <pre>
 * { "onConnect": [ PACKET, ... ],               sent to each new connection
 *   "requests": { "REQUEST_OPCODE": "com.fenrelia.logic...ChangeMapReq", ... },   request classes
 *   "replies": { "REQUEST_OPCODE": [ PACKET, ... ], ... } }   sent after each such request
 * PACKET: { "opcode": 54, "status": 0,
 *           "class": "com.fenrelia.logic...LoginRes", "body": { fields as in the class } }
 *         or { "opcode": 11833, "file": "photo.png" }   a raw body read from a file beside the script
 * </pre>
 * "status" defaults to 0; a packet without "class" or "file" has an empty body. A reply with
 * "if": { "targetSceneId": 2 } is sent only when the request, decoded through its class in
 * "requests" (of this script or one loaded before), has those field values.
 */
public class GameServerStub implements Closeable {
	/** One frame that a client sent. */
	public static class Request {
		public final int opcode;
		public final byte[] body;

		Request(int opcode, byte[] body) {
			this.opcode = opcode;
			this.body = body;
		}

		/** The body decoded into a request class, through the client's codec. */
		public <T> T decode(Class<T> type) {
			return type.cast(CodecMgr.decode(ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN), type));
		}
	}

	private final ServerSocket _server;
	private final List<Request> _requests = new ArrayList<Request>();
	private final List<byte[]> _onConnect = new CopyOnWriteArrayList<byte[]>();
	private final Map<Integer, List<byte[]>> _replies = new HashMap<Integer, List<byte[]>>();
	/** The "if" of a scripted reply, by its frame. */
	private final Map<byte[], JsonObject> _conditions = new IdentityHashMap<byte[], JsonObject>();
	private final Map<Integer, Class<?>> _requestTypes = new HashMap<Integer, Class<?>>();
	private final List<Socket> _clients = new CopyOnWriteArrayList<Socket>();
	private int _connections;

	/**
	 * Listens on 127.0.0.1 at the port; 0 takes a free one (see getPort). Call start to accept.
	 */
	public GameServerStub(int port) throws IOException {
		_server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return _server.getLocalPort();
	}

	public GameServerStub start() {
		daemon(new Runnable() {
			@Override
			public void run() {
				accept();
			}
		});
		return this;
	}

	/** Sends this packet to each connection as it opens. */
	public GameServerStub onConnect(int opcode, int status, Object packet) {
		_onConnect.add(frame(opcode, status, packet));
		return this;
	}

	/** Sends this packet after each request with that opcode, after the replies added before it. */
	public GameServerStub reply(int requestOpcode, int opcode, int status, Object packet) {
		return addReply(requestOpcode, frame(opcode, status, packet));
	}

	/** As reply, with a raw body (a photo, say). */
	public GameServerStub replyRaw(int requestOpcode, int opcode, int status, byte[] body) {
		return addReply(requestOpcode, rawFrame(opcode, status, body));
	}

	/** Sends a packet now to every open connection. */
	public void push(int opcode, int status, Object packet) throws IOException {
		byte[] frame = frame(opcode, status, packet);
		for (Socket s : _clients) {
			write(s, frame);
		}
	}

	public void push(int opcode, Object packet) throws IOException {
		push(opcode, 0, packet);
	}

	/** Every frame received so far, oldest first. */
	public List<Request> getRequests() {
		synchronized (_requests) {
			return new ArrayList<Request>(_requests);
		}
	}

	/** The first received frame with this opcode, waiting up to timeoutMs for it; null if none. */
	public Request awaitRequest(int opcode, long timeoutMs) throws InterruptedException {
		return awaitRequest(opcode, 1, timeoutMs);
	}

	/** The n-th received frame with this opcode (1 the first), waiting up to timeoutMs for it. */
	public Request awaitRequest(int opcode, int n, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (_requests) {
			while (true) {
				int seen = 0;
				for (Request r : _requests) {
					if (r.opcode == opcode && ++seen == n) {
						return r;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				_requests.wait(left);
			}
		}
	}

	/** Waits up to timeoutMs for the count of connections accepted so far to reach n. */
	public boolean awaitConnections(int n, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (_requests) {
			while (_connections < n) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return false;
				}
				_requests.wait(left);
			}
			return true;
		}
	}

	/** Adds the script's packets; its "file" entries are read beside it. */
	public GameServerStub loadScript(File script) throws IOException, ClassNotFoundException {
		Reader in = new InputStreamReader(Files.newInputStream(script.toPath()), StandardCharsets.UTF_8);
		try {
			JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
			File dir = script.getAbsoluteFile().getParentFile();
			if (root.has("requests")) {
				for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("requests").entrySet()) {
					_requestTypes.put(Integer.valueOf(e.getKey()), Class.forName(e.getValue().getAsString()));
				}
			}
			if (root.has("onConnect")) {
				for (JsonElement e : root.getAsJsonArray("onConnect")) {
					_onConnect.add(scriptFrame(e.getAsJsonObject(), dir));
				}
			}
			if (root.has("replies")) {
				for (Map.Entry<String, JsonElement> r : root.getAsJsonObject("replies").entrySet()) {
					int opcode = Integer.parseInt(r.getKey());
					for (JsonElement e : r.getValue().getAsJsonArray()) {
						byte[] frame = scriptFrame(e.getAsJsonObject(), dir);
						if (e.getAsJsonObject().has("if")) {
							if (!_requestTypes.containsKey(opcode)) {
								throw new IllegalArgumentException(script + ": no request class for " + opcode);
							}
							_conditions.put(frame, e.getAsJsonObject().getAsJsonObject("if"));
						}
						addReply(opcode, frame);
					}
				}
			}
		} finally {
			in.close();
		}
		return this;
	}

	/** Drops every connection and stops listening. */
	@Override
	public void close() throws IOException {
		_server.close();
		for (Socket s : _clients) {
			s.close();
		}
	}

	private byte[] scriptFrame(JsonObject p, File dir) throws IOException, ClassNotFoundException {
		int opcode = p.get("opcode").getAsInt();
		int status = p.has("status") ? p.get("status").getAsInt() : 0;
		if (p.has("file")) {
			return rawFrame(opcode, status, Files.readAllBytes(new File(dir, p.get("file").getAsString()).toPath()));
		}
		Object packet = null;
		if (p.has("class")) {
			JsonElement body = p.has("body") ? p.get("body") : new JsonObject();
			packet = new Gson().fromJson(body, Class.forName(p.get("class").getAsString()));
		}
		return frame(opcode, status, packet);
	}

	private GameServerStub addReply(int requestOpcode, byte[] frame) {
		synchronized (_replies) {
			List<byte[]> list = _replies.get(requestOpcode);
			if (list == null) {
				list = new ArrayList<byte[]>();
				_replies.put(requestOpcode, list);
			}
			list.add(frame);
		}
		return this;
	}

	private static byte[] frame(int opcode, int status, Object packet) {
		ByteBuffer buf = CommunicatorImpl.encodeFrame(opcode, status, packet);
		return Arrays.copyOf(buf.array(), buf.limit());
	}

	private static byte[] rawFrame(int opcode, int status, byte[] body) {
		int size = CommunicatorImpl.HEADER_SIZE + body.length;
		byte[] frame = Arrays.copyOf(frame(opcode, status, null), size);
		frame[0] = (byte) size;
		frame[1] = (byte) (size >> 8);
		frame[2] = (byte) (size >> 16);
		System.arraycopy(body, 0, frame, CommunicatorImpl.HEADER_SIZE, body.length);
		return frame;
	}

	private void accept() {
		try {
			while (true) {
				final Socket s = _server.accept();
				_clients.add(s);
				synchronized (_requests) {
					_connections++;
					_requests.notifyAll();
				}
				daemon(new Runnable() {
					@Override
					public void run() {
						serve(s);
					}
				});
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket s) {
		try {
			for (byte[] f : _onConnect) {
				write(s, f);
			}
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			while (true) {
				ByteBuffer frame = CommunicatorImpl.readFrame(in);
				int opcode = CommunicatorImpl.getOpcode(frame);
				byte[] body = Arrays.copyOfRange(frame.array(), CommunicatorImpl.HEADER_SIZE, frame.limit());
				synchronized (_requests) {
					_requests.add(new Request(opcode, body));
					_requests.notifyAll();
				}
				List<byte[]> replies;
				synchronized (_replies) {
					replies = _replies.get(opcode);
					replies = replies == null ? new ArrayList<byte[]>() : new ArrayList<byte[]>(replies);
				}
				for (byte[] f : replies) {
					if (matches(opcode, body, _conditions.get(f))) {
						write(s, f);
					}
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			_clients.remove(s);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** True if the request has each field value of the condition (none: always). */
	private boolean matches(int opcode, byte[] body, JsonObject condition) {
		if (condition == null) {
			return true;
		}
		JsonObject sent = new Gson().toJsonTree(new Request(opcode, body).decode(_requestTypes.get(opcode)))
				.getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : condition.entrySet()) {
			if (!e.getValue().equals(sent.get(e.getKey()))) {
				return false;
			}
		}
		return true;
	}

	private static void write(Socket s, byte[] frame) throws IOException {
		synchronized (s) {
			OutputStream out = s.getOutputStream();
			out.write(frame);
			out.flush();
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "game-server-stub");
		t.setDaemon(true);
		t.start();
	}
}
