package com.fenrelia.logic.login.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.login.model.packet.LoginAuthRes;
import com.fenrelia.logic.login.model.packet.LoginReq;
import com.fenrelia.logic.login.view_v3.CreateRoleView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Handles the reply to the login auth request: an account without a role goes to role creation,
 * otherwise its role logs in at once.
 */
@ForReceive(53)
public class LoginAuthHandler extends PacketHandler<LoginAuthRes> {

	static final Logger LOG = LoggerFactory.get(LoginAuthHandler.class);

	@Override
	public void handle(LoginAuthRes packet) {
		GameModelMgr.get(LoginMgr.class).collectClientData();
		ServiceMgr.getRenderer().waitEnd();
		if (packet.roleId == RoleMgr.GAME_INVALID_ROLE_ID) {
			ServiceMgr.getRenderer().closeAllWindows().showWindow(CreateRoleView.class);
			return;
		}

		LoginReq req = new LoginReq();
		req.roleId = packet.roleId;
		ServiceMgr.getCommunicator().send(4, req);
	}
}
