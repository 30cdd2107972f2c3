/*
 * Runs once on a worker thread and touches the progress bar and text only through posts to the
 * renderer. The first client-package address whose res.ver can be read decides the outcome;
 * unreadable addresses are skipped. A run that returns or meets an IOException calls finish once.
 * finish switches the resource mode and fires UPDATE_FINISHED, even after a download that failed
 * part way.
 */
package com.fenrelia.logic.login.view_v3.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.data.res.SdcardLoader;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginEvent;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.role.model.structure.GameResAddr;
import com.fenrelia.logic.role.model.structure.SceneAppInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares the local resource version with the one the selected server's client-package
 * addresses offer. When they differ it downloads the offered files under SdcardLoader.GAME_DIR_PATH
 * and switches ResourceMgr to them. The offered res.ver holds the version on its first line and
 * the files of that version, one resource id a line, after it.
 */
public class ResourceUpdater implements Runnable {
	static final Logger LOG = LoggerFactory.get(ResourceUpdater.class);

	/**
	 * Progress runs from 0 to 1000000, the value finish sets.
	 */
	private XProgressBar _bar;
	private XText _stateTxt;

	public ResourceUpdater(XProgressBar bar, XText stateTxt) {
		_bar = bar;
		_stateTxt = stateTxt;
	}

	@Override
	public void run() {
		// Stays APK unless a version file already exists under the game directory or a download
		// completes.
		ResourceMgr.ResourceMode mode = ResourceMgr.ResourceMode.APK;
		try {
			showState("正在检查更新", 0);
			File sdVer = new File(SdcardLoader.GAME_DIR_PATH, ResourceMgr.RES_VERSION_FILE_NAME);
			String localVer;
			// A version file already on the sdcard keeps EXTERNAL even if no server address is
			// reachable.
			if (sdVer.exists()) {
				localVer = readLines(new FileInputStream(sdVer)).get(0);
				mode = ResourceMgr.ResourceMode.EXTERNAL;
			} else {
				localVer = readLines(ResourceMgr.openInputStream(ResourceMgr.RES_VERSION_FILE_NAME)).get(0);
			}

			SceneAppInfo server = GameModelMgr.get(LoginMgr.class).getSelectedServer();
			for (GameResAddr addr : server.resAddrs) {
				// Only client-package addresses are read; other address types are ignored.
				if (addr.type != LoginMgr.GAME_RES_ADDR_TYPE_CLIENT_PKG) {
					continue;
				}
				for (String base : addr.addrs) {
					List<String> offered;
					try {
						// Each base is used as a plain prefix, so it must end with a separator for
						// the file name to form a valid URL.
						offered = readLines(new URL(base + ResourceMgr.RES_VERSION_FILE_NAME).openStream());
					} catch (IOException e) {
						LOG.d("资源地址不可用: " + base);
						// An unreadable base moves on to the next base, then to the next address.
						continue;
					}
					// Any difference, not only a newer version, triggers a download of the whole
					// offered list.
					if (!offered.get(0).equals(localVer)) {
						download(base, offered);
						mode = ResourceMgr.ResourceMode.EXTERNAL;
					}
					// The first readable base ends the search, whether or not anything was
					// downloaded.
					finish(mode);
					return;
				}
			}
		} catch (IOException e) {
			// A failure reading the local version or during download lands here; finish still runs
			// with the mode decided so far.
			LOG.e(e);
		}
		finish(mode);
	}

	/**
	 * Files first, the version last, so an interrupted update is fetched again next time.
	 */
	private void download(String base, List<String> offered) throws IOException {
		// Index 0 holds the version, so n counts the files listed after it.
		int n = offered.size() - 1;
		for (int i = 1; i <= n; i++) {
			String resId = offered.get(i);
			// Progress is i/(n+1) of 1000000, leaving the last step to finish: with n = 3 it shows
			// 250000, 500000, 750000, then finish sets 1000000. The long multiply keeps i *
			// 1000000 from overflowing int.
			showState("正在下载资源 " + i + "/" + n, i * 1000000L / (n + 1));
			save(new URL(base + resId).openStream(), resId);
		}
		// The added newline lets readLines read the saved file back as the same single version
		// line.
		byte[] ver = (offered.get(0) + "\n").getBytes("UTF-8");
		save(new ByteArrayInputStream(ver), ResourceMgr.RES_VERSION_FILE_NAME);
	}

	/**
	 * The mode is applied on the renderer's thread just before UPDATE_FINISHED fires, so observers
	 * see the new mode.
	 */
	private void finish(final ResourceMgr.ResourceMode mode) {
		showState("更新完成", 1000000L);
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				ResourceMgr.setResourceMode(mode);
				LoginEvent.UPDATE_FINISHED.notifyObservers();
			}
		});
	}

	/**
	 * The parameters are final so the posted runnable can capture them; the views change only on
	 * the renderer's thread.
	 */
	private void showState(final String state, final long progress) {
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				_stateTxt.setText(state);
				_bar.setValue(progress);
			}
		});
	}

	private static void save(InputStream in, String resId) throws IOException {
		File file = new File(SdcardLoader.GAME_DIR_PATH, resId);
		OutputStream out;
		try {
			// Canonical paths resolve "..", so an id like ../x that lands outside the game
			// directory is refused; the trailing separator stops a sibling directory whose name
			// merely starts with the game directory's name from passing.
			String root = new File(SdcardLoader.GAME_DIR_PATH, ".").getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(root)) {
				throw new IOException("invalid resource id: " + resId);
			}
			// Resource ids may contain subdirectories, which are created as needed; the result of
			// mkdirs is not checked, so a failure shows up when the output stream is opened.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
		} catch (IOException e) {
			// The input is closed on a refused id or an open failure too, since save owns the
			// stream it is given.
			in.close();
			throw e;
		}
		try {
			byte[] buf = new byte[8192];
			// Copies until read returns -1.
			for (int len = in.read(buf); len >= 0; len = in.read(buf)) {
				out.write(buf, 0, len);
			}
		} finally {
			// Both streams are closed whether the copy succeeds or not, the output first.
			out.close();
			in.close();
		}
	}

	/**
	 * Non-empty lines, trimmed; an empty file gives one empty version line.
	 */
	private static List<String> readLines(InputStream in) throws IOException {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Blank lines are dropped and the rest trimmed, so trailing newlines or spaces
				// don't change the version compared.
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		} finally {
			reader.close();
		}
		if (lines.isEmpty()) {
			// Keeps get(0) in run from throwing on an empty file; an empty offered version then
			// differs from a non-empty local one, so download saves no files, only the version
			// file.
			lines.add("");
		}
		return lines;
	}
}
