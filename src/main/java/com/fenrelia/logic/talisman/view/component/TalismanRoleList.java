/*
 * Renders every snatch target held by the talisman manager by adding a new TalismanRole child and
 * calling its update once per entry, using the entry's array position as the row index.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;

public class TalismanRoleList extends XSprite {
	private TalismanRole role;
	public TalismanRoleList(XSprite creator) {
		super(creator);
	}

	public void update() {
		role = new TalismanRole(this);
		addChild(role);
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		for (int i = 0; i < tMgr.getSnatchRoleInfo().length; i++) {
			SnatchRoleInfo roleInfo = tMgr.getSnatchRoleInfo()[i];
			role.update(roleInfo, i);
		}
	}
}
