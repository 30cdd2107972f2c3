/*
 * Shows a table of guild members: a fixed header row of six column titles sits above a scroller.
 * The scroller is filled from the guild manager's member list each time a guild info notification
 * fires, and it starts empty until the first one arrives. Each member becomes one clickable row.
 * Clicking a row stores a popup type and role info in the chat manager, then opens the shared
 * popup panel.
 */
package com.fenrelia.logic.guild.view.info;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.logic.guild.view.componet.GuildMemItem;

import java.util.List;

/**
 * 
 * 仙盟成员面板
 *
 */
public class GuildMemberPanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(GuildMemberPanel.class);
	
	/**
	 * Column titles are drawn in order at the matching index of POINT, so the two arrays must stay
	 * the same length.
	 */
	public static final String[] HEAD = { "成员列表", "等级", "职务", "战力", "总贡献", "状态" };
	public static final Point[] POINT = { new Point(20, 10), new Point(119, 10), new Point(185, 10), new Point(268, 10),
		new Point(343, 10), new Point(429, 10)};
	
	private XScroller mScroller;
	

	public GuildMemberPanel(XSprite creator) {
		super(creator);
		
		initBg();
		listenToGuildInfo();
	}

	public void initBg() {
		addChild(createPanel(16, 483, 442));
		addChild(createImage("res/img02/guild_biaoti_zhongbiankuang.png").scaleWidth(478).setX(2));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(235).setY(35));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(235).setY(419));
		addChild(createImage("res/img02/guild_biaoti_zuobiankuang.png").setX(1));
		addChild(createImage("res/img02/guild_biaoti_youbiankuang.png").setX(480));
		for(int i = 0; i < HEAD.length; i++) {
			final XText text = createText();
			text.setText(HEAD[i]);
			text.setTextColor(0xffffd800);
			text.setTextSize(16);
			text.setBorderColor(0xff884a01);
			text.setBorderWidth(1);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
		
		// The scroller spans y 44 to 418, between the header text and the flipped arrow at y 419.
		mScroller = createScroller(482, 374);
		addChild(mScroller.setX(1).setY(44));
	}
	
	/**
	 * Rebuilds the list from scratch. Old rows are removed first, then every row goes into one new
	 * sprite, which is added to the scroller as its single child.
	 */
	public void updateMemeber() {
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		List<GuildMemberPacketInfo> memList = gMgr.GetGuildMemberList();
		mScroller.removeAllChildren();
		
		XSprite panel = createSprite();
		for(int i = 0 ; i < memList.size(); i++) {
			final GuildMemberPacketInfo memberInfo = memList.get(i);
			GuildMemItem item = new GuildMemItem(this);
			item.update(memberInfo, i);
			// Offline members are still listed and clickable; they are only drawn in grayscale.
			if(memList.get(i).Online == false)
				item.setGrayscale(true);
			
			item.setClickable(true);
			item.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					//点击成员信息  弹出玩家信息弹窗
					GuildMgr guildMgr = GameModelMgr.get(GuildMgr.class);
					MyGuildPacketInfo myGuildInfo = guildMgr.GetMyGuildInfo();
					// Without the viewer's own guild info no popup opens, because the popup type
					// comes from comparing the viewer's position with the clicked member's.
					if(myGuildInfo != null) {
						int popupPanel = guildMgr.checkPanel(myGuildInfo.position, memberInfo.position);
						ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
						chatMgr.setPopupType(popupPanel);
						ChatRoleInfo info = new ChatRoleInfo();
						info.RoleId = memberInfo.roleId;
						info.RoleName = memberInfo.roleName;
						info.guildId = myGuildInfo.guildId;
						chatMgr.setPopupRoleInfo(info);
						
						showPopup(PopUpPanel.class);
					}
				}
			});
			// Rows are stacked 33 pixels apart, so row 3 sits at y 99.
			panel.addChild(item.setX(0).setY(i * 33));
		}
		mScroller.addChild(panel);
	}
	
	private void listenToGuildInfo() {
		listenTo(GuildEvent.GUILD_INFO_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable object, Void data) {
				updateMemeber();
			}
		});
	}
}
