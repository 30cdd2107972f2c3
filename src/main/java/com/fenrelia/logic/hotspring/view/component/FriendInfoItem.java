/*
 * Builds one 290x31 row of a friend list. update adds a sex icon, the friend's name, their level
 * and their fighting value at fixed x offsets. The icon and the name share a listener that opens
 * the chat popup for that friend. bWhite adds two background panels, and an offline friend gets a
 * grayscale icon.
 */
package com.fenrelia.logic.hotspring.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.hotspring.model.structure.HotSpringFriendInfo;

public class FriendInfoItem extends XSprite {

	public FriendInfoItem(XSprite parent) {
		super(parent);
		this.setWidth(290).setHeight(31);
	}

	public void update(final HotSpringFriendInfo friendInfo, boolean bWhite, boolean bOnline) {
		if (bWhite) {
			addChild(createPanel(330, 258, 9).setX(2));
			addChild(createPanel(20, 258, 9).setX(2).setY(22));
		}
		// The listener sets popup type 20 and a ChatRoleInfo holding only the role name on ChatMgr
		// before it shows PopUpPanel.
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
				cMgr.setPopupType(20);
				ChatRoleInfo roleinfo = new ChatRoleInfo();
				roleinfo.RoleName = friendInfo.roleName;
				cMgr.setPopupRoleInfo(roleinfo);
				showPopup(PopUpPanel.class);
			}
		};
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		addChild(createImage(cMgr.getSexIcon(friendInfo.sex)).setGrayscale(!bOnline).setClickListener(click).setClickable(true).setX(17).setY(2));
		addChild(createText().setTextColor(0xff037237).setTextSize(13).setText(friendInfo.roleName).setClickListener(click).setClickable(true).setWidth(75).setHeight(31).setX(52));
		addChild(createText().setTextColor(0xff676134).setTextSize(13).setText(friendInfo.level).setWidth(44).setHeight(31).setX(130));
		addChild(createText().setTextColor(0xffC86C00).setTextSize(13).setText(friendInfo.fighting).setWidth(81).setHeight(31).setX(174));
	}
}
