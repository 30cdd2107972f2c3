/*
 * Shows a guild member's portrait, name and a transfer button, and sends the position transfer
 * request. updateHeader rebuilds the panel from a GuildMemberPacketInfo and looks up the portrait
 * through PartnerMgr by typeId and star. Clicking the button first notifies GUILD_CLOSE_TRANS
 * observers, then asks for confirmation through PromptMgr. Only an answer other than actionId 2
 * sends TransPositionReq on message 3115.
 */
package com.fenrelia.logic.guild.view.componet;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.packet.TransPositionReq;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class RoleHeaderPanel extends XSprite
{
	static final Logger LOG = LoggerFactory.get(RoleHeaderPanel.class);
	
	public RoleHeaderPanel(XSprite creator)
	{
		super(creator);
	}
	
	public void updateHeader(final GuildMemberPacketInfo info)
	{
		this.removeAllChildren();
		
		this.addChild(this.createImage("res/img01/common_nr_bj_touxiangtu.png").setX(1).setY(8));
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		// getPartnerType must return non-null, since portraitId is read directly; the portrait is
		// then scaled to 0.68 of its size.
		PartnerType type = partnerMgr.getPartnerType(info.typeId, info.star);
		this.addChild(createImage(type.portraitId).scaleX(0.68f, 0).scaleY(0.68f, 0));
		this.addChild(createText().setText(info.roleName).setTextColor(0xffffffff).setTextSize(13).setBorderColor(0xff00270e).setBorderWidth(1).setWidth(80).setX(0).setY(69));
		XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		btn.setClickPadding(10, 20, 10, 20);
		btn.setText("转 让");
		btn.setTextColor(0xffffffff);
		btn.setTextSize(15);
		btn.setBorderWidth(1);
		btn.setBorderColor(0xff843500);
		btn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				// Observers are notified before the prompt appears, whatever the user answers.
				GuildEvent.GUILD_CLOSE_TRANS.notifyObservers();
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirm("确认需要将盟主转让给" + info.roleName + "吗？", new PromptMgr.ActionListener()
				{
					@Override
					public void onAction(int actionId)
					{
						// actionId 2 ends without a request; every other action id sends it.
						if (actionId == 2)
							return;
						
						//发送转让消息
						TransPositionReq req = new TransPositionReq();
						req.guildId = 0L;
						// The role id comes from the info captured when updateHeader ran, and
						// position is fixed at 1.
						req.roleId = info.roleId;
						req.position = 1;
						ServiceMgr.getCommunicator().send(3115, req);
					}
				});
			}
		});
		this.addChild(btn.setX(4).setY(99));
	}
}
