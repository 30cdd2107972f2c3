/*
 * Builds the guild info screen by adding two children: the guild summary panel at (8, 31) and the
 * member list panel at (305, 31). It holds no state of its own.
 */
package com.fenrelia.logic.guild.view.info;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

/**
 * 
 * 仙盟信息主面板
 *
 */
public class GuildInfoView extends XSprite{
	static final Logger LOG = LoggerFactory.get(GuildInfoView.class);

	public GuildInfoView(XSprite creator) {
		super(creator);
		
		addChild(new MyGuildInfoPanel(GuildInfoView.this).setX(8).setY(31));
		addChild(new GuildMemberPanel(GuildInfoView.this).setX(305).setY(31));
	}
}
