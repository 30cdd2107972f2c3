/*
 * Handles the login-notice notification: the notice text is stored in ActivityMgr under a fixed
 * title, and the role level from RoleMgr decides whether the notice dialog opens or a default
 * current activity id is set instead.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.LoginNoticeNtf;
import com.fenrelia.logic.activity.view_v2.ActivityDialog;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6008)
public class LoginNoticeNtfHandler extends PacketHandler<LoginNoticeNtf> {
	static final Logger LOG = LoggerFactory
			.get(LoginNoticeNtfHandler.class);

	@Override
	public void handle(LoginNoticeNtf packet) {
		final ActivityMgr aMgr = GameModelMgr.get(ActivityMgr.class);
		aMgr.setLoginNotice("游戏更新及活动公告", packet.noticeContent);
		final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		//公告不为空且角色等级大于1时弹出公告
		if(!aMgr.getLoginNoticeContent().equals("") && (rMgr.getLevel()>1)){
			LOG.d("Notice: "+aMgr.getLoginNoticeContent());	
			ServiceMgr.getRenderer().showDialog(ActivityDialog.class, true).waitEnd();
			ActivityEvent.SHOW_NOTICE.notifyObservers(aMgr);
		}else{
			aMgr.setDefaultCurrActivityId();
		}
		
	}
}
