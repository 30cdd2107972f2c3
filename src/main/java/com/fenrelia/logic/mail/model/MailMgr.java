/*
 * Holds the client's mails in a map keyed by mail id. refreshMails replaces the whole set, while
 * addMail, removeMails and readMail change single entries. Readers get the live map, a sorted
 * copy, or yes/no checks. Mail state is STATE_UNREADED (0) or STATE_READED (1).
 */
package com.fenrelia.logic.mail.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.structure.MailInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MailMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(MailMgr.class);
	public static final int STATE_UNREADED = 0;
	public static final int STATE_READED = 1;
	/**
	 * Keyed by MailInfo.id, so a later mail with the same id replaces the earlier one.
	 */
	private Map<String, MailInfo> _mailInfoMap = new HashMap<String, MailInfo>();

	@Override
	public void loadConfig(Context context) throws Exception {
		
	}
	
	/**
	 * Clears first, so mails missing from the new array disappear. The returned count is after
	 * de-duplication: three mails with two sharing an id give 2.
	 */
	public int refreshMails(MailInfo[] mailInfoList){
		//刷新邮件
		_mailInfoMap.clear();
		for (int i = 0; i < mailInfoList.length; i++) {
			_mailInfoMap.put(mailInfoList[i].id, mailInfoList[i]);
		}
		return _mailInfoMap.size();
	}
	
	public void addMail(MailInfo mailInfo){
		_mailInfoMap.put(mailInfo.id,mailInfo);
	}
	
	/**
	 * Ids that are not present are ignored.
	 */
	public void removeMails(String[] removingMailIdList){
		for (int i = 0; i < removingMailIdList.length; i++) {
			_mailInfoMap.remove(removingMailIdList[i]);
		}
	}
	
	/**
	 * Returns false for an unknown id. A mail that is already read still returns true.
	 */
	public boolean readMail(String readingMailId){
		MailInfo mail = _mailInfoMap.get(readingMailId);
		if(mail==null){
			return false;
		}
		mail.state = STATE_READED;
		return true;
	}
	
	/**
	 * Returns the live map, so any change the caller makes alters the manager's state.
	 */
	public Map<String, MailInfo> getMails() {
		return _mailInfoMap;
	}
	
	/**
	 * Returns a sorted copy with unread mails before read ones and, within the same state, larger
	 * sendTime first. For example, unread at 5, read at 9 and unread at 7 sort to unread 7, unread
	 * 5, read 9.
	 */
	public List<MailInfo> getSortedMails(){
		List<MailInfo> sortedMails = new ArrayList<MailInfo>(_mailInfoMap.values());
		Collections.sort(sortedMails,new Comparator<MailInfo>() {

			@Override
			public int compare(MailInfo lhs, MailInfo rhs) {
				if(lhs.state==STATE_READED&&rhs.state==STATE_UNREADED){
					return 1;
				} else if(lhs.state==STATE_UNREADED&&rhs.state==STATE_READED){
					return -1;
				} else {
					//new time写大数值的
					return (int)(rhs.sendTime-lhs.sendTime);
				}
			}
		});
		return sortedMails;
	}
	
	public boolean hasUnreadMail(){
		Set<Entry<String, MailInfo>> entrySet = _mailInfoMap.entrySet();
		for (Entry<String, MailInfo> entry : entrySet) {
			MailInfo mailInfo = entry.getValue();
			if(mailInfo.state==STATE_UNREADED){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares each mail's own id rather than looking up the key. A null mailId returns false.
	 */
	public boolean isMailExist(String mailId){
		Set<Entry<String, MailInfo>> entrySet = _mailInfoMap.entrySet();
		for (Iterator<Entry<String, MailInfo>> iter = entrySet.iterator(); iter.hasNext();) {
			Entry<String, MailInfo> entry = iter.next();
			MailInfo mailInfo = entry.getValue();
			if(mailInfo.id.equals(mailId)){
				return true;
			}
		}
		return false;
	}
}
