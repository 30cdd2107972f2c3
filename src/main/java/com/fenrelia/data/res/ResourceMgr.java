/*
 * Central access to game resources. A default loader reads from APK assets in APK mode and from
 * the SD card otherwise, and it serves binary, text, sound and media requests. Each GameViewProxy
 * subclass also gets its own loader, created lazily by getLoader. init must run first and starts
 * in APK mode; dispose releases the loaders of views that are not kept.
 */
package com.fenrelia.data.res;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.ui.view.GameDialog;
import com.fenrelia.ui.view.GameView;
import com.fenrelia.ui.view.GameViewProxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceMgr {
	/**
	 * INTERNAL also yields an SdcardLoader, because createLoader only tells APK apart from the
	 * rest.
	 */
	public static enum ResourceMode {
		EXTERNAL,// SD 卡
		INTERNAL, // 内存卡
		APK,
	}
	public static final String RES_DIR_NAME = "res";
	public static final String RES_VERSION_FILE_NAME = "res.ver";
	public static final int RES_W = 800;
	public static final int RES_H = 480;
	/**
	 * Multiplying by 1.0F avoids integer division: 800 / 480 would give 1, while this gives about
	 * 1.667.
	 */
	public static final float RES_RATIO = RES_W * 1.0F / RES_H;
	static final Logger LOG = LoggerFactory.get(ResourceMgr.class);
	private static Context _ctx;
	private static ResourceMode _resMode;
	private static BaseResourceLoader _defaultLoader;
	private static Map<Class<? extends GameViewProxy>, ResourceLoader> _resLoaders;

	public static void init(Context ctx) {
		_ctx = ctx;
		_resMode = ResourceMode.APK;
		_defaultLoader = createLoader();
		// Keys are Class objects compared by identity, one loader per exact view class.
		_resLoaders = new IdentityHashMap<Class<? extends GameViewProxy>, ResourceLoader>();
	}

	public static void setResourceMode(ResourceMode mode) {
		// Setting the current mode is a no-op; existing per-view loaders keep the old mode until
		// they are recreated.
		if(_resMode != mode) {
			if(_defaultLoader != null) {
				_defaultLoader.dispose();
			}
			_resMode = mode;
			_defaultLoader = createLoader();
		}
	}

	public static void clean() {
		_defaultLoader = null;
		_resLoaders = null;
		_ctx = null;
	}

	public static ResourceLoader getLoader(Class<? extends GameViewProxy> viewType) {
		// These two base types are rejected; callers must ask with the concrete view class.
		if(viewType == GameView.class || viewType == GameDialog.class) {
			throw new RuntimeException("请使用对应系统的視图获得资源加载器");
		}
		ResourceLoader loader = _resLoaders.get(viewType);
		if(loader == null) {
			loader = createLoader();
			_resLoaders.put(viewType, loader);
		}
		return loader;
	}
	
	public static void dispose(List<GameViewProxy> reserved) {
		// The map is swapped out, and only loaders of the reserved views' exact runtime classes
		// move into the new one. Example: reserved [an A], map {A, B, GameViewProxy} gives a new
		// map {A}; B is disposed, and the GameViewProxy entry is dropped without being disposed.
		Map<Class<? extends GameViewProxy>, ResourceLoader> loaders = _resLoaders;
		_resLoaders = new IdentityHashMap<Class<? extends GameViewProxy>, ResourceLoader>();
		for (Iterator<GameViewProxy> iterator = reserved.iterator(); iterator.hasNext();) {
			GameViewProxy vp = iterator.next();
			@SuppressWarnings("unchecked")
			Class<? extends GameViewProxy> viewType = (Class<? extends GameViewProxy>) vp.getClass();
			ResourceLoader ld = loaders.remove(viewType);
			if(ld != null) {
				_resLoaders.put(viewType, ld);
			}
		}
		loaders.remove(GameViewProxy.class);
		for (Iterator<Map.Entry<Class<? extends GameViewProxy>, ResourceLoader>> iterator = loaders.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Class<? extends GameViewProxy>, ResourceLoader> entry = iterator.next();
			ResourceLoader ld = entry.getValue();
			if(ld != null) {
				LOG.d("disposing2: " + entry.getKey().getName());
				ld.dispose();
			}
		}
		loaders.clear();
	}
	
	public static void disposeAll() {
		for (Iterator<ResourceLoader> iterator = _resLoaders.values().iterator(); iterator.hasNext();) {
			ResourceLoader r = iterator.next();
			r.dispose();
		}
		_resLoaders.clear();
		// The default loader is disposed but still referenced, so later default loads go through a
		// disposed loader.
		_defaultLoader.dispose();
	}
	
	public static byte[] loadBin(String resId) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = _defaultLoader.openInputStream(resId);
			// Reads one byte at a time; on an IOException the bytes read so far are returned,
			// which may be none.
			while(true) {
				int b = in.read();
				if(b == -1) {
					break;
				}
				out.write(b);
			}
			in.close();
		} catch(IOException e) {
			LOG.e(e);
		}
		return out.toByteArray();
	}
	
	public static String loadString(String resId, Charset charset) {
		String str = null;
		try {
			InputStream rawIn = _defaultLoader.openInputStream(resId);
			BufferedReader in = new BufferedReader(new InputStreamReader(rawIn, charset), 32768);
			StringBuilder builder = new StringBuilder();
			String line = in.readLine();
			if(Charset.forName("utf-8").equals(charset) && line != null && line.length() > 0) {
				if(line.charAt(0) == 65279) {//utf-8 BOM
					line = line.substring(1);
				}
			}
			while(line != null) {
				builder.append(line);
				line = in.readLine();
				if(line != null) builder.append('\n');
			}
			str = builder.toString();
			in.close();
			rawIn.close();
		} catch(Exception e) {
			LOG.e(e);
		}
		// Null on any failure, including a missing resource.
		return str;
	}
	
	public static MediaPlayer createMediaPlayer(String resId) {
		return _defaultLoader.createMediaPlayer(resId);
	}
	
	public static int loadSound(SoundPool pool, String soundId) {
		return _defaultLoader.loadSound(pool, soundId);
	}
	
	public static InputStream openInputStream(String resId) throws IOException {
		return _defaultLoader.openInputStream(resId);
	}
	
	private static BaseResourceLoader createLoader() {
		// The current mode and context are read at call time.
		return _resMode == ResourceMode.APK ? new AssetsLoader(_ctx) : new SdcardLoader(_ctx);
	}
}
