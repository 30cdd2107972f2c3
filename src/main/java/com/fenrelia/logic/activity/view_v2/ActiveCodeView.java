/*
 * Dialog where the player types an activation code and claims a gift with it. The static
 * MENU_CLICKED listener opens it, for example from the gift row of DailyActivityDlg. The claim
 * button trims the input and shows a toast if nothing is left. Otherwise it sends a
 * GetActiveCodeAwardReq under message id 8400 and calls the renderer's waitBegin. Tapping the
 * description line opens the home page through PromptMgr.
 */
package com.fenrelia.logic.activity.view_v2;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.packet.GetActiveCodeAwardReq;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class ActiveCodeView extends XDialog {

	/**
	 * Shared, stateless listener that other screens attach to their buttons, so each tap builds
	 * and shows this dialog by class.
	 */
	public final static XSprite.ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite xsprite) {
			showDialog(ActiveCodeView.class, true);
		}
	};

	final static Logger LOG = LoggerFactory.get(ActiveCodeView.class);

	private XEdit _activeCodeEdt;

	public ActiveCodeView(XWindow parent) {
		super(parent);
		addChild(createPanel(27, 387, 191));
		addChild(createPanel(42, 345, 148).setX(21).setY(31));
		addChild(createImage("res/img00/activity_biaoti_libaomdh.png").setX(23).setY(16));

		addChild(createText().setTextSize(15).setTextColor(0xff2f1f00).setText("输入激活码").setX(44).setY(56));

		// Background for the edit box, with the same position and size (128,51, 215x25) as the
		// edit created next, and added before it.
		addChild(createPanel(19, 215, 25).setX(128).setY(51));
		_activeCodeEdt = createEdit(215, 25);
		addChild(_activeCodeEdt);
		_activeCodeEdt.setX(128).setY(51);

		// Tapping the description opens the official home page
		ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite xsprite) {
				GameModelMgr.get(PromptMgr.class).openHomePage();
			}
		};
		String desc = "请登录剑仙传官网领取激活码，输入激活码即可领取礼包，官网地址 <a href=''>http://www.official-site.example</a>";
		// Html.fromHtml turns the anchor markup into styled text. The tap is handled by the
		// listener on the whole text block, not by the link.
		addChild(createRichText().setTextSize(13).setTextColor(0xff5f4c00).setText(Html.fromHtml(desc)).setClickable(true).setClickListener(click).setWidth(299).setHeight(33).setX(44).setY(90));

		addChild(createButton("res/img01/common_nr_anniu_0.png").setTextSize(17).setTextColor(0xffffffff).setText("领取").setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite xsprite) {
				GetActiveCodeAwardReq req = new GetActiveCodeAwardReq();
				// Trimming means input of only spaces counts as empty and gets the toast instead
				// of a request.
				req.activeCode = _activeCodeEdt.getText().trim();
				if (req.activeCode == null || req.activeCode.equals("")) {
					toast("请输入激活码");
					return;
				}
				// The request goes out first, then the renderer's wait state begins.
				ServiceMgr.getCommunicator().send(8400, req);
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setX(153).setY(144));

		addChild(createButton("res/img01/common_nr_guanbi.png").setX(334).setY(6).setShrinkOnClick(true).setClickPadding(20).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite xsprite) {
				close();
			}
		}));

		// Runs last, once every child has been added at its fixed offset.
		centerToWindow();
	}
}
