/*
 * Server picker dialog. The first view offers the last-used server, the recommended server, and an
 * entry that rebuilds the dialog into a scrollable grid of every server. Every server tile uses
 * this dialog as its click listener and reads its SceneAppInfo from the tile's tag. A click
 * selects that server in LoginMgr, then either opens the maintenance notice on top or closes the
 * picker and fires BEGIN_UPDATE. createStateTxt produces the coloured state label that appears
 * beside each server name.
 */
package com.fenrelia.logic.login.view_v3;

import android.graphics.Color;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginEvent;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.role.model.structure.SceneAppInfo;

public class SelectServerDialog extends XDialog implements XSprite.ClickListener {
	static final Logger LOG = LoggerFactory.get(SelectServerDialog.class);

	public SelectServerDialog(XWindow parent) {
		super(parent);

		initBg();
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		initLastLogin(lMgr.getSelectedServer());
		initRecommend(lMgr.getRecommendedServer());
		initAll();
		centerToWindow();
	}

	@Override
	public void onClick(XSprite src) {
		SceneAppInfo server = src.getTag(SceneAppInfo.class);
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		// The selection is recorded before the maintenance check, so MaintenanceDialog reads this
		// server's text.
		lMgr.selectServer(server.sceneAppId);

		// 3 表示维护中
		boolean isMaintenance = server.sceneAppState == 3;
		if (isMaintenance) {
			// Returns without closing, so the picker stays open beneath the notice.
			showDialog(MaintenanceDialog.class, true);
			return;
		}

		close();
		// Fired after close. TitleView reacts to this event by replacing its button panel with a
		// loading panel.
		LoginEvent.BEGIN_UPDATE.notifyObservers();
	}

	private void initBg() {
		this.addChild(createImage("res/img03/login_nr_bj_dakuang.png"));

		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		};

		this.addChild(createButton("res/img01/common_nr_guanbi.png")
				.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(click).setX(610).setY(10));
	}

	/**
	 * Removing all children also drops the background and close button, so initBg runs again
	 * before the header and grid are added.
	 */
	private void showAllServers() {
		this.removeAllChildren();
		initBg();

		this.addChild(createImage("res/img03/login_nr_ditu_tiaobian.png").setX(165).setY(19));
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		SceneAppInfo s = lMgr.getSelectedServer();
		// The header shows the current selection only when there is one.
		if (s != null) {
			this.addChild(createNameTxt(s.sceneAppName).setWidth(112).setX(283).setY(27));
			this.addChild(createStateTxt(s).setX(392).setY(27));
		}

		initServerPanel(lMgr.getServers());
	}

	private void initServerPanel(SceneAppInfo[] servers) {
		XSprite panel = createSprite();
		int n = servers.length;
		for (int i = 0; i < n; ++i) {
			SceneAppInfo s = servers[i];
			// Lays tiles out in three columns 207 px apart and rows 78 px apart. For example, i =
			// 4 gives column 1, row 1, at (207, 78). Names sit at (l+34, t+21) and states at
			// (l+133, t+22) within each tile.
			final int l = (i % 3) * 207;
			final int t = (i / 3) * 78;

			panel.addChild(createImage("res/img03/login_nr_bj_xiaozkuang.png")
					.setClickable(true).setClickListener(this)
					.setShrinkOnClick(true).setTag(s)
					.setX(l).setY(t));
			panel.addChild(createNameTxt(s.sceneAppName).setX(l+51-17).setY(t+104-83));
			panel.addChild(createStateTxt(s).setX(l+150-17).setY( t+105-83));
		}
		// A 613 by 219 scroller keeps long server lists inside the dialog.
		this.addChild(createScroller(panel, 613, 219).setX(17).setY(83));
	}

	private void initLastLogin(SceneAppInfo server) {
		XImage bg = createImage("res/img03/login_nr_bj_zhongkuang.png");
		this.addChild(bg.setX(178).setY(56));
		this.addChild(createText().setText("上次登录").setTextSize(19)
				.setTextColor(0xff00d2ff).setBorderWidth(1).setBorderColor(Color.BLACK)
				.setX(207).setY(77));

		// With no previous server, the tile stays unclickable and shows only its label.
		if (server == null) {
			return;
		}

		bg.setClickable(true).setClickListener(this).setShrinkOnClick(true).setTag(server);
		this.addChild(createNameTxt(server.sceneAppName).setWidth(123).setX(290).setY(77));
		this.addChild(createStateTxt(server).setX(412).setY(77));
	}

	private void initRecommend(SceneAppInfo server) {
		// The recommended tile is always clickable, and the server is used without a null check.
		this.addChild(createImage("res/img03/login_nr_bj_zhongkuang.png")
				.setClickable(true).setClickListener(this)
				.setShrinkOnClick(true).setTag(server).setX(178).setY(134));
		this.addChild(createText().setText("推荐服务器").setTextSize(19)
				.setTextColor(0xffd8ff00).setBorderWidth(1).setBorderColor(Color.BLACK)
				.setX(195).setY(156));

		this.addChild(createNameTxt(server.sceneAppName).setWidth(123).setX(290).setY(156));
		this.addChild(createStateTxt(server).setX(412).setY(156));
	}

	private void initAll() {
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				showAllServers();
			}
		};

		final XImage bg = createImage("res/img03/login_nr_bj_zhongkuang.png");
		this.addChild(bg.setClickable(true).setClickListener(click)
				.setShrinkOnClick(true).setX(178).setY(211));
		this.addChild(createText().setText("所有服务器").setTextSize(19)
				.setTextColor(0xffffb400).setBorderWidth(1).setBorderColor(Color.BLACK)
				.measureSize().centerXTo(bg).setY(233));
	}

	// ////////////////////////////////////////////////////////////////////////
	// Utilities
	// ////////////////////////////////////////////////////////////////////////
	private XSprite createNameTxt(String serverName) {
		return createText().setText(serverName).setTextSize(19)
				.setBorderWidth(1).setBorderColor(0xff020000);
	}

	/**
	 * Type 2 takes precedence over state, so a type-2 server in state 3 shows the recommended
	 * label, even though onClick still treats it as under maintenance. States 0 to 3 each get
	 * their own label. Any other state keeps the zero colours and the unknown label.
	 */
	private XSprite createStateTxt(final SceneAppInfo server) {
		int tColor = 0;
		int bColor = 0;
		String desc = "未知";
		if (server.sceneAppType == 2) {
			tColor = 0xfff0ff00;
			bColor = 0xff8c4200;
			desc = "推荐";
		} else if (server.sceneAppState == 0) {
			tColor = 0xff3cff00;
			bColor = Color.BLACK;
			desc = "良好";
		} else if (server.sceneAppState == 1) {
			tColor = 0xffff8a00;
			bColor = Color.BLACK;
			desc = "繁忙";
		} else if (server.sceneAppState == 2) {
			tColor = 0xffc52a00;
			bColor = Color.BLACK;
			desc = "爆满";
		} else if (server.sceneAppState == 3) {
			tColor = 0xffa8a8a8;
			bColor = 0xff020000;
			desc = "维护";
		}
		return createText().setText(desc).setTextSize(19)
				.setTextColor(tColor).setBorderWidth(1).setBorderColor(bColor);
	}
}
