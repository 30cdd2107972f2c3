/*
 * One pending guard invite in the main-screen bubble, wrapping the received ConfirmInviteNotify
 * together with its arrival time. accept and refuse both go through reply. reply sends the 3231
 * answer with the inviter's role id, removes this item from DartRealMgr and fires INVITE_UPDATED.
 */
package com.fenrelia.logic.dart.model.structure;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.ConfirmInviteNotify;
import com.fenrelia.logic.dart.model.packet.ReplyInviteReq;

/**
 * 主界面邀请泡泡里的一条护镖邀请
 */
public class InviteBubbleInfo {
	private final ConfirmInviteNotify mNotify;
	private final long mReceiveTime;

	public InviteBubbleInfo(ConfirmInviteNotify notify) {
		mNotify = notify;
		// Stamped when the item is built, which ConfirmInviteNotifyHandler does as the notice
		// arrives.
		mReceiveTime = System.currentTimeMillis();
	}

	public long getReceiveTime() {
		return mReceiveTime;
	}

	public String getRoleName() {
		return mNotify.mName;
	}

	public void accept() {
		reply((byte) 1);
	}

	public void refuse() {
		reply((byte) 0);
	}

	/**
	 * Answers on 3231 as InvitedDialog does, then drops this item from the bubble.
	 */
	private void reply(byte answer) {
		ReplyInviteReq req = new ReplyInviteReq();
		req.mRoleId = mNotify.mRoleId;
		req.mAnswer = answer;
		ServiceMgr.getCommunicator().send(3231, req);
		GameModelMgr.get(DartRealMgr.class).removeInviteItem(this);
		DartEvent.INVITE_UPDATED.notifyObservers();
	}
}
