/*
 * Shows a received escort invitation, naming the inviter, with buttons to refuse or accept it. The
 * dialog reads the pending ConfirmInviteNotify from DartRealMgr once, when it is built. Each
 * button stores that notify as its tag, and its listener sends a ReplyInviteReq to the inviter's
 * role id and then closes the dialog. The two replies differ only in the answer value, 0 for
 * refuse and 1 for accept.
 */
package com.fenrelia.logic.dart.view.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.ConfirmInviteNotify;
import com.fenrelia.logic.dart.model.packet.ReplyInviteReq;

public class InvitedDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(InvitedDialog.class);
	private XRichText mDescribeInfo;

	public InvitedDialog(final XWindow parent) {
		super(parent);

		// The listener fields below are assigned before this body runs, because field initializers
		// execute right after super(parent). That means init can attach them here.
		init();
	}

	public void init() {
		// ***************** 创建对话框本体 *****************
		this.addChild(createPanel(27, 268, 289));
		this.addChild(createPanel(42, 232, 262).setX(19).setY(14));

		this.addChild(this.createImage("res/img01/common_nr_tiaobian.png")
				.scaleWidth(219).setWidth(219).setX(27).setY(110));
		this.addChild(createPanel(20, 226, 8).setX(22).setY(234));

		this.mDescribeInfo = new XRichText(this);
		addChild(mDescribeInfo);
		mDescribeInfo.setX(145).setY(62);
		mDescribeInfo.setTextColor(0xff037237);
		mDescribeInfo.setTextSize(15);

		// When no notify is pending, only the frame and divider are drawn, with no text and no
		// buttons, so the dialog can only be dismissed through code.
		final DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		ConfirmInviteNotify confirmInvite = mgr.getConfirmInviteNotify();
		if (null != confirmInvite) {
			String s = "<font color='#ff0000'>" + confirmInvite.mName + "</font>";
			// Html.fromHtml turns the markup into styled text, so both the name and the label
			// render in red.
			mDescribeInfo.setText(Html.fromHtml(s+"<font color='#ff0000'>邀请护镖 ：</font>"));
			XButton btn = this
					.createButton("res/img01/common_nr_anniu_huang_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setTextSize(14);
			btn.setTextColor(0xffffffff);
			btn.setBorderColor(0xff843500);
			btn.setBorderWidth(1);
			// Tagging the notify object lets one shared listener read the inviter's role id at
			// click time.
			btn.setTag(confirmInvite);
			btn.setText("拒绝");
			btn.setClickListener(REFUSED_LISTENER);
			this.addChild(btn.setX(100).setY(100));

			btn = this
					.createButton("res/img01/common_nr_anniu_huang_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setTextSize(14);
			btn.setTextColor(0xffffffff);
			btn.setBorderColor(0xff843500);
			btn.setBorderWidth(1);
			btn.setTag(confirmInvite);
			btn.setText("接受");
			btn.setClickListener(ACCEPTED_LISTENER);
			this.addChild(btn.setX(100).setY(150));
		}
	}

	@Override
	public void close() {
		super.close();
	}

	private final XSprite.ClickListener REFUSED_LISTENER = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ConfirmInviteNotify confirmInvite = src.getTag(ConfirmInviteNotify.class);
			if (confirmInvite != null) {
				ReplyInviteReq req = new ReplyInviteReq();
				req.mRoleId = confirmInvite.mRoleId;
				// An answer of 0 refuses the invitation; the accept listener sends 1 instead.
				req.mAnswer = 0;
				ServiceMgr.getCommunicator().send(3231, req);
				// The dialog closes only after the reply is sent, and only when the tag held a
				// notify.
				close();
			}

		}
	};

	private final XSprite.ClickListener ACCEPTED_LISTENER = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ConfirmInviteNotify confirmInvite = src.getTag(ConfirmInviteNotify.class);
			if (confirmInvite != null) {
				ReplyInviteReq req = new ReplyInviteReq();
				req.mRoleId = confirmInvite.mRoleId;
				req.mAnswer = 1;
				ServiceMgr.getCommunicator().send(3231, req);
				close();
			}
		}
	};
}
