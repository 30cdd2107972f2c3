/*
 * One game server entry as received: id, address and port, display name, type and state codes, a
 * maintenance notice and resource download addresses. The fields decode in @Order sequence 10 to
 * 80.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class SceneAppInfo {
	/** 10 服务器id*/
	@Order(10)
	public int sceneAppId;
	/** 20 服务器ip*/
	@Order(20)
	public String sceneAppIp;
	/** 30 服务器端口*/
	@Order(30)
	public int sceneAppPort;
	/** 40 服务器名称*/
	@Order(40)
	public String sceneAppName;
	/** 50 类型, 见 LoginMgr.GAME_SCENE_APP_TYPE_* */
	@Order(50)
	public int sceneAppType;
	/** 60 状态, 见 LoginMgr.GAME_SCENE_APP_STATE_* */
	@Order(60)
	public int sceneAppState;
	/** 70 维护公告*/
	@Order(70)
	public String maintenanceText;
	/** 80 资源下载地址*/
	@Order(80)
	public GameResAddr[] resAddrs;
}
