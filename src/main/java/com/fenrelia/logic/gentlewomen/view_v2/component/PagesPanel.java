/*
 * Builds the event's main page: a background, four slot panels, copper and gold counts, the event
 * countdown with a level range, and revive and two boost buttons with a revive countdown and bonus
 * percentages. The constructor creates all sprites and then calls updateView, which copies
 * GentlewomenMgr's pages and operate info into them and stores the gold costs. BTN_LISTENER later
 * reads those costs, checks gold, asks PromptMgr for confirmation and, on action 1, sends a
 * request through sendOperateReq. Role attribute changes refresh only the two money texts.
 */
package com.fenrelia.logic.gentlewomen.view_v2.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.arena.view_v2.ArenaView;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.structure.SlotsInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class PagesPanel extends XSprite {

	/**
	 * Must match the rows of pos in initSlotsPanels; updateView fills each panel only if
	 * pagesInfo_ has an entry at its index.
	 */
	private static final int SLOTS_COUNT = 4;
	/**
	 * Positions looked up by index in the init methods; for example, POINT[8] places the revive
	 * button and POINT[5] its countdown.
	 */
	private static final Point[] POINT = {
			new Point(375, 9),/* 0.等级范围 */
			new Point(437, 26), /* 1.活动剩余时间 */
			new Point(657, 3),
			new Point(62, 17),/* 3.铜钱 */
			new Point(190, 17),/* 4.元宝 */
			new Point(551, 427),/* 5.复活剩余时间 */
			new Point(635, 427),/* 6.攻击加成数 */
			new Point(730, 427),/* 7.防御加成数 */
			new Point(501, 446),/* 8.复活 */
			new Point(601, 446),/* 9.鼓舞追求者 */
			new Point(695, 446),/* 10.抑制追求者 */
	};

	private SlotsPanel[] _slotsPanels;

	private XCountdown _remainCD;
	private XCountdown _reliveCD;
	private XText _copperTxt;
	private XText _goldTxt;
	private XText _promptTxt;
	private XButton _reliveBtn;
	/**
	 * Each cost is kept twice: the string goes into the confirm text and the int is compared with
	 * gold. Both keep their defaults until updateView sees operate info.
	 */
	private String _reliveConsume;
	private int _reliveConsumeVal;
	private XButton _boostAttackBtn;
	private String _boostConsume;
	private int _boostConsumeVal;
	private XButton _boostDefenceBtn;
	private XText _boostAttackDynamicTxt;
	private XText _boostDefenceDynamicTxt;
	/**
	 * Stored on the buttons with setTagInt; BTN_LISTENER and sendOperateReq switch on these
	 * values.
	 */
	private final int RELIVE_REQ = 1;
	private final int BOOST_ATTACK_REQ = 2;
	private final int BOOST_DEFENCE_REQ = 3;

	/* 按钮的监听事件 */
	private final ClickListener BTN_LISTENER = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			// Both boost buttons share the boost cost. A tag matching no case leaves the cost at 0
			// and the prompt type empty.
			int operateType = src.getTagInt();
			String promptType = "";
			int consumeValue = 0;
			String consumeVal = "";
			switch (operateType) {
			case RELIVE_REQ:
				consumeVal = _reliveConsume;
				consumeValue = _reliveConsumeVal;
				promptType = "复活";
				break;
			case BOOST_ATTACK_REQ:
				consumeVal = _boostConsume;
				consumeValue = _boostConsumeVal;
				promptType = "鼓舞";
				break;
			case BOOST_DEFENCE_REQ:
				consumeVal = _boostConsume;
				consumeValue = _boostConsumeVal;
				promptType = "鼓舞";
				break;
			}
			int cost = consumeValue;
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			// With a cost of 20 and 15 gold, the recharge prompt shows and no request is sent;
			// equal gold passes on to the confirmation.
			if (cost > rMgr.getMoneyGold()) {
				pMgr.confirmToRecharge();
				return;
			}

			Class<ArenaView> c = ArenaView.class;
			String p = "确认花费" + consumeVal + "元宝进行" + promptType + "吗?";
			// Only action id 1 sends the request; any other id does nothing.
			pMgr.confirmDontBother(c, p, new PromptMgr.ActionListener() {

				@Override
				public void onAction(int actionId) {
					if (actionId == 1) {
						sendOperateReq(operateType);
					}
				}
			});
		}
	};

	/**
	 * Every init call creates fields that updateView writes to, so updateView has to come after
	 * them.
	 */
	public PagesPanel(XSprite creator) {
		super(creator);

		addChild(createImage("res/img02/gwoman_ditu.png").setX(0).setY(0));

		initSlotsPanels();

		initMoneyInfo();

		initCdInfo();

		// 按鈕
		InitBtn();

		updateView();

		this.listenToRoleAttrChange();

		return;
	}

	/**
	 * 槽位面板位置
	 */
	private void initSlotsPanels() {
		int[][] pos = {
				{ 30, 63 }, { 218, 63 }, { 407, 63 }, { 594, 63 },
		};

		_slotsPanels = new SlotsPanel[SLOTS_COUNT];
		for (int i = 0; i < SLOTS_COUNT; ++i) {
			_slotsPanels[i] = new SlotsPanel(this);
			_slotsPanels[i].setX(pos[i][0]).setY(pos[i][1]);
			addChild(_slotsPanels[i]);
		}
	}

	/**
	 * 货币信息
	 */
	private void initMoneyInfo() {
		// These are only the starting values; listenToRoleAttrChange keeps both texts current
		// afterwards.
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);

		// 铜钱数量
		_copperTxt = createText();
		_copperTxt.setX(POINT[3].x).setY(POINT[3].y);
		_copperTxt.setTextSize(13);
		_copperTxt.setTextColor(0xFFFFFFFF);
		_copperTxt.setText("" + roleMgr.getMoneyCopper());
		addChild(_copperTxt);

		// 元宝数量
		_goldTxt = createText();
		_goldTxt.setX(POINT[4].x).setY(POINT[4].y);
		_goldTxt.setTextSize(13);
		_goldTxt.setTextColor(0xFFFFFFFF);
		_goldTxt.setText("" + roleMgr.getMoneyGold());
		addChild(_goldTxt);
	}

	/**
	 * 场次信息 
	 */
	private void initCdInfo() {
		 // 活动剩余时间
        _remainCD = createCountdown();
        _remainCD.setX(POINT[1].x).setY(POINT[1].y);
        _remainCD.setTextSize(15);
        _remainCD.setTextColor(0xFFFFD74A);
        // Stays at 0 until updateView first sees pages info and starts it.
        _remainCD.setTime(0);
        addChild(_remainCD);
        
        _promptTxt = createText();
        _promptTxt.setTextSize(15).setTextColor(0xFFFFF000).setText("").setX(POINT[0].x).setY(POINT[0].y);
        addChild(_promptTxt);

	}

	/**
	 * Maps an operate type to a message code sent with no payload; an unknown type sends nothing.
	 */
	private void sendOperateReq(int operateType) {
		switch (operateType) {
		case RELIVE_REQ:
			ServiceMgr.getCommunicator().send(12011);
			break;
		case BOOST_ATTACK_REQ:
			ServiceMgr.getCommunicator().send(12013);
			break;
		case BOOST_DEFENCE_REQ:
			ServiceMgr.getCommunicator().send(12015);
			break;
		}
	}

	private void listenToRoleAttrChange() {
		// Only the money texts change here; countdowns, costs and slots change only through
		// updateView.
		listenTo(RoleEvent.ATTR_CHANGED, new RoleAttrChangeListener() {

			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				// 铜钱数量
				_copperTxt.setText("" + roleMgr.getMoneyCopper());

				// 元宝数量
				_goldTxt.setText("" + roleMgr.getMoneyGold());
			}
		});
	}

	/**
	 * Ensures the event countdown is set and started only on the first updateView that has pages
	 * info, so later calls leave it running; the revive countdown, by contrast, restarts on every
	 * call.
	 */
	boolean _remainCDInit = false;

	/**
	 * All three buttons share BTN_LISTENER and differ only by their tag int.
	 */
	void InitBtn() {
		// 复活按钮
		_reliveBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		_reliveBtn.setText("复活");
		_reliveBtn.setShrinkOnClick(true);
		_reliveBtn.setClickPadding(10);
		_reliveBtn.setTextSize(13);
		_reliveBtn.setClickListener(BTN_LISTENER);
		_reliveBtn.setTagInt(RELIVE_REQ);
		addChild(_reliveBtn.setX(POINT[8].x).setY(POINT[8].y));

		// 复活剩余时间
		_reliveCD = createCountdown();
		_reliveCD.setX(POINT[5].x).setY(POINT[5].y);
		_reliveCD.setTextSize(13);
		_reliveCD.setTextColor(0xFFFFFFFF);
		_reliveCD.setTime(0);
		addChild(_reliveCD);

		// 鼓舞追求者 按钮
		_boostAttackBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		_boostAttackBtn.setText("鼓舞");
		_boostAttackBtn.setShrinkOnClick(true);
		_boostAttackBtn.setClickPadding(10);
		_boostAttackBtn.setTextSize(13);
		_boostAttackBtn.setClickListener(BTN_LISTENER);
		_boostAttackBtn.setTagInt(BOOST_ATTACK_REQ);
		addChild(_boostAttackBtn.setX(POINT[9].x).setY(POINT[9].y));

		// 鼓舞追求者 预期攻击加成
		_boostAttackDynamicTxt = createText();
		_boostAttackDynamicTxt.setX(POINT[6].x).setY(POINT[6].y);
		_boostAttackDynamicTxt.setTextSize(13);
		_boostAttackDynamicTxt.setTextColor(0xFFFFFFFF);
		_boostAttackDynamicTxt.setText("+0%");
		addChild(_boostAttackDynamicTxt);

		// 抑制追求者 按钮
		_boostDefenceBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		_boostDefenceBtn.setText("鼓舞");
		_boostDefenceBtn.setShrinkOnClick(true);
		_boostDefenceBtn.setClickPadding(10);
		_boostDefenceBtn.setTextSize(13);
		_boostDefenceBtn.setClickListener(BTN_LISTENER);
		_boostDefenceBtn.setTagInt(BOOST_DEFENCE_REQ);
		addChild(_boostDefenceBtn.setX(POINT[10].x).setY(POINT[10].y));

		// 预期防御加成
		_boostDefenceDynamicTxt = createText();
		_boostDefenceDynamicTxt.setX(POINT[7].x).setY(POINT[7].y);
		_boostDefenceDynamicTxt.setTextSize(13);
		_boostDefenceDynamicTxt.setTextColor(0xFFFFFFFF);
		_boostDefenceDynamicTxt.setText("+0%");
		addChild(_boostDefenceDynamicTxt);
	}

	/**
	 * Can run again; each part is guarded by a null check, so missing pages or operate info leaves
	 * the earlier texts and costs unchanged.
	 */
	public void updateView() {
		GentlewomenMgr gentlewomenMgr = GameModelMgr.get(GentlewomenMgr.class);
		if (null != gentlewomenMgr.getPagesInfo()) {
			// 等级范围
			String prompt = gentlewomenMgr.getPagesInfo().min_level_ + "--"
					+ gentlewomenMgr.getPagesInfo().max_level_ + "等级";
			_promptTxt.setText(prompt);

			if (!_remainCDInit) {
				_remainCDInit = true;
			_remainCD.setTime(gentlewomenMgr.GetActivityCountdown()).start();
			}

		}

		if (null != gentlewomenMgr.getOperateInfo()) {
			// 复活剩余时间
			_reliveCD.setTime(gentlewomenMgr.GetReliveCountdown()).start();

			// 攻击加成数
			_boostAttackDynamicTxt.setText("+"
					+ gentlewomenMgr.getOperateInfo().boostAttack_ + "%");

			// 防御加成数
			_boostDefenceDynamicTxt.setText("+"
					+ gentlewomenMgr.getOperateInfo().boostDefence_ + "%");

			// 消耗元宝值
			_reliveConsume = gentlewomenMgr.getOperateInfo().reliveConsume_
					+ "";
			_reliveConsumeVal = gentlewomenMgr.getOperateInfo().reliveConsume_;

			_boostConsume = gentlewomenMgr.getOperateInfo().boostConsume_ + "";
			_boostConsumeVal = gentlewomenMgr.getOperateInfo().boostConsume_;
		}

		// With 3 entries in pagesInfo_, panels 0 to 2 are filled and panel 3 keeps its previous
		// content.
		for (int i = 0, len = _slotsPanels.length; i < len; ++i) {
			SlotsPanel slotsItme = _slotsPanels[i];

			if (null != gentlewomenMgr.getPagesInfo()) {
				SlotsInfo[] slotInfo = gentlewomenMgr.getPagesInfo().pagesInfo_;
				if (null != slotInfo && i < slotInfo.length) {
					slotsItme.fill(slotInfo[i]);
				}
			}

		}
	}
}
