package com.fenrelia.ui.container;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.engine.core.RenderView;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.friend.model.PreContactFriendMgr;
import com.fenrelia.ui.SoundMgr;
import com.fenrelia.ui.UiMgr;

import fxcq.sdk.AppConfig;

/**
 * The activity's content: the game's RenderView with UiMgr's edit box over it. It brings the
 * services up in the order they need, then shows the platform SDK's title.
 */
public class InitView extends FrameLayout {
	static final Logger LOG = LoggerFactory.get(InitView.class);

	public InitView(Activity ctx) {
		super(ctx);
		PrefMgr.init(ctx);
		// The stage that RenderView builds loads its textures at once, so resources come first.
		ResourceMgr.init(ctx);
		SoundMgr.init(ctx);
		PreContactFriendMgr.init(ctx);

		addView(new RenderView(ctx));
		addView(UiMgr.init(ctx));

		// GameFacade calls touch the stage, which belongs to the renderer's thread.
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				AppConfig.SDK.showTitle();
			}
		});
	}
}
