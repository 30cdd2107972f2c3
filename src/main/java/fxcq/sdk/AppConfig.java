package fxcq.sdk;

import com.fenrelia.logic.login.platform.PlatformSdk;
import com.fenrelia.logic.login.platform.debug.DebugSdkImpl;

/**
 * The platform SDK this build runs with.
 */
public class AppConfig {
	public static final PlatformSdk SDK = new DebugSdkImpl();
}
