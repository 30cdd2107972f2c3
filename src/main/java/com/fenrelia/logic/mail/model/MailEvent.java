/*
 * Observable that MailDialog observes, receiving a MailMgr on each mail change.
 */
package com.fenrelia.logic.mail.model;

import com.fenrelia.data.GameObservable;

public class MailEvent {

	//邮件改变
	public static final GameObservable MAIL_CHANGE = new GameObservable();
}
