/*
 * Builds the main screen once in its constructor and then keeps three parts current through model
 * events. Children are added in draw order, with the menu added last. The function-icon layer is
 * thrown away and rebuilt from FuncMgr whenever a function opens or closes, and whenever any
 * registered hint event fires. The _hints table is filled by listenToHints and read by each
 * rebuild, so it must be filled before the first build. The mail envelope is rebuilt on each mail
 * change, and the invite bubble is shown or hidden on each invite update.
 */
package com.fenrelia.logic.main.view_v2;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.view_v2.ActiveCodeView;
import com.fenrelia.logic.activity.view_v2.ActivityDialog;
import com.fenrelia.logic.activity.view_v2.AniListener;
import com.fenrelia.logic.activity.view_v2.DailyActivityDlg;
import com.fenrelia.logic.arena.view_v2.ArenaView;
import com.fenrelia.logic.beautypageant.view_v2.BeautyPageantView;
import com.fenrelia.logic.boss.view_v2.mainpanel.BossDialog;
import com.fenrelia.logic.cool.view.CdQueuePanel;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.view.DartView;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.view.FundDialog;
import com.fenrelia.logic.gentlewomen.view_v2.GentlewomenView;
import com.fenrelia.logic.getbeauty.model.GetBeautyEvent;
import com.fenrelia.logic.getbeauty.model.GetBeautyMgr;
import com.fenrelia.logic.getbeauty.view.GetBeautyView;
import com.fenrelia.logic.guide.view.GuideFirstView;
import com.fenrelia.logic.guildBattle.view.GuildBattleView;
import com.fenrelia.logic.helper2.model.HelperEvent;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.view.NewHelperView;
import com.fenrelia.logic.hotspring.view.HotSpringPositionView;
import com.fenrelia.logic.killchiyou.view.KillChiyouView;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.view_v2.MailDialog;
import com.fenrelia.logic.photo.view.PhotoXianfuDialog;
import com.fenrelia.logic.main.model.FuncEvent;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.structure.FuncId;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;
import com.fenrelia.logic.main.model.structure.FuncPosTemp;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.main.view_v2.component.MenuPanel;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.mexchange.view.MExchangeDialog;
import com.fenrelia.logic.mission.view.component.MainMissionPanel;
import com.fenrelia.logic.neighbor.view_v2.NearPlayerDialog;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.view_v2.LoginGiftDialog;
import com.fenrelia.logic.palace.view.PalaceView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.roulette.view.RouletteDialog;
import com.fenrelia.logic.seeker.view_v2.SeekerView;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftEvent;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.view.SvdaysGiftDialog;
import com.fenrelia.logic.target.model.TargetEvent;
import com.fenrelia.logic.target.model.TargetMgr;
import com.fenrelia.logic.target.view_v2.TargetView;
import com.fenrelia.logic.vip.view.DailyFRAwardView;
import com.fenrelia.logic.vip.view.FirstRechargeAwardView;

import java.util.List;

/**
 * The main screen's HUD: role info, chat ticker, mission tracker, function menu, the icons of
 * opened functions that are not in the menu, the mail entry, the escort-invite bubble and the
 * cooldown queue.
 */
public class MainPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MainPanel.class);

	/** 不在菜单里的功能入口, 键为功能id */
	private static final SparseArray<ClickListener> NOT_MENU_FUNCS = new SparseArray<ClickListener>();
	static {
		// Each entry maps a function id to the click handler of its icon. Which icons are drawn,
		// and where, comes only from FuncMgr's opened not-menu functions; this table only supplies
		// what a tap does.
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_ARENA, ArenaView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_DART, DartView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_ACTIVITY, ActivityDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_LOGIN_GIFT, LoginGiftDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_DAILY_MISSION, NewHelperView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_NEIGHBOUR, NearPlayerDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_M_EXCHANGE, MExchangeDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_BOSS, BossDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_F_RECHARGE, FirstRechargeAwardView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_ACTIVE_CODE, ActiveCodeView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_ROULETTE, RouletteDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_HOTSPRING, HotSpringPositionView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_GENTLEWOMEN, GentlewomenView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_BEAUTY_PAGEANT, BeautyPageantView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_PALACE, PalaceView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_TARGET, TargetView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_FUND, FundDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_SVDAYS_GIFT, SvdaysGiftDialog.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_DAILY_ACTIVITY, DailyActivityDlg.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_KILL_CHIYOU, KillChiyouView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_BLACK_MARKET, SeekerView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_DAILY_FIRST_RECHARGE, DailyFRAwardView.MENU_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_GUILD_WAR, GuildBattleView.MENU_CLICKED);
		// The sign-up id opens the same view as the guild war id, but through its register
		// listener instead of its menu listener.
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_GUILD_WAR_SIGN_UP, GuildBattleView.REGISTER_CLICKED);
		NOT_MENU_FUNCS.put(FuncId.FUNC_ID_GET_BEAUTY, GetBeautyView.MENU_CLICKED);
	}

	/**
	 * This is set near the end of the constructor. The function observer calls it, so
	 * listenToFuncChanged is registered only after this field is assigned.
	 */
	private MenuPanel _menuPanel;
	/**
	 * Holds the not-menu function icons and their halos. It is cleared and filled whole on every
	 * rebuild, so nothing else should be added to it.
	 */
	private XSprite _funcLayer;
	/**
	 * Holds only the mail envelope button, which initMailEntry replaces on each mail change.
	 */
	private XSprite _mailLayer;
	/**
	 * The escort-invite button. It stays in the tree and is only shown or hidden.
	 */
	private XSprite _bubble;
	/** 图标上的提示, 键为功能id: 为真时图标上转圈 */
	private final SparseArray<AniListener> _hints = new SparseArray<AniListener>();

	/**
	 * Each addChild call stacks a child over the ones before it, so the order of the calls below
	 * sets what covers what.
	 */
	public MainPanel(XWindow win) {
		super(win);
		addChild(new RoleInfoPanel(this));

		ChatPanel chatPanel = new ChatPanel(this);
		addChild(chatPanel.setY(392));
		MainMissionPanel missionPanel = new MainMissionPanel(this);
		addChild(missionPanel.setX(603).setY(115));

		addChild(_funcLayer = createSprite());
		// This must run before initFuncIcons. It fills _hints, and without it the first build
		// would find no hints and draw no halos until some hint event came.
		listenToHints();
		initFuncIcons();
		// The queue's arrow lies left of the icons' column; slid out, the queue lies over it.
		addChild(new CdQueuePanel(this).setY(110));

		// The layer is created and added before initMailEntry, which clears it and puts the
		// envelope into it.
		addChild(_mailLayer = createSprite());
		initMailEntry();
		// 自己的仙府
		addChild(createImage("res/img03/main_anniu_xianfu.png").setClickable(true).setShrinkOnClick(true)
				.setClickPadding(10).setClickListener(PhotoXianfuDialog.MENU_CLICKED)
				.setX(440).setY(420));

		_bubble = createImage("res/img03/main_bt_yaoqing.png").setClickable(true)
				.setShrinkOnClick(true).setClickListener(BubbleDetailDialog.MENU_CLICKED);
		addChild(_bubble.setX(560).setY(410));
		// Sets the starting visibility from the current invite list. After that, INVITE_UPDATED
		// keeps it in step.
		updateBubble();

		// The menu is added last, so its buttons lie over everything else.
		_menuPanel = new MenuPanel(chatPanel, missionPanel);
		addChild(_menuPanel);

		// All three listeners are registered after every field they use has been assigned.
		listenToFuncChanged();
		listenToMailChanged();
		listenToInviteUpdated();

		// A new role is welcomed once the main screen is up.
		if (GameModelMgr.get(RoleMgr.class).isNewRole()) {
			// The guide dialog is queued with post instead of being shown directly from inside the
			// constructor.
			post(new Runnable() {
				@Override
				public void run() {
					showDialog(GuideFirstView.class, true);
				}
			});
		}
	}

	/**
	 * Rebuilds the icon layer from scratch. For each opened not-menu function it takes the icon
	 * from the function's FuncOpenTemp and the coordinates from FuncMgr, then adds a spinning halo
	 * at the same spot when that function's hint currently answers true. Hints are asked only
	 * here, so a halo appears or goes away only on a rebuild.
	 */
	private void initFuncIcons() {
		_funcLayer.removeAllChildren();
		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);
		List<FuncPosTemp> funcs = fMgr.getOpenedNotMenuFuncs();
		// One two-slot buffer is reused for every icon: getFuncCoord fills it, and slot 0 is used
		// as x and slot 1 as y.
		int[] pos = new int[2];
		for (int i = 0, n = funcs.size(); i < n; i++) {
			FuncPosTemp posTemp = funcs.get(i);
			// The open template is looked up with the function id cast to byte, while the click
			// handler and the hint are looked up with the int id.
			FuncOpenTemp funcTemp = fMgr.getFuncOpenTemp((byte) posTemp.funcId);
			fMgr.getFuncCoord(posTemp, pos);
			_funcLayer.addChild(createImage(funcTemp.icon)
					.setClickable(true).setShrinkOnClick(true)
					.setClickListener(NOT_MENU_FUNCS.get(posTemp.funcId))
					.setX(pos[0]).setY(pos[1]));
			// Only functions registered in listenToHints can have a hint; for any other function
			// this gets null and no halo is drawn.
			AniListener hint = _hints.get(posTemp.funcId);
			if (hint != null && hint.query()) {
				XAnimation halo = createAnimation();
				halo.play(AniFrame.create(this, "res/ani1/zmain_zhuanquan.jta")
						.setPlayMode(Ani.PlayMode.REPEAT));
				// The halo is added after the icon at the same coordinates, so it is drawn over
				// the icon.
				_funcLayer.addChild(halo.setX(pos[0]).setY(pos[1]));
			}
		}
	}

	private void initMailEntry() {
		// The layer is cleared first so that repeated mail changes replace the envelope instead of
		// stacking new ones.
		_mailLayer.removeAllChildren();
		// 有未读邮件时显示未读的信封
		boolean unread = GameModelMgr.get(MailMgr.class).hasUnreadMail();
		// Image _0 is used while any mail is unread, and _1 otherwise.
		String img = unread ? "res/img03/mail_anniu_youjian_0.png" : "res/img03/mail_anniu_youjian_1.png";
		_mailLayer.addChild(createImage(img).setClickable(true).setShrinkOnClick(true)
				.setClickPadding(10).setClickListener(MailDialog.MENU_CLICKED)
				.setX(500).setY(420));
	}

	private void updateBubble() {
		DartRealMgr dMgr = GameModelMgr.get(DartRealMgr.class);
		// Shown only while the invite list has at least one entry.
		_bubble.setVisible(!dMgr.getInviteList().isEmpty());
	}

	private void listenToFuncChanged() {
		// One observer serves both events. The source tells them apart, so only an opening shows
		// the new-function dialog.
		GameObserver<Byte> refresher = new GameObserver<Byte>() {
			@Override
			public void update(GameObservable src, Byte funcId) {
				// The menu gets the id on both opening and closing. The icons are then rebuilt
				// because a not-menu function may have appeared or gone.
				_menuPanel.addNewFunc(funcId);
				initFuncIcons();
				if (src == FuncEvent.FUNC_OPENED) {
					showDialog(NewFuncDialog.class, true);
				}
			}
		};
		listenTo(FuncEvent.FUNC_OPENED, refresher);
		listenTo(FuncEvent.FUNC_CLOSED, refresher);
	}

	private void listenToMailChanged() {
		// The MailMgr passed with the event is not used; initMailEntry asks MailMgr for unread
		// mail again.
		listenTo(MailEvent.MAIL_CHANGE, new GameObserver<MailMgr>() {
			@Override
			public void update(GameObservable src, MailMgr mgr) {
				initMailEntry();
			}
		});
	}

	private void listenToInviteUpdated() {
		listenTo(DartEvent.INVITE_UPDATED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateBubble();
			}
		});
	}

	/** Each hint is asked as the icons are built, and again on its model's event. */
	private void listenToHints() {
		// Each call below registers a hint under its function id and a rebuild on its event.
		// Example: when AWARD_OBTAINABLE fires and isAwardObtainable answers true, the login-gift
		// icon is drawn with a halo.
		listenToHint(OnOfflineEvent.AWARD_OBTAINABLE, FuncId.FUNC_ID_LOGIN_GIFT, new AniListener() {
			@Override
			public boolean query() {
				return GameModelMgr.get(OnOfflineMgr.class).isAwardObtainable();
			}
		});
		listenToHint(SvdaysGiftEvent.UPDATE, FuncId.FUNC_ID_SVDAYS_GIFT, new AniListener() {
			@Override
			public boolean query() {
				SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
				// The entries come with the first update.
				return svMgr.getGiftEntryInfos() != null && svMgr.hasAwardObtainable();
			}
		});
		listenToHint(GetBeautyEvent.UPDATE_GET_BEAUTY_INFO, FuncId.FUNC_ID_GET_BEAUTY, new AniListener() {
			@Override
			public boolean query() {
				GetBeautyMgr gbMgr = GameModelMgr.get(GetBeautyMgr.class);
				// Time is left only once the info has come, and while the event runs.
				return gbMgr.getRemainingTime() > 0 && gbMgr.isSignable();
			}
		});
		listenToHint(FundEvent.FUND_BUY_INFO, FuncId.FUNC_ID_FUND, new AniListener() {
			@Override
			public boolean query() {
				return GameModelMgr.get(FundMgr.class).getIsCircle();
			}
		});
		listenToHint(TargetEvent.VIEW_CHANGED_EVENT, FuncId.FUNC_ID_TARGET, new AniListener() {
			@Override
			public boolean query() {
				return GameModelMgr.get(TargetMgr.class).getFlickerFlags();
			}
		});
		listenToHint(HelperEvent.HELPER_GET, FuncId.FUNC_ID_DAILY_MISSION, new AniListener() {
			@Override
			public boolean query() {
				return GameModelMgr.get(HelperMgr.class).isLiang();
			}
		});
		// One hint object serves two events. The second put stores the same object under the same
		// key, and each event gets its own observer that rebuilds the icons.
		AniListener activity = new AniListener() {
			@Override
			public boolean query() {
				return GameModelMgr.get(ActivityMgr.class).hasAwardObtainable();
			}
		};
		listenToHint(ActivityEvent.REFRESH, FuncId.FUNC_ID_ACTIVITY, activity);
		listenToHint(ActivityEvent.REWARD_GOT, FuncId.FUNC_ID_ACTIVITY, activity);
	}

	/**
	 * A later put for the same function id replaces the earlier hint. The observer ignores the
	 * event data and rebuilds every icon, which asks all hints again, not only this one.
	 */
	private void listenToHint(GameObservable event, int funcId, AniListener hint) {
		_hints.put(funcId, hint);
		listenTo(event, new GameObserver<Object>() {
			@Override
			public void update(GameObservable src, Object data) {
				initFuncIcons();
			}
		});
	}
}
