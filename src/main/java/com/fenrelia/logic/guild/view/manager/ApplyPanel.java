/*
 * Builds the guild's join-application list. The constructor draws the fixed frame, header row and
 * empty scroller once, then subscribes to GuildEvent.GUILD_MGR_NTY. Each notification calls
 * updateMemeber, which rebuilds the scroller's contents from GuildMgr's current application list.
 * initBg must run before the subscription, because updateMemeber uses the scroller that initBg
 * creates.
 */
package com.fenrelia.logic.guild.view.manager;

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
import com.fenrelia.logic.guild.model.structure.ApplyRoleInfo;
import com.fenrelia.logic.guild.view.componet.ApplyItem;

import java.util.List;

/**
 * 公会 申请列表
 * 
 */
public class ApplyPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(ApplyPanel.class);

	/**
	 * HEAD and POINT are parallel arrays: initBg reads POINT[i] for each HEAD[i], so both must
	 * keep the same length (four).
	 */
	public static final String[] HEAD = { "申请玩家", "等级", "战力", "操作" };
	public static final Point[] POINT = { new Point(36, 10),
			new Point(153, 10), new Point(247, 10), new Point(379, 10) };
	/**
	 * Assigned only in initBg; updateMemeber dereferences it, so it has to exist before any
	 * GUILD_MGR_NTY notification is delivered.
	 */
	private XScroller mScroller;

	public ApplyPanel(XSprite container) {
		super(container);
		// 背景
		initBg();
		// 监听
		listenToGuildInfo();
	}

	public void initBg() {
		addChild(createPanel(16, 483, 441));
		addChild(createImage("res/img02/guild_biaoti_zhongbiankuang.png")
				.scaleWidth(481).setX(1));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(235)
				.setY(35));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY()
				.setX(235).setY(419));
		addChild(createImage("res/img02/guild_biaoti_zuobiankuang.png")
				.setX(1));
		addChild(createImage("res/img02/guild_biaoti_youbiankuang.png")
				.setX(480));
		for (int i = 0; i < HEAD.length; i++) {
			XText text = createText();
			text.setText(HEAD[i]);
			text.setTextColor(0xffffd800);
			text.setTextSize(16);
			text.setBorderColor(0xff884a01);
			text.setBorderWidth(1);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
		mScroller = createScroller(482, 374);
		// The scroller sits at y 44, directly below the header row drawn at y 10.
		addChild(mScroller.setX(1).setY(44));
	}

	/**
	 * 服务器返回信息 ：本公会申请列表 刷新
	 */
	public void updateMemeber() {
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		List<ApplyRoleInfo> memList = gMgr.GetGuildApply();
		// 清除原来的
		mScroller.removeAllChildren();
		// A new container sprite holds every row and becomes the scroller's single child; an empty
		// application list leaves an empty container.
		XSprite panel = createSprite();
		for (int i = 0; i < memList.size(); i++) {
			ApplyItem applyItem = new ApplyItem(this);
			applyItem.update(memList.get(i), i);
			// Rows are 33 px apart, so three applicants land at y 0, 33 and 66.
			panel.addChild(applyItem.setX(0).setY(i * 33));
		}
		mScroller.addChild(panel);
	}

	/**
	 * 监听公会信息变化
	 */
	private void listenToGuildInfo() {
		listenTo(GuildEvent.GUILD_MGR_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void variable) {
				updateMemeber();
			}
		});
	}

}
