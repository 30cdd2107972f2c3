/*
 * Builds a slide-out panel with one cooldown row per opened function, each with an icon, a name, a
 * countdown and a go arrow. initItems hands out row indexes in order. Each index sets the row's y
 * position and keys its XCountdown in _countdowns. A row's observer reads the cooldown from its
 * manager and restarts the countdown, once at build time and again on every event it subscribes
 * to. An arrow button slides the panel in and out with AniMove, and a breathing cover on the arrow
 * plays only while the panel is hidden.
 */
package com.fenrelia.logic.cool.view;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.logic.arena.view_v2.ArenaView;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.view_v2.CavesView;
import com.fenrelia.logic.cool.model.CoolEvent;
import com.fenrelia.logic.cool.model.CoolMgr;
import com.fenrelia.logic.cool.model.structure.CoolSlot;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.view.DartView;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.structure.FuncId;
import com.fenrelia.logic.perday.model.PerDayMgr;
import com.fenrelia.logic.perday.view.PerdayView;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.skill.view_v2.SkillView;

public class CdQueuePanel extends XAnimation {
	static final Logger LOG = LoggerFactory.get(CdQueuePanel.class);

	/**
	 * Row height; row n starts at n*44. For example, row 2 puts its icon at 92, its name and
	 * countdown at 105, and its divider at 134.
	 */
	private static final int LINE_H = 44;

	private XSprite _panel;
	private int _panelWidth;
	private XImage _showBtn;
	private XAnimation _coverAni;
	/**
	 * True while the panel is out or sliding out. show and hide flip it at their start, before
	 * their animations finish.
	 */
	private boolean _showed;
	/**
	 * Countdown per row index. addCountdown fills it; startCountdown and each countdown's finish
	 * listener read it.
	 */
	private SparseArray<XCountdown> _countdowns;

	public CdQueuePanel(XSprite creator) {
		super(creator);

		addChild(createImage("res/img03/main_nr_lengquedui.png").setY(1));
		XImage bgImg = createImage("res/img03/main_nr_bj_ditu_da.png");
		addChild(bgImg.setY(23));

		initItems(bgImg);
		initShowBtn();
	}

	// 动画显示
	private void show() {
		// Does nothing if already shown. Otherwise it stops the breathing cover, moves by
		// +_panelWidth, and flips the arrow once the move ends.
		if (!_showed) {
			_showed = true;
			showBtnCover(false);
			play(new AniMove(_panelWidth, 0, 250).setFinishListener(new Runnable() {
				@Override
				public void run() {
					_showBtn.flipX();
				}
			}));
		}
	}

	// 动画隐藏
	private void hide() {
		// Mirror of show: moves by -_panelWidth. Only when the move ends does it flip the arrow
		// and reset the cover, using the value of _showed at that moment.
		if (_showed) {
			_showed = false;
			Runnable flipper = new Runnable() {
				@Override
				public void run() {
					_showBtn.flipX();
					showBtnCover(!_showed);
				}
			};
			play(new AniMove(-_panelWidth, 0, 250).setFinishListener(flipper));
		}
	}

	private void showBtnCover(boolean show) {
		_coverAni.setVisible(show);
		// Clearing first keeps repeated calls from stacking alpha animations. While visible, the
		// cover cycles between 0.8 and 0 in REPEAT_REVERSE mode.
		_coverAni.clearAnimation();
		if (show) {
			_coverAni.play(new AniAlpha(0.8f, 0, 400).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
	}

	private void initShowBtn() {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (_showed) {
					hide();
				} else {
					show();
				}
			}
		};

		// 箭头按钮和呼吸动画
		addChild((_showBtn = createImage("res/img01/common_anniu_jiantou.png"))
				.setClickable(true).setShrinkOnClick(true)
				.setClickPadding(0, 20, 20, 20)
				.setClickListener(click)
				.setX(194));

		// The cover sits 3 right and 4 down from the arrow and starts hidden; the showBtnCover
		// call at the end of this method turns it on.
		addChild((_coverAni = createAnimation(createImage("res/img01/common_anniu_jiantou_1.png")))
				.setVisible(false)
				.setX(_showBtn.getX() + 3).setY(_showBtn.getY() + 4));

		// 初始状态
		_showed = false;
		// Starts shifted left by the full panel width. This needs _panelWidth from initItems, so
		// the constructor must call initItems before initShowBtn.
		setX(-_panelWidth);
		showBtnCover(true);
	}

	/**
	 * Adds rows in a fixed order, only for opened functions; index counts the rows added, and
	 * initShip takes two.
	 */
	private void initItems(XImage bgImg) {
		_panel = createSprite();
		_panelWidth = bgImg.getWidth();

		_countdowns = new SparseArray<XCountdown>();
		int index = 0;
		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);

		// 招募
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_RECRUIT)) {
			initRecruit(index++);
		}
		// 悠然居  任务
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_DAILY_MISSION)) {
			initDailyMission(index++);
		}

		// 仙盟运镖
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_DART)) {
			index = initShip(index);
		}
		// 技能
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_SKILL)) {
			initSkill(index++);
		}
		// 灵气
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_CAVES)) {
			initLingqi(index++);
		}

		// 竞技场
		if (fMgr.isFuncOpened(FuncId.FUNC_ID_ARENA)) {
			initArena(index++);
		}
		// No rows hides the whole panel. Up to 5 rows fit on one page, and fewer than 5 also clip
		// the background to the rows' measured height. Six or more rows go into a scroller as tall
		// as the background.
		if (index <= 0) {
			setVisible(false);
		} else if (index <= 5) {
			// 只需要一页. 去掉滚动
			if (index < 5) {
				// 矮一点
				_panel.measureSize();
				bgImg.clipRect(0, 0, _panelWidth, _panel.getHeight());
			}
			addChild(_panel.setY(23));
		} else {
			// 挂到滚动下面
			addChild(createScroller(_panel, _panelWidth, bgImg.getHeight()).setY(23));
		}
	}

	private void initRecruit(final int index) {
		GameObserver<?> listener = new GameObserver<RecruitMgr>() {
			@Override
			public void update(GameObservable src, RecruitMgr data) {
				RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);
				// addItem first calls this observer with null arguments, so it fetches the manager
				// itself instead of using data.
				startCountdown(index, rMgr.getAutoRefreshCooldown());
			}
		};

		addItem(index, "res/img03/main_nr_tubiao_zhaomu.png", "招募",
				RecruitEvent.TAVERN_REFRESHED, listener,
				RecruitView.MENU_CLICKED);
	}

	private void initDailyMission(final int index) {
		GameObserver<?> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {

				PerDayMgr dMgr = GameModelMgr.get(PerDayMgr.class);
				startCountdown(index, dMgr.getRefreshCd());

			}
		};

		addItem(index, "res/img03/main_nr_tubiao_meirirenwu.png", "悬赏",
				PerdayView.UICHANGED, listener,
				PerdayView.MENU_CLICKED);
	}

	private void initLingqi(final int index) {
		GameObserver<?> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				CavesMgr cMgr = GameModelMgr.get(CavesMgr.class);
				startCountdown(index, cMgr.getCooldown());
			}
		};

		addItem(index, "res/img03/main_nr_tubiao_lingquan.png", "灵气征收",
				CavesEvent.VIEW_CHANGED_EVENT, listener, CavesView.MENU_CLICKED);
	}

	private void initArena(final int index) {
		GameObserver<?> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
				startCountdown(index, aMgr.getChallengeCooldown());
			}
		};

		addItem(index, "res/img03/main_nr_tubiao_jingjichang.png", "竞技场",
				ArenaEvent.ARENA_INFO_READY, listener, ArenaView.MENU_CLICKED);
	}

	// 返回下一个空位index
	private int initShip(final int index) {
		// One observer serves both dart rows: getMoveCd drives this row and getRobCd drives the
		// next.
		GameObserver<?> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				DartRealMgr dMgr = GameModelMgr.get(DartRealMgr.class);
				startCountdown(index, dMgr.getMoveCd());
				startCountdown(index + 1, dMgr.getRobCd());
			}
		};

		// The first dart row passes no listener, so it subscribes to nothing; its countdown is
		// started only by the second row's observer.
		addItem(index, "res/img03/main_nr_tubiao_biaochuan.png", "运镖",
				DartEvent._ntyUiEvent, null, DartView.MENU_CLICKED);
		addItem(index + 1, "res/img03/main_nr_tubiao_biaochuan.png", "劫镖",
				DartEvent._ntyUiEvent, listener, DartView.MENU_CLICKED);
		// The next free index is two past the start, e.g. 2 becomes 4.
		return index + 2;
	}

	private void initSkill(final int index) {
		GameObserver<?> listener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				CoolMgr cMgr = GameModelMgr.get(CoolMgr.class);
				CoolSlot slot = cMgr.getSlotByID(100,
						1);
				// A missing slot counts as zero cooldown.
				int cd = (slot != null ? slot.getCoolTime() : 0);
				startCountdown(index, cd);
			}
		};

		addItem(index, "res/img03/main_nr_tubiao_jineng.png", "技能",
				CoolEvent.COOL_EVENT, listener, SkillView.MENU_CLICKED);
	}

	/**
	 * Expects addCountdown to have stored a countdown at this index. The color is reset on each
	 * start because the finish listener recolors the countdown when time runs out.
	 */
	private void startCountdown(int index, int time) {
		XCountdown cd = _countdowns.get(index);
		cd.setTextColor(0xfffeef01);
		cd.setTime(time).start();
	}

	private void addItem(int index, String iconId, String name, GameObservable event,
			GameObserver<?> listener, ClickListener goClick) {
		// The countdown must exist before listener.update runs below, since that call reaches
		// startCountdown for this index.
		addIcon(index, iconId);
		addName(index, name);
		addCountdown(index);
		addLine(index);
		XSprite btn = makeGoBtn(index);
		_panel.addChild(btn);

		if (listener != null) {
			// Calling the observer directly with nulls fills the countdown right away, before the
			// first event arrives.
			listener.update(null, null);
			listenTo(event, listener);
		}
		// The arrow uses the click listener passed in, such as RecruitView.MENU_CLICKED for the
		// recruit row.
		btn.setClickListener(goClick);
	}

	private void addIcon(int index, String iconId) {
		_panel.addChild(createImage(iconId).setY(index * LINE_H + 4));
	}

	private void addName(int index, String name) {
		XText txt = createText();
		_panel.addChild(txt.setText(name).setTextSize(15).setWidth(59).setX(36).setY(index * LINE_H + 17));
	}

	private void addLine(int index) {
		_panel.addChild(createImage("res/img03/main_nr_tiaobian.png").setY(index * LINE_H + 46));
	}

	private void addCountdown(final int index) {
		final XCountdown cd = createCountdown();
		_countdowns.put(index, cd);
		cd.setFinishListener(new Runnable() {
			@Override
			public void run() {
				// Recolors the countdown when it ends; startCountdown sets the running color again
				// on the next start.
				_countdowns.get(index)
						.setTextColor(0xff01fe19);
			}
		});
		_panel.addChild(cd.setTextSize(15).setX(103).setY(index * LINE_H + 17));
	}

	/**
	 * The 200 padding widens the tap area well past the small arrow image.
	 */
	private XSprite makeGoBtn(int index) {
		return createImage("res/img03/main_xiaosanjiao.png")
				.setClickable(true).setShrinkOnClick(true).setClickPadding(200, 5, 5, 5)
				.setX(170).setY(index * LINE_H + 19);
	}
}
