/*
 * Daily activities dialog laid out by the generated Ui_activity_meirihuodong, with a close button
 * and a scroller of rows. Rows follow the order of FuncMgr.getDailyFuncIds. Each known id builds
 * its own generated layout, and its go button reuses another screen's MENU_CLICKED to open that
 * screen. Rows are stacked with a 7-pixel gap. The boss and beauty rows also get a rotating halo
 * over their icon, and makeHalo keeps it in step with an event by asking an AniListener.
 */
package com.fenrelia.logic.activity.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong_duihuan;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong_lingchi;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong_shenshou;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong_xiannv;
import com.fenrelia.logic.__.ui.gen.activity.Ui_activity_meirihuodong_xingyun;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.view_v2.mainpanel.BossDialog;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.view_v2.GentlewomenView;
import com.fenrelia.logic.hotspring.view.HotSpringPositionView;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.roulette.view.RouletteDialog;

public class DailyActivityDlg extends XDialog {

	public final static XSprite.ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite xsprite) {
			showDialog(DailyActivityDlg.class, true);
		}
	};

	final static Logger LOG = LoggerFactory.get(DailyActivityDlg.class);

	public DailyActivityDlg(XWindow parent) {
		super(parent);

		Ui_activity_meirihuodong bg = new Ui_activity_meirihuodong(this);
		// setupUi creates the layout's children inside this dialog; closeBtn and contentScroll are
		// used only after this call.
		bg.setupUi();

		initCloseBtn(bg);
		initContentScroll(bg.contentScroll.getUi());
	}

	private void initCloseBtn(Ui_activity_meirihuodong ui) {
		ui.closeBtn.getUi().setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
	}

	private void initContentScroll(XScroller scroller) {
		// One sprite holds every row, so the scroller has a single child whose size grows with the
		// rows.
		XSprite panel = createSprite();
		scroller.addChild(panel);

		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);
		byte[] funcIds = fMgr.getDailyFuncIds();
		int y = 0;
		// One row per daily function id, stacked vertically
		for (int i = 0, n = funcIds.length; i < n; ++i) {
			byte id = funcIds[i];
			XSprite rowPanel = null;
			// Ids map to rows as 19 boss, 22 roulette, 24 beauty, 23 pool, and 21 gift only when
			// isSdkLedou is true. Any other id, or 21 without that flag, gives no row and leaves y
			// unchanged. For ids {19, 5, 22}, the boss row goes at y 0, 5 is skipped, and roulette
			// follows the boss row.
			if (id == 19) {
				rowPanel = makeWBossPanel();
			} else if (id == 22) {
				rowPanel = makeRoulettePanel();
			} else if (id == 24) {
				rowPanel = makeBeautyPanel();
			} else if (lMgr.isSdkLedou() && id == 21) {
				rowPanel = makeGiftPanel();
			} else if (id == 23) {
				rowPanel = makePoolPanel();
			}
			if (rowPanel != null) {
				panel.addChild(rowPanel.setY(y));
				// Rows are placed by measured height plus a 7-pixel gap. For example, rows 100
				// tall land at y 0, 107 and 214.
				y += (rowPanel.measureSize().getHeight() + 7);
			}
		}
	}

	private XSprite makeWBossPanel() {
		XSprite panel = createSprite();
		Ui_activity_meirihuodong_shenshou ui = new Ui_activity_meirihuodong_shenshou(panel);
		ui.setupUi();
		ui.goBtn.getUi().setShrinkOnClick(true).setClickPadding(20).setClickListener(BossDialog.MENU_CLICKED);
		// Asked on every BOSS_STATUS_CHANGED, and once when the halo is built.
		AniListener listener = new AniListener() {
			@Override
			public boolean query() {
				BossMgr bMgr = GameModelMgr.get(BossMgr.class);
				return bMgr.isBossOpen();
			}
		};
		// The halo is placed at the icon's coordinates and added after the layout's children.
		panel.addChild(makeHalo(BossEvent.BOSS_STATUS_CHANGED, listener).setX(ui.tubiao.getX()).setY(ui.tubiao.getY()));
		return panel;
	}

	private XSprite makeBeautyPanel() {
		XSprite panel = createSprite();
		Ui_activity_meirihuodong_xiannv ui = new Ui_activity_meirihuodong_xiannv(panel);
		ui.setupUi();
		ui.goBtn.getUi().setShrinkOnClick(true).setClickPadding(20).setClickListener(GentlewomenView.MENU_CLICKED);
		AniListener listener = new AniListener() {
			@Override
			public boolean query() {
				GentlewomenMgr gMgr = GameModelMgr.get(GentlewomenMgr.class);
				return gMgr.isOpen();
			}
		};
		panel.addChild(makeHalo(GentlewomenEvent.OPEN_EVENT, listener).setX(ui.tubiao.getX()).setY(ui.tubiao.getY()));
		return panel;
	}

	private XSprite makeRoulettePanel() {
		XSprite panel = createSprite();
		Ui_activity_meirihuodong_xingyun ui = new Ui_activity_meirihuodong_xingyun(panel);
		ui.setupUi();
		// Roulette, gift and pool rows only wire the go button and get no halo.
		ui.goBtn.getUi().setShrinkOnClick(true).setClickPadding(20).setClickListener(RouletteDialog.MENU_CLICKED);
		return panel;
	}

	private XSprite makeGiftPanel() {
		XSprite panel = createSprite();
		Ui_activity_meirihuodong_duihuan ui = new Ui_activity_meirihuodong_duihuan(panel);
		ui.setupUi();
		// Opens the activation code dialog.
		ui.goBtn.getUi().setShrinkOnClick(true).setClickPadding(20).setClickListener(ActiveCodeView.MENU_CLICKED);
		return panel;
	}

	private XSprite makePoolPanel() {
		XSprite panel = createSprite();
		Ui_activity_meirihuodong_lingchi ui = new Ui_activity_meirihuodong_lingchi(panel);
		ui.setupUi();
		ui.goBtn.getUi().setShrinkOnClick(true).setClickPadding(20).setClickListener(HotSpringPositionView.MENU_CLICKED);
		return panel;
	}

	// Rotating halo, shown and replayed whenever the event reports the activity as open
	private XAnimation makeHalo(final GameObservable event, final AniListener al) {
		final XAnimation ani = createAnimation();

		final GameObserver<Void> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// The visible state is re-read from the manager through the AniListener on each
				// call, not taken from the event data.
				boolean show = al.query();
				ani.setVisible(show);
				// Clears any running animation on every update, so a report of closed leaves
				// nothing playing. A report of open starts a fresh REPEAT loop.
				ani.clearAnimation();
				if (show) {
					ani.play(AniFrame.create(DailyActivityDlg.this, "res/ani1/zmain_zhuanquan.jta").setPlayMode(Ani.PlayMode.REPEAT));
				}
			}
		};
		// Runs once right away with null source and data, which the observer ignores, so the halo
		// matches the current state before any event fires.
		listener.update(null, null);

		// Only after that first run is the observer registered with this dialog for later events.
		listenTo(event, listener);
		return ani;
	}

}
