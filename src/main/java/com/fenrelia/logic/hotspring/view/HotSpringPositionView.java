/*
 * Builds and runs the hot-spring room screen: a background with looping water animations, one
 * sprite group per seat, a room info bar, sliding status panels, per-player action buttons, a chat
 * panel and an experience bar. The constructor asks the server for all remaining times, builds
 * every widget, fills the widgets from what HotSpringMgr already holds, and then subscribes to
 * HotSpringEvent and RoleEvent notifications that re-run the same update methods. Clicking a seat
 * sends its id to the server. The action buttons are later placed from
 * mgr.getBeTouchedModelInfo(), and each button click goes through _clickOperateButtonCheck before
 * a request carrying the seat id is sent. m_lastSelectedPosId links seat clicks, button placement
 * and button removal, and the yapYum and protect status rows share two vertical slots that every
 * time update rearranges.
 */
package com.fenrelia.logic.hotspring.view;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.logic.A;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringTouchModelResPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringPositionInfo;
import com.fenrelia.logic.hotspring.view.component.AllSpritesOfPosition;
import com.fenrelia.logic.hotspring.view.component.HotSpringRuleDialog;
import com.fenrelia.logic.hotspring.view.component.MutualInfoItem;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.util.UiUtils;

import java.util.List;

/**
 * Window for one visit to a room. Every child sprite is created in the constructor, and the update
 * methods mostly read HotSpringMgr again on each call instead of keeping copies in fields.
 */
public class HotSpringPositionView extends XWindow {
	
	/**
	 * Static listener that sends request 11101 with no body and then calls waitBegin on the
	 * renderer; it keeps no per-window state, so any sprite can share it.
	 */
	public static final ClickListener MENU_CLICKED  = new ClickListener() {
	    @Override
	    public void onClick(XSprite argThis){
	        ServiceMgr.getCommunicator().send(11101);
	        ServiceMgr.getRenderer().waitBegin();
	    }
	};
	
	private AllSpritesOfPosition[] m_allPosSprites; // 所有位置的精灵集合
	/**
	 * Seat anchor points, indexed directly by seat id. Index 0 is a placeholder, and the 31
	 * entries limit seat ids to 0..30, so mgr.getComPosNum() must stay at most 28. initData
	 * overwrites the last two slots in use with the grab-seat coordinates, and because the array
	 * is static those writes stay in place for later windows.
	 */
	private static final Point[] POSITION = new Point[] { new Point(0, 0),
			new Point(411, 292), new Point(310, 225),
			new Point(456, 205), new Point(389, 186),
			new Point(239, 246), new Point(533, 241),
			new Point(620, 250), new Point(138, 290),
			new Point(243, 335), new Point(605, 335),
			new Point(661, 309), new Point(64, 296),
			new Point(743, 284), new Point(180, 377),
			new Point(733, 385), new Point(128, 423), 
			new Point(282, 445), new Point(641, 407), 
			new Point(403, 390), new Point(68, 381), 
			new Point(323, 313), new Point(511, 313), 
			new Point(666, 180), new Point(660, 410), 
			new Point(108, 423), new Point(743, 284), 
			new Point(64, 296), new Point(733, 385),
			new Point(58, 206), new Point(48, 381) };
	/**
	 * Count of common seats plus the two grab seats. It is also the highest valid index into
	 * m_allPosSprites.
	 */
	private int m_posNum;
	/**
	 * Holds 0 when no seat's buttons are shown. updateOperateButtons sets it, and
	 * removeOperateButtons clears it.
	 */
	private int m_lastSelectedPosId; // 上一次选中的位置的id
	
	/**
	 * Two small semi-transparent countdowns that hide themselves when they finish. They are
	 * created hidden, and nothing shown here starts them.
	 */
	private XCountdown m_timer1;
	private XCountdown m_timer2;
	
	private XAnimation m_stateAni; // 状态
	private XCountdown m_yapYumTimer; // 祝福倒计时
	private XCountdown m_suppressTimer; // 禁锢倒计时
	private XCountdown m_protectTimer; // 保护倒计时
	private XText m_yapYum; // 祝福剩余时间
	private XText m_suppress; // 禁锢剩余时间
	private XText m_protect; // 保护剩余时间
	private XText m_noStateHint; // 状态为空时显示
	private XAnimation m_arrowSAni; // 收放状态箭头
	/**
	 * Read by both remainder-time updates, so the panel is only slid when its open state has to
	 * change.
	 */
	private boolean m_isOpenedS; // 状态面板是打开还是关闭
	
	private XText m_speechlessTxt; // 失语缩略显示
	private XRichText m_lastMutualInfo; // 上条交互信息
	private XText m_noMutualHint; // 无交互信息
	private XAnimation m_lastMutualAni; // 上条交互信息背景
	/**
	 * Controls how long the last-interaction panel stays up; it is restarted with 10 on each new
	 * entry.
	 */
	private XCountdown m_mutualInfoTimer; // 交互信息面板显示时间
	private boolean m_isOpenedL; // 交互信息是否打开
	
	private XAnimation m_swimsuitInfoAni; // 泳装信息
	private XText m_specialJtaName; // 特殊泳装名称
	private XCountdown m_specialJtaTimer; // 特殊泳装倒计时
	/**
	 * Keeps popSwimsuitInfoPanel from sliding the panel in again when it is already on screen.
	 */
	private boolean m_isOpenedSI; // 泳装信息是否打开
	/**
	 * Replaced rather than updated: each updateSwimsuitSmallIcon call removes this button and
	 * builds a new one.
	 */
	private XButton m_swimsuitBtn; // 泳装照
	
	// 操作按钮
	private XButton m_yapYumBtn; // 祝福按钮
	private XButton m_suppressBtn; // 禁锢按钮
	private XButton m_protectBtn; // 保护按钮
	
	private XText m_roomPeopleNumTxt; // 房间人数
	private XText m_accumulateExpTxt; // 房间累积经验
	
	private XCountdown m_getExpTimer; // 领取经验冷却时间
	private XCountdown m_roomAddExpTimer; // 房间经验增加冷却时间
	
	// 经验条
	private XProgressBar m_expBar; // 经验条进度
	private XNumber m_expNum; // 经验条文本提示
	
	private XCountdown m_inHsTimer; // 在温泉的时间
	private XText m_observer; // 观察者
	
	/**
	 * Order matters. initBg creates m_inHsTimer and m_observer, and initData creates the status
	 * texts, timers and action buttons; all of these must exist before updateAllRemainderTime and
	 * the listeners touch them. initExpBar must run before listenToExpChanged, because that
	 * listener is called once straight away. The update* calls show the current model state, and
	 * the listenTo* calls keep it current afterwards.
	 */
	public HotSpringPositionView() {
		reqGetAllRemainderTime();
		initBg();
		initData();
		initRoleInfoPanel();
		initHelpBtn();
		initLeaveBtn();
		initInviteBtn();
		initChangeRoomBtn();
		initMutualInfoBtn();
		initGetExpBtn();
		initForRoomAddExpBtn();
		initGrabSpecialSeatBtn();
		updateSwimsuitSmallIcon(false);
        initChatPanel();
        initExpBar();
        updateAllPosition();
        updateAllRemainderTime();
        updateCurRoomPeoPleNum();
        updateCurAccumulatedExp();
        updateLastMutualInfo();
		listenToUpdateAllPosition();
		listenToUpdatePartPosition();
		listenToUpdateAllRemainderTime();
		listenToUpdatePartRemainderTime();
		listenToUpdateCurRoomPeopleNum();
		listenToUpdateCurAccumulatedExp();
		listenToUpdateOperateButtons();
		listenToUpdateLastMutualInfo();
		listenToUpdateIdentityInHs();
		listenToExpChanged();
		listenToClose();
	}
	
	// 获得所有的剩余时间
	private void reqGetAllRemainderTime(){
	    ServiceMgr.getCommunicator().send(11167);
	}

	/**
	 * Builds the seat sprites and every status, interaction and swimsuit widget, mostly hidden or
	 * fully transparent, and places them at fixed coordinates.
	 */
	private void initData() {
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		// Marks the room as open in the model; the leave button sets this back to false.
		mgr.setIsOpened_HotSpring(true);
		// Example: getComPosNum() returns 20, so m_posNum is 22, the array holds 23 entries, and
		// seats 21 and 22 are the two grab seats.
		m_posNum = mgr.getComPosNum() + 2; // +2是抢位置按钮
		m_lastSelectedPosId = 0; 
		// Slot 0 is initialised at POSITION[0] but is never added as a child. updateAllPosition
		// and updatePartPosition index this array by seat id, so it must cover every id the server
		// sends.
		m_allPosSprites = new AllSpritesOfPosition[m_posNum + 1];
		m_allPosSprites[0] = new AllSpritesOfPosition(this);
		m_allPosSprites[0].initData(0, POSITION[0]);
		// 抢位置按钮
		POSITION[m_posNum - 1].x = 322;
		POSITION[m_posNum - 1].y = 313;
		POSITION[m_posNum].x = 511;
		POSITION[m_posNum].y = 313;
		
		for (int posId = 1; posId <= m_posNum; ++posId){
			m_allPosSprites[posId] = new AllSpritesOfPosition(this);
			m_allPosSprites[posId].initData(posId, POSITION[posId]);
			
			// A final copy of the loop variable, so each seat's listener keeps its own id.
			final int _posId = posId;
			ClickListener click = new ClickListener() {
				
				@Override
				public void onClick(XSprite argThis) {
					// Clicking the seat whose buttons are already shown hides them. Any other seat
					// sends request 11109 with its id, and the buttons are built later in
					// updateOperateButtons.
					if (_posId == m_lastSelectedPosId){ // 点击已有按钮位置，则关闭，否则向服务器请求该位置的玩家信息
						removeOperateButtons();
					} else {
						HotSpringOneIntPacket req = new HotSpringOneIntPacket();
						req.argInt = _posId;
						ServiceMgr.getCommunicator().send(11109, req);
					}
				}
			};
			XAnimation roleAni = m_allPosSprites[posId].getRoleAni();
			roleAni.setClickPadding(15, 85, 20, -20);
			// The role animation starts non-clickable, so this listener only fires once something
			// enables clicks on it.
			roleAni.setClickable(false);
			roleAni.setClickListener(click);
		}
		
		POSITION[m_posNum - 1].x = 322;
		POSITION[m_posNum - 1].y = 313;
		POSITION[m_posNum].x = 511;
		POSITION[m_posNum].y = 313;
		
		// Only ids 1..m_posNum are attached, leaving the placeholder in slot 0 out of the scene.
		for (int i = 1; i <= m_posNum; ++i){
			addChild(m_allPosSprites[i]);
		}
		
		m_timer1 = createCountdown();
		m_timer1.setTextColor(0xffffffff).setTextSize(10).setAlpha(0.5f).setVisible(false);
		m_timer1.setFinishListener(new Runnable() {
			
			@Override
			public void run() {
				m_timer1.setVisible(false);
			}
		});
		m_timer2 = createCountdown();
		m_timer2.setTextColor(0xffffffff).setTextSize(10).setAlpha(0.5f).setVisible(false);
		m_timer2.setFinishListener(new Runnable() {
			
			@Override
			public void run() {
				m_timer2.setVisible(false);
			}
		});
		// 操作按钮
		m_yapYumBtn = createButton("res/img02/hotspring_anniu_zhufu.png");
		m_yapYumBtn.setClickable(true).setShrinkOnClick(true).setVisible(false);
		m_suppressBtn = createButton("res/img02/hotspring_anniu_jingu.png");
		m_suppressBtn.setClickable(true).setShrinkOnClick(true).setVisible(false);
		m_protectBtn = createButton("res/img02/hotspring_anniu_baohu.png");
		m_protectBtn.setClickable(true).setShrinkOnClick(true).setVisible(false);
		// 剩余时间文字和倒计时
		m_yapYum = createText();
		m_yapYum.setText("祝福剩余时间  ").setBorderColor(0xff3f1f00).setBorderWidth(1)
		.setTextColor(0xfffff3a1).setTextSize(15).setVisible(false);
		m_yapYumTimer = createCountdown();
		m_yapYumTimer.setBorderColor(0xff7b4000).setBorderWidth(1)
		.setTextColor(0xfffff600).setTextSize(15).setVisible(false);
		m_suppress = createText();
		m_suppress.setText("禁锢剩余时间  ").setBorderColor(0xff3f1f00).setBorderWidth(1)
		.setTextColor(0xfffff3a1).setTextSize(15).setVisible(false);
		m_suppressTimer = createCountdown();
		m_suppressTimer.setBorderColor(0xff7b4000).setBorderWidth(1)
		.setTextColor(0xfffff600).setTextSize(15).setVisible(false);
		m_protect = createText();
		m_protect.setText("保护剩余时间  ").setBorderColor(0xff3f1f00).setBorderWidth(1)
		.setTextColor(0xfffff3a1).setTextSize(15).setVisible(false);
		m_protectTimer = createCountdown();
		m_protectTimer.setBorderColor(0xff7b4000).setBorderWidth(1)
		.setTextColor(0xfffff600).setTextSize(15).setVisible(false);
		// 特殊泳装信息面板
		m_specialJtaName = createText();
		m_specialJtaName.setBorderColor(0xff103f00).setBorderWidth(1)
		.setTextColor(0xff00ff3c).setTextSize(15).setX(61).setY(11).setVisible(false);
		m_specialJtaTimer = createCountdown();
		m_specialJtaTimer.setBorderColor(0xff7b4000).setBorderWidth(1)
		.setTextColor(0xfffff600).setTextSize(15).setX(62).setY(31).setVisible(false);
		m_noStateHint = createText();
		m_noStateHint.setText("没有状态哦~").setBorderColor(0xff3f1f00).setBorderWidth(1)
		.setTextColor(0xfffff3a1).setTextSize(15).setVisible(false);
		// 状态区域，初始为隐藏
		XImage imageTmp = createImage("res/img02/hotspring_nr_ditu_youshang.png");
		imageTmp.setX(0).setY(0);
		m_stateAni = createAnimation();
		m_stateAni.setX(800).setY(80);
		m_stateAni.addChild(imageTmp);
		m_stateAni.addChild(m_yapYum.setX(10).setY(7));
		m_stateAni.addChild(m_yapYumTimer.setX(110).setY(7));
		m_stateAni.addChild(m_suppress.setX(10).setY(7));
		m_stateAni.addChild(m_suppressTimer.setX(110).setY(7));
		m_stateAni.addChild(m_protect.setX(10).setY(25));
		m_stateAni.addChild(m_protectTimer.setX(110).setY(25));
		m_stateAni.addChild(m_noStateHint.setX(30).setY(12));
		// 状态面板收放按钮
		imageTmp = createImage("res/img01/common_anniu_jiantou.png").flipX();
		imageTmp.setClickable(true);
		imageTmp.setShrinkOnClick(true).setClickPadding(20);
		imageTmp.setClickListener(new ClickListener() { // 点击打开
			
			@Override
			public void onClick(XSprite argThis) {
				updateStatePanel(true);
			}
		});
		m_arrowSAni = createAnimation();
		m_arrowSAni.setX(777).setY(80);
		m_arrowSAni.addChild(imageTmp);
		addChild(m_stateAni);
		addChild(m_arrowSAni);
		
		// The panel starts closed. The remainder-time updates open it as soon as any status row is
		// visible.
		m_isOpenedS = false; // 状态面板默认为关闭
		
		// 交互信息面板
		(m_speechlessTxt = createText()).setText("...").setTextColor(0xffff0000).setTextSize(15)
		.setX(263).setY(10).setVisible(false);
		// Added to the window but kept hidden; it is used only for its finish callback, which
		// fades the interaction panel out.
		m_mutualInfoTimer = createCountdown();
		m_mutualInfoTimer.setVisible(false);
		addChild(m_mutualInfoTimer);
		imageTmp = createImage("res/img02/hotspring_nr_ditu_you.png");
		imageTmp.setX(0).setY(0);
		m_lastMutualAni = createAnimation();
		m_lastMutualAni.addChild(imageTmp);
		m_lastMutualAni.addChild(m_noMutualHint);
		m_lastMutualAni.addChild(m_speechlessTxt);
		// Placed at x 750 and fully transparent. updateLastMutualInfoPanel slides it in and fades
		// it up.
		m_lastMutualAni.setX(750).setY(367).setAlpha(0f);
		addChild(m_lastMutualAni);
		m_isOpenedL = false; // 交互信息面板默认为关闭
		
		// 泳装信息面板
		imageTmp = createImage("res/img02/hotspring_nr_ditu_zuo.png");
		imageTmp.setX(0).setY(0);
		m_swimsuitInfoAni = createAnimation();
		m_swimsuitInfoAni.addChild(imageTmp);
		m_swimsuitInfoAni.addChild(m_specialJtaName);
		m_swimsuitInfoAni.addChild(m_specialJtaTimer);
		// Placed at x -240, off the left edge and transparent, until popSwimsuitInfoPanel slides
		// it in by 240.
		m_swimsuitInfoAni.setX(-240).setY(108).setAlpha(0f);
		addChild(m_swimsuitInfoAni);
		m_isOpenedSI = false; // 泳装信息面板默认为关闭
	}
	
	// 打开或关闭状态面板
	private void updateArrowSAni(boolean isOpened){
		m_arrowSAni.clearAnimation();
		m_arrowSAni.removeAllChildren();
		if (isOpened){
			XButton arrowBtn = createButton("res/img01/common_anniu_jiantou.png");
			arrowBtn.setShrinkOnClick(true);
			arrowBtn.setClickPadding(20);
			arrowBtn.setClickListener(new ClickListener() { // 点击收缩
				
				@Override
				public void onClick(XSprite argThis) {
					updateStatePanel(false);
				}
			});
			m_arrowSAni.setX(777).setY(80);
			m_arrowSAni.addChild(arrowBtn.setX(0).setY(0));
			m_arrowSAni.play(new AniMove(-180, 0, 800));
			m_arrowSAni.play(new AniAlpha(0f, 1, 1000));
		} else {
			XImage arrowBtn = createImage("res/img01/common_anniu_jiantou.png").flipX();
			arrowBtn.setShrinkOnClick(true);
			arrowBtn.setClickable(true);
			arrowBtn.setClickPadding(20);
			arrowBtn.setClickListener(new ClickListener() { // 点击展开
				
				@Override
				public void onClick(XSprite argThis) {
					updateStatePanel(true);
				}
			});
			m_arrowSAni.setX(597).setY(80);
			m_arrowSAni.addChild(arrowBtn.setX(0).setY(0));
			m_arrowSAni.play(new AniMove(180, 0, 800));
			m_arrowSAni.play(new AniAlpha(0f, 1, 1000));
		}
	}
	
	// 更新状态面板
	private void updateStatePanel(boolean open){
		if (open){ // 打开
			m_stateAni.setX(800).setY(80);
			m_stateAni.play(new AniMove(-180, 0, 800));
			m_stateAni.play(new AniAlpha(0f, 1, 800));
		} else { // 关闭
			m_stateAni.setX(620).setY(80);
			m_stateAni.play(new AniMove(180, 0, 800));
			m_stateAni.play(new AniAlpha(1, 0f, 800));
		}
		updateArrowSAni(open);
		m_isOpenedS = open;
	}
	
	// 更新交互信息面板
	private void updateLastMutualInfoPanel(){
		if (!m_isOpenedL){
			m_isOpenedL = true;
			m_lastMutualAni.setX(750).setY(367);
			m_lastMutualAni.play(new AniMove(-300, 0, 800));
			m_lastMutualAni.play(new AniAlpha(0f, 1, 800));
		} else {
			m_lastMutualAni.play(new AniAlpha(0f, 1, 800));
		}
		m_mutualInfoTimer.setFinishListener(new Runnable() {
			
			@Override
			public void run() {
				m_lastMutualAni.play(new AniAlpha(1, 0f, 800));
				// Clearing the flag makes the next interaction slide the panel in again instead of
				// only fading it.
				m_isOpenedL = false;
			}
		});
		m_mutualInfoTimer.setTime(10);
		m_mutualInfoTimer.start();
	}
	
	// 弹出泳妆面板
	private void popSwimsuitInfoPanel(){
		if (!m_isOpenedSI){
			m_isOpenedSI = true;
			m_swimsuitInfoAni.setX(-240).setY(108);
			m_swimsuitInfoAni.play(new AniMove(240, 0, 800));
			m_swimsuitInfoAni.play(new AniAlpha(0f, 1, 800));
		} else {
			m_swimsuitInfoAni.play(new AniAlpha(0f, 1, 800));
		}
	}
	
	// 初始化背景
	private void initBg() {
		XImage back = createImage("res/img02/hotspring_bj_ditu.png");
		addChild(back);
		// 喷水動畫
		XAnimation water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_bowenyi.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(385).setY(221);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_bowener.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(290).setY(221);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_bowensan.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(377).setY(445);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_dapubu.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(722).setY(399);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_keli.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(395).setY(405);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_keli.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(454).setY(96);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_pubu.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(679).setY(127);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_shuiwen.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(719).setY(139);
		addChild(water);
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zhotspring_shuiwen.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(623).setY(113);
		addChild(water);
		water = createAnimation();
		// Created at half scale on both axes, unlike the other animations.
		water.play(AniFrame.create(this, "res/ani1/zlogin_hudie.jta").setPlayMode(Ani.PlayMode.REPEAT)).scaleX(0.5f, 0).scaleY(0.5f, 0).setX(235).setY(350);
		addChild(water);
        
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		// 房间人数背景条
		int vipLevelLimit = mgr.getVipLevelLimit();
		int roomId = mgr.getRoomId();
		int posId = mgr.getPosId();
		XImage info = createImage("res/img02/hotspring_nr_ditu_shang.png");
		info.setX(225).setY(1);
		XText typeOfRoom = createText();
		typeOfRoom.setTextColor(0xfffff662).setTextSize(16).setBorderColor(0xff874900).setBorderWidth(1);
		String txt;
		// A VIP level limit of 0 picks the ordinary-room label; any other value picks the VIP
		// label, which is placed 2 further right.
		if (vipLevelLimit == 0){
			txt = "普通房间";
			typeOfRoom.setText(txt).setX(34).setY(31);
		} else {
			txt = "VIP房间";
			typeOfRoom.setText(txt).setX(36).setY(31);
		}
		XText numOfRoom = createText();
		numOfRoom.setText(roomId).setTextColor(0xff62fff6).setTextSize(16).setWidth(25).setX(103).setY(32);
		XText peopleNum = createText();
		peopleNum.setText("人数").setTextColor(0xfffff662).setTextSize(16).setBorderColor(0xff874900).setBorderWidth(1).setX(140).setY(31);
		XText accumulatedExp = createText();
		accumulatedExp.setText("累积经验").setTextColor(0xfffff662).setTextSize(16).setBorderColor(0xff874900).setBorderWidth(1).setX(234).setY(31);
		m_roomPeopleNumTxt = createText();
		m_roomPeopleNumTxt.setTextColor(0xFFFFFFFF).setTextSize(15).setWidth(48).setX(176).setY(32);
		m_accumulateExpTxt = createText();
		m_accumulateExpTxt.setTextColor(0xFFFFFFFF).setTextSize(15).setX(305).setY(32);
		m_inHsTimer = createCountdown();
		m_inHsTimer.setBorderColor(0xff7b4000).setBorderWidth(1).setTextColor(0xfffff600).setTextSize(15).setX(214).setY(8).setVisible(false);
		info.addChild(typeOfRoom);
		info.addChild(numOfRoom);
		info.addChild(peopleNum);
		info.addChild(m_roomPeopleNumTxt);
		info.addChild(accumulatedExp);
		info.addChild(m_accumulateExpTxt);
		info.addChild(m_inHsTimer);
		
		m_observer = createText();
		m_observer.setTextColor(0xff00ff3c).setText("（观察者）").setTextSize(15).setBorderColor(0xff103f00).setX(283).setY(9).setVisible(false);
		info.addChild(m_observer);
		// Seat id 0 means the player watches without a seat, so the observer tag is shown at once.
		if (posId == 0) m_observer.setVisible(true);
		
		addChild(info);
		
		// Covers the whole 800x480 area. A click that reaches it, rather than a seat or button,
		// hides the action buttons.
		XSprite clickSprite = createSprite();
		clickSprite.setWidth(800).setHeight(480).setX(0).setY(0).setClickable(true);
		clickSprite.setClickListener(new ClickListener() { // 点击空白处移除操作按钮
			
			@Override
			public void onClick(XSprite argThis) {
				removeOperateButtons();
			}
		});
		addChild(clickSprite);
	}
	
	private void initRoleInfoPanel(){
		RoleInfoPanel panel = new RoleInfoPanel(this);
		addChild(panel);
	}
	
	private void initHelpBtn() { // 规则
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite argThis) {
				ServiceMgr.getRenderer().showDialog(HotSpringRuleDialog.class, true);
			}
		};
		addChild(createButton("res/img01/common_anniu_bangzhu.png").setClickListener(click).setShrinkOnClick(true).setX(680).setY(11));
	}

	/**
	 * Sends request 11117, clears the opened flag and closes straight away, without waiting for a
	 * reply.
	 */
	private void initLeaveBtn() {
		ClickListener click = new ClickListener() { // 离开
			
			@Override
			public void onClick(XSprite argThis) {
			    ServiceMgr.getCommunicator().send(11117);
				HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
				mgr.setIsOpened_HotSpring(false);
				close();
			}
		};
		addChild(createButton("res/img01/common_nr_anniu_likai.png").setClickListener(click).setShrinkOnClick(true).setX(733).setY(9));
	}
	
	private void initInviteBtn() {
		ClickListener click = new ClickListener() { // 邀请
			
			@Override
			public void onClick(XSprite argThis) {
				ServiceMgr.getRenderer().waitBegin();
				ServiceMgr.getCommunicator().send(11154);
			}
		};
		addChild(createButton("res/img02/hotspring_anniu_yaoqing.png").setClickListener(click).setShrinkOnClick(true).setX(514).setY(415));
	}
	
	/**
	 * Being in the suppressed state blocks the room change entirely. Otherwise the prompt is
	 * chosen in this order: yapYum and protect both active, observer (seat 0), yapYum only,
	 * protect only, then the default. Example: an observer with only yapYum active gets the plain
	 * "确定离开？" prompt, because the seat-0 test comes before the single-state tests.
	 */
	private void initChangeRoomBtn() {
		ClickListener click = new ClickListener() { // 换房
			
			@Override
			public void onClick(XSprite argThis) {
				final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
				int remainderYapYumTime = mgr.getRemainderYapYumCD();
				int remainderSuppressTime = mgr.getRemainderSuppressCD();
				int remainderProtectTime = mgr.getRemainderProtectCD();
				int posId = mgr.getPosId();
				if (remainderSuppressTime > 0){
					toast("正处于禁锢状态，不能换房");
				} else {
					String text;
					if (remainderYapYumTime > 0 && remainderProtectTime > 0) text = "正处于祝福和保护状态下，确定离开？";
					else if (posId == 0) text = "确定离开？";
					else if (remainderYapYumTime > 0) text = "正处于祝福状态下，确定离开？";
					else if (remainderProtectTime > 0) text = "正处于保护状态下，确定离开？";
					else text = "正在修炼中，确定离开？";
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm(text, new PromptMgr.ActionListener() {
						
						@Override
						public void onAction(int actionId) {
							// Only action id 1 counts as confirm; any other id leaves the player
							// in the room.
							if (actionId == 1){
								ServiceMgr.getRenderer().waitBegin();
								ServiceMgr.getCommunicator().send(11145);
				                // Own seat data is cleared locally right after request 11145 is
				                // sent, then the window closes.
				                mgr.clearOwnData();
				                close();
							}
						}
					});
				}
			}
		};
		addChild(createButton("res/img02/hotspring_anniu_huanfang.png").setClickListener(click).setShrinkOnClick(true).setX(586).setY(415));
	}
	
	/**
	 * Checks run in order: cooldown first, then daily uses left, then a confirm prompt that shows
	 * the price and the percentage from getRoomAddExpPer(); gold is checked only after the player
	 * confirms.
	 */
	private void initForRoomAddExpBtn() {
		ClickListener click = new ClickListener() { // 散灵
			
			@Override
			public void onClick(XSprite argThis) {
				HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
				int remainderTime = mgr.getRemainderRoomAddExpCD();
				if (remainderTime > 0){
					toast("散灵冷却中");
				} else {
					final int needGold = mgr.getForRoomAddExpNeedGold();
					int usableTimes = mgr.getForRoomAddExpUsableTimes();
					int usedTimes = mgr.getForRoomAddExpUsedTimes();
					RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					// Gold is read before the dialog opens, so the later comparison uses this
					// value, not the balance at the moment of confirming.
					final long ownGold = roleMgr.getMoneyGold();
					final int roomAddExpPer = mgr.getRoomAddExpPer();
					if (usedTimes < usableTimes){
						String str = "确认花费" + needGold + "元宝，为房间增加" + roomAddExpPer + "%的经验加成";
						pMgr.confirm(str, new PromptMgr.ActionListener() {
							
							@Override
							public void onAction(int actionId) {
								if (actionId == 1){
									if (ownGold >= needGold){
									    ServiceMgr.getCommunicator().send(11113);
									} else {
										// The recharge prompt is queued with post, so it opens
										// after the current confirm callback has returned.
										post(new Runnable() {
											
											@Override
											public void run() {
												PromptMgr pMgr0 = GameModelMgr.get(PromptMgr.class);
												pMgr0.confirmToRecharge();
											}
										});
									}
								}
							}
						});
					} else {
						toast("今天的散灵次数已用完");
					}
				}
			}
		};
		addChild(createButton("res/img02/hotspring_anniu_sanling.png").setClickListener(click).setShrinkOnClick(true).setX(656).setY(415));
		// Sits under the button at the same x and stays hidden until a remainder-time update
		// starts it.
		addChild((m_roomAddExpTimer = createCountdown()).setTextSize(15).setTextColor(0xffffffff).setBorderColor(0xff014f7b).setBorderWidth(2).setX(656).setY(435).setVisible(false));
	}
	
	/**
	 * The cooldown from the model blocks the request on the client. When it is 0 or less, request
	 * 11115 is sent with no body.
	 */
	private void initGetExpBtn() {
		ClickListener click = new ClickListener() { // 领取奖励
			
			@Override
			public void onClick(XSprite argThis) {
				HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
				int remainderGetExpTime = mgr.getRemainderGetExpCD();
				if (remainderGetExpTime > 0){
					toast("请稍后再来领取");
				} else {
				    ServiceMgr.getCommunicator().send(11115);
				}
			}
		};
		addChild(createButton("res/img01/common_anniu_lingqujiangli.png").setClickListener(click).setShrinkOnClick(true).setX(730).setY(415));
		addChild((m_getExpTimer = createCountdown()).setTextSize(15).setTextColor(0xffffffff).setBorderColor(0xff014f7b).setBorderWidth(2).setX(730).setY(435).setVisible(false));
	}
	
	private void initMutualInfoBtn() {
		ClickListener click = new ClickListener() { // 交互信息
			
			@Override
			public void onClick(XSprite argThis) {
				ServiceMgr.getRenderer().showDialog(HotSpringMutualInfoDialog.class, true);
			}
		};
		addChild(createButton("res/img02/hotspring_anniu_jiaohuxinxi.png").setClickListener(click).setShrinkOnClick(true).setX(730).setY(356));
	}
	
    /**
     * The left and right grab buttons request seats comPosNum + 1 and comPosNum + 2, the two last
     * seat sprites that initData placed at x 322 and 511. Example: with 20 common seats they send
     * 21 and 22 with request 11121.
     */
    private void initGrabSpecialSeatBtn() {
        ClickListener clickLeft = new ClickListener() { // 抢位置
            
            @Override
            public void onClick(XSprite argThis) {
                HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
                int comPosNum = mgr.getComPosNum();
                HotSpringOneIntPacket req = new HotSpringOneIntPacket();
                req.argInt = comPosNum + 1;
                ServiceMgr.getRenderer().waitBegin();
                ServiceMgr.getCommunicator().send(11121, req);
            }
        };
        ClickListener clickRight = new ClickListener() { // 抢位置
            
            @Override
            public void onClick(XSprite argThis) {
                HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
                int comPosNum = mgr.getComPosNum();
                HotSpringOneIntPacket req = new HotSpringOneIntPacket();
                req.argInt = comPosNum + 2;
                ServiceMgr.getRenderer().waitBegin();
                ServiceMgr.getCommunicator().send(11121, req);
            }
        };
        XImage grabImage = createImage("res/img02/hotspring_nr_qiangwei.png");
        XButton grabBtn = createButton("res/img01/common_anniu_hong.png");
        grabBtn.setClickListener(clickLeft).setShrinkOnClick(true).setX(289).setY(302).setClickPadding(5, 0, 5, 5);
        grabBtn.addChild(grabImage);
        grabImage.centerXTo(grabBtn).centerYTo(grabBtn);
        addChild(grabBtn);
        grabBtn = createButton("res/img01/common_anniu_hong.png");
        grabBtn.setClickListener(clickRight).setShrinkOnClick(true).setX(481).setY(302).setClickPadding(5, 0, 5, 5);
        grabImage = createImage("res/img02/hotspring_nr_qiangwei.png");
        grabBtn.addChild(grabImage);
        grabImage.centerXTo(grabBtn).centerYTo(grabBtn);
        addChild(grabBtn);
    }
    
    private void initChatPanel() {
        addChild(new ChatPanel(this).setX(0).setY(397));
    }
    
    /**
     * The background is aligned to the window's bottom edge. The number sprite maps the characters
     * "0123456789/", so the "cur/max" string written by listenToExpChanged can be drawn.
     */
    private void initExpBar() {
        XImage bg = createImage("res/img03/main_nr_bj_jingyantiao.png");
        addChild(bg.setY(getHeight() - bg.getHeight()));
        
        m_expBar = createProgressBar("res/img03/main_nr_jingyantiao.png");
        addChild(m_expBar.setValue(0L).setX(0).setY(472));
        
        addChild(createImage("res/img03/main_nr_jingyantiao_1.png").setX(79).setY(472));
        
        m_expNum = createNumber("res/img03/main_jingyantiaoshuzi.png");
        addChild(m_expNum.setMapping("0123456789/").setWidth(getWidth()).setX(0).setY(469));
    }
	
	/**
	 * Called once at once with a null source to seed the bar, then on every
	 * RoleEvent.ATTR_CHANGED. Example: curExp 350 and maxExp 1000 set the bar to 350 of 1000 and
	 * the text to "350/1000". The maximum is set before the value so the new value is measured
	 * against the new maximum.
	 */
	private void listenToExpChanged() {
        RoleAttrChangeListener listener = new RoleAttrChangeListener() {
            
            @Override
            public void update(GameObservable source, RoleMgr object) {
                ScenePartnerInfo info = object.getPartnerInfo();
                
                final long curExp = info.baseInfo.curExp;
                final long maxExp = info.baseInfo.maxExp;
                //更新经验条
                m_expBar.setMaximum(maxExp);
                m_expBar.setValue(curExp);
                
                //更新经验条数字
                m_expNum.setNumber(curExp + "/" + maxExp);
            }
        };
        listener.update(null, GameModelMgr.get(RoleMgr.class));
        
        listenTo(RoleEvent.ATTR_CHANGED, listener);
	}
	
	/**
	 * Starts at index 1, skipping the placeholder. A null array leaves every seat as it is. The
	 * array's length must not exceed m_posNum + 1, or the sprite lookup throws.
	 */
	private void updateAllPosition(){
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringPositionInfo[] posInfos = mgr.getAllPosInfoOfRoom();
		if (posInfos != null){
			int len = posInfos.length;
			for (int posId = 1; posId < len; ++posId){
				HotSpringPositionInfo position = posInfos[posId];
				m_allPosSprites[posId].updatePosition(position);
			}
		}
	}
	
	/**
	 * Only seats listed by the model are redrawn. When the changed seat is the one showing
	 * buttons, the buttons are removed, because their listeners still hold the older touch data.
	 */
	private void updatePartPosition(){
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		List<HotSpringPositionInfo> posInfos = mgr.getNeedUpdatedPosition();
		int n = posInfos.size();
		HotSpringPositionInfo position;
		for (int i = 0; i < n; ++i){
			position = posInfos.get(i);
			m_allPosSprites[position.posId].updatePosition(position);
			if (position.posId == m_lastSelectedPosId) { // 当前显示操作按钮的位置有变化
				removeOperateButtons();
			}
		}
	}
	
	private void listenToUpdateAllPosition(){
		listenTo(HotSpringEvent.ALL_POSITION_INFO, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateAllPosition();
			}
		});
	}
	
	private void listenToUpdatePartPosition(){
		listenTo(HotSpringEvent.UPDATE_PART_POSITION, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updatePartPosition();
			}
		});
	}
	
	/**
	 * Refreshes one timer chosen by type. Each pair of case values maps to the same row. Cases
	 * that end in break touch the yapYum, suppress or protect rows and fall through to the
	 * state-panel check; cases that return handle timers outside that panel and skip the check.
	 */
	private void updatePartRemainderTime(int type){
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		switch(type){
		case 7: // 祝福
        case 17:
			int remainderYapYumTime = mgr.getRemainderYapYumCD();
			if (remainderYapYumTime > 0){
			    // When protect already holds the top slot (y 7), yapYum takes the lower slot;
			    // otherwise yapYum goes on top.
			    if (m_protect.isVisible() && 7 == m_protect.getY()) {
			        m_yapYum.setX(10).setY(25);
	                m_yapYumTimer.setX(110).setY(25);
			    } else {
			        m_yapYum.setX(10).setY(7);
	                m_yapYumTimer.setX(110).setY(7);
			    }
				m_yapYum.setVisible(true);
				m_yapYumTimer.setTime(remainderYapYumTime);
				m_yapYumTimer.setVisible(true);
				// When yapYum expires, protect is lifted to the top slot so no gap is left.
				m_yapYumTimer.setFinishListener(new Runnable() {
					
					@Override
					public void run() {
						m_yapYum.setVisible(false);
						m_yapYumTimer.setVisible(false);
						m_protect.setX(10).setY(7);
		                m_protectTimer.setX(110).setY(7);
					}
				});
				m_yapYumTimer.start();
			} else {
			    // No yapYum time left: the row is hidden and protect moves up to y 7.
			    m_yapYum.setVisible(false);
	            m_yapYumTimer.setVisible(false);
	            m_protect.setX(10).setY(7);
	            m_protectTimer.setX(110).setY(7);
			}
			break;
        // The suppress row never moves; it keeps the y 7 given in initData.
        case 8: // 禁锢或被禁锢
        case 10:
        case 18:
            int remainderSuppressTime = mgr.getRemainderSuppressCD();
            if (remainderSuppressTime > 0){
                m_suppress.setVisible(true);
                m_suppressTimer.setTime(remainderSuppressTime);
                m_suppressTimer.setVisible(true);
                m_suppressTimer.setFinishListener(new Runnable() {
                    
                    @Override
                    public void run() {
                        m_suppressTimer.setVisible(false);
                        m_suppress.setVisible(false);
                    }
                });
                m_suppressTimer.start();
            } else {
                m_suppress.setVisible(false);
                m_suppressTimer.setVisible(false);
            }
            break;
        case 9: // 保护自己
        case 19:
        	int remainderProtectTime = mgr.getRemainderProtectCD();
			if (remainderProtectTime > 0){
			    // Mirrors the yapYum rule: protect drops to y 25 only when yapYum is visible in
			    // the top slot.
			    if (m_yapYum.isVisible() && 7 == m_yapYum.getY()) {
			        m_protect.setX(10).setY(25);
	                m_protectTimer.setX(110).setY(25);
			    } else {
			        m_protect.setX(10).setY(7);
	                m_protectTimer.setX(110).setY(7);
			    }
				m_protect.setVisible(true);
				m_protectTimer.setTime(remainderProtectTime);
				m_protectTimer.setVisible(true);
				m_protectTimer.setFinishListener(new Runnable() {
					
					@Override
					public void run() {
						m_protect.setVisible(false);
						m_protectTimer.setVisible(false);
						m_yapYum.setX(10).setY(7);
                        m_yapYumTimer.setX(110).setY(7);
					}
				});
				m_protectTimer.start();
			} else {
			    m_protect.setVisible(false);
			    m_protectTimer.setVisible(false);
			    m_yapYum.setX(10).setY(7);
                m_yapYumTimer.setX(110).setY(7);
			}
			break;
        case 11: // 房间增加经验
        case 21:
			int remainderRoomAddExpTime = mgr.getRemainderRoomAddExpCD();
			if (remainderRoomAddExpTime > 0){
				m_roomAddExpTimer.setTime(remainderRoomAddExpTime);
				m_roomAddExpTimer.setVisible(true);
				m_roomAddExpTimer.setFinishListener(new Runnable() {
					
					@Override
					public void run() {
						m_roomAddExpTimer.setVisible(false);
					}
				});
				m_roomAddExpTimer.start();
			} else {
				m_roomAddExpTimer.setVisible(false);
			}
			return;
        // Unlike updateAllRemainderTime, this path does not check for seat 0 before showing the
        // special swimsuit panel.
        case 16: // 特殊泳装按键
        case 20:
        	int remainderJtaTime = mgr.getJtaRemainderTime();
	    	String swimsuitName = mgr.getSwimsuitName();
			if (remainderJtaTime > 0){
				m_specialJtaName.setText(swimsuitName);
				m_specialJtaName.setVisible(true);
				m_specialJtaTimer.setTime(remainderJtaTime);
				m_specialJtaTimer.setVisible(true);
				m_specialJtaTimer.setFinishListener(new Runnable() {
					
					@Override
					public void run() {
						m_specialJtaName.setVisible(false);
						m_specialJtaTimer.setVisible(false);
						m_swimsuitInfoAni.play(new AniAlpha(1f, 0f, 800));
						m_isOpenedSI = false;
						updateSwimsuitSmallIcon(false);
					}
				});
				m_specialJtaTimer.start();
				popSwimsuitInfoPanel();
				updateSwimsuitSmallIcon(true);
			} else {
				m_specialJtaName.setVisible(false);
				m_specialJtaTimer.setVisible(false);
		    	// With no time left, the panel is hidden by zeroing its alpha at once instead of
		    	// fading, and the small icon goes back to the default.
		    	m_swimsuitInfoAni.setAlpha(0f);
		        m_isOpenedSI = false;
		        updateSwimsuitSmallIcon(false);
			}
			return;
        // Started with whatever cooldown the model holds, with no greater-than-zero check; the
        // finish listener hides the timer again.
        case 22: // 领取经验
            int getExpCD = mgr.getRemainderGetExpCD();
            m_getExpTimer.setTime(getExpCD);
            m_getExpTimer.start();
            m_getExpTimer.setVisible(true);
            m_getExpTimer.setFinishListener(new Runnable() {
                
                @Override
                public void run() {
                	m_getExpTimer.setVisible(false);
                }
            });
            return;
        case 23: // 自己在温泉中的时间
        	// Only shows and starts the timer; no finish listener is set here.
        	int remainderTimeInHs = mgr.getRemainderTimeInHs();
        	m_inHsTimer.setTime(remainderTimeInHs);
        	m_inHsTimer.setVisible(true);
        	m_inHsTimer.start();
        	return;
		}
		// Example: only suppress visible gives a hidden hint and opens the panel if it is closed.
		// All three hidden shows the hint and closes the panel if it is open.
		if (!m_yapYum.isVisible() && !m_suppress.isVisible() && !m_protect.isVisible()){
			m_noStateHint.setVisible(true);
			if (m_isOpenedS) updateStatePanel(false);
		} else {
			m_noStateHint.setVisible(false);
			if (!m_isOpenedS) updateStatePanel(true);
		}
	}
	
	private void listenToUpdatePartRemainderTime(){
		listenTo(HotSpringEvent.UPDATE_PART_REMAINDER_TIME, new GameObserver<Integer>() {
			
			@Override
			public void update(GameObservable source, Integer object) {
				// The event value selects the case in updatePartRemainderTime; a null value would
				// throw on intValue.
				updatePartRemainderTime(object.intValue());
			}
		});
	}
	
	// 更新所有的剩余时间
	private void updateAllRemainderTime(){
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int remainderYapYumTime = mgr.getRemainderYapYumCD();
		if (remainderYapYumTime > 0){
		    if (m_protect.isVisible() && 7 == m_protect.getY()) {
                m_yapYum.setX(10).setY(25);
                m_yapYumTimer.setX(110).setY(25);
            } else {
                m_yapYum.setX(10).setY(7);
                m_yapYumTimer.setX(110).setY(7);
            }
			m_yapYum.setVisible(true);
			m_yapYumTimer.setTime(remainderYapYumTime);
			m_yapYumTimer.setVisible(true);
			m_yapYumTimer.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					m_yapYum.setVisible(false);
					m_yapYumTimer.setVisible(false);
					m_protect.setX(10).setY(7);
                    m_protectTimer.setX(110).setY(7);
				}
			});
			m_yapYumTimer.start();
		} else {
		    m_yapYum.setVisible(false);
            m_yapYumTimer.setVisible(false);
            m_protect.setX(10).setY(7);
            m_protectTimer.setX(110).setY(7);
		}
		int remainderSuppressTime = mgr.getRemainderSuppressCD();
		if (remainderSuppressTime > 0){
			m_suppress.setVisible(true);
			m_suppressTimer.setTime(remainderSuppressTime);
			m_suppressTimer.setVisible(true);
			m_suppressTimer.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					m_suppressTimer.setVisible(false);
					m_suppress.setVisible(false);
				}
			});
			m_suppressTimer.start();
		} else {
		    m_suppress.setVisible(false);
			m_suppressTimer.setVisible(false);
		}
		int remainderProtectTime = mgr.getRemainderProtectCD();
		if (remainderProtectTime > 0){
		    if (m_yapYum.isVisible() && 7 == m_yapYum.getY()) {
                m_protect.setX(10).setY(25);
                m_protectTimer.setX(110).setY(25);
            } else {
                m_protect.setX(10).setY(7);
                m_protectTimer.setX(110).setY(7);
            }
			m_protect.setVisible(true);
			m_protectTimer.setTime(remainderProtectTime);
			m_protectTimer.setVisible(true);
			m_protectTimer.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					m_protect.setVisible(false);
					m_protectTimer.setVisible(false);
					m_yapYum.setX(10).setY(7);
                    m_yapYumTimer.setX(110).setY(7);
				}
			});
			m_protectTimer.start();
		} else {
		    m_protect.setVisible(false);
            m_protectTimer.setVisible(false);
            m_yapYum.setX(10).setY(7);
            m_yapYumTimer.setX(110).setY(7);
		}
		// Runs after all three status rows are settled, so the panel opens or closes based on
		// their final visibility.
		if (!m_yapYum.isVisible() && !m_suppress.isVisible() && !m_protect.isVisible()){
			m_noStateHint.setVisible(true);
			if (m_isOpenedS) updateStatePanel(false);
		} else {
			m_noStateHint.setVisible(false);
			if (!m_isOpenedS) updateStatePanel(true);
		}
		int remainderRoomAddExpTime = mgr.getRemainderRoomAddExpCD();
		if (remainderRoomAddExpTime > 0){
			m_roomAddExpTimer.setTime(remainderRoomAddExpTime);
			m_roomAddExpTimer.setVisible(true);
			m_roomAddExpTimer.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					m_roomAddExpTimer.setVisible(false);
				}
			});
			m_roomAddExpTimer.start();
		} else {
			m_roomAddExpTimer.setVisible(false);
		}
		
		// Without a positive time the timer is hidden, unlike type 23 in updatePartRemainderTime,
		// which always shows it.
		int remainderTimeInHs = mgr.getRemainderTimeInHs();
		if (remainderTimeInHs > 0){
			m_inHsTimer.setTime(remainderTimeInHs);
			m_inHsTimer.setVisible(true);
			m_inHsTimer.start();
		} else {
			m_inHsTimer.setVisible(false);
		}
		
		int remainderJtaTime = mgr.getJtaRemainderTime();
    	String swimsuitName = mgr.getSwimsuitName();
    	int posId = mgr.getPosId();
		// Observers (seat 0) never get the special swimsuit panel, even with time left.
		if (remainderJtaTime > 0 && posId != 0){
			m_specialJtaName.setText(swimsuitName);
			m_specialJtaName.setVisible(true);
			m_specialJtaTimer.setTime(remainderJtaTime);
			m_specialJtaTimer.setVisible(true);
			m_specialJtaTimer.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					m_specialJtaName.setVisible(false);
					m_specialJtaTimer.setVisible(false);
					m_swimsuitInfoAni.play(new AniAlpha(1f, 0f, 800));
					m_isOpenedSI = false;
					updateSwimsuitSmallIcon(false);
				}
			});
			m_specialJtaTimer.start();
			popSwimsuitInfoPanel();
			updateSwimsuitSmallIcon(true);
		} else {
			m_specialJtaName.setVisible(false);
			m_specialJtaTimer.setVisible(false);
			m_specialJtaName.setVisible(false);
	    	m_specialJtaTimer.setVisible(false);
	    	m_swimsuitInfoAni.setAlpha(0f);
	        m_isOpenedSI = false;
	        updateSwimsuitSmallIcon(false);
		}
		
		int remainderGetExpTime = mgr.getRemainderGetExpCD();
		if (remainderGetExpTime > 0){
		    m_getExpTimer.setTime(remainderGetExpTime);
		    m_getExpTimer.setVisible(true);
		    m_getExpTimer.setFinishListener(new Runnable() {
                
                @Override
                public void run() {
                	m_getExpTimer.setVisible(false);
                }
            });
		    m_getExpTimer.start();
		} else {
		    m_getExpTimer.setVisible(false);
		}
	}
	
	/**
	 * The default icon name is used unless isSpecial is true, in which case the model's small icon
	 * name is used. The name is turned into a path through UiUtils.getResId on A.img. The old
	 * button is removed first, so only one stays attached. A click requests the swimsuit list with
	 * 11150 when the model has none; otherwise it opens the shop dialog and notifies
	 * OPEN_SWIMSUIT_SHOP.
	 */
	private void updateSwimsuitSmallIcon(boolean isSpecial){ // 更新泳装小头像，为false则更换为普通泳装小头像
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		String swimsuitSmallIcon = "hotspring_anniu_jingyanbaobao";
		if (isSpecial) swimsuitSmallIcon = mgr.getSmallIconName();
		removeChild(m_swimsuitBtn);
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite argThis) {
				if (mgr.getAllSwimsuitInfo() == null){
				    ServiceMgr.getCommunicator().send(11150);
				} else {
					ServiceMgr.getRenderer().showDialog(HotSpringSwimsuitShopDialog.class, true);
					HotSpringEvent.OPEN_SWIMSUIT_SHOP.notifyObservers();
				}
			}
		};
		String iconPath = UiUtils.getResId(A.img.class, swimsuitSmallIcon);
		addChild((m_swimsuitBtn = createButton(iconPath)).setClickListener(click).setShrinkOnClick(true).setX(1).setY(108));
	}

	private void listenToUpdateAllRemainderTime(){
		listenTo(HotSpringEvent.UPDATE_ALL_REMAINDER_TIME, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateAllRemainderTime();
			}
		});
	}
	
	/**
	 * Writes "current/max", for example "3/20" for 3 players in a room that holds 20.
	 */
	private void updateCurRoomPeoPleNum(){
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int curRoomPeopleNum = mgr.getCurRoomPeopleNum();
		int roomMaxPeopleNum = mgr.getRoomContainableMaxPeople();
		m_roomPeopleNumTxt.setText(curRoomPeopleNum + "/" + roomMaxPeopleNum);
	}
	
	private void listenToUpdateCurRoomPeopleNum(){
		listenTo(HotSpringEvent.UPDATE_CUR_ROOM_PEOPLE_NUM, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateCurRoomPeoPleNum();
			}
		});
	}
	
	private void updateCurAccumulatedExp(){
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int curAccumulatedExp = mgr.getCurAccumulatedExp();
		m_accumulateExpTxt.setText(curAccumulatedExp);
	}
	
	private void listenToUpdateCurAccumulatedExp(){
		listenTo(HotSpringEvent.UPDATE_CUR_ACCUMULATED_EXP, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateCurAccumulatedExp();
			}
		});
	}
	
	// 操作按钮点击后预先判断
	private void _clickOperateButtonCheck(int posId, int needGold, int usableTimes, int freeTimes, int usedTimes, String state){
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		final long ownGold = roleMgr.getMoneyGold();
		final int opcode;
		String who = "他？";
		// Any state other than the two tested labels falls to 11127, which covers both "保护" and
		// "保护自己".
		if (state.equals("祝福")) opcode = 11123;
		else if (state.equals("禁锢")) opcode = 11125;
		else {
			opcode = 11127;
			// "保护自己" only changes the wording: the target becomes the player and the label
			// shortens to "保护". The request code stays 11127.
			if (state.equals("保护自己")){
				who = "自己？";
				state = "保护";
			}
		}
		final int x = posId;
		if (usedTimes < usableTimes){
			String str;
			// needGold is zeroed for free uses, so the gold check below always passes for them.
			if (usedTimes < freeTimes) {
				needGold = 0;
				str = "本次" + state + "免费，确定 " + state + who;
			} else str = "确认花费" + needGold + "元宝，" + state + who;
			if (ownGold >= needGold){
				final int i = opcode;
				// On confirm, sends the captured request code with the target seat id and hides
				// the buttons. The prompt is keyed by HotSpringMgr.class.
				pMgr.confirmDontBother(HotSpringMgr.class, str, new PromptMgr.ActionListener() {
					
					@Override
					public void onAction(int actionId) {
						if (actionId == 1){
							HotSpringOneIntPacket req = new HotSpringOneIntPacket();
							req.argInt = x;
							ServiceMgr.getCommunicator().send(i, req);
							removeOperateButtons();
						}
					}
				});
			} else {
				// Not enough gold opens the recharge prompt directly, without the action confirm.
				pMgr.confirmToRecharge();
			}
		} else {
			toast("今天的" + state + "次数已用完");
			pMgr.confirm("提升vip等级可增加使用次数，前往充值？", new PromptMgr.ActionListener() {
				
				@Override
				public void onAction(int actionId) {
					if (actionId == 1){
						GameModelMgr.get(VipMgr.class).showPay();
					}
				}
			});
		}
	}
	
	/**
	 * Removes any old buttons first, then places new ones around the touched seat's anchor. The
	 * player's own yapYum and suppress cooldowns are captured now, so later clicks test these
	 * values, not fresh ones.
	 */
	private void updateOperateButtons(){
		removeOperateButtons();
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		final int remainderYapYumCD = mgr.getRemainderYapYumCD();
		final int remainderSuppressCD = mgr.getRemainderSuppressCD();
		final HotSpringTouchModelResPacket data = mgr.getBeTouchedModelInfo();
		// The touched seat id must be within 0..30 for this lookup.
		final Point p = POSITION[data.posId];
		// On the player's own seat only the protect button appears, above the seat. Example: an
		// anchor at (411, 292) puts it at (390, 139).
		if (data.isOwn){ // 是自己则弹出 保护按钮
			ClickListener click = new ClickListener() {
				
				@Override
				public void onClick(XSprite argThis) {
					if (data.remainderProtectCD > 0){
						toast("自己正处于保护状态，不能再次保护");
					} else {
						int needGold = mgr.getProtectNeedGold();
						int usableTimes = mgr.getProtectUsableTimes();
						int freeTimes = mgr.getProtectFreeTimes();
						int usedTimes = mgr.getProtectUsedTimes();
						_clickOperateButtonCheck(data.posId, needGold, usableTimes, freeTimes, usedTimes, "保护自己");
					}
				}
			};
			m_protectBtn.setClickListener(click);
			addChild(m_protectBtn.setVisible(true).setX(p.x - 21).setY(p.y - 153));
		} else {
			ClickListener click = new ClickListener() { // 祝福
				
				@Override
				public void onClick(XSprite argThis) {
					// Checks run in order: the player's own yapYum, the player's own suppress, the
					// target's yapYum, then the target's suppress. The first match shows its toast
					// and stops.
					if (remainderYapYumCD > 0){
						toast("自己正处于祝福状态，不能祝福别人");
					} else if (remainderSuppressCD > 0){
						toast("自己正处于禁锢状态，不能祝福别人");
					} else if (data.remainderYapYumCD > 0){
						toast("该玩家正处于祝福状态，不能再次祝福");
					} else if (data.remainderSuppressCD > 0){
						toast("该玩家正处于禁锢中，不能进行祝福");
					} else {
						int needGold = mgr.getYapYumNeedGold();
						int usableTimes = mgr.getYapYumUsableTimes();
						int freeTimes = mgr.getYapYumFreeTimes();
						int usedTimes = mgr.getYapYumUsedTimes();
						_clickOperateButtonCheck(data.posId, needGold, usableTimes, freeTimes, usedTimes, "祝福");
					}
				}
			};
			m_yapYumBtn.setClickListener(click);
			addChild(m_yapYumBtn.setVisible(true).setX(p.x - 21).setY(p.y - 153));
			ClickListener click1 = new ClickListener() { // 禁锢
				
				@Override
				public void onClick(XSprite argThis) {
					if (data.remainderSuppressCD > 0){
						toast("该玩家正处于禁锢状态，不能再次禁锢");
					} else if (data.remainderProtectCD > 0){
						toast("该玩家正处于保护状态，不能禁锢");
                    } else {
						int needGold = mgr.getSuppressNeedGold();
						int usableTimes = mgr.getSuppressUsableTimes();
						int freeTimes = mgr.getSuppressFreeTimes();
						int usedTimes = mgr.getSuppressUsedTimes();
						_clickOperateButtonCheck(data.posId, needGold, usableTimes, freeTimes, usedTimes, "禁锢");
					}
				}
			};
			m_suppressBtn.setClickListener(click1);
			// Another player's seat gets three buttons: yapYum above (x - 21, y - 153), suppress
			// to the left (x - 64, y - 124) and protect to the right (x + 17, y - 125).
			addChild(m_suppressBtn.setVisible(true).setX(p.x - 64).setY(p.y - 124));
			ClickListener click2 = new ClickListener() { // 保护
				
				@Override
				public void onClick(XSprite argThis) {
					if (data.remainderProtectCD > 0){
                        toast("该玩家已处于保护状态");
                    } else {
						int needGold = mgr.getProtectNeedGold();
						int usableTimes = mgr.getProtectUsableTimes();
						int freeTimes = mgr.getProtectFreeTimes();
						int usedTimes = mgr.getProtectUsedTimes();
						_clickOperateButtonCheck(data.posId, needGold, usableTimes, freeTimes, usedTimes, "保护");
					}
				}
			};
			m_protectBtn.setClickListener(click2);
			addChild(m_protectBtn.setVisible(true).setX(p.x + 17).setY(p.y - 125));
		}
		// Recorded last, so the next click on the same seat toggles these buttons off.
		m_lastSelectedPosId = data.posId;
	}
	
	private void listenToUpdateOperateButtons() {
		listenTo(HotSpringEvent.UPDATE_OPERATE_BUTTONS, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateOperateButtons();
			}
		});
	}
	
	/**
	 * Shows only the newest list entry, and only once. The shown flag returns early until the
	 * model clears it. Entries that do not involve the player and are not type 0xB are marked
	 * shown without being displayed.
	 */
	private void updateLastMutualInfo() {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		if (mgr.getIsShowedLastMutualInfo()) return;
		List<HotSpringSbDoSomethingResPacket> sbDoSomethingList = mgr.getSbDoSomethingList();
		int size = sbDoSomethingList.size();
		if (size == 0) return;
		HotSpringSbDoSomethingResPacket data = sbDoSomethingList.get(size - 1);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		String ownName = roleMgr.getRoleName();
		if (ownName.equals(data.roleName1) || ownName.equals(data.roleName2) || 0xB == data.type){
			// The previous rich text is removed before a new MutualInfoItem builds the
			// replacement.
			m_lastMutualAni.removeChild(m_lastMutualInfo);
			mgr.setIsShowedLastMutualInfo(true);
			MutualInfoItem item = new MutualInfoItem(this);
			item.makeMutualInfoItem(data);
			m_lastMutualInfo = item.getRichText();
			m_lastMutualInfo.setTextSize(15);
			m_lastMutualInfo.setX(80).setY(10);
			CharSequence str = m_lastMutualInfo.getText();
			int wordNum = str.length();
			// Example: a 20-character text is cut to its first 12 characters and the "..." marker
			// appears; a 12-character text is kept whole and the marker is hidden.
			if (wordNum > 12){
				str = str.subSequence(0, 12);
				m_lastMutualInfo.setText(str);
				m_speechlessTxt.setVisible(true);
			} else m_speechlessTxt.setVisible(false);
			m_lastMutualAni.addChild(m_lastMutualInfo);
			updateLastMutualInfoPanel();
		} else mgr.setIsShowedLastMutualInfo(true);
	}
	
	private void listenToUpdateLastMutualInfo() {
		listenTo(HotSpringEvent.UPDATE_MUTUAL_INFO, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateLastMutualInfo();
			}
		});
	}
	
	/**
	 * Seat 0 shows the observer label; any other seat hides it.
	 */
	private void updateIdentityInHs() { // 更新身份，参观者或者在温泉中的人
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int posId = mgr.getPosId();
		if (posId == 0) m_observer.setVisible(true);
		else m_observer.setVisible(false);
	}
	
	private void listenToUpdateIdentityInHs() {
		listenTo(HotSpringEvent.UPDATE_IDENTITY_IN_HS, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable source, Void object) {
				updateIdentityInHs();
			}
		});
	}
	
	/**
	 * Detaches all three action buttons and resets the selection to 0, so the next click on any
	 * seat sends a new request.
	 */
	private void removeOperateButtons(){
		removeChild(m_yapYumBtn);
		removeChild(m_suppressBtn);
		removeChild(m_protectBtn);
		m_lastSelectedPosId = 0;
	}
	
	/**
	 * The window closes itself when the model sends CLOSE_HOT_SPRING.
	 */
	private void listenToClose() {
	    listenTo(HotSpringEvent.CLOSE_HOT_SPRING, new GameObserver<Void>() {

	        @Override
	        public void update(GameObservable source, Void data) {
	            close();
	        }
	    });
	}
}
