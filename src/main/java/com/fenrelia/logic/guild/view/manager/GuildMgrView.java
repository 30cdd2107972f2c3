/*
 * Composes the guild management screen from two self-refreshing panels: personal guild info at x 8
 * and the application list at x 307, both at y 31.
 */
package com.fenrelia.logic.guild.view.manager;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class GuildMgrView extends XSprite {
	static final Logger LOG = LoggerFactory
			.get(GuildMgrView.class);

	public GuildMgrView(XSprite container) {
		super(container);
		//我的信息界面
		MyInfoPanel myInfoPanel = new MyInfoPanel(this);
		addChild(myInfoPanel.setX(8).setY(31));
		//申请面板
		ApplyPanel applyPanel = new ApplyPanel(this);
		addChild(applyPanel.setX(307).setY(31));
	}
}
