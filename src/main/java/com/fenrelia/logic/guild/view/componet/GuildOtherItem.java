/*
 * Renders one row of a wider guild ranking list from a GuildRankPacketInfo, without any join
 * actions. update rebuilds all children: rank digits, guild name, role name, level, a two-color
 * member count, and a single view button. The button stores the packet in GuildMgr and then opens
 * GuildInfoDialog, the same hand-off that GuildInfoItem's row click uses.
 */
package com.fenrelia.logic.guild.view.componet;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;
import com.fenrelia.logic.guild.view.dialog.GuildInfoDialog;

public class GuildOtherItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(GuildOtherItem.class);
	
	public GuildOtherItem(XSprite creator)
	{
		super(creator);
		
		setWidth(565);
		setHeight(36);
	}
	
	
	public void update(final GuildRankPacketInfo packet, int index)
	{
		removeAllChildren();
		
		// Only even indexes are tinted: index 0 gets the mask, index 1 does not.
		if(index % 2 == 0)
			addChild(createMask(0xffc5be90, 779, 34).setAlpha(0.8f));
		
		
		
		XNumber rank = createNumber("res/img01/common_nr_zhanli_shuzi_4.png");
		rank.setDigitGap(-4);
		rank.setNumber(packet.rank);
		addChild(rank.setX(38).setY(7));
		
		XText guildName = createText();
		guildName.setText(packet.guildName);
		guildName.setTextColor(0xffc86c00);
		guildName.setTextSize(16);
		guildName.setWidth(83);
		addChild(guildName.setX(119).setY(9));
		
		XText createName = createText();
		createName.setText(packet.roleName);
		createName.setTextColor(0xff1f7f48);
		createName.setTextSize(16);
		createName.setWidth(88);
		addChild(createName.setX(282).setY(9));
		
		XText level  = createText();
		level.setText(packet.guildLevel + "");
		level.setTextColor(0xffc86c00);
		level.setTextSize(16);
		level.setWidth(28);
		addChild(level.setX(435).setY(9));
		
		XRichText num = createRichText();
		num.setTextSize(15);
		// curNum and maxNum are inserted straight into the markup, so 8 and 20 show as 8 and /20
		// in two colors.
		num.setText(Html.fromHtml("<font color=\"#c86c00\">" + packet.curNum + "</font><font color=\"#5f4c00\">/" + packet.maxNum + "</font>"));
		addChild(num.setX(546).setY(9));
		
		XButton applyBtn = createButton("res/img01/common_naniu_lv.png");
		applyBtn.setShrinkOnClick(true);
		applyBtn.setText("查　看");
		applyBtn.setTextColor(0xffffffff);
		applyBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
				// Set before showDialog so the dialog can read the selected guild.
				gMgr.setGuildInfo(packet);
				ServiceMgr.getRenderer().showDialog(GuildInfoDialog.class, true);
				
			}
		});
		// There is no full-row click area here; this button is the only way to open the dialog
		// from the row.
		addChild(applyBtn.setX(666).setY(6));
		
		
	}
}
