/*
 * Popup menu for a palace monster entry with two actions: view equipment and add friend. show
 * stores the target id and name in static fields before opening the popup. The listeners read
 * those fields only when clicked, so they always act on the most recently shown target.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.logic.neighbor.view_v2.PlayerInfoItemDialog;
import com.fenrelia.logic.prompt.view_v2.PopupMenu;
import com.fenrelia.logic.role.model.RoleMgr;

public class PalacePopup extends PopupMenu {
	static final Logger LOG = LoggerFactory.get(PalacePopup.class);
	private static long _roleId;
	private static String _roleName;

	public static void show(long roleId, String roleName) {
		_roleId = roleId;
		_roleName = roleName;
		showPopup(PalacePopup.class);
	}

	public PalacePopup(XWindow parent) {
		super(parent);
		addMenuItem("查看装备", lookup());
		addMenuItem("加为好友", addFriend());
	}

	private static ClickListener lookup() {
		return new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				showDialog(PlayerInfoItemDialog.class, true);
				// The dialog is opened and the wait started before the request is sent.
				PalacePopup.waitBegin();
				GetNearRoleInfoReq req = new GetNearRoleInfoReq();
				req.roleId = _roleId;
				// The request carries only the stored role id, sent under message code 3074.
				ServiceMgr.getCommunicator().send(3074, req);
			}
		};
	}

	private static ClickListener addFriend() {
		return new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				// Comparing with the player's own role id stops a self-friend request with a
				// toast.
				if (_roleId == roleMgr.getRoleId()) {
					toast("无法添加自己为好友");
					return;
				}
				AddFriendReq packet = new AddFriendReq();
				// The friend request is keyed by name, not by the stored id.
				packet.name = _roleName;
				ServiceMgr.getCommunicator().send(3001, packet);
			}
		};
	}
}
