/*
 * Shows a scrolling map on which every active escort cart is drawn and moved along a fixed-length
 * path, plus counters, cooldown timers and buttons for starting or robbing a run. The constructor
 * builds the layers, registers observers on DartEvent and then rebuilds from DartRealMgr's list.
 * update() pairs each list entry with a RealDartView in the same order. doDraw then uses that
 * index pairing every frame to place each cart by elapsed time and to drop finished ones. showUi()
 * refreshes the counters and timers whenever the UI event fires.
 */
package com.fenrelia.logic.dart.view;

import android.os.SystemClock;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartChildData;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.RodReq;
import com.fenrelia.logic.dart.view.component.RealDartView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL11;

public class DartView extends XWindow {

	public static int[] SYSTEMS_PANEL = { 9 };

	/**
	 * Orders carts by ascending absY; used to sort the manager's list in place before views are
	 * created.
	 */
	private static final Comparator<DartChildData> COMP = new Comparator<DartChildData>() {

		@Override
		public int compare(DartChildData lhs, DartChildData rhs) {
			return lhs.absY - rhs.absY;
		}
	};

	/**
	 * Shared menu entry action: closes any open guide, opens this window and advances the guide
	 * for panel 9.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xsprite) {
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showWindow(DartView.class);

			GuideViewMgr.nextGuide(9);
		}

	};

	/**
	 * Status value for which the begin button is hidden in showUi.
	 */
	private static int DART_RUNING_ = 3;

	static final Logger LOG = LoggerFactory.get(DartView.class);

	private ArrayList<RealDartView> _dartViews = new ArrayList<RealDartView>();

	private XText _rodTimes; // 剩余劫镖次数
	private XText _dartTimes; // 押镖次数
	private XButton _beginButton; // 开始运镖
	private XCountdown _countDown;
	private DartProgress _progress;
	private XSprite _dartSubLay;

	/**
	 * Path length in pixels; equals the map layer width and is the full span used to turn a
	 * progress ratio into an x position.
	 */
	private int _totalPath = 2400;
	private boolean isClose = false;
	private RoleMgr roleMgr;

	DartRealMgr dartMgr;
	private XCountdown _plunderCd;

	public DartView() {

		// initDartLay must run before update(), because it creates _dartSubLay, which update
		// clears and fills.
		initDartLay();
		initYunLay();
		initRoleView();
		initBeginButton();
		initCloseButton();
		initTimesBg();
		initDartTimes();
		initRodTimes();
		initResTime();
		initDartProgress();
		listenToAddDart();
		listentoAllDart();
		listenToUi();
		update();
		ServiceMgr.getCommunicator().send(3212);
		// The two managers are assigned only after update(); until then doDraw returns early
		// without moving anything.
		roleMgr = GameModelMgr.get(RoleMgr.class);
		dartMgr = GameModelMgr.get(DartRealMgr.class);
		GameModelMgr.get(DartRealMgr.class).setInDartFlags(true);

	}
	
	@Override
	public void close() {
		// After closing, the guide either advances (panel 9 on its last sub step) or returns to
		// the main screen for whichever panel is current.
		super.close();
		// 显示主界面按钮
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if(gMgr.getSystemPanel() == 9) {
			if(gMgr.isLastSubIndex()) {
				GuideViewMgr.nextGuide(9);
			}else {
				GuideViewMgr.backToMain(9);
			}
		}else {
			GuideViewMgr.backToMain(gMgr.getSystemPanel());
		}
	}

	private void initYunLay() {
		XSprite yunLay = createSprite();

		yunLay.addChild(createImage("res/img01/dart_bj_yun.png"));
		// The second cloud copy sits 800 pixels to the right, so shifting by -800 and repeating
		// gives an unbroken loop.
		yunLay.addChild(createImage("res/img01/dart_bj_yun.png").setX(800));
		addChild(createAnimation(yunLay).play(
				new AniMove(-800, 0, 200000)
						.setPlayMode(Ani.PlayMode.REPEAT)));
	}

	private void initDartLay() {
		XSprite dartLay = createSprite();

		_dartSubLay = createSprite();

		// Three map tiles at x 0, 799 and 1598 overlap by one pixel and cover the 2400-pixel
		// layer.
		for (int i = 0; i < 3; i++) {
			XImage image = createImage("res/img01/dart_bj_ditu.png");
			dartLay.addChild(image);
			image.setX(i * 799);
		}
		dartLay.addChild(_dartSubLay);
		dartLay.setWidth(_totalPath);
		dartLay.setHeight(480);

		addChild(createScroller(dartLay, getWidth(), getHeight())
				.setOrientation(1).setOverScrollable(
						false));
	}

	private void initRoleView() {
		addChild(new RoleInfoPanel(this));

	}

	private void listentoAllDart() {
		listenTo(DartEvent._allDartEvent, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable observable,
					RoleMgr object) {
				DartView.this.update();
			}
		});
	}

	private void listenToAddDart() {
		listenTo(DartEvent._addDartEvent, new GameObserver<DartChildData>() {

			@Override
			public void update(GameObservable observable,
					DartChildData object) {
				DartView.this.addDart(object);
				DartView.this.update();
			}
		});
	}

	private void listenToUi() {
		listenTo(DartEvent._ntyUiEvent, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable observable,
					RoleMgr object) {
				DartView.this.showUi();
			}
		});
	}

	/**
	 * Rebuilds every cart view from scratch; the manager's list is sorted in place, so afterwards
	 * view i in _dartViews matches entry i in _list, which doDraw depends on.
	 */
	public void update() {
		_dartViews.clear();
		_dartSubLay.removeAllChildren();
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		ArrayList<DartChildData> tempList = mgr._list;
		Collections.sort(tempList, COMP);
		for (int i = 0; i < tempList.size(); i++) {
			DartChildData data = tempList.get(i);
			addDart(data);
		}
	}

	/**
	 * Creates one clickable cart at its stored absolute position and tags it with the owner's role
	 * id. Clicking opens the info dialog and sends a request carrying that id.
	 */
	public void addDart(DartChildData data) {
		RealDartView realDart = new RealDartView(this);
		_dartSubLay.addChild(realDart);
		_dartViews.add(realDart);

		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);

		int level = mgr.getLevelByName(data.name);
		realDart.showLevel(data.typeId, data.name, level);
		// Extends the touch area above the cart by 50 pixels.
		realDart.setClickPadding(0, 50, 0, 0);
		realDart.measureSize();
		realDart.setClickable(true);
		realDart.setTagLong(data.roleId);
		realDart.setX(data.absX);
		realDart.setY(data.absY);
		realDart.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				long roleId = src.getTagLong();
				ServiceMgr.getRenderer().showDialog(DartInfoView.class, true);
				RodReq req = new RodReq();
				req.roleId = roleId;
				ServiceMgr.getCommunicator().send(3211, req);
			}
		});
	}

	@Override
	public void doDraw(GL11 gl) {
		if (isClose){
			return;
		}
		// Both managers are set only at the end of the constructor, so frames drawn earlier skip
		// the movement step.
		if (dartMgr == null || roleMgr == null) {
			return;
		}

		ArrayList<DartChildData> datas = dartMgr._list;

		for (int i = 0; i < _dartViews.size(); i++) {
			final RealDartView dartView = _dartViews.get(i);
			final DartChildData data = datas.get(i);
			// A zero curSecond means this client has not yet stamped the cart; the first frame
			// records the current uptime in seconds as its local start.
			if (data.curSecond == 0) {
				data.curSecond = SystemClock.elapsedRealtime() / 1000;
			}
			// 按已行驶时间占总时间的比例移动镖船，到达终点后移除
			int ecliseTime = (int) (SystemClock.elapsedRealtime() / 1000 - data.curSecond);
			// Progress is the server-reported elapsed time plus seconds elapsed locally, over
			// total time. Example: time 30, 10 local seconds, totalTime 200 gives 0.2.
			double bi = (double) (data.time + ecliseTime) / (double) data.totalTime;
			if (bi >= 1.0) {
				bi = 1;
				// Removal is posted rather than done inline so _dartViews and the data list are
				// not shrunk while this loop indexes them. If the cart is the player's own, its
				// progress bar and countdown are also reset.
				post(new Runnable() {
					@Override
					public void run() {
						_dartViews.remove(dartView);
						_dartSubLay.removeChild(dartView);
						if (data.roleId == roleMgr.getRoleId()) {
							_progress.setProgress(0);
							_countDown.setTime(0);
						}
						datas.remove(data);
					}
				});

			}
			// Only the player's own cart drives the top progress bar.
			if (data.roleId == roleMgr.getRoleId()) {
				_progress.setProgress(bi);

			}
			dartView.measureSize();
			// The width is subtracted so a finished cart stops with its right edge at the path
			// end. Example: width 100 and ratio 0.2 give (2400 - 100) * 0.2 = 460.
			int x = (int) ((_totalPath - dartView.getWidth()) * bi);
			dartView.setX(x);

		}
		super.doDraw(gl);
	}

	private void initCloseButton() {
		XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
		addChild(closeButton);

		closeButton.setX(734);
		closeButton.setY(10);
		closeButton.setShrinkOnClick(true);
		closeButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// Setting isClose first makes doDraw stop moving carts before the window and flag
				// are torn down.
				isClose = true;
				GameModelMgr.get(DartRealMgr.class).setInDartFlags(false);
				DartView.this.close();
			}
		});

		XButton helpButton = createButton("res/img01/common_anniu_bangzhu.png");
		addChild(helpButton);

		helpButton.setX(675);
		helpButton.setY(10);
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				GameModelMgr
				.get(PromptMgr.class)
				.showRule(
						"1.\t玩家每天可以免体力运镖4次，将镖船从起点护送至终点为一次运镖。\n"
								+ "2.\t玩家可以刷新镖船品质，品质越高奖励越丰厚，VIP等级可提高镖船初始等级。\n"
								+ "3.\t玩家每天可劫镖3次。\n"
								+ "4.\t玩家在护送镖船的过程中可能遭遇到其他玩家的劫镖，战斗成功则双方无损失，如果战斗失败则玩家被成功劫镖损失声望和铜钱，劫镖成功的玩家则获得铜钱和声望的奖励。\n"
								+ "5.\t同一趟运镖只有被劫镖2次。\n" + "6.\t劫镖奖励和双方等级有关。 \n");

			}
		});

	}

	private void initResTime() {
		XImage res = createImage("res/img02/dart_nr_yunbiaoshijian.png");
		addChild(res);
		res.setX(285);
		res.setY(68);
		// Countdown for the player's own run; showUi loads it from the manager's move cooldown and
		// doDraw zeroes it when that cart arrives.
		_countDown = createCountdown();
		addChild(_countDown);
		_countDown.setTextColor(0xffffd74a);
		_countDown.setTextSize(14);
		_countDown.setX(439);
		_countDown.setY(73);

		XText countdown_prompt = createText();
		addChild(countdown_prompt);
		countdown_prompt.setX(8);
		countdown_prompt.setY(170);
		countdown_prompt.setTextColor(0xffeffc8e);
		countdown_prompt.setTextSize(12);
		countdown_prompt.setText("劫镖冷却：");

		// Rob cooldown timer, loaded and started from the manager in showUi.
		_plunderCd = createCountdown();
		addChild(_plunderCd.setFinishListener(new Runnable() {

			@Override
			public void run() {

			}
		}).setLength(5).setTextSize(14).setTextColor(0xffffd74a).setX(80)
				.setY(170));

	}

	private void initDartProgress() {
		_progress = new DartProgress(this);
		addChild(_progress);
		_progress.setX(223);
		_progress.setY(13);
		_progress.setProgress(0);

	}

	private void initBeginButton() {
		_beginButton = createButton("res/img01/dart_anniu_kaishiyunbiao.png");
		addChild(_beginButton);
		_beginButton.setShrinkOnClick(true);
		_beginButton.setX(12);
		_beginButton.setY(422);
		// Start is refused with a toast once today's count reaches the template maximum. Otherwise
		// the selection dialog opens, is told to randomise, and the guide moves on.
		_beginButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite xsprite) {
				GuideEvent.GUIDE_CLOSE.notifyObservers();
				DartRealMgr config = GameModelMgr.get(DartRealMgr.class);
				int max = config.getTemplateMgr().maxDart;
				if (config.dart >= max) {
					toast("今日运镖次数已经满了");
				} else {
					ServiceMgr.getRenderer().showDialog(DartSelectView2.class, true);
					DartSelectView2._randomEvent.notifyObservers();
					GuideViewMgr.nextGuide(9);
				}
			}
		});
	}

	private void initTimesBg() {
		XImage bg = createImage("res/img01/common_nr_bj_ditu.png");
		addChild(bg);
		bg.setY(110);
	}

	private void initDartTimes() {
		XText changDart = createText();
		addChild(changDart);
		changDart.setX(8);
		changDart.setY(116);
		changDart.setTextColor(0xffeffc8e);
		changDart.setTextSize(12);
		changDart.setText("今日已经运镖次数");

		_dartTimes = createText();
		addChild(_dartTimes);
		_dartTimes.setTextColor(0xffeffc8e);
		_dartTimes.setTextSize(12);
		_dartTimes.setX(125);
		_dartTimes.setY(116);
	}

	private void initRodTimes() {
		XText changDart = createText();
		addChild(changDart);
		changDart.setX(8);
		changDart.setY(134);
		changDart.setTextColor(0xffeffc8e);
		changDart.setTextSize(12);
		changDart.setText("今日剩余劫镖次数");

		_rodTimes = createText();
		addChild(_rodTimes);
		_rodTimes.setTextColor(0xffeffc8e);
		_rodTimes.setTextSize(12);
		_rodTimes.setX(125);
		_rodTimes.setY(134);
	}

	/**
	 * Called on the UI event; restarts both countdowns from the manager's current values each
	 * time, so repeated events reset rather than stack them.
	 */
	public void showUi() {
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);

		int dart = mgr.dart;
		int rod = mgr.rod;
		int resTime = mgr.getMoveCd();
		int status = mgr.status;
		_countDown.setTime(resTime);
		_countDown.start();
		int rest_time = mgr.getRobCd();
		_plunderCd.setTime(rest_time);
		_plunderCd.start();

		// The begin button is hidden while the status equals DART_RUNING_ and shown for any other
		// status.
		if (status == DART_RUNING_) {
			_beginButton.setVisible(false);
		} else {
			_beginButton.setVisible(true);
		}

		DartRealMgr config = GameModelMgr.get(DartRealMgr.class);
		int maxRod = config.getTemplateMgr().maxRod;

		String dartStr = String.valueOf(dart);
		// Remaining robs are shown against the template maximum, e.g. "2/3".
		String rodStr = String.valueOf(rod) + "/" + String.valueOf(maxRod);
		_dartTimes.setText(dartStr);
		_rodTimes.setText(rodStr);
	}
}
