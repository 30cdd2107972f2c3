/*
 * Handles the server's reply to role creation: on success it flags a new role in RoleMgr and at
 * once sends a login request for the returned role id. A status-5 reply instead calls waitEnd() on
 * the renderer and shows a toast.
 */
package com.fenrelia.logic.login.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.packet.LoginReq;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.packet.CreateRoleRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(52)
public class CreateRoleHandler extends PacketHandler<CreateRoleRes> {
	
	static final Logger LOG = LoggerFactory.get(CreateRoleHandler.class);
	
	@Override
	public void handle(CreateRoleRes packet) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// Runs before the login request goes out; LoginHandler branches on isNewRole() when the
		// login reply arrives.
		rMgr.newRole();
		
		LoginReq req = new LoginReq();
		req.roleId = packet.roleId;
		ServiceMgr.getCommunicator().send(4, req);
	}
	
	// 角色名重复
	@Status(5)
	public void handleDuplicatedRoleNames() {
		ServiceMgr.getRenderer().waitEnd().toast("角色名已存在，请换另一个名字");
	}
}
