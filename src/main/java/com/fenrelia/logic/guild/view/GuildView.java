/*
 * Runs a four-tab guild window. On each tab switch it stores the new index in GuildMgr, starts the
 * renderer's wait state and sends one request code for that tab. getTabs builds the tab sprites in
 * the same order as getTabNames, and the switch in onChange relies on that order. The window
 * closes itself whenever GuildEvent.GUILD_CLOSE is observed.
 */
package com.fenrelia.logic.guild.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.view.activity.ActPanel;
import com.fenrelia.logic.guild.view.info.GuildInfoView;
import com.fenrelia.logic.guild.view.manager.GuildMgrView;
import com.fenrelia.logic.guild.view.other.OtherPanel;

public class GuildView extends TabbedWindow {
	static final Logger LOG = LoggerFactory.get(GuildView.class);
	
	/**
	 * Static listener that opens this window by its class through the renderer. Any sprite it is
	 * attached to can open the window this way.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite sprite) {
			ServiceMgr.getRenderer().showWindow(GuildView.class);
		}
	};
	
	public GuildView() {
		// Registers the close observer from the constructor, so each instance listens as soon as
		// it is built.
		this.listenToGuildClose();
	}
	
	@Override
	public String getSystemIcon() {
		return "res/img02/guild_biaoti_xianmeng.png";
	}
	
	@Override
	public String[] getTabNames() {
		// Index order here must match getTabs and the case values in onChange. Index 0 is info, 1
		// management, 2 activities and 3 the list.
		return new String[] { "仙盟信息", "仙盟管理", "仙盟活动", "仙盟列表" };
	}
	
	@Override
	public void close() {
		super.close();
	}
	
	@Override
	public void onChange(XButtonGroup sender, int old, int value) {
		// The base class handles the change first. GuildMgr then gets the index before any request
		// is sent. For example, picking 仙盟活动 gives value 2, stores 2 and sends 3127.
		super.onChange(sender, old, value);
		final GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		gMgr.setIndex(value);
		switch (value) {
		case 0:
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(3109);
			break;
			
		case 1:
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(3121);
			break;
			
		case 2:
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(3127);
			break;
			
		case 3:
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(3125);
			break;
			
		// Any other index sends nothing and starts no wait.
		default:
			break;
		}
	}
	
	@Override
	public XSprite[] getTabs() {
		return new XSprite[] { new GuildInfoView(this), new GuildMgrView(this), new ActPanel(this), new OtherPanel(this) };
	}
	
	// 关闭监听
	private void listenToGuildClose() {
		// The observer ignores its data and closes through the outer instance.
		this.listenTo(GuildEvent.GUILD_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable observable, Void data) {
				GuildView.this.close();
			}
		});
	}
}
