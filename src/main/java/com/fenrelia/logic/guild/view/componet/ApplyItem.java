/*
 * Renders one row of a guild application list and lets the viewer act on that application. Each
 * update call discards the previous children and rebuilds the row from an ApplyRoleInfo. The row
 * holds a full-width clickable area that opens a role popup, name, level and power text, and two
 * buttons. Both buttons send an OperationApplyReq on message 3117 and differ only in isOk. Whether
 * the buttons are enabled is read from GuildMgr's own-role info at rebuild time, so a change in
 * the viewer's position only shows after the next update.
 */
package com.fenrelia.logic.guild.view.componet;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.OperationApplyReq;
import com.fenrelia.logic.guild.model.structure.ApplyRoleInfo;
import com.fenrelia.logic.guild.model.structure.GuildMyRoleInfo;

public class ApplyItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(ApplyItem.class);
	
	/**
	 * Fixed 484x33 size; the stripe mask and click area below are 480 wide, with the mask shifted
	 * right by 1.
	 */
	public ApplyItem(XSprite creator)
	{
		super(creator);
		
		setWidth(484);
		setHeight(33);
	}
	
	/**
	 * Can be called repeatedly on the same item; removeAllChildren makes each call start empty, so
	 * children never pile up. index only picks the stripe: index 3 gets the tinted mask, index 4
	 * does not.
	 */
	public void update(final ApplyRoleInfo packet, int index)
	{
		removeAllChildren();
		
		if(index % 2 != 0)
			addChild(createMask(0xffc5be90, 480, 33).setAlpha(0.8f).setX(1));
		
		// Invisible full-row hit area added before the texts and buttons.
		XSprite sprite = createSprite();
		sprite.setWidth(480);
		sprite.setHeight(33);
		sprite.setClickable(true);
		sprite.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				// Popup type and a ChatRoleInfo copy of the applicant's id and name are stored in
				// ChatMgr before showPopup, so the panel finds both when it opens.
				ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
				chatMgr.setPopupType(16);
				
				ChatRoleInfo info = new ChatRoleInfo();
				info.RoleId = packet.roleId;
				info.RoleName = packet.roleName;
				chatMgr.setPopupRoleInfo(info);
				
				showPopup(PopUpPanel.class);
			}
		});
		addChild(sprite);
		
		XText memName = createText();
		memName.setText(packet.roleName);
		memName.setTextColor(0xff1f7f48);
		memName.setTextSize(16);
		memName.setWidth(94);
		memName.setHeight(33);
		addChild(memName.setX(27));
		
		// Level and power become strings by concatenation with an empty string.
		XText level  = createText();
		level.setText(packet.roleLevel + "");
		level.setTextColor(0xffc86c00);
		level.setTextSize(16);
		level.setWidth(44);
		level.setHeight(33);
		addChild(level.setX(147));
		
		XText power  = createText();
		power.setText(packet.power + "");
		power.setTextColor(0xffc86c00);
		power.setTextSize(16);
		power.setWidth(60);
		power.setHeight(33);
		addChild(power.setX(230));
		
		XButton agreeBtn = createButton("res/img01/common_naniu_lv.png");
		agreeBtn.addChild(createImage("res/img02/guild_anniu_gou.png").setX(8).setY(5));
		agreeBtn.addChild(createText().setText("同意").setTextColor(0xffffffff).setTextSize(13).setX(28).setY(3));
		agreeBtn.setShrinkOnClick(true);
		agreeBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
				// The guild id is read from GuildMgr at click time, not when the row was built,
				// while the role id comes from the captured packet.
				OperationApplyReq req = new OperationApplyReq();
				req.guildId = gMgr.getGuildId();
				req.isOk = true;
				req.roleId = packet.roleId;
				
				ServiceMgr.getCommunicator().send(3117, req);
			}
			
		});
		addChild(agreeBtn.setX(316).setY(6));
		
		XButton cancelBtn = createButton("res/img01/common_naniu_hong.png");
		cancelBtn.addChild(createImage("res/img02/guild_anniu_cha.png").setX(8).setY(5));
		cancelBtn.addChild(createText().setText("拒绝").setTextColor(0xffffffff).setTextSize(13).setX(28).setY(3));
		cancelBtn.setShrinkOnClick(true);
		cancelBtn.setClickListener(new ClickListener()
		{
			
			@Override
			public void onClick(XSprite src)
			{
				GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
				// Same request as the agree button but with isOk false.
				OperationApplyReq req = new OperationApplyReq();
				req.guildId = gMgr.getGuildId();
				req.isOk = false;
				req.roleId = packet.roleId;
				
				ServiceMgr.getCommunicator().send(3117, req);
				
			}
		});
		addChild(cancelBtn.setX(408).setY(6));
		
		
		// getGuildMgrRoleInfo must return non-null here, since position is read without a check.
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		GuildMyRoleInfo myGuildInfo = gMgr.getGuildMgrRoleInfo();
		// Only positions 1 and 2 may handle applications
		if(myGuildInfo.position >= 1 && myGuildInfo.position <= 2)
		{
			cancelBtn.setEnabled(true);
			agreeBtn.setEnabled(true);
		}
		else
		{
			cancelBtn.setEnabled(false);
			agreeBtn.setEnabled(false);
		}
		
	}
}
