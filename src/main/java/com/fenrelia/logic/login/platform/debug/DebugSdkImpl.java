/*
 * Debug PlatformSdk. Title and login open windows through the renderer, pay only shows a toast,
 * and exit asks for confirmation, allowing only one prompt at a time.
 */
package com.fenrelia.logic.login.platform.debug;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.platform.PlatformSdk;
import com.fenrelia.logic.login.view_v3.TitleView;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class DebugSdkImpl implements PlatformSdk {
	static final Logger LOG = LoggerFactory.get(DebugSdkImpl.class);
	
	@Override
	public void showTitle() {
		ServiceMgr.getRenderer().showWindow(TitleView.class);
	}

	@Override
	public void showLogin() {
		// Closing every window first leaves the debug login view as the only open window.
		ServiceMgr.getRenderer().closeAllWindows().showWindow(DebugLoginView.class);
	}

	@Override
	public void showPay() {
		ServiceMgr.getRenderer().toast("充值界面。。");
	}

	/**
	 * True while an exit prompt is open. It keeps repeated showExit calls from stacking further
	 * confirm dialogs.
	 */
	private boolean _exitShowed;
	
	@Override
	public void showExit() {
		if (_exitShowed) {
			return;
		}
		
		_exitShowed = true;
		PromptMgr.ActionListener listener = new PromptMgr.ActionListener() {
			@Override
			public void onAction(int actionId) {
				// 1 表示确认退出
				if (actionId == 1) {
					// Exits without clearing the flag, so no second prompt can appear while the
					// game shuts down.
					ServiceMgr.exitGame();
					return;
				}
				
				// Any action id other than 1 clears the flag, so a later showExit can prompt
				// again.
				_exitShowed = false;
			}
		};
		GameModelMgr.get(PromptMgr.class).confirm("确定要退出游戏吗？", listener);
	}
}
