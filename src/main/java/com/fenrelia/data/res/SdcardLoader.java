/*
 * Resolves resource ids as paths relative to a fixed game directory on external storage and opens
 * them as SoundPool sounds, MediaPlayer sources or buffered streams.
 */
package com.fenrelia.data.res;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * SD卡资源加载器
 */
public class SdcardLoader extends BaseResourceLoader {
	static final Logger LOG = LoggerFactory.get(SdcardLoader.class);
	/**
	 * Fixed once when the class initializes, from the storage directory at that moment.
	 */
	public static final String GAME_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bos/fxcq";
	
	SdcardLoader(Context ctx) {
		super(ctx);
	}
	
	@Override
	public int loadSound(SoundPool pool, String soundId) {
		// Uses priority 1 and returns SoundPool's sound id.
		return pool.load(GAME_DIR_PATH + File.separator + soundId, 1);
	}
	
	@Override
	public MediaPlayer createMediaPlayer(String resId) {
		MediaPlayer player = null;
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The player is left unprepared; if setDataSource fails it is released and null is
			// returned, so callers must check for null.
			player.setDataSource(GAME_DIR_PATH + File.separator + resId);
		} catch(IOException e) {
			LOG.e(e);
			player.release();
			player = null;
		}
		return player;
	}
	
	@Override
	public BufferedInputStream openInputStream(String resId) throws IOException {
		FileInputStream in = new FileInputStream(GAME_DIR_PATH + File.separator + resId);
		// Buffered with 64 KiB; the caller owns and closes the stream.
		return new BufferedInputStream(in, 65536);
	}
}
