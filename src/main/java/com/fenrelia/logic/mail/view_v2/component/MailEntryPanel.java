/*
 * Builds one mail row: a checkbox, an envelope icon, a clipped title and a year-month date,
 * coloured by read state. Tapping the title or date opens the mail in the owning MailDialog and,
 * for an unread mail, also sends a read request and starts waiting.
 */
package com.fenrelia.logic.mail.view_v2.component;

import android.text.format.DateFormat;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.packet.ReadMailPacket;
import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.logic.mail.view_v2.MailDialog;

public class MailEntryPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MailEntryPanel.class);

	// 邮件状态
	public static final int STATE_UNREADED = 0;
	public static final int STATE_READED = 1;

	private MailDialog _dlg;
	private MailInfo _mailInfo;
	private XButton _checkBox;
	private XImage _envelopeImg;
	private XText _titleTxt;
	private XText _sendTimeTxt;

	/**
	 * Shared by the title and date texts so either opens the mail. The read request goes only for
	 * state 0, and _mailInfo.state is not changed here, so tapping again before the data refreshes
	 * sends it again.
	 */
	private final ClickListener READ_MAIL_CLICKED = new ClickListener() {
		public void onClick(XSprite source) {
			_dlg.showMail(_mailInfo);
			if(_mailInfo.state == STATE_UNREADED){
				ReadMailPacket rsp = new ReadMailPacket();
				rsp.mailId = _mailInfo.id;
				ServiceMgr.getCommunicator().send(2904, rsp);
				waitBegin();
			}
		}
	};

	public String getMailId() {
		return _mailInfo.id;
	}
	
	public boolean isChecked() {
		return _checkBox.isChecked();
	}
	
	public void setChecked(boolean checked) {
		_checkBox.setChecked(checked);
	}

	public MailEntryPanel(XSprite creator, MailDialog dlg, MailInfo mail) {
		super(creator);
		_dlg = dlg;
		fill(mail);
	}

	private void fill(MailInfo mail) {
		_mailInfo = mail;
		_checkBox = createButton("res/img01/common_nr_anniu_dagou_0.png", "res/img01/common_nr_anniu_dagou_1.png");
		// Click padding of 20 widens the checkbox's tap area beyond its image.
		_checkBox.setCheckable(true).setClickPadding(20).setX(9).setY(20);
		addChild(_checkBox);

		String titleClipped = mail.title;
		// Titles longer than 8 characters keep the first 8 plus "...", so a 10-character title
		// shows as 11 characters.
		if (titleClipped.length() > 8) {
			titleClipped = titleClipped.substring(0, 8);
			titleClipped += "...";
		}
		_titleTxt = createText();
		_titleTxt.setTextSize(13).setText(titleClipped).setClickPadding(0, 0, 120, 0)
				.setClickable(true).setShrinkOnClick(true)
				.setClickListener(READ_MAIL_CLICKED).setX(62).setY(22);
		addChild(_titleTxt);

		// Multiplying by a long literal turns seconds into milliseconds in 64-bit arithmetic, as
		// DateFormat.format expects; only year and month are shown.
		long time = mail.sendTime * 1000l;
		_sendTimeTxt = createText();
		_sendTimeTxt.setTextSize(13).setText((String)DateFormat.format("yyyy-MM", time)).setClickable(true).setShrinkOnClick(true)
				.setClickListener(READ_MAIL_CLICKED).setX(185).setY(21);
		addChild(_sendTimeTxt);

		// A state other than 0 or 1 gets no envelope and keeps the default text colours, leaving
		// _envelopeImg null.
		if (mail.state == STATE_UNREADED) {
			_envelopeImg = createImage("res/img03/mail_anniu_youjian_0.png");
			_envelopeImg.setX(29).setY(13);
			addChild(_envelopeImg);
			_titleTxt.setTextColor(0xff5f4c00);
			_sendTimeTxt.setTextColor(0xff5f1111);
		} else if (mail.state == STATE_READED) {
			_envelopeImg = createImage("res/img03/mail_anniu_youjian_1.png");
			_envelopeImg.setX(29).setY(13);
			addChild(_envelopeImg);
			_titleTxt.setTextColor(0xff7e7c6a);
			_sendTimeTxt.setTextColor(0xff7e7c6a);
		}

		XImage lineImg = createImage("res/img01/common_nr_tiaobian_1.png");
		addChild(lineImg.scaleWidth(238).setX(0).setY(53));
	}
}
