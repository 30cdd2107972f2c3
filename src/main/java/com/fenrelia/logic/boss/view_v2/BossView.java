/*
 * Builds and drives the boss screen: a background, layers for the boss and role animations, info
 * panels, two countdowns, a slide-out rank panel, an attack button, a leave button and a button
 * that toggles a setting kept in BossMgr. The constructor lays out the children and subscribes to
 * BossEvent notifications. Each notification posts a redraw that re-reads BossMgr, so BossMgr is
 * the one shared source of the boss, the roles, the times and the toggle state. Attack clicks
 * check the time left and the gold before sending 6054, and the end of the total countdown
 * disables the button through closeAttack.
 */
package com.fenrelia.logic.boss.view_v2;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.logic.boss.view_v2.component.AttackBtn;
import com.fenrelia.logic.boss.view_v2.component.BossInfoPanel;
import com.fenrelia.logic.boss.view_v2.component.BossRankPanel;
import com.fenrelia.logic.boss.view_v2.component.HeartenSprite;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BossView extends XWindow {

	static final Logger LOG = LoggerFactory.get(BossView.class);

	/**
	 * True while the rank panel sits at its starting -230 offset; roleRankPanelSwitch and
	 * roleRankPanelPopUp flip it whenever they play a move, so it must only change alongside an
	 * mAni move.
	 */
	private boolean mIsClose = true;
	private XCountdown mTotalTime;
	private XCountdown mSinleTime;
	private AttackBtn mAttack;
	private XAnimation mAni;
	private XSprite mAniBossPanel;
	private XSprite mAniRolePanel;
	private BossInfoPanel mBossInfoPanel;
	private HeartenSprite mHearten;
	private XSprite mToastPanel;
	private XSprite mCloseToast;

	// POINT[0] is the boss position, the rest are role positions
	private static final Point[] POINT = { new Point(643, 371),
			new Point(259, 258), new Point(214, 294), new Point(172, 268),
			new Point(318, 336), new Point(350, 246), new Point(380, 248),
			new Point(301, 194), new Point(190, 171), new Point(104, 313),
			new Point(405, 244), new Point(180, 364), new Point(443, 276),
			new Point(153, 207), new Point(248, 362), new Point(342, 174),
			new Point(58, 235), new Point(360, 380), new Point(292, 394),
			new Point(132, 392), new Point(271, 144), new Point(57, 336),
			new Point(116, 173), };

	/**
	 * Orders points by ascending y. Subtraction is enough because every y here is a small positive
	 * pixel value.
	 */
	private static Comparator<Point> COMP = new Comparator<Point>() {

		@Override
		public int compare(Point lhs, Point rhs) {
			return lhs.y - rhs.y;
		}

	};

	public BossView() {
		// initAniPanel runs right after the background so both animation layers come before the
		// panels, countdowns and buttons in the child list.
		initBg();
		initAniPanel();
		initRoleInfo();
		initBossInfo();
		initCountDown();
		initRoleRankPanel();
		initClose();
		initAttackBtn();
		initHearten();
		initToast();
		initToastPanel();

		// Every listener below is registered once, here, for the life of the window.
		listenToRankSwitch();
		listenToBossOPen();
		listenToBossRole();
		listenToBossInfo();
		listenToBossTime();
		listenToAttackClose();
		listenToRankPopUp();
	}

	private void initBg() {
		addChild(createImage("res/img00/boss_beijing.png"));
	}

	private void initRoleInfo() {
		RoleInfoPanel mRolePanel = new RoleInfoPanel(this);
		addChild(mRolePanel);
	}

	private void initBossInfo() {
		mBossInfoPanel = new BossInfoPanel(this);
		addChild(mBossInfoPanel.setX(261).setY(6));
	}

	private void initAttackBtn() {
		mAttack = new AttackBtn(this);
		addChild(mAttack.setX(570).setY(188));
	}

	private void initHearten() {
		mHearten = new HeartenSprite(this);
		addChild(mHearten.setX(341).setY(79));
	}

	/**
	 * The toggle button starts from the state BossMgr already holds, and onShowed reads it again
	 * on each show.
	 */
	private void initToast() {
		mCloseToast = createSprite();
		addChild(mCloseToast.setX(664).setY(13));

		BossMgr mgr = GameModelMgr.get(BossMgr.class);

		closeToast(mgr.getToastClose());
	}

	private void initToastPanel() {
		mToastPanel = createSprite();
		mToastPanel.setWidth(400);
		mToastPanel.setHeight(240);

		addChild(mToastPanel.setX(201).setY(208));
	}

	/**
	 * Rebuilds the toggle with the opposite image on each call. Each click calls this again with
	 * the flipped value and saves that value in BossMgr, so the image and the stored state stay
	 * paired.
	 */
	public void closeToast(boolean isClose) {
		mCloseToast.removeAllChildren();
		if (isClose) {
			XButton btn = createButton("res/img00/boss_anniu_dakaizhanbao.png");
			btn.setShrinkOnClick(true);
			btn.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite source) {
					closeToast(false);

					BossMgr mgr = GameModelMgr.get(BossMgr.class);
					mgr.setToastClose(false);
				}
			});
			mCloseToast.addChild(btn);
		} else {
			XButton btn = createButton("res/img00/boss_anniu_pingbizhanbao.png");
			btn.setShrinkOnClick(true);
			btn.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite source) {
					closeToast(true);

					BossMgr mgr = GameModelMgr.get(BossMgr.class);
					mgr.setToastClose(true);
				}
			});
			mCloseToast.addChild(btn);
		}
	}

	private void initAniPanel() {
		mAniBossPanel = createSprite();
		addChild(mAniBossPanel);

		mAniRolePanel = createSprite();
		addChild(mAniRolePanel);
	}

	private void initCountDown() {
		addChild(createImage("res/img00/boss_nr_zi_shengyushijian.png").setX(
				318).setY(56));
		addChild(createText().setTextColor(0xfff5f9f6).setTextSize(15)
				.setText("等待时间").setX(613).setY(106));
		mTotalTime = createCountdown();
		mTotalTime.setTextColor(0xffffd74a);
		mTotalTime.setTextSize(14);
		// This starting value only lasts until updateTime replaces it with BossMgr's wait time
		// when the window is shown.
		mTotalTime.setTime(6251);
		mTotalTime.start();
		addChild(mTotalTime.setX(438).setY(61));

		mSinleTime = createCountdown();
		mSinleTime.setTextColor(0xffffd74a);
		mSinleTime.setTextSize(14);
		mSinleTime.setTime(6251);
		mSinleTime.start();
		addChild(mSinleTime.setX(617).setY(120));
	}

	private void initRoleRankPanel() {
		mAni = createAnimation();
		// The rank panel is placed 230 to the left inside mAni. The moves of 230 in
		// roleRankPanelSwitch slide it in and back out.
		mAni.addChild(new BossRankPanel(this).setX(-230));
		addChild(mAni.setX(0).setY(99));
	}

	private void initClose() {
		XButton btn = createButton("res/img01/common_nr_anniu_likai.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// The window closes first and then 6052 is sent; the click does nothing else.
				close();
				ServiceMgr.getCommunicator().send(6052);
			}
		});
		addChild(btn.setX(744).setY(12));
	}

	/**
	 * Plays a move of +230 along x when mIsClose is true and -230 otherwise, then flips the flag.
	 * Two calls in a row return the panel to where it started.
	 */
	public void roleRankPanelSwitch() {
		if (mIsClose) {
			mAni.play(new AniMove(230, 0, 500));
		} else {
			mAni.play(new AniMove(-230, 0, 500));
		}

		mIsClose = mIsClose ? false : true;
	}

	/**
	 * Only moves the panel back when it is out. A call while it is already in plays nothing and
	 * keeps mIsClose true.
	 */
	public void roleRankPanelPopUp() {
		if (!mIsClose) {
			mAni.play(new AniMove(-230, 0, 500));
			mIsClose = mIsClose ? false : true;
		}
	}

	/**
	 * Clears the layer before reading BossMgr, so a null BossInfo leaves no boss drawn at all.
	 */
	public void updateBoss() {
		mAniBossPanel.removeAllChildren();

		BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		BossInfo bossInfo = bMgr.getBossInfo();
		if (bossInfo != null) {
			XAnimation boss = createAnimation();
			boss.play(AniFrame
					.create(mAniBossPanel,
							UiUtils.getResId(A.ani.class, bossInfo.jta),
							true).setPlayMode(Ani.PlayMode.REPEAT));
			// Sets full scale with 0 as the second argument, while roles use 0.65.
			boss.scaleX(1f, 0);
			boss.scaleY(1f, 0);
			mAniBossPanel.addChild(boss.setX(POINT[0].x).setY(POINT[0].y));
		}
	}

	/**
	 * Rebuilds the role layer from scratch on each call, so repeated update events never stack
	 * duplicate animations.
	 */
	public void updateRole() {
		mAniRolePanel.removeAllChildren();

		BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		List<RoleInfo> roleList = bMgr.getRoleList();
		if (roleList != null) {
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);

			List<Point> pointList = new ArrayList<Point>();

			// Takes one slot per role, up to 21 roles. With 25 roles only 21 points are collected,
			// and the loop below stops at pointList.size(), so roles 21 to 24 are not drawn.
			for (int i = 0; i < roleList.size(); i++) {
				if (i <= 20) {
					pointList.add(POINT[i + 1]);
				}
			}

			// After sorting, the roles get the positions in ascending y order. With 3 roles,
			// POINT[1..3] have y values 258, 294 and 268, so the sorted order is (259,258),
			// (172,268), (214,294), and role 2 lands at (214,294).
			Collections.sort(pointList, COMP);

			for (int i = 0; i < pointList.size(); i++) {
				RoleInfo role = roleList.get(i);
				// A role with typeId 0 is skipped, but it still uses up its sorted slot, leaving
				// that position empty.
				if (role.typeId != 0) {
					XAnimation boss = createAnimation();
					boss.play(AniFrame
							.create(mAniRolePanel,
									pMgr.getPartnerType(role.typeId).jtaId)
							.setPlayMode(Ani.PlayMode.REPEAT));
					boss.scaleX(0.65f, 0);
					boss.scaleY(0.65f, 0);
					mAniRolePanel.addChild(boss.setX(pointList.get(i).x).setY(
							pointList.get(i).y));
				}
			}
		}
	}

	/**
	 * Restarts both countdowns from BossMgr. The total countdown's finish listener disables
	 * attacking, and startAttack re-enables it right away, so the button stays usable until the
	 * total time runs out.
	 */
	public void updateTime() {
		BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		int total = bMgr.getWaitTime();
		int left = bMgr.getLeftTime();
		mTotalTime.setTime(total);
		mTotalTime.start();

		mTotalTime.setFinishListener(new Runnable() {

			@Override
			public void run() {
				closeAttack();
			}
		});

		mSinleTime.setTime(left);
		mSinleTime.start();
		startAttack();
	}

	/**
	 * Besides stopping and disabling the button, this resets the single countdown to 0 so it no
	 * longer shows time left.
	 */
	public void closeAttack() {
		mAttack.stop();
		mAttack.setClickable(false);
		mSinleTime.setTime(0);
		mSinleTime.start();

	}

	private void startAttack() {
		mAttack.start();
		mAttack.setShrinkOnClick(true);
		mAttack.setClickable(true);
		mAttack.measureSize();
		// A new listener replaces the old one each time updateTime runs, so the price is always
		// read from BossMgr at click time rather than captured earlier.
		mAttack.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				BossMgr bMgr = GameModelMgr.get(BossMgr.class);
				int leftTime = bMgr.getLeftTime();
				int gold = bMgr.getBossGold();
				// With no time left, 6054 is sent at once with no gold check or prompt; the cost
				// path only applies while leftTime is positive.
				if (leftTime <= 0) {
					ServiceMgr.getCommunicator().send(6054);
				} else {
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					// Example: a price of 50 against 30 gold held opens the recharge prompt; a
					// price of 30 against 30 held passes and asks for confirmation.
					if (gold > rMgr.getMoneyGold()) {
						pMgr.confirmToRecharge();
					} else {
						pMgr.confirm("是否消耗" + gold + "元宝进入战斗！",
								new PromptMgr.ActionListener() {

									@Override
									public void onAction(int actionId) {
										// Any action other than 2 sends 6054, so only action id 2
										// cancels the attack.
										if (actionId != 2) {
											ServiceMgr.getCommunicator().send(
													6054);
										}
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Static, so a menu can open this window without holding an instance; showWindow looks the
	 * window up by class.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			showWindow(BossView.class);
		}
	};

	public void updateBossInfo() {
		mBossInfoPanel.update();

	}

	/**
	 * Each listener below hands its work to post instead of touching the children inside the
	 * observer callback.
	 */
	private void listenToRankSwitch() {
		listenTo(BossEvent.ROLE_RANK_SWITCH, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						roleRankPanelSwitch();
					}
				});
			}
		});
	}

	private void listenToRankPopUp() {
		listenTo(BossEvent.ROLE_RANK_POPUP, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						// Sends 6056 whether or not the panel was out; roleRankPanelPopUp itself
						// only moves an open panel.
						ServiceMgr.getCommunicator().send(6056);
						roleRankPanelPopUp();
					}
				});
			}
		});
	}

	@Override
	protected void onShowed() {
		super.onShowed();
		updateTime();
		updateRole();
		updateBoss();
		updateBossInfo();

		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		closeToast(mgr.getToastClose());
	}

	private void listenToBossOPen() {
		listenTo(BossEvent.BOSS_OPEN, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						updateTime();
						updateRole();
						updateBoss();
						updateBossInfo();
					}
				});
			}
		});
	}

	private void listenToBossRole() {
		listenTo(BossEvent.BOSS_ROLE_UPDATE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						updateRole();
					}
				});
			}
		});
	}

	private void listenToBossInfo() {
		listenTo(BossEvent.BOSS_INFO_UPDATE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						updateBossInfo();
					}
				});
			}
		});
	}

	private void listenToBossTime() {
		listenTo(BossEvent.BOSS_TIME_UPDATE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						// A time update also refreshes the boss info panel, but it does not
						// rebuild the boss or role animations.
						updateTime();
						updateBossInfo();
					}
				});
			}
		});
	}

	private void listenToAttackClose() {
		listenTo(BossEvent.BOSS_ATTACK_CLOSE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, final Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						// Disables attacking on the server's signal, the same as when the total
						// countdown runs out.
						closeAttack();
					}
				});
			}
		});
	}
}
