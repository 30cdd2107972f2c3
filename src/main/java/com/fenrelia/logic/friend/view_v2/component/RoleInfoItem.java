/*
 * Draws one 290 by 31 row of the friend list: sex icon, name, level and power at fixed x positions
 * that line up with FriendPanel's column headings. FriendPanel creates a new item for each role
 * and calls update once on it.
 */
package com.fenrelia.logic.friend.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;

public class RoleInfoItem extends XSprite{
	static final Logger LOG = LoggerFactory.get(RoleInfoItem.class);
	public RoleInfoItem(XSprite creator) {
		super(creator);
		setWidth(290);
		setHeight(31);
	}
	
	public void update(ChatRoleInfo roleInfo, boolean isWhite){
		// Striped rows get two background panels, one at the top and one at y 22.
		if (isWhite) {
			addChild(createPanel(330, 258, 9).setX(2));
			addChild(createPanel(20, 258, 9).setX(2).setY(22));
		}
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		// The sex icon is drawn in grayscale when onLine is 0.
		addChild(createImage(cMgr.getSexIcon(roleInfo.sex)).setGrayscale(roleInfo.onLine == 0).setX(17).setY(2));
		addChild(createText().setTextColor(0xff037237).setTextSize(13).setText(roleInfo.RoleName).setWidth(75).setHeight(31).setX(52));
		addChild(createText().setTextColor(0xff676134).setTextSize(13).setText((int) roleInfo.level + "").setWidth(44).setHeight(31).setX(130));
		addChild(createText().setTextColor(0xffc86c00).setTextSize(13).setText(roleInfo.power + "").setWidth(81).setHeight(31).setX(174));
	}

}
