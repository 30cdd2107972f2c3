/*
 * Builds and refreshes the palace challenge window, which shows the previous, current and next
 * opponent around the player's 1-based stage, along with a countdown, the revives left, the
 * fighting force and the reward and settings panels. The constructor creates every sprite once.
 * Then onShowed and the BATTLE_HANDLER event call updateBattle, which reads PalaceMgr again
 * through GameModelMgr and sets the texts, visibility and button state. The challenge button sends
 * a PalaceBattleNextReq and starts the renderer's wait. The threaten and difficulty events refresh
 * only the settings panel and the fighting force before calling waitEnd.
 */
package com.fenrelia.logic.palace.view;

import android.os.SystemClock;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.packet.PalaceBattleNextReq;
import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;
import com.fenrelia.logic.palace.view.component.PalaceFightForceSprite;
import com.fenrelia.logic.palace.view.component.PalaceMonsterDialog;
import com.fenrelia.logic.palace.view.component.PalaceRewardPanel;
import com.fenrelia.logic.palace.view.component.PalaceSetPanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class PalaceView extends XWindow {
	/**
	 * This is static, so a menu can use it before any PalaceView exists. It starts the renderer
	 * wait and then sends message 30001 with no body.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			// 发送进入战神殿消息
			ServiceMgr.getCommunicator().send(30001);
		}
	};

	/**
	 * This is the horizontal centre line. The current animation sits at MID - 2, and the fighting
	 * force is centred with MID - width / 2, so a width of 100 gives x = 358.
	 */
	private final int MID = 0x198;// 408

	private PalaceRewardPanel _rewardPanel;
	private PalaceSetPanel _setPanel;

	private XButton _challenge;

	private XCountdown _refreshTime;
	private XNumber _reviveCount;

	private XImage _curDiGuan;
	private XText _curStage;
	private XAnimation _curAni;
	private XText _curName;

	private XImage _preDiGuan;
	private XText _preStage;
	private XAnimation _preAni;
	private XText _preName;

	private XImage _nextDiGuan;
	private XText _nextStage;
	private XAnimation _nextAni;
	private XText _nextName;

	private PalaceFightForceSprite _fightingForce;

	static final Logger LOG = LoggerFactory.get(PalaceView.class);

	/**
	 * Every sprite field is created by the init methods before the listeners are registered.
	 * updateBattle, reached through onShowed or an event, dereferences those fields, so they must
	 * all exist first. initPanel runs last, so both panels are added after the background and role
	 * sprites.
	 */
	public PalaceView() {
		super();
		initBg();
		initTime();
		initRevive();
		initRole();
		initStage();
		initInfo();
		initPanel();
		listenToThreaten();
		listenToDifficulty();
		listenToBattle();
		listenToGetReward();
	}

	public void initPanel() {
		_rewardPanel = new PalaceRewardPanel(this);
		addChild(_rewardPanel.setX(0).setY(3));

		_setPanel = new PalaceSetPanel(this);
		addChild(_setPanel.setX(9).setY(393));
	}

	/**
	 * Runs each time the window is shown, so changes made to PalaceMgr while it was hidden appear
	 * without waiting for an event.
	 */
	@Override
	protected void onShowed() {
		updateBattle();
	}

	/**
	 * 主背景，初始化战神殿界面底层背景
	 */
	public void initBg() {
		addChild(createImage("res/img03/palace_nr_beijing.png").setX(0).setY(0));

		addChild(createButton("res/img03/palace_naniu_zhanshenpu.png")
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						// 显示战神谱界面
						showDialog(PalaceMonsterDialog.class, true);
					}
				}).setShrinkOnClick(true).setX(2).setY(63));

		_challenge = createButton(
				"res/img01/common_nr_anniu_huang_da.png");
		_challenge.setTextSize(15)
				.setTextColor(0xffffffff).setBorderWidth(1)
				.setBorderColor(0xff843500).setText("挑战")
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
						// Sends nothing when there are no monsters or the stage is already past
						// the last one. This covers clicks that arrive while the button is still
						// enabled.
						if (palMgr.getMonsters() == null
								|| palMgr.getMonstersLen() == 0
								|| palMgr.getStage() > palMgr.getMonstersLen())
							return;
						PalaceBattleNextReq pb = new PalaceBattleNextReq();
						pb.stage = palMgr.getStage();
						pb.difficulty = palMgr.getCurDifficulty();
						// Runs on every click that passes the guard, between filling difficulty
						// and threaten and before the request is sent.
						palMgr.setCurStar();
						pb.threaten = palMgr.getCurThreaten();
						ServiceMgr.getCommunicator().send(30003, pb);
						// The wait started here is ended by the BATTLE_HANDLER listener, which
						// calls waitEnd after updateBattle.
						ServiceMgr.getRenderer().waitBegin();
					}
				}).setShrinkOnClick(true).setX(369).setY(447);
		addChild(_challenge);
		addChild(createButton("res/img01/common_nr_anniu_likai.png")
				.setShrinkOnClick(true).setX(742).setY(1)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						close();
					}
				}));
		addChild(createButton("res/img01/common_anniu_bangzhu.png")
				.setShrinkOnClick(true).setX(688).setY(4)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						GameModelMgr
								.get(PromptMgr.class)
								.showRule(
										"1、战神殿累积积分越高获取的奖励越丰厚\n"
												+ "2、到达积分领取条件即可领取：注l：领取奖励后无法再进行挑战\n"
												+ "3、战神殿将于每晚12点进行奖励和玩家数据刷新重置，玩家务必在12点前领取奖励\n"
												+ "4、普通玩家有三次复活机会，死亡次数用完后则无法再进行挑战，VIP可增加死亡复活次数\n"
												+ "5、恐吓可消耗一定的元宝数量，降低所挑战角色的属性值\n");
					}
				}));
		// The animations are created empty. updateRole chooses what each one plays and whether it
		// is visible, and for the side two it also sets y according to the monster's sex.
		_curAni = createAnimation();
		_preAni = createAnimation();
		_nextAni = createAnimation();
		addChild(_curAni.setX(MID - 2).setY(324));
		addChild(_preAni.setX(237).setY(281));
		addChild(_nextAni.setX(549).setY(283));
	}

	/**
	 * 初始化战神殿时间
	 */
	public void initTime() {
		addChild(createImage(
				"res/img03/palace_nr_shengyutiaozhanshijian.png").setX(308)
				.setY(9));
		_refreshTime = createCountdown();
		// A null finish listener means nothing reacts here when the countdown reaches zero. Its
		// starting value is set in updateBattle.
		addChild(_refreshTime.setFinishListener(null)
				.setTextSize(17).setTextColor(0xfffff600).setBorderWidth(1)
				.setBorderColor(0xff7b4000).setX(431).setY(8));

		addChild(createText().setText("时间完结后，关卡及奖励将被重置")
				.setTextSize(14).setTextColor(0xffffffff).setBorderWidth(1)
				.setBorderColor(0xff1c3173).setX(299).setY(28));
	}

	/**
	 * 初始化剩余复活次数
	 */
	public void initRevive() {
		addChild(createImage("res/img03/palace_nr_shengyufuhuocishu.png")
				.setX(637).setY(450));
		_reviveCount = createNumber("res/img01/common_nr_zhanli_shuzi_4.png");
		// A negative gap pulls the digits 4px closer together, so they overlap.
		addChild(_reviveCount.setDigitGap(-4).setX(764).setY(450));
	}

	/**
	 * 初始化战斗力和恐吓、增加敌人属性箭头
	 */
	public void initInfo() {
		_fightingForce = new PalaceFightForceSprite(this);
		// This first centring uses the width the sprite has at construction. updateBattle and both
		// setting listeners centre it again after update(), because the width can change with the
		// displayed value.
		addChild(_fightingForce.setX(MID - _fightingForce.getWidth() / 2)
				.setY(357));

		addChild(createImage("res/img03/palace_nr_jiantou.png").setX(391)
				.setY(377));
		addChild(_fightingForce);
	}

	/**
	 * 角色、关卡初始化
	 */
	public void initRole() {
		_curName = createText();
		_curName.setTextColor(0xffafff79).setTextSize(14)
				.setBorderColor(0xff213f00).setBorderWidth(1).setWidth(79)
				.setX(371).setY(179);
		addChild(_curName);

		_preName = createText();
		_preName.setTextColor(0xffafff79).setTextSize(14)
				.setBorderColor(0xff213f00).setBorderWidth(1).setWidth(79)
				.setX(200).setY(133);
		addChild(_preName);

		_nextName = createText();
		_nextName.setTextColor(0xffafff79).setTextSize(14)
				.setBorderColor(0xff213f00).setBorderWidth(1).setWidth(79)
				.setX(510).setY(133);
		addChild(_nextName);
	}

	/**
	 * 更新当前、前一个、后一个人物属性
	 */
	public void updateRole() {
		// Slots follow the 1-based stage: the current slot uses monsters[stage - 1], the previous
		// slot monsters[stage - 2], and the next slot monsters[stage]. With 5 monsters at stage 5,
		// current shows index 4 and previous shows index 3, while next is hidden because 5 < 5
		// fails. At stage 6 only the previous slot shows, using index 4.
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		PalaceMonsterInfo[] monsters = palMgr.getMonsters();
		if (monsters == null)
			return;

		if (palMgr.getStage() <= monsters.length) {
			PalaceMonsterInfo curMonster = monsters[palMgr.getStage() - 1];
			_curName.setText(curMonster.monterName).setVisible(true);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			// typeId is turned into a partner type by PartnerMgr, and that type's jtaId picks the
			// animation, which loops in REPEAT mode.
			_curAni.play(AniFrame.create(this, pMgr.getPartnerType(curMonster.typeId).jtaId).setPlayMode(
					Ani.PlayMode.REPEAT)).setVisible(true);
		} else {
			_curName.setVisible(false);
			_curAni.setVisible(false);
		}

		if (palMgr.getStage() > 1) {
			PalaceMonsterInfo preMonster = monsters[palMgr.getStage() - 2];
			_preName.setText(preMonster.monterName).setVisible(true);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			// Sex 1 lifts the animation 3px to y = 278. Other values use y = 281.
			if (preMonster.sex == 1) {
				_preAni.setY(281 - 3);
			} else {
				_preAni.setY(281);
			}
			_preAni.play(
					AniFrame.create(this, pMgr.getPartnerType(preMonster.typeId).jtaId).setPlayMode(
							Ani.PlayMode.REPEAT)).setVisible(true);
		} else {
			_preName.setVisible(false);
			_preAni.setVisible(false);
		}

		if (palMgr.getStage() < monsters.length) {
			PalaceMonsterInfo nextMonster = monsters[palMgr.getStage()];
			_nextName.setText(nextMonster.monterName).setVisible(true);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			if (nextMonster.sex == 1) {
				// Sex 1 lifts the animation 2px to y = 281. Other values use y = 283.
				_nextAni.setY(283 - 2);
			} else {
				_nextAni.setY(283);
			}
			_nextAni.play(
					AniFrame.create(this, pMgr.getPartnerType(nextMonster.typeId).jtaId).setPlayMode(
							Ani.PlayMode.REPEAT)).setVisible(true);
		} else {
			_nextName.setVisible(false);
			_nextAni.setVisible(false);
		}
	}

	/**
	 * 初始化当前，前一个和后一个人物的关卡
	 */
	void initStage() {
		// The current stage number uses yellow text and the palace_nr_diguan badge. The side
		// numbers share white text, a grey border and the _1 badge.
		_curStage = createText();
		_curStage.setTextSize(21);
		_curStage.setBorderWidth(2);
		_curStage.setBorderColor(0xff764718);
		_curStage.setTextColor(0xfffff662);
		_curStage.setWidth(31);
		_curStage.setX(393).setY(147);
		addChild(_curStage);

		_preStage = createText();
		_preStage.setTextSize(21);
		_preStage.setTextColor(0xffffffff);
		_preStage.setBorderColor(0xff656f75);
		_preStage.setBorderWidth(2);
		_preStage.setWidth(31);
		_preStage.setX(225).setY(104);
		addChild(_preStage);

		_nextStage = createText();
		_nextStage.setTextSize(21);
		_nextStage.setTextColor(0xffffffff);
		_nextStage.setBorderColor(0xff656f75);
		_nextStage.setBorderWidth(2);
		_nextStage.setWidth(31);
		_nextStage.setX(533).setY(104);
		addChild(_nextStage);

		_curDiGuan = createImage("res/img03/palace_nr_diguan.png");
		_curDiGuan.setX(374).setY(144);
		addChild(_curDiGuan);

		_preDiGuan = createImage("res/img03/palace_nr_diguan_1.png");
		_preDiGuan.setX(206).setY(100);
		addChild(_preDiGuan);

		_nextDiGuan = createImage(
				"res/img03/palace_nr_diguan_1.png");
		_nextDiGuan.setX(514).setY(100);
		addChild(_nextDiGuan);
	}

	/**
	 * 更新战神殿界面
	 */
	private void updateBattle() {
		// updateRole runs first, using the monster array length. The stage labels below use
		// getMonstersLen for the same three bounds.
		updateRole();
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		// 设置挑战剩余时间
		_refreshTime.setTime(
				(int) (palMgr.getRefreshTime() - SystemClock.elapsedRealtime()
						/ 1000)).start();
		// 设置剩余复活次数
		int num = palMgr.getReviveCount();
		// A negative count is shown as 0, but the raw value still decides the button state below.
		if (num < 0) {
			num = 0;
		}
		_reviveCount.setNumber(num);
		// 设置各个关卡数量
		if (palMgr.getStage() <= palMgr.getMonstersLen()) {
			_curDiGuan.setVisible(true);
			_curStage.setText("" + palMgr.getStage()).setVisible(true);
		} else {
			_curDiGuan.setVisible(false);
			_curStage.setVisible(false);
		}

		if (palMgr.getStage() > 1) {
			_preDiGuan.setVisible(true);
			_preStage.setText("" + (palMgr.getStage() - 1)).setVisible(true);
		} else {
			_preDiGuan.setVisible(false);
			_preStage.setVisible(false);
		}

		if (palMgr.getStage() < palMgr.getMonstersLen()) {
			_nextDiGuan.setVisible(true);
			_nextStage.setText("" + (palMgr.getStage() + 1)).setVisible(true);
		} else {
			_nextDiGuan.setVisible(false);
			_nextStage.setVisible(false);
		}

		_fightingForce.update();
		_fightingForce.setX(MID - _fightingForce.getWidth() / 2);
		_rewardPanel.update();
		// The button is greyed out and unclickable once the stage passes the last monster or the
		// revive count drops below zero. A count of exactly 0 leaves it enabled.
		if (palMgr.getStage() > palMgr.getMonstersLen()
				|| palMgr.getReviveCount() < 0) {
			_challenge.setGrayscale(true);
			_challenge.setClickable(false);
		} else {
			_challenge.setGrayscale(false);
			_challenge.setClickable(true);
		}
	}

	/**
	 * 挑战监听器
	 */
	private void listenToBattle() {
		// Handles the battle event by redrawing the whole screen and then ending the wait that the
		// challenge click started.
		listenTo(PalaceEvent.BATTLE_HANDLER, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateBattle();
				waitEnd();
			}
		});
	}

	/**
	 * 恐吓监听器
	 */
	private void listenToThreaten() {
		// Unlike the battle event, a threaten change leaves the roles, stage labels and countdown
		// alone. It refreshes the settings panel, then updates and recentres the fighting force.
		listenTo(PalaceEvent.PALACE_THREATEN, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				_setPanel.update();
				_fightingForce.update();
				_fightingForce.setX(MID - _fightingForce.getWidth() / 2);
				waitEnd();
			}
		});
	}

	/**
	 * 挑战难度监听器
	 */
	private void listenToDifficulty() {
		// Handled the same way as threaten: the settings panel and fighting force are refreshed,
		// then the wait ends.
		listenTo(PalaceEvent.PALACE_DIFFICULTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				_setPanel.update();
				_fightingForce.update();
				_fightingForce.setX(MID - _fightingForce.getWidth() / 2);
				waitEnd();
			}
		});
	}

	/**
	 * 领取奖励监听器
	 */
	private void listenToGetReward() {
		// Passes the event to _rewardPanel.listenToGetReward and changes no other sprite in this
		// window.
		listenTo(PalaceEvent.PALACE_GET_REWARD, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				_rewardPanel.listenToGetReward();
			}
		});
	}
}
