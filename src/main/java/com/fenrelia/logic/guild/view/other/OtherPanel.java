/*
 * Lists other guilds as ranked rows. The constructor draws the frame and header, creates a
 * scroller holding an empty placeholder sprite, and then subscribes to
 * GuildEvent.GUILD_OTHER_INFO. Each notification replaces the scroller's contents with one
 * GuildOtherItem per entry from GuildMgr.GetAllGuildInfo, stacked HEIGH pixels apart. The rank
 * shown is the list position plus one, so the order of GuildMgr's list decides the ranking.
 */
package com.fenrelia.logic.guild.view.other;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;
import com.fenrelia.logic.guild.view.componet.GuildOtherItem;

import java.util.List;

/**
 * 其他公会面板
 * 
 */
public class OtherPanel extends XSprite {
	/**
	 * HEAD and POINT are parallel arrays indexed together in initBg, so both must keep six
	 * entries.
	 */
	public static final String[] HEAD = { "排名", "仙盟名称", "盟主", "仙盟等级", "仙盟人数", "操作" };
	public static final Point[] POINT = { new Point(45, 40),
			new Point(141, 40), new Point(316, 40), new Point(427, 40),
			new Point(544, 40), new Point(683, 40) };
	/**
	 * Row pitch in pixels: row i is placed at y i * 36, so the fifth guild (i = 4) sits at y 144.
	 */
	public static final int HEIGH=36;
	static final Logger LOG = LoggerFactory.get(OtherPanel.class);
	private XScroller mScroller;

	public OtherPanel(XSprite container) {
		//初始化
		super(container);
		//创建背景面板
		initBg();
		//创建列表面板
		initScroller();
		//监听
		listenToOtherGuild();
	}

	public void initBg() {
		addChild(createPanel(42, 782, 443).setX(9).setY(30));
		addChild(createImage("res/img02/guild_biaoti_zhongbiankuang.png")
				.scaleWidth(777).setX(11).setY(32));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(392)
				.setY(68));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY()
				.setX(392).setY(453));
		addChild(createImage("res/img02/guild_biaoti_zuobiankuang.png")
				.setX(10).setY(32));
		addChild(createImage("res/img02/guild_biaoti_youbiankuang.png")
				.setX(788).setY(32));
		//标题
		for (int i = 0; i < HEAD.length; i++) {
			XText text = createText();
			text.setText(HEAD[i]);
			text.setTextColor(0xffffd800);
			text.setBorderColor(0xff884a01);
			text.setBorderWidth(1);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
	}

	/*
	 * 滑动面板
	 */
	public void initScroller() {
		mScroller = createScroller(781, 374);
		// The placeholder gives the scroller a child before any data arrives; it is removed on the
		// first update.
		mScroller.addChild(createSprite());
		addChild(mScroller.setX(10).setY(77));
	}

	/**
	 * 服务器返回信息 ：其他公会信息
	 */
	public void updateOtherGuild() {
		//移除子面板数据
		mScroller.removeAllChildren();
		// A new container is built on every update and becomes the scroller's only child; an empty
		// guild list leaves it empty.
		XSprite panel=createSprite();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		List<GuildRankPacketInfo> guildList = gMgr.GetAllGuildInfo();
		for (int i = 0; i < guildList.size(); i++) {
			GuildOtherItem item = new GuildOtherItem(this);
			// The rank passed in is 1-based: the first entry in the list is shown as rank 1.
			item.update(guildList.get(i), i + 1);
			// The row is tagged with its guild id, so the id travels with the row sprite.
			item.setTagLong(guildList.get(i).guildId);
			panel.addChild(item.setX(1).setY(i * HEIGH));
		}
		mScroller.addChild(panel);
	}

	/**
	 * 监听其他公会变化
	 */
	private void listenToOtherGuild() {
		// This panel listens to GUILD_OTHER_INFO, not the GUILD_MGR_NTY event the management
		// panels use, so it refreshes only when other-guild data changes.
		listenTo(GuildEvent.GUILD_OTHER_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void variable) {
				updateOtherGuild();
			}
		});
	}
}
