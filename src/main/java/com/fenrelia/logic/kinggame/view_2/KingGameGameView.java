/*
 * Builds the king-game main window and keeps it in step with the game model. The constructor first
 * lays out the static art, countdown, text fields and panels, then subscribes one observer per
 * model event. Each observer pulls the latest data from KingGameGameMgr and rewrites the stage
 * texts, king info, record list or boost panel, so the fields created during layout must exist
 * before any event arrives. Two static fields outlive a single window. stateType decides whether
 * the enroll button may send its requests, and newSessionFlag decides when the fight record list
 * is reset.
 */
package com.fenrelia.logic.kinggame.view_2;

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
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.BoostInitInfo;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.packet.GameResBriefBatch;
import com.fenrelia.logic.kinggame.model.packet.SelfBattleResult;
import com.fenrelia.logic.kinggame.model.structure.BoostInitItem;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.NtfStateTypeSelectedInfo;
import com.fenrelia.logic.kinggame.view_2.component.BattleResultPanel;
import com.fenrelia.logic.kinggame.view_2.component.BoostInitPanel;
import com.fenrelia.logic.kinggame.view_2.component.GameRecordPanel;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏主界面
 */
public class KingGameGameView extends XWindow {
	/**
	 * Puts the renderer into its wait state before sending request 12607, so the screen waits
	 * until a reply ends it.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite xsprite) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12607);
		}
	};
	/**
	 * Same pattern as MENU_CLICKED, but sends request 12740.
	 */
	public static final XSprite.ClickListener STATE_MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xsprite) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12740);
		}
	};

	/**
	 * Static, so the record-reset state carries over to later windows. 1 means keep appending
	 * briefs; 0 means the last brief was an empty marker and the list is cleared on the next one.
	 */
	private static int newSessionFlag = 1;
	/**
	 * Static camp selection: 0 blocks enrolling, and 1 to 3 pick the camp name shown in
	 * updateView. It is written by both the init data and the state-type event.
	 */
	private static int stateType = 0;

	/**
	 * Started from the init interval during layout, then restarted by updateView and by boost info
	 * with newer intervals.
	 */
	private XCountdown gameStartRemainTime;
	
	/**
	 * Short stage name at the top of the bracket area; it is overwritten by both updateView and
	 * updateBoostInitInfoView.
	 */
	private XText textGameDict;
	/**
	 * Longer stage sentence shown lower in the bracket area, updated together with textGameDict.
	 */
	private XText GameDict;
	/**
	 * Backing list for the record panel, filled both by single briefs and by whole batches.
	 */
	private List<GameResBrief> resultBrief = new ArrayList<GameResBrief>();
	private XText textKingName;
	private XText zhenyingText;
	private XText textKingWinNun;
	private GameRecordPanel _recordPanel;;
	/**
	 * Reused on every boost-info event; it is cleared before refilling, so its size is always the
	 * current item count.
	 */
	private List<BoostInitItem> boostInitList;
	private BoostInitPanel boostInitPanel;
	private BattleResultPanel selfBattlePanel;
	private List<BattleResult> selfBattleList;
	private XSprite collectionLayer;

	/**
	 * Layout has to come first, because every observer registered below touches fields that
	 * InitBackgroud creates.
	 */
	public KingGameGameView() {

		InitBackgroud();
		InitQuitBtn();

		UpdateGameStartTime();
		UpdateFightResultBrief();
		UpdateFightResultBriefAgain();
		UpdateStateTypeSelected();
		UpdateFindSelfBattle();
		UpdateGameBoostInfiInfo();
		UpdateGameBoostInitAgainInfo();
		UpdateGameBriefBatch();
	}

	public void InitBackgroud() {
		XSprite specialPictSprite = createPanel(1, 800, 480).setX(0).setY(0);
		addChild(specialPictSprite);

		// 边框。
		XSprite blackFrameSprite = createPanel(24, 793, 465).setX(6).setY(6);
		addChild(blackFrameSprite);
		
		XSprite searchSprite = createPanel(25, 230, 397).setX(9).setY(8);
		addChild(searchSprite);
		
		XSprite collectionSprite = createPanel(25, 556, 397).setX(240).setY(8);
		addChild(collectionSprite);
		collectionLayer = createImage("res/img03/king_guowangzhan_di.png");
		collectionLayer.setX(253).setY(8);
		addChild(collectionLayer);

		// Init data is read once here to seed the countdown, king info and ranking; later
		// refreshes read it again in updateView.
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		final GameInitInfo initGameData = gameMgr.getNtfInit();

		// 倒计时的界面，字体等。
		final XSprite textGameStart = createImage("res/img03/king_daojishi.png");
		textGameStart.setX(323).setY(15);
		addChild(textGameStart);

		gameStartRemainTime = createCountdown();
		gameStartRemainTime.setX(507).setY(20);
		gameStartRemainTime.setTextSize(20);
		gameStartRemainTime.setTextColor(0xffffF000);
		gameStartRemainTime.setBorderColor(0xff555B0A);
		gameStartRemainTime.setBorderWidth(1);
		gameStartRemainTime.setTime(initGameData.intervalSecs).start();
		addChild(gameStartRemainTime);

		// 国王台标，国王头像，参数，国王形象。
		XSprite zhanjiSprite = createImage("res/img03/king_zhanji_di.png");
		zhanjiSprite.setX(9).setY(8);
		addChild(zhanjiSprite);

		// The portrait is only added for sex values 0 and 1; any other value leaves the figure
		// area empty.
		if (initGameData.kingSex == 0 || initGameData.kingSex == 1) {
			String s3 = getGtaPict(initGameData.kingSex,
					initGameData.kingCareer);
			// 国王形象
			final XSprite figureSprite = createImage(s3);
			figureSprite.setX(10).setY(39);
			addChild(figureSprite);
		}
		XSprite guanJunPicture = createImage("res/img03/king_guanjun.png");
		guanJunPicture.setX(23).setY(129);
		addChild(guanJunPicture);

		textKingName = createText();
		textKingName.setTextSize(16).setTextColor(0xffffffff)
				.setText("" + initGameData.king_name).setBorderWidth(1)
				.setBorderColor(0xff430600).setX(80).setY(130);
		addChild(textKingName);

		textKingWinNun = createText();
		textKingWinNun.setTextSize(16).setTextColor(0xffFFCC00).setText("冠军")
				.setX(179).setY(130);
		addChild(textKingWinNun);

		// 国王阵营
		final XText zhenYing = createText();
		zhenYing.setTextSize(16).setTextColor(0xffFFCC00).setText("阵营")
				.setX(140).setY(12);
		addChild(zhenYing);

		zhenyingText = createText();
		zhenyingText.setTextSize(16).setTextColor(0xffFFCC00).setX(186)
				.setY(12);
		addChild(zhenyingText);

		// 比赛进程顶部状态条
		textGameDict = createText();
		textGameDict.setTextSize(18).setTextColor(0xFfFFF000)
				.setBorderWidth(2).setBorderColor(0xff551B0A).setX(334).setY(21);
		addChild(textGameDict);

		GameDict = createText();
		GameDict.setTextSize(20).setTextColor(0xffFFFD78)
				.setBorderWidth(2).setBorderColor(0xff5C2B00).setX(407).setY(367);
		addChild(GameDict);

		// 我的排名
		if (initGameData.selfRanking != 0) {
			final XText zhanji = createText();
			zhanji.setTextColor(0xffFFFFFF).setTextSize(15).setX(92)
					.setY(159);
			addChild(zhanji);

			final String selfRanking;
			if (initGameData.selfRanking == 1) {
				selfRanking = "冠军";
			} else if (initGameData.selfRanking == 2) {
				selfRanking = "亚军";
			} else if (initGameData.selfRanking == 3
					|| initGameData.selfRanking == 4) {
				selfRanking = "4强";
			} else {
				// Only values outside 1 to 4 reach this branch, so the test leaves exactly 5 to 8
				// as 8强.
				if (initGameData.selfRanking <= 4
						|| initGameData.selfRanking >= 9) {
					selfRanking = "未入围";
				} else {
					selfRanking = "8强";
				}
			}
			final XText yourZhanJi = createText();
			yourZhanJi.setTextColor(0xff00B4FF).setTextSize(15)
					.setText(selfRanking).setX(182).setY(159);
			addChild(yourZhanJi);

		}

		// The same light-line image is reused below with flips, rotations and clipping to draw the
		// bracket connectors and dots.
		final String guangxian = "res/img01/common_guangxian_lan.png";
		final XSprite lefttp = createImage(guangxian);
		lefttp.setX(306).setY(255);
		addChild(lefttp);

		final XSprite leftbottom = createImage(guangxian).flipY();
		leftbottom.setX(306).setY(306);
		addChild(leftbottom);

		final XSprite rightTopUp = createImage(guangxian).rotate(90, 6, 6);
		rightTopUp.setX(441).setY(221);
		addChild(rightTopUp);

		final XImage richu = createImage(guangxian);
		// Keeps only the left 50 pixels of the line at full height, giving a short connector.
		final XSprite richupic = richu.clipRect(0, 0, 50, richu.getHeight());
		richupic.setX(441).setY(221);
		addChild(richupic);

		final XImage longch = createImage(guangxian);
		final XSprite longchpic = longch.clipRect(0, 0, 50, richu.getHeight());
		longchpic.setX(520).setY(221);
		addChild(longchpic);

		final XSprite rileft = createImage(guangxian).flipY().rotate(-90, 6, 6);
		rileft.setX(392).setY(222);
		addChild(rileft);

		final XSprite diantp = createImage("res/img01/common_guangdian.png");
		diantp.setX(386).setY(301);
		addChild(diantp);

		final XSprite xiadian = createImage("res/img01/common_guangdian.png");
		xiadian.setX(437).setY(216);
		addChild(xiadian);

		final XSprite rightTopup = createImage(guangxian);
		rightTopup.setX(306).setY(86);
		addChild(rightTopup);

		final XSprite rightTopblow = createImage(guangxian).flipY();
		rightTopblow.setX(306).setY(139);
		addChild(rightTopblow);

		final XSprite dian1 = createImage("res/img01/common_guangdian.png");
		dian1.setX(386).setY(134);
		addChild(dian1);

		final XSprite mainright1 = createImage(guangxian);
		mainright1.rotate(-90, 90, 56).setX(530).setY(87);
		addChild(mainright1);

		final XSprite mainright2 = createImage(guangxian).flipY()
				.rotate(180, 90, 55);
		mainright2.setX(530).setY(37);
		addChild(mainright2);

		final XSprite smallright2 = createImage(guangxian);
		smallright2.rotate(180, 90, 56).setX(530).setY(87);
		addChild(smallright2);

		final XSprite xiadian1 = createImage("res/img01/common_guangdian.png");
		xiadian1.setX(609).setY(132);
		addChild(xiadian1);

		final XSprite richid = createImage(guangxian).flipY().rotate(90, 6, 6);
		richid.setX(615).setY(221);
		addChild(richid);

		final XSprite one = createImage(guangxian).flipY().rotate(180, 90, 56);
		one.setX(530).setY(202);
		addChild(one);

		final XSprite two = createImage(guangxian).rotate(180, 90, 55);
		two.setX(530).setY(258);
		addChild(two);

		final XSprite dian2 = createImage("res/img01/common_guangdian.png");
		dian2.setX(610).setY(300);
		addChild(dian2);

		final XSprite left = createImage("res/img01/common_guangdian.png");
		left.setX(561).setY(216);
		addChild(left);

		final XSprite brifeSprite = createImage("res/img03/king_zhanbao.png");
		brifeSprite.setX(14).setY(190);
		addChild(brifeSprite);

		_recordPanel = new GameRecordPanel(this);
		// The record panel sits inside a 218 by 175 scroller, so long brief lists scroll instead
		// of overflowing.
		addChild(createScroller(_recordPanel, 218, 175).setX(18).setY(225));

		boostInitPanel = new BoostInitPanel(this);
		boostInitPanel.setX(247).setY(15);
		addChild(boostInitPanel);

		// The self-battle list and panel are created here but not added as a child; only
		// updateSelfBattleView feeds them.
		selfBattleList = new ArrayList<BattleResult>();
		selfBattlePanel = new BattleResultPanel(this);
		boostInitList = new ArrayList<BoostInitItem>();

		ChatPanel chatPanel = new ChatPanel(this);
		addChild(chatPanel.setX(15).setY(395));
	}

	/**
	 * On the start-timer event the whole view is refreshed from the init data, then the renderer's
	 * wait state is ended.
	 */
	private void UpdateGameStartTime() {
		listenTo(GameTimeEvent.GAME_START_TIMER_READY, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				updateView();

				KingGameGameView.waitEnd();
			}
		});
	}

	/**
	 * A batch event replaces the record list as a whole, unlike the single-brief event, which
	 * appends.
	 */
	private void UpdateGameBriefBatch() {
		listenTo(GameTimeEvent.GAME_FIGHT_RESULT_BRIEF_BATCH_CHANGE,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						updateGameBriefBatchView();
					}
				});
	}

	/**
	 * A null batch or null array leaves the list and panel untouched. Otherwise the list is
	 * rebuilt in array order, so an empty array clears the panel.
	 */
	private void updateGameBriefBatchView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		
		final GameResBriefBatch tmp = gameMgr.getGameResBriefBatch();
		if (tmp != null && tmp.gameBriefArray != null) {
			resultBrief.clear();
			for (int i = 0; i < tmp.gameBriefArray.length; i++)
				resultBrief.add(tmp.gameBriefArray[i]);

			_recordPanel.update(resultBrief);
		}
	}

	/**
	 * Boost info redraws the bracket panel and stage texts, then ends the wait state.
	 */
	private void UpdateGameBoostInfiInfo() {
		listenTo(GameTimeEvent.GAME_BOOST_INIT_INFO, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				updateBoostInitInfoView();
				KingGameGameView.waitEnd();
			}
		});
	}

	/**
	 * The list is cleared first, even when no data follows. With null or empty data the panel,
	 * countdown and texts keep their old values.
	 */
	private void updateBoostInitInfoView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		
		final BoostInitInfo boostInitData = gameMgr.getBoostInitInfo();
		boostInitList.clear();
		if (boostInitData != null
				&& boostInitData.boost_gamer_item.length != 0) {
			for (int i = 0; i < boostInitData.boost_gamer_item.length; i++)
				boostInitList.add(boostInitData.boost_gamer_item[i]);

			boostInitPanel.update3(boostInitList, boostInitList.size());
			// The countdown restarts from the first item's interval; the intervals of the other
			// items are not used here.
			gameStartRemainTime.setTime(boostInitData.boost_gamer_item[0].intervalSecs).start();

			// 顶牌进程判断
			final String finalsType;
			final String finalType;

			// The stage is chosen from the item count alone: 8 gives 八强赛, 12 gives 四强赛, 14 gives
			// 冠军争夺赛, and 15 shows the finished message with an empty short label. Any other count,
			// such as 10, blanks both texts.
			if (boostInitList.size() == 8) {
				finalsType = "八强赛";
				finalType = "当前正在举行八强赛";
			} else if (boostInitList.size() == 12) {
				finalsType = "四强赛";
				finalType = "当前正在举行四强赛";
			} else if (boostInitList.size() == 14) {
				finalsType = "冠军争夺赛";
				finalType = "当前正在举行冠军争夺赛";
			} else if (boostInitList.size() == 15) {
				finalsType = "";
				finalType = "比赛已结束，敬请期待下期";
			} else
				finalsType = finalType = "";

			textGameDict.setText(finalsType);
			GameDict.setText(finalType);
		}
	}

	/**
	 * Ends the wait state for the repeat boost event; the view update it calls does nothing.
	 */
	private void UpdateGameBoostInitAgainInfo() {
		listenTo(GameTimeEvent.GAME_BOOST_INIT_INFO_AGAIN,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						updateBoostInitAgainInfoView();
						KingGameGameView.waitEnd();
					}
				});
	}

	private void updateBoostInitAgainInfoView() {

	}

	/**
	 * Self-battle results are appended to the panel, then the wait state ends.
	 */
	private void UpdateFindSelfBattle() {
		listenTo(GameTimeEvent.GAME_FIND_SELF_BATTLE_RESULT,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						updateSelfBattleView();

						KingGameGameView.waitEnd();
					}
				});
	}

	/**
	 * Only the static stateType is updated here, which changes the enroll button check; the shown
	 * camp name stays as it was until updateView runs.
	 */
	private void UpdateStateTypeSelected() {
		listenTo(GameTimeEvent.STATE_TYPE_SELECTED_REP_CHANGE,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						KingGameGameMgr gameMgr = GameModelMgr
								.get(KingGameGameMgr.class);
						
						final NtfStateTypeSelectedInfo stateTypeData = gameMgr
								.getStateTypeInfo();
						stateType = stateTypeData.stateType;
					}
				});
	}

	/**
	 * Each single-brief event goes through the newSessionFlag logic in updateFightResBriefView.
	 */
	private void UpdateFightResultBrief() {
		listenTo(GameTimeEvent.GAME_FIGHT_RESULT_BRIEF,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						updateFightResBriefView();
					}
				});
	}

	/**
	 * Registers for the repeat brief event, but the handler takes no action.
	 */
	private void UpdateFightResultBriefAgain() {
		listenTo(GameTimeEvent.GAME_FIGHT_RESULT_BRIEF_AGAIN,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {

					}
				});
	}

	/**
	 * Adds the close, enroll and help buttons. Each one shrinks on click.
	 */
	private void InitQuitBtn() {
		final XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
		addChild(closeButton);
		closeButton.setX(732);
		closeButton.setY(9);
		closeButton.setShrinkOnClick(true);
		// The window closes before request 12739 is sent to the server.
		closeButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xsprite) {
				// 关闭国王战
				KingGameGameView.this.close();
				// 发送关闭国王战的消息
				ServiceMgr.getCommunicator().send(12739);
			}
		});

		final XButton baoming = createButton("res/img03/king_anniu_baoming.png");
		addChild(baoming);
		baoming.setX(703);
		baoming.setY(402);
		baoming.setShrinkOnClick(true);
		// Reads the static stateType when clicked. With 0 it only shows a toast; otherwise it
		// sends 12728 and then 12730 and opens the enroll wait window.
		baoming.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				if (stateType == 0) // 未选择阵营提示
					ServiceMgr.getRenderer().toast("你未选择阵营，请先选择阵营！");
				else {
					ServiceMgr.getCommunicator().send(12728);
                    ServiceMgr.getCommunicator().send(12730);
					ServiceMgr.getRenderer().showWindow(
							KingGameEnrollWaitView.class);
				}
			}
		});

		final XButton bangzhuSprite = createButton("res/img01/common_anniu_bangzhu.png");
		addChild(bangzhuSprite);
		bangzhuSprite.setX(678);
		bangzhuSprite.setY(9);
		bangzhuSprite.setShrinkOnClick(true);

		// Reads the init data at click time, so the rule text shows the current minimum enroll
		// level.
		bangzhuSprite.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite xSprite) {
				// 帮助按钮点击事件处理
				final GameInitInfo initGameData = GameModelMgr.get(
						KingGameGameMgr.class).getNtfInit();
				GameModelMgr
						.get(PromptMgr.class)
						.showRule(
								"1.\t"
										+ initGameData.enrollMinLevel
										+ "等级以上的玩家可参加国王战。\n"
										+ "2.\t国王战在举行当天20点开始接受报名。每间隔3天举行一次。\n"
										+ "3.\t国王战决出本阵营的国王，国王可以在国政界面执行封赏和领取参拜奖励。\n"
										+ "4.\t国王以外的官职由捐献额度决定，官职决定每天可领取的元宝数量。\n"
										+ "5.\t玩家可功能捐献阵营科技，阵营科技影响国王的封赏奖励。\n");
			}
		});
	}

	/**
	 * Exposes the countdown sprite itself, not a copy, so callers can restart or restyle it.
	 */
	public XCountdown GetGameStartRemainTime() {
		return gameStartRemainTime;
	}

	/**
	 * Restarts the countdown, sets the stage texts and king and camp info from the init data, then
	 * runs updateBoostInitInfoView. When boost data is present, that last call overwrites the
	 * stage texts set here.
	 */
	private void updateView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);

		GameInitInfo initGameData = gameMgr.getNtfInit();
		gameStartRemainTime.setTime(initGameData.intervalSecs).start();
		String finalsType = "";
		String finalType = "";
		// Stage texts are only filled when intervalSecs is under 7200. At 7200 or above both stay
		// empty, and they stay empty if the value matches none of the cases.
		if (initGameData.intervalSecs < 7200) {
			// getGolds is used as the current round size: 8 gives 预备赛, 4 gives 八强赛, 2 gives 四强赛
			// and 1 gives 冠军争夺赛. Only the 8 case fills the long text.
			int cur_ranking = initGameData.getGolds;
			if (cur_ranking == 8) {
				finalsType = "预备赛";
				finalType = "当前正在进行预备赛。。。";
			} else if (cur_ranking == 4) {
				finalsType = "八强赛";
				finalType = "";
			} else if (cur_ranking == 2) {
				finalsType = "四强赛";
			} else if (cur_ranking == 1) {
				finalsType = "冠军争夺赛";
			}
		}
		textGameDict.setText(finalsType);
		GameDict.setText(finalType);

		// This overwrites any camp chosen through the state-type event with the value from the
		// init data.
		stateType = initGameData.stateType;

		textKingName.setText("" + initGameData.king_name);
		textKingWinNun.setText("冠军");
		String zhenyingName = "";
		// Camp names exist only for 1, 2 and 3; 0 or any other value shows an empty name.
		if (stateType == 1) {
			zhenyingName = "仙庭";
		} else if (stateType == 2) {
			zhenyingName = "魔尊";
		} else if (stateType == 3) {
			zhenyingName = "灵皇";
		}
		zhenyingText.setText(zhenyingName);
		updateBoostInitInfoView();
	}

	/**
	 * A brief with an empty winRoleName1 and ranking 0 is a marker. It is never shown, and it
	 * makes the next brief clear the list first. Trace: flag 1, brief A is added; marker, flag 0,
	 * list still holds A; brief B, list cleared, flag 1, B added, so the panel shows only B.
	 */
	private void updateFightResBriefView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);

		GameResBrief resBrief = gameMgr.getGameResBrief();

		// This test uses the flag left by the previous brief, so it must run before the flag is
		// recomputed below.
		if (newSessionFlag == 0) {
			resultBrief.clear();
		}
		if ("".equals(resBrief.winRoleName1)
				&& resBrief.ranking == (byte) 0) {
			newSessionFlag = 0;
		} else {
			newSessionFlag = 1;
		}

		if (newSessionFlag != 0) {
			resultBrief.add(resBrief);
			_recordPanel.update(resultBrief);
		}
	}

	/**
	 * Appends without clearing, so results pile up across repeated events for the life of this
	 * window.
	 */
	private void updateSelfBattleView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);

		SelfBattleResult selfBattle = gameMgr.getSelfBattleResult();
		for (int i = 0; i < selfBattle.result.length; i++)
			selfBattleList.add(selfBattle.result[i]);

		selfBattlePanel.update(selfBattleList);
	}

	/**
	 * Sex 0 selects the _nan portraits and any other value the _nv ones. Career 0 and 1 pick
	 * specific portraits and every other career falls back to fashi, so sex 1 with career 5 gives
	 * king_juese_fashi_nv.
	 */
	private String getGtaPict(final byte gta, final byte career) {
		final String resId;
		if (gta == 0) {
			switch (career) {
			case 0:
				resId = "king_juese_moxiu_nan";
				break;

			case 1:
				resId = "king_juese_jianxian_nan";
				break;

			default:
				resId = "king_juese_fashi_nan";
				break;
			}
		} else {
			switch (career) {
			case 0:
				resId = "king_juese_moxiu_nv";
				break;

			case 1:
				resId = "king_juese_jianxian_nv";
				break;

			default:
				resId = "king_juese_fashi_nv";
				break;
			}
		}

		// The portrait name is resolved through the A.img resource class into the id that
		// createImage accepts.
		return UiUtils.getResId(A.img.class, resId);
	}
}
