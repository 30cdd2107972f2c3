/*
 * Builds and runs the guild battle main window: a background, countdown, battle field, two sliding
 * role panels, guild header, chat, fight info and cheer panels, plus help and leave buttons. The
 * constructor lays out all children first and then subscribes to GuildBattleEvent notifications.
 * Each subscription hands its work to post, which toggles a role panel, restarts the countdown or
 * closes the window. When shown, the window fires a batch of events so this view and its child
 * components refresh from GuildBattleMgr. Leaving through close() sends message 11703, while an
 * event-driven close does not.
 */
package com.fenrelia.logic.guildBattle.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GBCountDownNty;
import com.fenrelia.logic.guildBattle.view.battle.GB2Field;
import com.fenrelia.logic.guildBattle.view.component.GBFightInfo;
import com.fenrelia.logic.guildBattle.view.component.GBHearten;
import com.fenrelia.logic.guildBattle.view.component.GBRolePanel;
import com.fenrelia.logic.guildBattle.view.component.GuildHead;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class GuildBattleView extends XWindow {

	static final Logger LOG = LoggerFactory.get(GuildBattleView.class);

	/**
	 * Chooses an action from the countdown type that GuildBattleMgr holds; types other than 2 to 6
	 * fall through every branch and do nothing.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
			GBCountDownNty gCountDown = gbMgr.getCountDown();
			// With no countdown notice received yet, only a toast is shown and nothing is sent.
			if(gCountDown == null) {
				toast("没有发送倒计时信息");
			} else if(gCountDown.countDownType == 2) {
				toast("离仙盟站开始还有" + gbMgr.getTimeNty() + "秒开始！请耐心等待");
			} else if(gCountDown.countDownType == 4 || gCountDown.countDownType == 3 || gCountDown.countDownType == 5) {
				gbMgr.resetGBRoleFightInfo();
				ServiceMgr.getCommunicator().send(11702);
			} else if(gCountDown.countDownType == 6) {
				// Type 6 tells listeners to finish the battle icon and only toasts, without
				// contacting the server.
				GuildBattleEvent.BATTLE_ICON_FINISH.notifyObservers();
				toast("仙盟站已经结束，谢谢参与");
			}
		}
	};
	// 报名
	public static final ClickListener REGISTER_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			// Registration only sends message 11701; any result arrives through other events.
			ServiceMgr.getCommunicator().send(11701);
		}
	};
	private XCountdown mCountDown;
	private XAnimation mMyRoleAni;
	private XAnimation mArmyroleAni;
	/**
	 * True while the matching panel has not been moved, or after an even number of switches; the
	 * switch methods read and flip these flags.
	 */
	private boolean mMyClose = true;
	private boolean mArmyClose = true;
	private GuildHead mGuildHead;

	/**
	 * initBg runs before any listener is added, so mCountDown and the role animations exist before
	 * an event can reach updateTime or the switch methods.
	 */
	public GuildBattleView() {
		initBg();
		initHelpBtn();
		listenToArmyRoleSwitch();
		listenToMyRoleSwitch();
		listenToMainPanel();
		listenToCloseMainPanel();
	}
	

	public void initBg() {
		// 背景图片
		addChild(createImage("res/img02/guild_beijing_ditu.png"));
		
		mCountDown = createCountdown();
		addChild(mCountDown.setX(83).setY(19));
		
		GB2Field field = new GB2Field(this);
		addChild(field);

		// 我的战士
		mMyRoleAni = createAnimation();
		GBRolePanel rolePanel = new GBRolePanel(this, true);
		// The 262 offset equals the distance of the AniMove calls in roleMySwitch; the enemy panel
		// below uses the mirrored +262 and roleArmySwitch.
		mMyRoleAni.addChild(rolePanel.setX(-262));
		addChild(mMyRoleAni.setX(0).setY(99));
		// 军团战士(敌军)
		mArmyroleAni = createAnimation();
		GBRolePanel roleArmyPanel = new GBRolePanel(this, false);
		mArmyroleAni.addChild(roleArmyPanel.setX(262));
		addChild(mArmyroleAni.setX(483).setY(99));
		// 仙盟信息
		mGuildHead = new GuildHead(this);
		addChild(mGuildHead.setX(207).setY(20));

		// 聊天模块
		addChild(new ChatPanel(this).setX(0).setY(406));
		// 战斗信息
		addChild(new GBFightInfo(this).setX(421).setY(386));
		// 应援哪一方
		addChild(new GBHearten(this).setX(0).setY(329));

		initClose();
	}

	private void initClose() {
		XButton btn = createButton("res/img01/common_nr_anniu_likai.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setX(744).setY(12));
	}

	/**
	 * Restarts the countdown from the manager's current seconds on every call and reapplies its
	 * text style, so each BATTLE_MAIN_PANEL event resets the timer.
	 */
	private void updateTime() {
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		mCountDown.setTime(gMgr.getTimeNty());
		mCountDown.setTextColor(0xffffffff);
		mCountDown.setTextSize(16);
		mCountDown.setBorderColor(0xff762400);
		mCountDown.setBorderWidth(1);
		mCountDown.start();
	}

	public void updateMainPanel() {
		updateTime();
	}
	
	/**
	 * Alternates between the +262 and -262 move on each call, starting with +262 because mMyClose
	 * starts true; two calls return the panel to where it began.
	 */
	public void roleMySwitch() {
		if (mMyClose) {
			mMyRoleAni.play(new AniMove(262, 0, 500));
		} else {
			mMyRoleAni.play(new AniMove(-262, 0, 500));
		}
		mMyClose = !mMyClose;
	}

	/**
	 * Mirrors roleMySwitch with the signs swapped, starting with -262 because mArmyClose starts
	 * true.
	 */
	public void roleArmySwitch() {
		if (mArmyClose) {
			mArmyroleAni.play(new AniMove(-262, 0, 500));
		} else {
			mArmyroleAni.play(new AniMove(262, 0, 500));
		}
		mArmyClose = !mArmyClose;
	}

	private void initHelpBtn() {
		ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				GameModelMgr.get(PromptMgr.class).showRule(
						"\t1.\t仙盟战每3天举行一次。\n"
						+ "2.\t仙盟战晚上20:00开始举行，举行当天接受报名。\n"
						+ "3.\t报名的玩家所在仙盟参加人数必须大于5人，否则取消比赛资格。\n"
						+ "4.\t每场战斗持续5分钟，战斗结束后玩家有2分钟时间进行准备。\n"
						+ "5.\t每个玩家最多只能击杀3个单位必须下场。\n"
						+ "6.\t玩家可以花费元宝或荣誉提升在战斗中的实力。\n"
						+ "7.\t仙盟晋级采用淘汰制，决出排名后给予丰厚奖励。\n");
			}
		};
		addChild(createButton("res/img01/common_anniu_bangzhu.png")
				.setClickListener(click).setShrinkOnClick(true).setX(678)
				.setY(13));
	}

	private void listenToMyRoleSwitch() {
		listenTo(GuildBattleEvent.GUILD_BATTLE_MY_ROLE_SWITCH,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						// The switch is queued through post rather than run inside the observer
						// callback; the other listeners do the same.
						post(new Runnable() {
							@Override
							public void run() {
								roleMySwitch();
							}
						});
					}
				});
	}

	private void listenToArmyRoleSwitch() {
		listenTo(GuildBattleEvent.GUILD_BATTLE_ARMY_ROLE_SWITCH,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable source, Void data) {
						post(new Runnable() {
							@Override
							public void run() {
								roleArmySwitch();
							}
						});
					}
				});
	}

	private void listenToMainPanel() {
		listenTo(GuildBattleEvent.BATTLE_MAIN_PANEL, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						updateMainPanel();
					}
				});
			}
		});
	}

	
	/**
	 * Fires seven events so child components and this view refresh at once; BATTLE_MAIN_PANEL also
	 * reaches listenToMainPanel here and starts the countdown.
	 */
	@Override
	protected void onShowed() {
		super.onShowed();
		GuildBattleEvent.GUILD_BATTLE_ROLE_FIGHT.notifyObservers();
		GuildBattleEvent.BATTLE_RESULT_CLOSE.notifyObservers();
		GuildBattleEvent.BATTLE_MAIN_PANEL.notifyObservers();
		GuildBattleEvent.BATTLE_HEAD_NTY.notifyObservers();
		GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
		GuildBattleEvent.BATTLE_HEARTEN.notifyObservers();
		GuildBattleEvent.BATTLE_STAND_ROLE.notifyObservers();
	}

	/**
	 * Used by the leave button; the window closes first, then 11703 is sent.
	 */
	@Override
	public void close() {
		super.close();
		ServiceMgr.getCommunicator().send(11703);
	}
	
	/**
	 * Closes through the parent's close, bypassing the override above, so no 11703 message goes
	 * out.
	 */
	public void closePanel(){
		super.close();
	}

	private void listenToCloseMainPanel() {
		// A BATTLE_MAIN_CLOSE event closes the window through closePanel, not close().
		listenTo(GuildBattleEvent.BATTLE_MAIN_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						closePanel();
					}
				});
			}
		});
	}
}
