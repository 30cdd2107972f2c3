/*
 * Draws a chat sender's name as underlined rich text ending in a colon, preceded by a VIP icon
 * when recvVip is 1 to 5. The name is clickable and opens PopUpPanel for that sender. Each
 * updateVip call clears the sprite and rebuilds it from one ChatDataPacket.
 */
package com.fenrelia.logic.chat.view_v2.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;

public class VipNamePanel extends XSprite {
	
	public static final int TEXT_SIZE=15;
	private static final String [] VipStr = new String[]{
		
		"res/img01/chat_tubiao_v1.png",
		"res/img01/chat_tubiao_v2.png",
		"res/img01/chat_tubiao_v3.png",
		"res/img01/chat_tubiao_v4.png",
		"res/img01/chat_tubiao_v5.png",
	};
	
	static final Logger LOG = LoggerFactory.get(VipNamePanel.class);

	public VipNamePanel(XSprite creator) {
		super(creator);
	}
	
	public void updateVip(final ChatDataPacket data) {
		{
			removeAllChildren();
			XRichText text = createRichText();
			text.setClickable(true);
			// The first padding value, 39, equals the text's x when an icon is shown; the padding
			// is set the same way in both branches.
			text.setClickPadding(39, 5, 3, 5);
			text.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
					chatMgr.setPopupType(1);
					// The popup gets a new ChatRoleInfo holding only the sender's id and name,
					// with popup type 1.
					ChatRoleInfo info = new ChatRoleInfo();
					info.RoleId = data.sendRoleId;
					info.RoleName = data.sendRoleName;
					chatMgr.setPopupRoleInfo(info);
					showPopup(PopUpPanel.class);
				}
			}); 
			if (data.recvVip >= 1 && data.recvVip <= 5) {
				// VIP levels 1..5 map to icons v1..v5
				XImage img = createImage(VipStr[data.recvVip - 1]);
				addChild(img);
				addChild(text.setTextColor(0xfffffb80)
						.setText(Html.fromHtml("<u>" + data.sendRoleName + ":</u>")).setTextSize(TEXT_SIZE)
						.setX(39).setY(3));
			} else {
				// Without an icon the name starts at x=0 and sits 3 pixels lower than in the icon
				// case (y=6 instead of 3).
				addChild(text.setTextColor(0xfffffb80)
						.setText(Html.fromHtml("<u>" + data.sendRoleName + ":</u>")).setTextSize(TEXT_SIZE)
						.setX(0).setY(6));
			}
		}

	}

}
