/*
 * Builds the arena tab window: a background map, the ranking, challenge energy and remaining
 * tries, a challenge cooldown with a paid reset button, an award countdown with a receive button,
 * a scrolling list of challenge records, five opponent panels and a button for the top-20 dialog.
 * The constructor creates every widget once, and updateView fills them all from ArenaMgr each time
 * the window is shown or ARENA_INFO_READY fires. Clicks that send a server request call waitBegin
 * first, and the ARENA_INFO_READY handler calls waitEnd after refreshing. Clicking the menu entry
 * calls checkGuide on SYSTEMS_PANEL, and closing the window calls quitGuide on it.
 */
package com.fenrelia.logic.arena.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.logic.arena.view_v2.component.ChallengeRecordPanel;
import com.fenrelia.logic.arena.view_v2.component.OpponentInfoPanel;
import com.fenrelia.logic.energy.model.structure.EnergySubSysHelpInfo;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class ArenaView extends TabbedWindow {
	/**
	 * Guide ids passed to checkGuide by MENU_CLICKED and to quitGuide by close.
	 */
	public static int[] SYSTEMS_PANEL = { 16 };
	@Override
	public String getSystemIcon() {
		return "res/img00/arena_jingjichang.png";
	}

	static final Logger LOG = LoggerFactory.get(ArenaView.class);

	/**
	 * All init calls run before the listener is registered, because updateView dereferences every
	 * widget field these calls assign.
	 */
	public ArenaView() {
		addChild(createImage("res/img00/arena_bj_daditu.png").setX(8).setY(31));
		initRanking();
		initChallengeInfo();
		initAwardInfo();
		initRecords();
		initOpponentPanels();
		initTop20();
		listenToArenaInfoReady();
	}

	@Override
	protected void onShowed() {
		// Refreshes from whatever ArenaMgr holds at the moment the window appears, with no server
		// request.
		updateView();
	}

	private void listenToArenaInfoReady() {
		listenTo(ArenaEvent.ARENA_INFO_READY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// The view is refreshed before waitEnd, so the wait state covers the redraw too.
				updateView();
				waitEnd();
			}
		});
	}

	private void initOpponentPanels() {
		_opponentPanels = new OpponentInfoPanel[5];
		for (int i = 0, n = _opponentPanels.length; i < n; ++i) {
			// Panels sit 110 pixels apart, so panels 0 to 4 land at x 233, 343, 453, 563 and 673.
			int x = 233 + 110 * i;
			int y = 98;
			_opponentPanels[i] = new OpponentInfoPanel(this);
			addChild(_opponentPanels[i].setX(x).setY(y));
		}
	}

	private void initTop20() {
		ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// The dialog is opened straight away, without waiting for the reply to this
				// request.
				waitBegin();
				ServiceMgr
						.getCommunicator()
						.send(4503);
				showDialog(ArenaTop20Dialog.class, true);
			}

		};
		addChild(createButton("res/img00/arena_anniu_zhanshenbang.png")
				.setShrinkOnClick(true).setClickPadding(0, 20, 0, 10)
				.setClickListener(click).setX(629).setY(56));
	}

	private void initRecords() {
		ChallengeRecordPanel panel = new ChallengeRecordPanel(this);
		_recordPanel = panel;
		addChild(createScroller(panel, 510, 120).setX(252).setY(323));
	}

	private void updateView() {
		ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
		int challlengeCd = aMgr.getChallengeCooldown();
		int timeToAward = aMgr.getAwardRemainingTime();

		_rankingTxt.setText(aMgr.getRanking());
		EnergySubSysHelpInfo eInfo = aMgr.getEnergyInfo();
		_energyCostTxt.setText(eInfo.consumeValues);
		_remainingChallengeTxt.setText(eInfo.curTimes + " / " + eInfo.maxTimes);
		// Both countdowns restart from fresh values on every refresh. Here the reset button is
		// only ever enabled, when the cooldown is above zero; the countdown's finish listener is
		// what disables it.
		_challengeCd.setTime(challlengeCd).start();
		if (challlengeCd > 0) {
			_killCdBtn.setEnabled(true);
		}

		_awardCopperTxt.setText(aMgr.getAwardCopper());
		_awardPrestigeTxt.setText(aMgr.getAwardPrestige());
		_awardCd.setTime(timeToAward).start();
		// The award countdown's finish listener enables this button, and each refresh overrides
		// that with isAwardReceivable.
		_awardRecvBtn.setEnabled(aMgr.isAwardReceivable());

		_recordPanel.update(aMgr.getChallengeRecords());

		// Opponents fill the panels from right to left; unused panels are hidden
		ArenaOpponentInfo[] opponents = aMgr.getOpponentInfos();
		// Opponent i goes to panel 4 - i. With 3 opponents, panels 4, 3 and 2 get opponents 0, 1
		// and 2, and the next loop hides panels 0 and 1.
		for (int i = 0, j = _opponentPanels.length - 1, n = opponents.length; i < n; ++i, --j) {
			_opponentPanels[j].updateView(opponents[i]);
		}
		// Hides the 5 - n leftmost panels that the previous loop left unfilled.
		for (int j = 0, n = _opponentPanels.length - opponents.length; j < n; ++j) {
			_opponentPanels[j].updateView(null);
		}
	}

	private void initRanking() {
		(_rankingTxt = createText()).setTextSize(16).setTextColor(0xff5f1111).setX(125).setY(76);
		addChild(_rankingTxt);
	}

	private void initChallengeInfo() {
		(_energyCostTxt = createText()).setTextSize(14).setTextColor(0xffc86c00).setWidth(24)
				.setX(96).setY(127);
		addChild(_energyCostTxt);

		(_remainingChallengeTxt = createText()).setTextSize(15).setTextColor(0xffc86c00)
				.setX(130).setY(148);
		addChild(_remainingChallengeTxt);

		// Runs when the challenge cooldown reaches zero and turns the reset button off.
		Runnable cdDone = new Runnable() {
			@Override
			public void run() {
				_killCdBtn.setEnabled(false);
			}
		};
		(_challengeCd = createCountdown()).setFinishListener(cdDone).setLength(5).setTextSize(15)
				.setTextColor(0xffc86c00).setX(113).setY(188);
		addChild(_challengeCd);

		ClickListener killCdClick = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
				int cost = aMgr.getKillCooldownCost();
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				// Only a cost strictly above the player's gold leads to the recharge prompt, so a
				// cost of 50 with exactly 50 gold goes on to the confirmation.
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
				} else {
					String p = "需要花费" + cost + "元宝";
					// The confirmation is keyed by ArenaView.class. The reset request is sent,
					// after waitBegin, only when the prompt returns action 1.
					pMgr.confirmDontBother(ArenaView.class, p,
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									if (actionId == 1) {
										waitBegin();
										ServiceMgr
												.getCommunicator()
												.send(4504);
									}
								}
							});
				}
			}
		};

		_killCdBtn = createButton("res/img01/common_nr_anniu_0.png");
		_killCdBtn.setTextSize(15).setText("重置").setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(killCdClick).setX(41).setY(215);
		addChild(_killCdBtn);
	}

	private void initAwardInfo() {
		(_awardCopperTxt = createText()).setTextSize(15).setTextColor(0xffc86c00).setX(95)
				.setY(327);
		addChild(_awardCopperTxt);

		(_awardPrestigeTxt = createText()).setTextSize(15).setTextColor(0xffc86c00).setX(95)
				.setY(352);
		addChild(_awardPrestigeTxt);

		// Runs when the award countdown reaches zero and enables the receive button.
		Runnable awardOk = new Runnable() {
			@Override
			public void run() {
				_awardRecvBtn.setEnabled(true);
			}
		};
		_awardCd = createCountdown();
		_awardCd.setFinishListener(awardOk).setTextSize(15).setTextColor(0xffc86c00).setX(112)
				.setY(400);
		addChild(_awardCd);

		ClickListener recvAwardClick = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Opens the award dialog and sends nothing itself.
				showDialog(ArenaAwardDialog.class, true);
			}
		};
		_awardRecvBtn = createButton("res/img01/common_nr_anniu_0.png");
		_awardRecvBtn.setTextSize(15).setText("领取").setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(recvAwardClick).setX(39).setY(425);
		addChild(_awardRecvBtn);
	}


	@Override
	public void close() {
		super.close();
		// The guide is quit after the window's own close has run.
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		gMgr.quitGuide(SYSTEMS_PANEL);
	}

	private XText _rankingTxt;
	private XText _energyCostTxt;
	private XText _remainingChallengeTxt;
	private XText _awardCopperTxt;
	private XText _awardPrestigeTxt;

	private XCountdown _challengeCd;
	private XButton _killCdBtn;

	private ChallengeRecordPanel _recordPanel;
	private OpponentInfoPanel[] _opponentPanels;

	private XButton _awardRecvBtn;
	private XCountdown _awardCd;

	/**
	 * A single shared listener for the menu entry: it starts the wait, sends request 4502, and
	 * checks the guide.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			waitBegin();
			ServiceMgr.getCommunicator().send(4502);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			gMgr.checkGuide(SYSTEMS_PANEL);
		}
	};
}
