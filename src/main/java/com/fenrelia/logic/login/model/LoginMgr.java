/*
 * Drives the client side of login: it keeps the server list, persists the chosen server id and
 * account details through PrefMgr, connects and sends the auth request, and reports device
 * details. setServers must run before getSelectedServer, getRecommendedServer or beginLogin,
 * because those walk _servers. A device id is hashed once from hardware and settings values and
 * cached for both the auth request and the client data report.
 */
package com.fenrelia.logic.login.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.packet.ActivateReq;
import com.fenrelia.logic.login.model.packet.LoginAuthReq;
import com.fenrelia.logic.login.platform.PlatformSdk;
import com.fenrelia.logic.role.model.structure.GameResAddr;
import com.fenrelia.logic.role.model.structure.SceneAppInfo;
import com.fenrelia.network.HttpHelper;
import com.fenrelia.util.StringUtils;

import fxcq.sdk.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginMgr implements GameModel {

	public static final String KEY_SERVER_ID = "login.serverId";
	public static final String KEY_CRASH = "login.crash";
	
	public static final String KEY_ROLE_ID = "role.roleId";
	public static final String KEY_ROLE_NAME = "role.roleName";
	public static final String KEY_ROLE_CAREER = "role.career";
	public static final String KEY_ROLE_SEX = "role.sex";
	public static final String KEY_ROLE_SERVER_ID = "role.sceneAppId";
	public static final String KEY_ROLE_ACCOUNT = "role.userUUID";
	public static final String KEY_ROLE_LEVEL = "role.level";
	public static final String KEY_ROLE_CHANNEL_ID = "role.channelKey";
	public static final String KEY_ROLE_IP = "role.ip";
	public static final String KEY_ROLE_LAST_LOGIN_TIME = "role.lastLoginTime";

	
    /**
     * Compared against SceneAppInfo.sceneAppType; only RECOMMEND is tested here, in
     * getRecommendedServer.
     */
    public static final int GAME_SCENE_APP_TYPE_NORMAL = 0;
	public static final int GAME_SCENE_APP_TYPE_NEW = 1;
	public static final int GAME_SCENE_APP_TYPE_RECOMMEND = 2;
	public static final int GAME_SCENE_APP_TYPE_FIRE_STORM = 3;
	public static final int GAME_SCENE_APP_TYPE_DEBUG = 4;
	
    public static final int GAME_SCENE_APP_STATE_WELL = 0;
    public static final int GAME_SCENE_APP_STATE_BUSY = 1;
    public static final int GAME_SCENE_APP_STATE_FULL_HOUSE = 2;
    public static final int GAME_SCENE_APP_STATE_MAINTAIN = 3;
    
    public static final int GAME_RES_ADDR_TYPE_CLIENT_PKG = 0;
    public static final int GAME_RES_ADDR_TYPE_LOADING_CONTENT = 1;
	
	static final Logger LOG = LoggerFactory.get(LoginMgr.class);
	
	/**
	 * Lazily filled by getClientUid and kept for the lifetime of this manager.
	 */
	private String _uniqueId;
	/**
	 * Null until setServers runs, so the server lookups fail before that call.
	 */
	private SceneAppInfo[] _servers;
	
	
	/** {@inheritDoc} */
	@Override
	public void loadConfig(Context context) throws Exception {
		
	}
	
	/**
	 * Posts a task that starts the wait state and fires AUTH_FINISHED, then connects to the stored
	 * server and sends the auth request without waiting for that task. getSelectedServer returns
	 * null when the stored id matches no listed server, so selectServer must have stored a listed
	 * id first.
	 */
	public void beginLogin(Context ctx, String userId, String sign, int timestamp) {
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				ServiceMgr.getRenderer().waitBegin();
				
				LoginEvent.AUTH_FINISHED.notifyObservers();
			}
		});
		
		SceneAppInfo s = getSelectedServer();
		Communicator comm = ServiceMgr.getCommunicator();
		comm.connect(s.sceneAppIp, s.sceneAppPort, true);
		
		try {
			String pname = ctx.getPackageName();
			// The versionCode becomes clientVersion as a decimal string, e.g. 12 gives "12".
			int vcode = ctx.getPackageManager().getPackageInfo(pname, 0).versionCode;
			
			LoginAuthReq req = new LoginAuthReq();
			req.userUUID = userId;
			req.userType = 6;
			req.loginSign = sign;
			req.timestamp = timestamp;
			req.channelKey = "0001030000";
			req.clientVersion = vcode + "";
			req.endPointUUID = getClientUid();
			comm.send(3, req);
			LOG.d(StringUtils.join(", ", req.userUUID, req.userType, req.timestamp, req.channelKey, req.clientVersion, req.endPointUUID));
			
			PrefMgr.edit()
				.putString(KEY_ROLE_ACCOUNT, req.userUUID)
				.putString(KEY_ROLE_CHANNEL_ID, req.channelKey)
				.putString(KEY_ROLE_SERVER_ID, "" + s.sceneAppId)
				.putString(KEY_ROLE_IP, HttpHelper.getIp())
				.commit();
		} catch (PackageManager.NameNotFoundException e) {
			// On a failed package lookup only the error is logged: the connection opened above
			// stays, and neither the auth request nor the preference writes happen.
			LOG.e(e);
		}
	}
	
	public void collectClientData() {
		ActivateReq req = new ActivateReq();
		Context ctx = getContext();
		// Parsing the channel string as an int drops its leading zeros: "0001030000" becomes
		// 1030000 in the JSON, while beginLogin sends the string form.
		req.jsonData = StringUtils.beginBuildJson()
			.append("qd_code", Integer.valueOf("0001030000").intValue())
			.append("sys_ver", Build.VERSION.RELEASE)
			.append("phone_mdl", Build.MODEL)
			.append("resolution", getScreenResolution(ctx))
			.append("net_info", getNetworkInfo(ctx))
			.append("imei", getClientUid())
		.endBuildJson();
		ServiceMgr.getCommunicator().send(6, req);
	}
	
	public void selectServer(int serverId) {
		// Only the id is persisted; getSelectedServer resolves it against the current _servers on
		// each call.
		PrefMgr.edit().putInt(KEY_SERVER_ID, serverId).commit();
	}
	
	/**
	 * Keeps the array as given and rewrites every resource address in place through reviseAddr, so
	 * holders of the same array see the revised strings.
	 */
	public void setServers(SceneAppInfo[] servers) {
		_servers = servers;
		
		for (int i = 0, n = servers.length; i < n; i++) {
			GameResAddr[] addrs = servers[i].resAddrs;
			for (int j = 0, m = addrs.length; j < m; j++) {
				reviseAddr(addrs[j]);
			}
		}
	}
	
	/**
	 * Read-and-clear: a stored true is reset to false before returning, so a set flag is reported
	 * once.
	 */
	public boolean isCrashed() {
		boolean crashed = PrefMgr.getBoolean(KEY_CRASH, false);
		if (crashed) {
			PrefMgr.edit().putBoolean(KEY_CRASH, false).commit();
		}
		return crashed;
	}
	
	public SceneAppInfo getSelectedServer() {
		// -1 is the default when nothing was selected; the loop then returns null unless a server
		// has that id.
		int serverId = PrefMgr.getInt(KEY_SERVER_ID, -1);
		for (int i = 0, n = _servers.length; i < n; i++) {
			SceneAppInfo info = _servers[i];
			if (info.sceneAppId == serverId) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * The first server of type RECOMMEND wins; with none, the last entry is returned, e.g. three
	 * servers give _servers[2]. An empty array makes that index -1 and throws.
	 */
	public SceneAppInfo getRecommendedServer() {
		for (int i = 0, n = _servers.length; i < n; i++) {
			SceneAppInfo info = _servers[i];
			if (info.sceneAppType == GAME_SCENE_APP_TYPE_RECOMMEND) {
				return info;
			}
		}
		return _servers[_servers.length - 1];
	}
	
	public String getUserUuid() {
		return PrefMgr.getString(KEY_ROLE_ACCOUNT, null);
	}
	
	public String getClientUid() {
		if (_uniqueId == null) {
			_uniqueId = getUniqueId(getContext());
		}
		return _uniqueId;
	}
	
	public PlatformSdk getPlatformSdk() {
		return AppConfig.SDK;
	}
	
	public SceneAppInfo[] getServers() {
		return _servers;
	}
	
	public boolean isSdkLedou() {
		return "http://sdk.example".startsWith("http://sdk.example");
	}

	// 确保每个资源地址以 '/' 结尾
	private static void reviseAddr(GameResAddr addr) {
		for (int i = 0, n = addr.addrs.length; i < n; ++i) {
			String a = addr.addrs[i].trim();
			if (a.length() > 0) {
				if (a.charAt(a.length() - 1) != '/') {
					addr.addrs[i] = a + '/';
				} else {
					addr.addrs[i] = a;
				}
			}
		}
	}
	
	/**
	 * Java concatenation turns any null value into the text "null", so missing values still yield
	 * a hash.
	 */
	private static String getUniqueId(Context ctx) {
		TelephonyManager tMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tMgr.getDeviceId();
		String board = Build.BOARD;
		String brand = Build.BRAND;
		String cpuABI = Build.CPU_ABI;
		String device = Build.DEVICE;
		String manufacture = Build.MANUFACTURER;
		String model = Build.MODEL;
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		WifiManager wMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		String macAddr = wMgr.getConnectionInfo().getMacAddress();
		return strToMd5(deviceId + board + brand + cpuABI + device + manufacture + model + androidId + macAddr);
	}
	
	/**
	 * Each byte is masked to 0..255 and offset by 0x100 so its hex form has three digits; dropping
	 * the first keeps two, e.g. 0x0A gives 266, "10a", then "0a". The result is 32 uppercase hex
	 * characters, or the exception's class and message if MD5 is unavailable.
	 */
	private static String strToMd5(String str) {
		StringBuilder builder = new StringBuilder();
		try {
			MessageDigest m = java.security.MessageDigest.getInstance("MD5");
			byte[] md5Bytes = m.digest(str.getBytes());
			for (int i = 0, n = md5Bytes.length; i < n; ++i) {
				builder.append(Integer.toString((md5Bytes[i] & 0x0ff) + 0x100, 16).substring(1));
			}
			return builder.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			return e.getClass().getName() + ": " + e.getMessage();
		}
	}
	
	/**
	 * Returns the active network's type name plus its extra info in parentheses when non-empty;
	 * with no active network the result is an empty string.
	 */
	private static String getNetworkInfo(Context ctx) {
		StringBuilder sb = new StringBuilder();
		ConnectivityManager cMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cMgr.getActiveNetworkInfo();
		if (info != null) {
			sb.append(info.getTypeName());
			
			String exInfo = info.getExtraInfo();
			if (exInfo != null && exInfo.length() > 0) {
				sb.append('(');
				sb.append(exInfo);
				sb.append(')');
			}
		}
		return sb.toString();
	}
	
	private static String getScreenResolution(Context ctx) {
		WindowManager wMgr = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wMgr.getDefaultDisplay();
		// Joined as width "x" height in pixels, e.g. "720x1280".
		return display.getWidth() + "x" + display.getHeight();
	}
	
	private static Context getContext() {
		return ServiceMgr.getRenderer().getContext();
	}
}
