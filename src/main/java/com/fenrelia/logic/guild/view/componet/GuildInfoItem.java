/*
 * Renders one row of a guild ranking list from a GuildRankPacketInfo and drives the join request
 * for that guild. update rebuilds all children: a full-row clickable area, rank, guild name, role
 * name, level, member count, a hidden selection image, and one button chosen by packet.isApply.
 * The button sends ApplyGuildReq on message 3103 with isApply set to the opposite of the packet's
 * flag. The row click stores the packet in GuildMgr and opens GuildInfoDialog. SetSelect toggles
 * the selection image created by the most recent update.
 */
package com.fenrelia.logic.guild.view.componet;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.ApplyGuildReq;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;
import com.fenrelia.logic.guild.view.dialog.GuildInfoDialog;

public class GuildInfoItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(GuildInfoItem.class);
	
	/**
	 * Replaced on every update; null until the first update, which SetSelect guards against.
	 */
	private XImage mImge;
	
	public GuildInfoItem(XSprite creator)
	{
		super(creator);
		
		setWidth(565);
		setHeight(36);
		
	}
	
	public void update(final GuildRankPacketInfo packet, int index)
	{
		removeAllChildren();
		
		// Even rows are tinted here, unlike the odd-row striping of ApplyItem and GuildMemItem.
		if(index % 2 == 0)
			addChild(createMask(0xffc5be90, 559, 36).setAlpha(0.8f));
		
		
		XSprite showBtn = createSprite();
		showBtn.setWidth(559);
		showBtn.setHeight(36);
		showBtn.measureSize();
		showBtn.setClickable(true);
		showBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				GuildMgr guildMgr = GameModelMgr.get(GuildMgr.class);
				// The packet is stored in GuildMgr before the dialog is shown so the dialog can
				// read it.
				guildMgr.setGuildInfo(packet);
				ServiceMgr.getRenderer().showDialog(GuildInfoDialog.class, true);
			}
		});
		
		addChild(showBtn);
		
		XNumber rank = createNumber("res/img01/common_nr_zhanli_shuzi_4.png");
		rank.setDigitGap(-4);
		rank.setNumber(packet.rank);
		addChild(rank.setX(32).setY(7));
		
		XText guildName = createText();
		guildName.setText(packet.guildName);
		guildName.setTextColor(0xffc86c00);
		guildName.setTextSize(15);
		guildName.setWidth(86);
		addChild(guildName.setX(86).setY(9));
		
		XText createName = createText();
		createName.setText(packet.roleName);
		createName.setTextColor(0xff1f7f48);
		createName.setTextSize(15);
		createName.setWidth(83);
		addChild(createName.setX(202).setY(9));
		
		XText level  = createText();
		level.setText(packet.guildLevel + "");
		level.setTextColor(0xffc86c00);
		level.setTextSize(15);
		level.setWidth(60);
		addChild(level.setX(312).setY(9));
		
		XRichText num = createRichText();
		num.setTextSize(15);
		// Builds two colored spans with Android's Html.fromHtml: curNum 12 and maxNum 30 render as
		// 12 in one color and /30 in another.
		num.setText(Html.fromHtml("<font color=\"#c86c00\">" + packet.curNum + "</font><font color=\"#5f4c00\">/" + packet.maxNum + "</font>"));
		addChild(num.setX(406).setY(9));
		
		// Scaled to the row width and hidden; only SetSelect makes it visible.
		mImge = createImage("res/img02/guild_nr_xuankuang.png");
		mImge.scaleWidth(559);
		mImge.setVisible(false);
		addChild(mImge);
		
		// When isApply is true the row offers a request with isApply false; otherwise it offers
		// one with isApply true.
		if(packet.isApply)
		{
			XButton canelBtn = createButton("res/img01/common_naniu_hong.png");
			canelBtn.setShrinkOnClick(true);
			canelBtn.setText("取消申请");
			canelBtn.setTextSize(14);
			canelBtn.setTextColor(0xffffffff);
			canelBtn.setClickPadding(10, 3, 10, 3);
			canelBtn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					ApplyGuildReq req = new ApplyGuildReq();
					req.guildId = packet.guildId;
					req.isApply = false;
					ServiceMgr.getCommunicator().send(3103,req);
				}
			});
			addChild(canelBtn.setX(484).setY(7));
		}
		else
		{
			
			XButton applyBtn = createButton("res/img01/common_naniu_lv.png");
			applyBtn.setShrinkOnClick(true);
			applyBtn.setText("申请加入");
			applyBtn.setTextSize(14);
			applyBtn.setTextColor(0xffffffff);
			applyBtn.setClickPadding(10, 3, 10, 3);
			applyBtn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					ApplyGuildReq req = new ApplyGuildReq();
					req.guildId = packet.guildId;
					req.isApply = true;
					ServiceMgr.getCommunicator().send(3103,req);
				}
			});
			addChild(applyBtn.setX(484).setY(7));
			
			
			// A full guild disables applying: curNum 30 with maxNum 30 disables the button, 29
			// keeps it enabled. The other branch has no such check.
			if(packet.curNum >= packet.maxNum)
				applyBtn.setEnabled(false);
		}
		
	}
	
	/**
	 * Has no effect before the first update.
	 */
	public void SetSelect(boolean enable)
	{
		if(mImge != null)
			mImge.setVisible(enable);
		
	}
}
