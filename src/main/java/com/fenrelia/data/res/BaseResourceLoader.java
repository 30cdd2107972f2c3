/*
 * Shared base for resource loaders: it holds the Context that subclasses open resources through,
 * declares the three opening methods, and makes dispose a no-op unless overridden.
 */
package com.fenrelia.data.res;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens resources by their id, a relative path such as res/img01/x.png.
 */
public abstract class BaseResourceLoader implements ResourceLoader {
	protected Context _ctx;

	/**
	 * Package-private, so only loaders in this package can extend it.
	 */
	BaseResourceLoader(Context ctx) {
		_ctx = ctx;
	}

	public abstract InputStream openInputStream(String resId) throws IOException;

	public abstract MediaPlayer createMediaPlayer(String resId);

	public abstract int loadSound(SoundPool pool, String soundId);

	@Override
	public void dispose() {
	}
}
