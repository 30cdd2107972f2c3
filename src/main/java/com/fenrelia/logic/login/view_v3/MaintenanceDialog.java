/*
 * Dialog that shows the selected server's maintenance notice as HTML rich text in a scroller, with
 * a button that closes it.
 */
package com.fenrelia.logic.login.view_v3;

import android.graphics.Color;
import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.role.model.structure.SceneAppInfo;

public class MaintenanceDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(MaintenanceDialog.class);
	
	public MaintenanceDialog(XWindow parent) {
		super(parent);

		this.addChild(createPanel(27, 487, 330));
		this.addChild(createPanel(2, 445, 305).setX(21).setY(14));

		// With aw 110 and ah 30, the text is 415 px wide inside a 415 by 245 scroller, and the
		// button lands at (203, 285).
		initMaintenanceTxt(110, 30);
		initOkBtn(110, 30);
		// Runs last, after every child is added.
		centerToWindow();
	}

	private void initMaintenanceTxt(int aw, int ah) {
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		// No null check. SelectServerDialog selects the server before it opens this dialog, so the
		// selected server is the one under maintenance.
		SceneAppInfo server = lMgr.getSelectedServer();
		XSprite txt = createRichText()
				.setText(Html.fromHtml(server.maintenanceText)).setTextSize(18)
				.setTextColor(Color.BLACK).setWidth(aw + 305);
		this.addChild(createScroller(txt, aw + 305, ah + 215).setX(36)
				.setY(29));
	}

	private void initOkBtn(int aw, int ah) {
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// Closes only this dialog, and the server picker beneath it stays open.
				close();
			}
		};
		this.addChild(createButton("res/img01/common_nr_anniu_0.png")
				.setText("我知道了").setTextSize(15).setShrinkOnClick(true)
				.setClickListener(click).setClickPadding(100, 5, 100, 100)
				.setX(aw / 2 + 148).setY(ah + 255));
	}
}
