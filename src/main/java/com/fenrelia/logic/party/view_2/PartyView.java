/*
 * Builds the team-hunting screen and keeps its bag grid, cage slots, cooldown and free-count text
 * in step with PartyMgr's role info. The constructor runs init to create every sprite and
 * container, then updateViewChanged for a first fill, then subscribes so that each
 * PartyEvent.VIEW_CHANGED_EVENT rebuilds the bag and cage children from scratch. Buttons turn
 * clicks into requests through ServiceMgr's communicator: refresh-all and the countdown's expiry
 * both send 12361 with different type_ values, and refining sends 12363. Each send is preceded by
 * a waitBegin call on the renderer.
 */
package com.fenrelia.logic.party.view_2;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.PartyConfigInfoNtf;
import com.fenrelia.logic.party.model.packet.PartyRefreshReq;
import com.fenrelia.logic.party.model.packet.PartyRoleInfo;
import com.fenrelia.logic.party.view_2.component.BagItemPanel;
import com.fenrelia.logic.party.view_2.component.ExchangeDialog;
import com.fenrelia.logic.party.view_2.component.HallDialog;
import com.fenrelia.logic.party.view_2.component.MonsterSlotsPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.Date;

/**
 * 组队系统
 */
public class PartyView extends XWindow {
	static final Logger LOG = LoggerFactory.get(PartyView.class);
	/* 背包数据的坐标 */
	private static final Point[] BAG_POINT = { new Point(621, 129), new Point(679, 129), new Point(736, 129),
			new Point(621, 182), new Point(679, 182), new Point(736, 182), new Point(621, 235), new Point(679, 235),
			new Point(736, 235) };
	/*兽笼数据的坐标*/
	private static final Point[] SLOTS_POINT = { new Point(58, 199), new Point(232, 122), new Point(232, 303),
			new Point(401, 199), new Point(437, 235) };
	
	/**
	 * Rotating halo placed at (10,107), the same position as the current-team button.
	 */
	private XAnimation mAni;
	/*作为背包panel的容器*/
	private XSprite mBagPanel;
	/*作为兽笼panel的容器*/
	private XSprite mSlotsPanel;
	/*今日剩余免费次数*/
	private XText mfreeTimes;
	/*兽圈的抽卡CD*/
	private XCountdown mCooldown;

	/**
	 * Asks to refresh all slots at the gold price in PartyConfigInfoNtf.mRefreshAllGold. If the
	 * config has not arrived, the click does nothing; if the player holds less gold than the
	 * price, the recharge prompt is shown instead.
	 */
	private final XSprite.ClickListener REFRESH_ALL_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xSprite) {
			PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
			PartyConfigInfoNtf configInfo = partyMgr.getConfigInfo();
			if(null != configInfo){
				int cost = configInfo.mRefreshAllGold;
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);			
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				if(cost > rMgr.getMoneyGold()){
					pMgr.confirmToRecharge();
				} else {
					Class<PartyView> c = PartyView.class;
					String res = "确认花费";
					res = res + String.valueOf(cost);
					res = res + "元宝刷新全部";
					pMgr.confirmDontBother(c, res, new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Only action 1 sends the request; type_ 0 with slots_ 0 is the
							// refresh-all form, unlike the type_ 2 request sent when the countdown
							// ends.
							if(actionId == 1){
								ServiceMgr.getRenderer().waitBegin();
								PartyRefreshReq req = new PartyRefreshReq();
								req.type_ = 0;
								req.slots_ = 0;
								ServiceMgr.getCommunicator().send(12361, req);
							}
						}
					});
				}
			}
		}
	};	
	
	/**
	 * Sends request 12367 with no body after starting the renderer's wait state.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener(){
    	@Override
		public void onClick(XSprite source){
    		ServiceMgr.getRenderer().waitBegin();
    		ServiceMgr.getCommunicator().send(12367);
    	}
    };

    private final XSprite.ClickListener PTETROCHEMICAL_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xSprite) {
			ServiceMgr.getRenderer().waitBegin();
			String res = "是否炼化背包中的兽元？";
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
           	// The confirmation is keyed by ExchangeDialog.class rather than by this view, and only
           	// action 1 sends 12363.
           	pMgr.confirmDontBother(ExchangeDialog.class, res, new PromptMgr.ActionListener() {
            	@Override
    			public void onAction(int actionId) {
            		if(actionId == 1){
            			ServiceMgr.getCommunicator().send(12363);
            		}
    			}
    		});
		}
	};

	/**
	 * init must run first because it creates mBagPanel, mSlotsPanel, mCooldown and mfreeTimes,
	 * which updateViewChanged dereferences. The listener is registered last, so a change event
	 * cannot trigger a rebuild before the first fill.
	 */
	public PartyView() {
		super();
		init();
		updateViewChanged();
		listenToViewChanged();
	}
	
    private void listenToViewChanged(){
    	listenTo(PartyEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>(){
    		@Override
    		public void update(GameObservable source, Void data){
    			updateViewChanged();
    		}
    	});
    }
    
    /**  第几个道具是否有标志获得的flash
     */
    private boolean flashSlots(int slots) {
		// Scans flash_slots_ linearly for the given bag index and returns true on the first match.
		// It returns false when role info is null or the index is absent; for example,
		// flash_slots_ {2,5} makes index 5 true and index 4 false.
		boolean flashFlag = false;
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		PartyRoleInfo roleInfo = partyMgr.getRoleInfo();
		if (roleInfo != null) {
			for (int i = 0; i < roleInfo.flash_slots_.length; i++) {
				if (slots == roleInfo.flash_slots_[i]) {
					return true;
				}
			}
		}
		return flashFlag;
	}
	
    private void updateViewChanged(){
  
    	// Both containers are emptied first, so each call rebuilds every bag item and cage panel.
    	// With null role info the view stays empty, and the countdown and free-times text keep
    	// their old values.
    	mBagPanel.removeAllChildren();
		mSlotsPanel.removeAllChildren();
    	
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		final PartyRoleInfo roleInfo = partyMgr.getRoleInfo();
		
		if (roleInfo != null) {
			
			for (int i = 0; i < roleInfo.bag_.length; i++) {
				// Entries past the nine grid points are skipped. Index i lands at row i/3, column
				// i%3 of the 3x3 grid; for example, i=4 goes to (679,182).
				if (i < BAG_POINT.length) {
					boolean flashFlag = flashSlots(i);
					BagItemPanel item = new BagItemPanel(this,
							roleInfo.bag_[i].values_, flashFlag);
					item.setX(BAG_POINT[i].x);
					item.setY(BAG_POINT[i].y);
					mBagPanel.addChild(item);
				}
			}

			for (int i = 0; i < roleInfo.slots_.length; i++) {
				// At most five slots are shown, one for each SLOTS_POINT entry.
				if (i < SLOTS_POINT.length) {
					MonsterSlotsPanel slots = new MonsterSlotsPanel(this);
					slots.InflateData(roleInfo.slots_[i], i);
					// Slot 3 moves with its open flag: a nonzero open_flags_ keeps it at
					// (401,199), while zero moves it to the fifth point (437,235), which slot 4
					// also uses.
					if (i == 3){
						if (roleInfo.slots_[i].open_flags_ != 0){
							slots.setX(SLOTS_POINT[i].x);
							slots.setY(SLOTS_POINT[i].y);
						} else {
							slots.setX(SLOTS_POINT[4].x);
							slots.setY(SLOTS_POINT[4].y);
						}
					} else {
						slots.setX(SLOTS_POINT[i].x);
						slots.setY(SLOTS_POINT[i].y);
					}
					mSlotsPanel.addChild(slots);
				}
			}

			// 更新抽卡剩余时间和次数
			int remainTime = 0;
			// Converts the current time to whole epoch seconds for comparison with cooldown_time_;
			// a cooldown already past leaves remainTime at 0.
			Date date = new Date();
			int curTime = (int) (date.getTime() / 1000);
			if (roleInfo.cooldown_time_ > curTime) {
				remainTime = roleInfo.cooldown_time_ - curTime;
			}
			// One second is added, so cooldown_time_ 1000 at curTime 990 starts the countdown at
			// 11. An expired cooldown still starts it at 1, and its finish listener then sends the
			// type_ 2 refresh.
			mCooldown.setTime(remainTime + 1).start();
			mfreeTimes.setText(roleInfo.remain_times_);
		}
    }
    
    private void init(){
    	addChild(createImage("res/img04/party_di.png").setX(0)
				.setY(0));
    	addChild(createImage("res/img04/party_daojishi.png")
				.setX(226).setY(1));
    	
    	addChild(createText().setText("今日剩余免费次数").setTextSize(13).setTextColor(0xFFFFFFFF)
				.setBorderWidth(1).setBorderColor(0xFF1C3173).setX(268).setY(38));
    	addChild(createImage("res/img04/party_anniu_dangqianduiwu.png")
				.setX(10).setY(107).setClickable(true).setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(HallDialog.MENU_CLICKED));
    	
    	// 兽圈光环动画
  		mAni = createAnimation();
  		// The halo image is scaled to 0.8, and the animation's size is set to 80% of the image's
  		// size, truncated to int. The animation then spins from 0 to 360 over 1600 in repeat mode.
  		XImage img = createImage("res/img01/common_nr_guangquan.png");
		mAni.addChild(img.scaleX(0.8f, 0).scaleY(0.8f, 0));
  		mAni.setWidth((int) (img.getWidth() * 0.8));
		mAni.setHeight((int) (img.getHeight() * 0.8));
  		mAni.play(new AniRotate(0, 360, 1600).setPlayMode(Ani.PlayMode.REPEAT));
  		addChild(mAni.setX(10).setY(107));
    	
    	
    	addChild(new RoleInfoPanel(this));
    	ChatPanel chatPanel = new ChatPanel(this);
		addChild(chatPanel.setX(0).setY(406));
    	
		// 刷新全部按钮
		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setText("刷新全部");
		btn.setTextSize(15);
		btn.setBorderWidth(1);
		btn.setBorderColor(0xFF843500);
		btn.setClickListener(REFRESH_ALL_CLICKED);
		addChild(btn.setX(439).setY(5));
		addChild(createPanel(25, 197, 351).setX(600).setY(86));
		// 说明图层
		addChild(createPanel(38, 183, 163).setX(608).setY(122));
		// Each rule line pairs a number label at x 609 with rich text at x 619 on the same y.
		addNum(1, 609, 303);
		StringBuilder sb = new StringBuilder();
    	sb.append("<font color='#ffffff'>击杀妖兽可以获得对应颜色兽元存放入背包中</font>");
		addDescribe(sb.toString(), 619, 303);
		addNum(2, 609, 345);
		
		StringBuilder sb1 = new StringBuilder();
		sb1.append("<font color='#ffffff'>相同颜色的兽元连成一竖或一行可以兑换该颜色的法宝碎片</font>");
		addDescribe(sb1.toString(), 619, 345);
		
		// 炼化按钮
		btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setTextSize(15);
		btn.setTextColor(0xFFFFFFFF);
		btn.setText("炼化");
		btn.setBorderWidth(1);
		btn.setBorderColor(0xFF843500);
		btn.setClickListener(PTETROCHEMICAL_CLICKED);
		addChild(btn.setX(665).setY(395));
		
		// 背包数据的容器
		mBagPanel = new XSprite(this);
		// The containers are created once here; updates replace only their children.
		addChild(mBagPanel.setX(0).setY(0));
		// 兽笼数据的容器
		mSlotsPanel = new XSprite(this);
		addChild(mSlotsPanel.setX(0).setY(0));
		
		//刷新次数倒计时
		mCooldown = createCountdown();
		mCooldown.setTextSize(16).setTextColor(0xFFFFFFFF)
		.setBorderWidth(2).setBorderColor(0xFF762400)
		.setX(349).setY(10);
		// When the countdown finishes, it sends request 12361 with type_ 2 and slots_ 0: the same
		// request id as refresh-all, but a different type.
		mCooldown.setFinishListener(new Runnable(){
			@Override
			public void run() {
				ServiceMgr.getRenderer().waitBegin();
				PartyRefreshReq req = new PartyRefreshReq();
				req.type_ = 2;
				req.slots_ = 0;
				ServiceMgr.getCommunicator().send(12361, req);
			}
		});
		addChild(mCooldown);
		mfreeTimes = createText();
		mfreeTimes.setText("").setTextSize(13).setTextColor(0xFFFFFFFF)
		.setBorderWidth(1).setBorderColor(0xFF1C3173).setX(380).setY(38);
		addChild(mfreeTimes);


		// 兽元背包标题
		addChild(createImage("res/img04/party_biaoti_shouyuanbeibao.png")
				.setX(601).setY(88));

		// The close and help buttons are added at the end of init.
		initClosed();
    }
    
    
    /**
     * Adds an orange label such as "1." in front of a rule line.
     */
    private void addNum(int num, int x, int y) {
		addChild(createText().setText(num + ".").setTextSize(13)
				.setTextColor(0xFFFFAE2F).setX(x).setY(y));
	}
	 
	/**
	 * Parses str as HTML, so the callers' font tags set the text color; the text wraps at width
	 * 169.
	 */
	private void addDescribe(String str, int x, int y) {
		addChild(createRichText().setTextSize(13).setTextColor(0xFFD3CFA1).setText(Html.fromHtml(str))
				.setWidth(169).setX(x).setY(y));
	}
    
	private void initClosed() {
		XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
		addChild(closeButton);
		closeButton.setX(734);
		closeButton.setY(10);
		closeButton.setShrinkOnClick(true);
		closeButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				close();
			}
		});
		
		XButton helpButton = createButton("res/img01/common_anniu_bangzhu.png");
		addChild(helpButton);
		helpButton.setX(675);
		helpButton.setY(10);
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				// The rule text is built inline and shown through PromptMgr.showRule, with each
				// item ending in a newline.
				String ruleInfo = "1，玩家每天可以免费斩兽15次，超过15次之后进入战斗时将会消耗元宝。\n" +
						"2，通过组队斩杀不同颜色的妖兽可获得对应怪物颜色的兽元。\n" +
						"3，玩家可以组队进行斩兽，一起获得兽元。\n" +
						"4，按顺序击杀怪物，将相同颜色的兽元在兽元背包中排成一列或者一行，可以炼化出法宝碎片。\n" +
						"5，兽元炼化时将同时产生大量的铜钱。\n";
       			pMgr.showRule(ruleInfo);
			}
		});
	}
}
