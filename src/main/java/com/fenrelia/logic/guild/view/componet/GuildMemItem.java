/*
 * Renders one read-only row of a guild member list from a GuildMemberPacketInfo and rebuilds all
 * children on each update. The row shows name, level, position text, power, contribution and a
 * gender portrait, with odd-index rows striped. GuildMgr turns the numeric position into its
 * display text.
 */
package com.fenrelia.logic.guild.view.componet;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;

public class GuildMemItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(GuildMemItem.class);
	
	
	public GuildMemItem(XSprite creator)
	{
		super(creator);
		
		setWidth(484);
		setHeight(33);
	}
	
	/**
	 * No click handling is attached, although the name is drawn underlined.
	 */
	public void update(final GuildMemberPacketInfo packet, int index)
	{
		removeAllChildren();
		
		if(index % 2 != 0)
			addChild(createMask(0xffc5be90, 479, 33).setAlpha(0.8f).setX(1));
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		XText memName = createText();
		memName.setText(packet.roleName);
		memName.setUnderline(true);
		memName.setTextColor(0xff1f7f48);
		memName.setTextSize(16);
		memName.setWidth(90);
		memName.setHeight(33);
		addChild(memName.setX(8));
		
		XText level  = createText();
		level.setText(packet.roleLevel + "");
		level.setTextColor(0xffc86c00);
		level.setTextSize(16);
		level.setWidth(36);
		level.setHeight(33);
		addChild(level.setX(118));
		
		XText post  = createText();
		// getStrinPosition maps the numeric position to the label shown.
		post.setText(gMgr.getStrinPosition(packet.position));
		post.setTextColor(0xff5f4c00);
		post.setTextSize(16);
		post.setWidth(69);
		post.setHeight(33);
		addChild(post.setX(173));
		
		XText power  = createText();
		power.setText(packet.power + "");
		power.setTextColor(0xffc86c00);
		power.setTextSize(16);
		power.setWidth(52);
		power.setHeight(33);
		addChild(power.setX(259));
		
		XText con  = createText();
		con.setText(packet.contribution + "");
		con.setTextColor(0xffffe785);
		con.setBorderColor(0xff714000);
		con.setBorderWidth(1);
		con.setTextSize(16);
		con.setWidth(81);
		con.setHeight(33);
		addChild(con.setX(329));
		
		// packet.male chooses between the two portrait images drawn at the same spot.
		if(packet.male)
			addChild(createImage("res/img01/common_nr_touxiang_nan.png").setX(435).setY(4));
		else
			addChild(createImage("res/img01/common_nr_touxiang_nv.png").setX(435).setY(4));
	}
}
