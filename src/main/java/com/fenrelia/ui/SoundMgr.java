package com.fenrelia.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.setting.model.SettingMgr;

import java.util.HashMap;

/**
 * 背景音乐与音效. The music loops through a MediaPlayer; effects play through a SoundPool. The
 * on/off switches are SettingMgr's: music asked for while off starts when it is turned on.
 */
public class SoundMgr {
	static final Logger LOG = LoggerFactory.get(SoundMgr.class);

	private static MediaPlayer _bgm;
	private static String _bgmId;
	private static boolean _bgmPaused;
	private static SoundPool _sfxPool;
	private static HashMap<String, Integer> _sfxIds;

	public static void init(Context ctx) {
		_sfxIds = new HashMap<String, Integer>();
		_sfxPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		// An effect is loaded on its first use and played once the load completes.
		_sfxPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				if (status == 0) {
					pool.play(sampleId, 1f, 1f, 0, 0, 1f);
				}
			}
		});
	}

	/**
	 * Asking for the music already playing changes nothing.
	 */
	public static synchronized void bgmPlay(String bgmId) {
		if (bgmId.equals(_bgmId) && _bgm != null) {
			return;
		}
		releaseBgm();
		_bgmId = bgmId;
		if (isBgmOn() && !_bgmPaused) {
			startBgm();
		}
	}

	public static synchronized void bgmPause() {
		_bgmPaused = true;
		if (_bgm != null && _bgm.isPlaying()) {
			_bgm.pause();
		}
	}

	public static synchronized void bgmResume() {
		_bgmPaused = false;
		if (_bgmId == null || !isBgmOn()) {
			return;
		}
		if (_bgm == null) {
			startBgm();
		} else if (!_bgm.isPlaying()) {
			_bgm.start();
		}
	}

	public static void sfxPlay(String sfxId) {
		if (_sfxPool == null || !isSfxOn()) {
			return;
		}
		Integer id = _sfxIds.get(sfxId);
		if (id == null) {
			_sfxIds.put(sfxId, ResourceMgr.loadSound(_sfxPool, sfxId));
		} else {
			_sfxPool.play(id, 1f, 1f, 0, 0, 1f);
		}
	}

	public static boolean isSfxOn() {
		return GameModelMgr.get(SettingMgr.class).isSfxOn();
	}

	public static synchronized void clean() {
		releaseBgm();
		_bgmId = null;
		if (_sfxPool != null) {
			_sfxPool.release();
			_sfxPool = null;
		}
	}

	private static boolean isBgmOn() {
		return GameModelMgr.get(SettingMgr.class).isBgmOn();
	}

	private static void startBgm() {
		_bgm = ResourceMgr.createMediaPlayer(_bgmId);
		if (_bgm == null) {
			return;
		}
		_bgm.setLooping(true);
		try {
			_bgm.prepare();
		} catch (Exception e) {
			// A loader may hand the player over prepared already.
			LOG.d("bgm prepare: " + e);
		}
		_bgm.start();
	}

	private static void releaseBgm() {
		if (_bgm != null) {
			_bgm.release();
			_bgm = null;
		}
	}

	private SoundMgr() {
	}
}
