/*
 * Shows the player's mails as a vertical list of MailEntryPanel rows inside a MailDialog, rebuilt
 * from MailMgr's sorted mails on construction and on each update call. The two public listeners
 * serve buttons outside the list: one toggles every row's checkbox, the other gathers checked mail
 * ids into a delete request.
 */
package com.fenrelia.logic.mail.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.packet.DeleteMailPacket;
import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.logic.mail.view_v2.MailDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MailEntryListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MailEntryListPanel.class);

	private static final int GAP = 54; // 条目间距

	private MailDialog _dlg;
	private List<MailEntryPanel> _mailEntryPanels;
	/**
	 * Records the last select-all toggle, not the rows' real state; update resets it to false.
	 */
	private boolean isSelectAll;
	
	public final ClickListener SELECT_ALL_CLICKED = new ClickListener() {
		public void onClick(XSprite source) {
			// Flipping first means the first press checks every row and the next unchecks them,
			// even if rows were ticked by hand in between.
			isSelectAll = !isSelectAll;
			for (int i = 0; i < _mailEntryPanels.size(); i++) {
				MailEntryPanel m = _mailEntryPanels.get(i);
				m.setChecked(isSelectAll);
			}
		}
	};
	
	public final ClickListener DELETE_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			List<String> rvMails = new ArrayList<String>();
			for (int i = 0; i < _mailEntryPanels.size(); i++) {
				MailEntryPanel m = _mailEntryPanels.get(i);
				if (m.isChecked()) {
					rvMails.add(m.getMailId());
				}
			}
			if (rvMails.size() > 0) { // 有选中的邮件
				DeleteMailPacket rsp = new DeleteMailPacket();
				rsp.isClear = false;
				rsp.firstType = 0;
				rsp.mailIdList = rvMails
						.toArray(new String[rvMails.size()]);
				// Rows are not removed here; the list changes only when update is called again.
				ServiceMgr.getCommunicator().send(2905,
						rsp);
			}
		}
	};

	public MailEntryListPanel(XSprite creator) {
		super(creator);
		// The creator must be a MailDialog, or this cast throws ClassCastException.
		_dlg = (MailDialog) creator;
		_mailEntryPanels = new ArrayList<MailEntryPanel>(10);

		MailMgr mailMgr = GameModelMgr.get(MailMgr.class);
		update(mailMgr);
	}

	public void update(MailMgr mailMgr) { // 清空重建..
		removeAllChildren();
		_mailEntryPanels.clear();
		isSelectAll = false;
		// Rows stack GAP apart, so the third mail sits at y = 108.
		int y = 0;

		List<MailInfo> mailInfoList = mailMgr.getSortedMails();
		Iterator<MailInfo> iter = mailInfoList.iterator();
		MailInfo mail;
		while (iter.hasNext()) {
			mail = iter.next();
			MailEntryPanel panel = new MailEntryPanel(this, _dlg, mail);
			panel.setX(0).setY(y);
			addChild(panel);
			_mailEntryPanels.add(panel);
			y += GAP;
		}
	}
}
