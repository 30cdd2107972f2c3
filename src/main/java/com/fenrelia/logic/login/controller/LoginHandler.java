/*
 * Finishes login when the login reply arrives. The role info it carries is stored and saved in
 * RoleMgr, in-game music starts and all windows close. The player then goes to the opening drama
 * for a new role, or to the map view otherwise.
 */
package com.fenrelia.logic.login.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.core.GameFacade;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.drama.model.DramaMgr;
import com.fenrelia.logic.login.model.packet.LoginRes;
import com.fenrelia.logic.map.view_v2.MapView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.structure.SceneRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;
import com.fenrelia.ui.SoundMgr;

@ForReceive(54)
public class LoginHandler extends PacketHandler<LoginRes> {
	
	static final Logger LOG = LoggerFactory.get(LoginHandler.class);
	
	@Override
	public void handle(LoginRes packet) {
		SceneRoleInfo roleInfo = packet.roleInfo;
		
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The role is stored before it is saved and before getRoleName/getRoleId are read for the
		// log line.
		rMgr.setRole(roleInfo);
		rMgr.saveRoleData();
		
		SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
		
		LOG.d(rMgr.getRoleName() + "[" + rMgr.getRoleId() + "] 登录成功");
		
		// Windows are closed and the wait state ended before either branch, so the opening or the
		// map starts on a cleared screen.
		GameFacade ui = ServiceMgr.getRenderer().closeAllWindows().waitEnd();
		if (rMgr.isNewRole()) {
			GameModelMgr.get(DramaMgr.class).toOpening();
		} else {
			ui.showWindow(MapView.class);
		}
	}
}
