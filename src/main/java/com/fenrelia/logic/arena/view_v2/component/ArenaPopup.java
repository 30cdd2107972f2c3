package com.fenrelia.logic.arena.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.logic.palace.view.component.PalacePopup;

/**
 * The opponent name menu is the palace's player menu ("查看装备", "加为好友"). The friend request
 * goes by name, which is taken from the opponent list that ArenaMgr holds.
 */
public class ArenaPopup {
	public static void show(long roleId) {
		String roleName = null;
		ArenaOpponentInfo[] opponents = GameModelMgr.get(ArenaMgr.class).getOpponentInfos();
		for (int i = 0, n = opponents.length; i < n; i++) {
			if (opponents[i].roleId == roleId) {
				roleName = opponents[i].roleName;
			}
		}
		PalacePopup.show(roleId, roleName);
	}
}
