/*
 * Hosts the game in a single activity. onCreate installs the crash handler, keeps the screen on
 * and shows an InitView. onPause and onResume forward to ServiceMgr, and everything is disposed in
 * onPause once the activity is finishing. The back key is relayed to the renderer instead of
 * closing the activity, and onDestroy ends the whole process.
 */
package com.fenrelia;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.log.ReleaseLogger;
import com.fenrelia.ui.container.InitView;

public class MainActivity extends Activity {
	private static final Logger LOG = LoggerFactory.get(MainActivity.class);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread t = Thread.currentThread();
		// The handler covers only the thread running onCreate, which is the UI thread; setContext
		// hands back the handler object that gets installed.
		t.setUncaughtExceptionHandler(ReleaseLogger.I.setContext(this));
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(new InitView(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceMgr.getRenderer().onPause();
		System.exit(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ServiceMgr.onPause();
		// Disposal runs here rather than in onDestroy, so all managers are cleared before
		// onDestroy calls System.exit.
		if(isFinishing()) {
			ServiceMgr.onDispose();
			LOG.d("程序退出");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ServiceMgr.onResume();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never finishes the activity; BACK_PRESSED observers
		// are notified through the renderer's post, and leaving goes through ServiceMgr.exitGame.
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				ServiceMgr.BACK_PRESSED.notifyObservers();//发出返回键通知
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}	
}
