/*
 * Debug login window with a username box and a button. The box is prefilled from preferences, and
 * the button starts a login with whatever text the box holds.
 */
package com.fenrelia.logic.login.platform.debug;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XMask;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginMgr;

public class DebugLoginView extends XWindow {
	static final Logger LOG = LoggerFactory.get(DebugLoginView.class);
	
	public DebugLoginView() {
		XMask mask = this.createMask(-1, 300, 60);
		this.addChild(mask.centerXTo(this).setY(150));
		// Prefills the box with the stored "role.userUUID" preference. When that preference is
		// absent, the box shows the four-letter text "null".
		final XEdit edit = new XEdit(this, mask.getWidth(), mask.getHeight()).setSelectAllOnFocus(true)
				.setHint("用户名").setText(PrefMgr.getString("role.userUUID","null"));
		// Placed at the mask's coordinates and sized from it, so the edit box sits exactly over
		// the centred mask at y 150.
		this.addChild(edit.setX(mask.getX()).setY(mask.getY()));
		
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite btn) {
				waitBegin();
				LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
				String openId = edit.getText();
				// The typed text goes in as the open id, with null and 0 for the remaining
				// arguments. An empty box is passed on unchanged.
				lMgr.beginLogin(getContext(), openId, null, 0);
			}
		};
		
		// The click padding widens the tappable area beyond the image, mostly to the sides and
		// below.
		this.addChild(createButton("res/img03/login_na_anniu.png")
				.setShrinkOnClick(true)
				.setClickPadding(50, 10, 50, 50)
				.setClickListener(click)
				.centerXTo(this).setY(250));
	}
}
