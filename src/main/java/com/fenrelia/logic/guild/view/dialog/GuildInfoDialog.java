/*
 * Shows a read-only summary of one guild taken from GuildMgr.getGuildInfo(). The constructor draws
 * the framed background and a close button, then adds name, leader, level, member count and notice
 * texts, and only afterwards centers the dialog. Nothing is refreshed later, so the texts reflect
 * the info held when the dialog was built.
 */
package com.fenrelia.logic.guild.view.dialog;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;

/**
 * 查看仙盟资料
 */
public class GuildInfoDialog extends XDialog{
	
	static final Logger LOG = LoggerFactory.get(GuildInfoDialog.class);

	public GuildInfoDialog(XWindow parent) {
		super(parent);
		initBg();
		centerToWindow();
	}
	
	public void initBg() {
		addChild(createPanel(27, 344, 252));
		addChild(createPanel(42, 301, 228).setX(22).setY(16));
		addChild(createPanel(19, 286, 101).setX(31).setY(122));
		addChild(createImage("res/img02/guild_tubiao_qizi.png").setX(99).setY(16));
		
		
		// The close button gets 30 units of extra click padding, so a touch near the small icon
		// still closes the dialog.
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite sprite) {
				GuildInfoDialog.this.close();			
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(300).setY(11));
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		GuildRankPacketInfo info = gMgr.getGuildInfo();
		// With no guild info cached, the dialog shows only its frame, emblem and close button.
		if(info != null){
			XText guildName = createText();
			guildName.setText(info.guildName);
			guildName.setTextColor(0xFFFFF229);
			guildName.setBorderColor(0xFF773C03);
			guildName.setBorderWidth(1);
			guildName.setTextSize(18);
			guildName.setWidth(95);
			addChild(guildName.setX(140).setY(22));				
			
			XRichText head = createRichText();		
			// Each rich-text line is two coloured runs built with Html.fromHtml: a label in
			// #5f4c00 and its value in #c86c00, separated by a full-width space.
			head.setText(Html.fromHtml("<font color=\"#5f4c00\">盟主</font>　<font color=\"#c86c00\">" + info.roleName + "</font>"));
			head.setTextSize(15);		
			addChild(head.setX(119).setY(55));
			
			XRichText level = createRichText();
			level.setText(Html.fromHtml("<font color=\"#5f4c00\">仙盟等级</font>　<font color=\"#c86c00\">" + info.guildLevel + "</font>"));
			level.setTextSize(15);		
			addChild(level.setX(39).setY(80));	
			
			XRichText num = createRichText();
			// The count reads current/maximum. For example, curNum 12 and maxNum 30 render as 12
			// in the value colour, followed by /30 in the label colour.
			num.setText(Html.fromHtml("<font color=\"#5f4c00\">仙盟人数</font>　<font color=\"#c86c00\">" + info.curNum + "</font>"
					+ "<font color=\"#5f4c00\">/" + info.maxNum + "</font>"));
			num.setTextSize(15);		
			addChild(num.setX(204).setY(80));		
			
			XRichText notice = createRichText();
			notice.setText(Html.fromHtml("<font color=\"#5f4c00\">仙盟公告</font>"));
			notice.setTextSize(15);		
			addChild(notice.setX(141).setY(103));	
			
			XRichText noticeDes = createRichText();
			noticeDes.setText(info.guildNotice);
			noticeDes.setTextColor(0xFF676134);
			noticeDes.setTextSize(15);
			// A width of 262 at x=42 ends at 304, which keeps the notice inside the inner panel
			// that spans x=31 to 317.
			noticeDes.setWidth(262);
			addChild(noticeDes.setX(42).setY(124));		
		}
	}
	
}
