/*
 * Fetches images for XAsyncImage requests over a socket protocol, decodes them into textures and
 * caches them by URI. run takes requests from the head of a synchronized queue. request reuses a
 * cached texture unless it is missing or dead; otherwise it sends a packet built from the URI path
 * and query, reads a length-prefixed reply and decodes the bitmap after a 10-byte prefix. Every
 * result or failure reaches the owner through owner.post. The texture cache is a plain HashMap
 * used only inside request.
 */
package com.fenrelia.engine.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenrelia.engine.texture.BitmapTexture;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.packet.codec.StringCodec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class XAsyncLoader implements Runnable {
	static final Logger LOG = LoggerFactory.get(XAsyncLoader.class);

	List<XAsyncReq> reqQueue;
	HashMap<URI, XAsyncTexture> textureCache;

	XAsyncLoader() {
		reqQueue = Collections.synchronizedList(new ArrayList<XAsyncReq>());
		textureCache = new HashMap<URI, XAsyncTexture>();
	}

	@Override
	public void run() {
		// A request stays at the head until it is handled. An IOException is logged, the owner is
		// told the load failed and the loop moves on to the next request.
		while (!reqQueue.isEmpty()) {
			XAsyncReq req = reqQueue.get(0);
			try {
				request(req);
			}
			catch (IOException e) {
				LOG.e(e);
				final XAsyncImage owner = req.owner;
				final URI url = req.url;
				owner.post(new Runnable() {
					@Override
					public void run() {
						owner._callback.onFailed(owner, url);
					}
				});
			}
			reqQueue.remove(0);
		}
	}

	void request(XAsyncReq req) throws IOException {
		final XAsyncImage owner = req.owner;
		// A cancelled owner gets no callback at all.
		if (owner._cancelled) {
			return;
		}
		final URI url = req.url;
		XAsyncTexture tex = textureCache.get(url);
		if (tex == null || tex.dead) {
			String host = url.getHost();
			// The URI must carry an explicit port: getPort returns -1 otherwise, and
			// InetSocketAddress rejects that with IllegalArgumentException.
			int port = url.getPort();
			Socket socket = new Socket();
			byte[] data;
			try {
				socket.connect(new InetSocketAddress(host, port));
				send(socket, url);
				data = recv(socket);
			}
			finally {
				// The socket is closed even when connect, send or recv throws; the IOException
				// then reaches run.
				socket.close();
			}

			BitmapFactory.Options bo = new BitmapFactory.Options();
			bo.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bo.inScaled = false;
			// The first 10 bytes of the payload are skipped. A reply shorter than 10 bytes, or one
			// that does not decode, is reported as a failure and not cached.
			Bitmap bitmap = data.length < 10 ? null : BitmapFactory.decodeByteArray(data, 10, data.length - 10, bo);
			if (bitmap == null) {
				owner.post(new Runnable() {
					@Override
					public void run() {
						owner._callback.onFailed(owner, url);
					}
				});
				return;
			}
			tex = new XAsyncTexture(bitmap);
			textureCache.put(url, tex);
		}
		// A final copy lets the anonymous Runnable capture the texture.
		final BitmapTexture tex_ = tex;
		owner.post(new Runnable() {
			@Override
			public void run() {
				// On the owner's posting thread, the texture is handed to the owner's loader
				// first, then wrapped in an XImage and reported.
				owner._textureLoader.manage(tex_);
				XImage img = new XImage(owner, tex_);
				owner._callback.onLoaded(owner, img);
			}
		});
	}

	void send(Socket socket, URI url) throws IOException {
		String param = url.getQuery();
		// A 13-byte header comes before the encoded query.
		int capacity = 1 + 12 + StringCodec.getAllocSize(param);
		ByteBuffer buf = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
		((Buffer) buf).position(13);
		StringCodec.encode(buf, param);
		((Buffer) buf).flip();
		int size = buf.limit();
		// The 4-byte little-endian size goes at offset 0, then the short at offset 3 overwrites
		// its top byte, so the size is carried in 3 bytes. For a 7-byte encoded query the size is
		// 20, and bytes 0-2 read 20, 0, 0.
		buf.putInt(size);
		((Buffer) buf).position(3);
		String path = url.getPath();
		// The path must be "/" followed by a number that fits a short, such as "/1203"; anything
		// else makes Short.valueOf throw NumberFormatException.
		short opc = Short.valueOf(path.substring(1));
		buf.putShort(opc);
		BufferedOutputStream bo = new BufferedOutputStream(socket.getOutputStream());
		bo.write(buf.array(), 0, size);
		bo.flush();
	}

	byte[] recv(Socket socket) throws IOException {
		BufferedInputStream bi = new BufferedInputStream(socket.getInputStream());
		DataInputStream di = new DataInputStream(bi);
		int size = 0;
		// Reads a 3-byte little-endian length that counts those 3 bytes: 03 01 00 gives 259, so
		// 256 payload bytes follow.
		for (int i = 0; i < 3; ++i) {
			int b = di.read();
			if (b < 0) {
				throw new EOFException();
			}
			size |= (b << (i * 8));
		}
		if (size < 3) {
			throw new IOException("invalid packet size: " + size);
		}
		byte[] data = new byte[size - 3];
		di.readFully(data);
		return data;
	}
};
