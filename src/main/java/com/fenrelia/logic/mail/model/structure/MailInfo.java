package com.fenrelia.logic.mail.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class MailInfo {
	@Order(10)
	public String id;
	
	/** MailMgr.STATE_UNREADED or STATE_READED */
	@Order(20)
	public int state;
	
	/** in seconds */
	@Order(30)
	public long sendTime;
	
	@Order(40)
	public String title;
	
	@Order(50)
	public String senderName;
	
	@Order(60)
	public String content;
	
	/** 0 when the content names no role */
	@Order(70)
	public long clickableRoleId;
	
	@Order(80)
	public String clickableRoleName;
}
