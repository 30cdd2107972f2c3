package com.fenrelia.engine.sprite;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image fetched from a server off the GL thread. The callback fills the sprite while it waits,
 * when the image arrives and when it can't be had; an unloaded sprite takes no result.
 */
public class XAsyncImage extends XSprite {
	public interface Callback {
		void onInit(XAsyncImage src);

		void onLoaded(XAsyncImage src, XImage image);

		void onFailed(XAsyncImage src, URI url);
	}

	private static final XAsyncLoader LOADER = new XAsyncLoader();
	private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "XAsyncLoader");
			t.setDaemon(true);
			return t;
		}
	});

	Callback _callback;
	volatile boolean _cancelled;

	public XAsyncImage(XSprite creator, Callback callback) {
		super(creator);
		_callback = callback;
	}

	public XAsyncImage loadImage(URI url) {
		_cancelled = false;
		_callback.onInit(this);
		LOADER.reqQueue.add(new XAsyncReq(this, url));
		// One thread drains the queue; a run that finds it empty ends at once.
		THREAD.execute(LOADER);
		return this;
	}

	@Override
	public void unload(GL10 gl) {
		_cancelled = true;
		super.unload(gl);
	}
}
