/*
 * Builds the event window: a looping character animation with copper and gold attack buttons, a
 * points-exchange list on the left, a points ranking on the right, money readouts, and buttons to
 * view and claim rank rewards. The constructor first creates every widget, then registers
 * observers. Clicks send numbered messages through the communicator, and most also call waitBegin.
 * Replies arrive as KillChiyouEvent.UPDATE, which refreshes every dynamic widget from
 * KillChiyouMgr, and KillChiyouEvent.HURT, which plays a hit animation. RoleEvent.MONEY_CHANGED
 * refreshes the copper and gold texts.
 */
package com.fenrelia.logic.killchiyou.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.killchiyou.model.KillChiyouEvent;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouHurtChiyouReq;
import com.fenrelia.logic.killchiyou.model.structure.template.ChiyouJtaTemp;
import com.fenrelia.logic.killchiyou.view.component.PointsExchangeListPanel;
import com.fenrelia.logic.killchiyou.view.component.PointsRankListPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

public class KillChiyouView extends XWindow {

	static final Logger LOG = LoggerFactory.get(KillChiyouView.class);

	/**
	 * Public and static, so it can be attached to a sprite before any instance of this window
	 * exists; it sends message 11658 with no body and then calls waitBegin.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite xSprite) {
			ServiceMgr.getCommunicator().send(11658);
			waitBegin();
		}
	};

	/**
	 * Only widgets rewritten by the observers are kept as fields; the rest of the layout is
	 * created once and never referenced again.
	 */
	private XCountdown mActivityCd;
	private XAnimation mChiyouAni;
	private XAnimation mHitAni;

	private XText mCopperTxt;
	private XText mGoldTxt;

	private XText mCurrPointsTxt;
	private XText mTotalPointsTxt;

	private XText mMyRankTxt;
	private PointsRankListPanel mRankPanel;

	/**
	 * Both attack buttons are enabled only while getActivityStatus returns 1, which is checked on
	 * every update.
	 */
	private XButton mCopperHurtBtn;
	private XButton mGoldHurtBtn;
	private XImage mRemainCopperHurtTimesImg;
	private XText mRemainCopperHurtTimesTxt;

	private XButton mObtainRewardBtn;

	public KillChiyouView() {
		initBg();
		initHelpBtn();
		initCloseBtn();

		initExchangePanel();
		initRankPanel();

		initAniLayer();

		initHurtBtn();
		initMoneyInfo();
		initMyInfo();
		initRewardBtn();

		// The listen calls must stay after every init call. listenToUpdate and
		// listenToMoneyChanged invoke their observers immediately and dereference the widget
		// fields, which would still be null if called earlier.
		listenToUpdate();
		listenToHurt();
		listenToMoneyChanged();
	}

	/**
	 * Adds only sprites that never change: two base panels, decorative images, headers for the
	 * exchange list and the rank list, labels for points and rank, and a hint line along the
	 * bottom.
	 */
	private void initBg() {
		addChild(createPanel(1, 800, 480).setX(0).setY(0));

		addChild(createPanel(24, 784, 466).setX(8).setY(7));

		addChild(createImage("res/img00/activity_bj_ditu.png").setX(223).setY(57));
		addChild(createImage("res/img00/activity_bj_ditu_1.png").setX(308).setY(271));
		addChild(createImage("res/img00/activity_bj_ditu_guang.png").setX(295).setY(199));

		addChild(createImage("res/img00/activity_bt_jifenduihuan.png").setX(15).setY(20));
		addChild(createImage("res/img00/activity_bt_shengyushijian.png").setX(237).setY(10));
		addChild(createImage("res/img00/activity_bt_renwujiangli.png").setX(569).setY(13));

		addChild(createPanel(38, 217, 361).setX(16).setY(50));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("物品").setX(29).setY(65));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("所需积分").setX(88).setY(65));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("操作").setX(180).setY(65));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(115).setY(89));
		// The same arrow image is flipped to mark the bottom of the exchange list, pairing with
		// the unflipped one at its top.
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(115).setY(363));
		addChild(createText().setTextSize(16).setTextColor(-20945).setText("可用积分")
				.setX(29).setY(380));
		addChild(createPanel(25, 217, 298).setX(567)
				.setY(50));
		addChild(createImage("res/img00/activity_bt_ditu.png").setX(570).setY(53));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("名次").setX(576).setY(61));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("积分").setX(630).setY(61));
		addChild(createText().setTextSize(16).setTextColor(-6597)
				.setText("玩家").setX(714).setY(61));
		addChild(createPanel(25, 217, 58).setX(567)
				.setY(351));
		addChild(createText().setTextSize(16).setTextColor(-3708).setText("我的排名")
				.setX(580).setY(360));
		addChild(createText().setTextSize(16).setTextColor(-3708).setText("累积积分")
				.setX(580).setY(383));

		addChild(createText()
				.setTextSize(14)
				.setTextColor(-5197648)
				.setText("给予致命一击时，有几率掉落神秘道具")
				.setX(18)
				.setY(445));
	}

	/**
	 * The manager is looked up once here, but the rule text is rebuilt on every click. Each entry
	 * of getRules gets a trailing newline, so {"a","b"} becomes "a\nb\n". An empty array passes an
	 * empty string to showRule.
	 */
	private void initHelpBtn() {

		final KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);

		final ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite xSprite) {
				String[] rules = kMgr.getRules();
				String rulesDesc = "";
				for (int i = 0, n = rules.length; i < n; ++i) {
					rulesDesc += rules[i];
					rulesDesc += "\n";
				}
				GameModelMgr.get(PromptMgr.class).showRule(rulesDesc);
			}
		};

		addChild(createButton("res/img01/common_anniu_wehao.png").setShrinkOnClick(true)
				.setClickPadding(20).setClickListener(click).setX(701).setY(3));
	}

	private void initCloseBtn() {
		final ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite xSprite) {
				// The close message is sent without waitBegin, so the window closes immediately
				// rather than waiting for a reply.
				ServiceMgr.getCommunicator().send(11660);
				close();
			}
		};

		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
				.setClickPadding(20).setClickListener(click).setX(762).setY(3));
	}

	/**
	 * The exchange list is filled once, at construction, from getPointsExchangeTemps; the UPDATE
	 * observer does not refill it.
	 */
	private void initExchangePanel() {
		XScroller xs = createScroller(217, 285);
		xs.setOrientation(2);
		xs.setX(16);
		xs.setY(90);
		addChild(xs);

		PointsExchangeListPanel listPanel = new PointsExchangeListPanel(this);
		xs.addChild(listPanel);

		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		listPanel.fill(kMgr.getPointsExchangeTemps());
	}

	/**
	 * The rank panel starts empty; listenToUpdate fills it from getRankInfos on every update,
	 * including the immediate first call.
	 */
	private void initRankPanel() {
		XScroller xs = createScroller(217, 266);
		xs.setOrientation(2);
		xs.setX(567);
		xs.setY(82);
		addChild(xs);

		mRankPanel = new PointsRankListPanel(this);
		xs.addChild(mRankPanel);
	}

	/**
	 * Both animation sprites are created but not added to the window; playChiyouAni attaches them
	 * on the first update.
	 */
	private void initAniLayer() {
		mChiyouAni = createAnimation();
		mHitAni = createAnimation();
	}

	/**
	 * The two buttons differ only in hurtType (1 for copper, 2 for gold) and position. Each
	 * refuses to send when ItemMgr reports a full packet, showing a toast instead. Otherwise it
	 * sends message 11662 with the request and calls waitBegin.
	 */
	private void initHurtBtn() {
		final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

		addChild(mCopperHurtBtn = createButton("res/img00/activity_tongqianlieyao.png"));
		mCopperHurtBtn.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite xSprite) {
						if (iMgr.isPacketFull()) {
							toast("背包已满请先清理背包");
							return;
						}

						KillChiyouHurtChiyouReq req = new KillChiyouHurtChiyouReq();
						req.hurtType = 1;
						ServiceMgr.getCommunicator().send(11662, req);
						waitBegin();
					}
				}).setX(296).setY(397);

		addChild(mGoldHurtBtn = createButton("res/img00/activity_yuanbaolieyao.png"));
		mGoldHurtBtn.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite xSprite) {
						if (iMgr.isPacketFull()) {
							toast("背包已满请先清理背包");
							return;
						}

						KillChiyouHurtChiyouReq req = new KillChiyouHurtChiyouReq();
						req.hurtType = 2;
						ServiceMgr.getCommunicator().send(11662, req);
						waitBegin();
					}
				}).setX(429).setY(397);
	}

	private void initMoneyInfo() {

		addChild(createImage("res/img01/common_nr_tongqian.png").setX(17).setY(424));
		addChild(createText().setTextSize(13).setTextColor(-1781437).setText("铜钱")
				.setX(38).setY(426));
		addChild(mCopperTxt = createText());
		mCopperTxt.setTextSize(13).setTextColor(-25819).setX(71).setY(426);

		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(143).setY(425));
		addChild(createText().setTextSize(13).setTextColor(-1781437).setText("元宝")
				.setX(166).setY(426));
		addChild(mGoldTxt = createText());
		mGoldTxt.setTextSize(13).setTextColor(-25819).setX(198).setY(426);
	}

	/**
	 * Creates the countdown, the current and total points texts, the rank text, and the
	 * remaining-copper-attempts badge (image plus a 22-wide text) that sits over the copper button
	 * area.
	 */
	private void initMyInfo() {
		addChild(mActivityCd = createCountdown());
		mActivityCd.setTextSize(20).setTextColor(-4096)
				.setBorderWidth(1).setBorderColor(-11199734).setX(430).setY(16);

		addChild(mCurrPointsTxt = createText());
		mCurrPointsTxt.setTextSize(16).setTextColor(-1).setX(106)
				.setY(380);

		addChild(mMyRankTxt = createText());
		mMyRankTxt.setTextSize(16).setTextColor(-3708).setX(661).setY(360);

		addChild(mTotalPointsTxt = createText());
		mTotalPointsTxt.setTextSize(16).setTextColor(-1).setX(661)
				.setY(383);

		addChild(mRemainCopperHurtTimesImg = createImage("res/img03/main_nr_mianfeicishu.png"));
		mRemainCopperHurtTimesImg.setX(338).setY(410);

		addChild(mRemainCopperHurtTimesTxt = createText());
		mRemainCopperHurtTimesTxt.setTextSize(14).setTextColor(-1)
				.setWidth(22).setX(338).setY(414);
	}

	/**
	 * The view button opens RewardDialog. The claim button sends message 11666 and waits, and the
	 * UPDATE observer enables it only while getRankRewardStatus returns 1.
	 */
	private void initRewardBtn() {
		ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite xSprite) {
				showDialog(RewardDialog.class, true);
			}
		};

		addChild(createButton("res/img00/activity_jianglichakan.png")
				.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(click).setX(593).setY(411));

		addChild(mObtainRewardBtn = createButton("res/img01/common_anniu_lingqujiangli.png"));
		mObtainRewardBtn.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite xSprite) {
						ServiceMgr.getCommunicator().send(11666);
						waitBegin();
					}
				}).setX(702).setY(411);
	}

	/**
	 * Runs on every update. Removing and re-adding mChiyouAni keeps it attached once, at the
	 * template's current position, even if the template changes. mHitAni is then removed and
	 * re-added, so it is always the later of the two children.
	 */
	private void playChiyouAni(KillChiyouMgr kMgr) {
		removeChild(mChiyouAni);

		ChiyouJtaTemp jtaTemp = kMgr.getChiyouJtaTemp();

		Jta jta = getTextureLoader().loadJta(
				UiUtils.getResId(A.ani.class, jtaTemp.jta), false);
		// Action 0 is played on REPEAT as the idle loop; playHitAni switches to action 3 and
		// returns here when that finishes.
		jta.bindAction(0);

		mChiyouAni.clearAnimation();
		mChiyouAni.play(new AniFrame(this, jta, false).setPlayMode(Ani.PlayMode.REPEAT));
		addChild(mChiyouAni.setX(jtaTemp.posX).setY(jtaTemp.posY));

		removeChild(mHitAni);
		addChild(mHitAni.setX(371).setY(318));
	}

	/**
	 * Requires mHitAni to be attached, which the immediate first update in listenToUpdate
	 * guarantees. A fatal hit plays the critical effect at (362, 283), otherwise the normal effect
	 * at (371, 318). Both play once. The character then plays action 3 once on a freshly loaded
	 * texture.
	 */
	private void playHitAni(KillChiyouMgr kMgr) {
		mHitAni.clearAnimation();
		if (kMgr.getFatalHit()) {
			mHitAni.play(
					AniFrame.create(this, "res/ani0/zactivity_baoji.jta")
							.setPlayMode(Ani.PlayMode.ONE_SHOT)).setX(362).setY(283);
		} else {
			mHitAni.play(
					AniFrame.create(this, "res/ani1/zactivity_gongji.jta")
							.setPlayMode(Ani.PlayMode.ONE_SHOT)).setX(371).setY(318);
		}

		ChiyouJtaTemp jtaTemp = kMgr.getChiyouJtaTemp();

		final Jta jta = getTextureLoader().loadJta(
				UiUtils.getResId(A.ani.class, jtaTemp.jta), false);
		jta.bindAction(3);

		mChiyouAni.clearAnimation();
		mChiyouAni.play(new AniFrame(this,jta, false).setPlayMode(Ani.PlayMode.ONE_SHOT)
				.setFinishListener(new Runnable() {

					@Override
					public void run() {
						// back to the idle loop once the hit action is done
						jta.bindAction(0);
						mChiyouAni.clearAnimation();
						mChiyouAni.play(new AniFrame(KillChiyouView.this, jta, false).setPlayMode(
								Ani.PlayMode.REPEAT));
					}
				}));
	}

	/**
	 * Refreshes every dynamic widget from KillChiyouMgr. The observer runs once right away with a
	 * null source, so the window shows current state before any event, and is then registered for
	 * UPDATE.
	 */
	private void listenToUpdate() {
		GameObserver<KillChiyouMgr> listener = new GameObserver<KillChiyouMgr>() {

			@Override
			public void update(GameObservable src, KillChiyouMgr kMgr) {
				// The countdown is reset and restarted on each update from the remaining time, so
				// the shown time follows the latest update.
				mActivityCd.setTime(kMgr.getActivityRemainingTime()).start();

				mRankPanel.fill(kMgr.getRankInfos());
				mCurrPointsTxt.setText(kMgr.getCurrPoints());
				mTotalPointsTxt.setText(kMgr.getTotalPoints());

				// The count text is set even when hidden. Both badge parts show only for a count
				// above zero, so 0 or a negative count hides them.
				int copperTimes = kMgr.getRemainCopperHurtTimes();
				mRemainCopperHurtTimesTxt.setText(copperTimes);
				if (copperTimes > 0) {
					mRemainCopperHurtTimesImg.setVisible(true);
					mRemainCopperHurtTimesTxt.setVisible(true);
				} else {
					mRemainCopperHurtTimesImg.setVisible(false);
					mRemainCopperHurtTimesTxt.setVisible(false);
				}

				playChiyouAni(kMgr);

				int myRank = kMgr.getMyRank();
				// A rank of zero or below is treated as unranked and shows a fixed label instead
				// of the number.
				if (myRank <= 0) {
					mMyRankTxt.setText("未上榜");
				} else {
					mMyRankTxt.setText(kMgr.getMyRank());
				}

				int status = kMgr.getActivityStatus();
				if (status == 1) {
					mCopperHurtBtn.setEnabled(true);
					mGoldHurtBtn.setEnabled(true);
				} else {
					mCopperHurtBtn.setEnabled(false);
					mGoldHurtBtn.setEnabled(false);
				}

				// The status variable is reused here for the reward status, which is independent
				// of the activity status above.
				status = kMgr.getRankRewardStatus();
				if (status == 1) {
					mObtainRewardBtn.setEnabled(true);
				} else {
					mObtainRewardBtn.setEnabled(false);
				}
			}
		};

		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		listener.update(null, kMgr);
		listenTo(KillChiyouEvent.UPDATE, listener);
	}

	private void listenToHurt() {
		// HURT carries no payload, so the fatal-hit flag and animation template are read from the
		// manager when the event arrives.
		GameObserver<Void> listener = new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void v) {
				KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
				playHitAni(kMgr);
			}
		};

		listenTo(KillChiyouEvent.HURT, listener);
	}

	private void listenToMoneyChanged() {
		GameObserver<RoleMgr> listener = new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				mCopperTxt.setText(roleMgr.getMoneyCopper());
				mGoldTxt.setText(roleMgr.getMoneyGold());
			}
		};

		// The money texts are filled immediately from RoleMgr, then kept current through
		// MONEY_CHANGED.
		listener.update(null, GameModelMgr.get(RoleMgr.class));
		listenTo(RoleEvent.MONEY_CHANGED, listener);
	}
}
