/*
 * Implements the resource loader over the app's assets. Streams come wrapped in a 64 KiB buffer.
 * Media players and sound-pool entries are built from an asset file descriptor, which is closed
 * once setDataSource or load has returned.
 */
package com.fenrelia.data.res;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the resources packed in the app's assets.
 */
public class AssetsLoader extends BaseResourceLoader {
	static final Logger LOG = LoggerFactory.get(AssetsLoader.class);

	public AssetsLoader(Context ctx) {
		super(ctx);
	}

	@Override
	public InputStream openInputStream(String resId) throws IOException {
		return new BufferedInputStream(_ctx.getAssets().open(resId), 65536);
	}

	/**
	 * Returns null if the asset cannot be opened. The caller still has to prepare the player.
	 */
	@Override
	public MediaPlayer createMediaPlayer(String resId) {
		try {
			AssetFileDescriptor fd = _ctx.getAssets().openFd(resId);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			return player;
		} catch (IOException e) {
			// A failure to open the asset or set the data source is logged and yields null instead
			// of throwing.
			LOG.e(e);
			return null;
		}
	}

	@Override
	public int loadSound(SoundPool pool, String soundId) {
		try {
			AssetFileDescriptor fd = _ctx.getAssets().openFd(soundId);
			int id = pool.load(fd, 1);
			fd.close();
			return id;
		} catch (IOException e) {
			// A failure is logged and returns 0 instead of throwing.
			LOG.e(e);
			return 0;
		}
	}
}
