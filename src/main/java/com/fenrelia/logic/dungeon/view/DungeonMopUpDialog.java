/*
 * A dungeon "mop-up" dialog: the player picks a number of rounds, sees the time and energy they
 * need, and starts or stops a mop-up on the server, with results streamed into a scrolling list.
 * The edit box, the minus/plus/"max" controls and every server event all go through
 * updateMopUpInfo, which is the single place that writes the round count, countdown and energy
 * labels. Four event listeners registered in the constructor switch the main button between
 * L_START and L_STOP and enable or disable the edit box. The round count is always clamped against
 * the energy manager's usable-times limit for the current dungeon type.
 */
package com.fenrelia.logic.dungeon.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.GetMopUpInfoRsp;
import com.fenrelia.logic.dungeon.model.packet.MopUpDungeonNtf;
import com.fenrelia.logic.dungeon.model.packet.MopUpStartReq;
import com.fenrelia.logic.dungeon.view.component.mopup.MopUpResultEntryList;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class DungeonMopUpDialog extends P1_3 {
	static final Logger LOG = LoggerFactory.get(DungeonMopUpDialog.class);

	private MopUpResultEntryList _resultPanel;
	private XCountdown _mopUpCd;
	private XButton _mopUpBtn;
	private XEdit _mopUpTimesEdt;
	private XText _needEnergyTxt;
	private XText _haveEnergyTxt;

	/**
	 * The init methods must run before resetMopUpInfo, because updateMopUpInfo writes to the edit,
	 * countdown and energy texts they create. L_START and L_STOP are field initializers, so they
	 * are already set when initBg attaches L_START.
	 */
	public DungeonMopUpDialog(XWindow window) {
		super(window, 547, 335);

		initBg();
		initEntrance();
		initMopUpTimes();

		resetMopUpInfo();
		listenToMopUpResult();
		listenToMopUpInfo();
		listenToMopUpStart();
		listenToMopUpStop();
	}

	/**
	 * Each time the dialog is shown it begins a wait and sends a bare message. If a running mop-up
	 * is reported back through MOP_UP_INFO_GOT, the button switches to stop mode.
	 */
	@Override
	protected void onShowed() {
		waitBegin();
		ServiceMgr.getCommunicator().send(5126);
	}

	private void initBg() {
		addChild(createImage("res/img02/dungeon_biaoti_fubensaodang.png")
			.setX(8)
			.setY(5));
		addChild(createPanel(2, 531, 297)
			.setX(8)
			.setY(31));
		addChild(createPanel(18, 305, 279)
			.setX(17)
			.setY(40));

		// The dungeon name is read once, when the dialog is built, and handed to the result list.
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		int dunId = dMgr.getDungeonId();
		String dunName = dMgr.getDungeonName(dunId);
		XScroller resultScroller = createScroller(305, 279);
		resultScroller.setX(17)
			.setY(40)
			.addChild(_resultPanel = new MopUpResultEntryList(this, resultScroller, dunName));
		addChild(resultScroller);

		addChild(createText()
			.setTextSize(14)
			.setTextColor(0xff2f1f00)
			.setText("需要时间")
			.setX(337)
			.setY(144));
		// The countdown starts at zero and stays stopped until an update passes start as true.
		addChild(_mopUpCd = createCountdown());
		_mopUpCd.setTime(0)
			.setTextSize(14)
			.setTextColor(0xffc86c00)
			.setX(405)
			.setY(144);

		addChild(_mopUpBtn = createButton("res/img01/common_nr_anniu_0.png"));
		_mopUpBtn.setTextSize(17)
			.setText("开始扫荡")
			.setShrinkOnClick(true)
			.setX(390)
			.setY(236)
			.setClickListener(L_START);

		addChild(createText()
			.setTextSize(14)
			.setTextColor(0xff5f4c00)
			.setText("VIP 可瞬间完成扫荡")
			.setX(367)
			.setY(283));

		// Centering happens after the size given to the super constructor and the children are
		// set.
		centerToWindow();
	}

	private void initEntrance() {
		addChild(createText()
			.setTextSize(14)
			.setTextColor(0xff2f1f00)
			.setText("需要精力")
			.setX(337)
			.setY(170));
		// The needed and owned energy values stay at "0" until the first updateMopUpInfo call
		// fills them in.
		addChild(_needEnergyTxt = createText());
		_needEnergyTxt.setTextSize(14)
			.setTextColor(0xffc86c00)
			.setText("0")
			.setX(405)
			.setY(170);
		addChild(createText()
			.setTextSize(14)
			.setTextColor(0xff2f1f00)
			.setText("拥有精力")
			.setX(337)
			.setY(196));
		addChild(_haveEnergyTxt = createText());
		_haveEnergyTxt.setTextSize(14)
			.setTextColor(0xffc86c00)
			.setText("0")
			.setX(405)
			.setY(196);
	}

	private void initMopUpTimes() {
		addChild(createText()
			.setTextSize(14)
			.setTextColor(0xff2f1f00)
			.setText("输入扫荡次数")
			.setX(337)
			.setY(59));

		addChild(createButton("res/img01/common_anniu_jian.png")
			.setShrinkOnClick(true)
			.setClickPadding(20)
			.setX(337)
			.setY(88)
			.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					addMopUpTimes(-1);
				}
			}));

		addChild(createPanel(19, 78, 22)
			.setX(367)
			.setY(89));
		// Every text change re-runs the clamp with a zero delta, so a typed value is corrected and
		// the time and energy labels follow it.
		addChild(_mopUpTimesEdt = createEdit(28, 18));
		_mopUpTimesEdt.setTextSize(18)
			.setTextColor(0xff2f1f00)
			.setTextCenter(true)
			.setText("0")
			.setInputType(2)
			.setTextChangedListener(new XEdit.TextChangedListener() {
				@Override
				public void onTextChanged(XEdit src, String oldText, String newText) {
					addMopUpTimes(0);
				}
			})
			.setClickPadding(10)
			.setX(390)
			.setY(91);

		addChild(createButton("res/img01/common_anniu_jia.png")
			.setShrinkOnClick(true)
			.setClickPadding(20)
			.setX(452)
			.setY(88)
			.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					addMopUpTimes(1);
				}
			}));

		// "Max" adds 999 and relies on the clamp in addMopUpTimes to cut the count down to the
		// usable limit.
		addChild(createText()
			.setTextSize(15)
			.setTextColor(0xff037237)
			.setText("最大")
			.measureSize()
			.setShrinkOnClick(true)
			.setX(494)
			.setY(92)
			.setClickPadding(10)
			.setClickable(true)
			.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					addMopUpTimes(999);
				}
			}));
	}

	/**
	 * The new count is first capped at the usable-times limit and then raised to at least 1. So
	 * with 3 shown, a delta of +1 and a limit of 2, the result is 2. With a limit of 0, the floor
	 * of 1 still wins. The countdown is set to one interval per round, stopped.
	 */
	private void addMopUpTimes(int deltaNum) {
		int num = getMopUpTimes();
		num += deltaNum;

		// 检查扫荡有效次数
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		// The sub-system id passed to the energy manager depends on whether the current dungeon is
		// elite. updateMopUpInfo repeats the same choice.
		int subSys = 14;
		if (dMgr.isEliteDungeon(dMgr.getDungeonId())) {
			subSys = 13;
		}
		EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
		int maxNum = eMgr.canUseTimes(subSys);
		if (num > maxNum) {
			num = maxNum;
		}
		if (num < 1) {
			num = 1;
		}
		updateMopUpInfo(DungeonMgr.getMopUpInterval() * num, num, false);
	}

	/**
	 * An empty edit, or an edit whose input type is not 2, counts as one round. Any other text
	 * goes straight through Integer.parseInt.
	 */
	private int getMopUpTimes() {
		String txt = "";
		if (_mopUpTimesEdt.getInputType() == 2) {
			txt = _mopUpTimesEdt.getText().trim();
		}
		int num = 1;
		if (txt != null && !txt.equals("")) {
			num = Integer.parseInt(txt);
		}
		return num;
	}

	/**
	 * The round count is written back into the edit box. The energy cost is computed for roundLeft
	 * rounds, and the owned energy is truncated to an int for display.
	 */
	private void updateMopUpInfo(int timeLeft, int roundLeft, boolean start) {
		_mopUpTimesEdt.setText("" + roundLeft);
		_mopUpCd.setTime(timeLeft);
		if (start) {
			_mopUpCd.start();
		} else {
			_mopUpCd.stop();
		}
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		int subSys = 14;
		if (dMgr.isEliteDungeon(dMgr.getDungeonId())) {
			subSys = 13;
		}
		EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
		int consume = eMgr.useTimesConsume(subSys, roundLeft);
		_needEnergyTxt.setText("" + consume);

		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		_haveEnergyTxt.setText("" + (int) rMgr.getPartnerInfo().curEnergy);
	}

	/**
	 * Returns to the idle state of one round, one interval and a stopped countdown. It also
	 * re-enables the edit box that MOP_UP_START disables.
	 */
	private void resetMopUpInfo() {
		updateMopUpInfo(DungeonMgr.getMopUpInterval(), 1, false);
		_mopUpTimesEdt.setEnabled(true);
	}

	/**
	 * Every result is appended to the list. A status of 0 keeps the countdown running with
	 * maxRound minus curRound rounds left, for example 5 − 2 = 3. Any other status resets the
	 * dialog.
	 */
	private void listenToMopUpResult() {
		listenTo(DungeonEvent.MOP_UP_RESULT, new GameObserver<MopUpDungeonNtf>() {
			@Override
			public void update(GameObservable src, MopUpDungeonNtf data) {
				_resultPanel.addMopUpResult(data);
				if (data.resultStatus == 0) {
					updateMopUpInfo(data.timeLeft, data.maxRound - data.curRound,
							true);
				} else {
					resetMopUpInfo();
				}
			}
		});
	}

	/**
	 * Here the remaining count includes the current round, for example 5 − 2 + 1 = 4. When nothing
	 * is running, the dialog keeps the reset state from the constructor.
	 */
	private void listenToMopUpInfo() {
		listenTo(DungeonEvent.MOP_UP_INFO_GOT, new GameObserver<GetMopUpInfoRsp>() {
			@Override
			public void update(GameObservable src, GetMopUpInfoRsp data) {
				if (data.running) {
					_mopUpBtn.setText("停止扫荡");
					_mopUpBtn.setClickListener(L_STOP);
					updateMopUpInfo(data.timeLeft, data.maxRound - data.curRound + 1, true);
				}
			}
		});
	}

	private void listenToMopUpStart() {
		listenTo(DungeonEvent.MOP_UP_START, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				_mopUpBtn.setText("停止扫荡");
				_mopUpBtn.setClickListener(L_STOP);
				_mopUpTimesEdt.setEnabled(false);
			}
		});
	}

	private void listenToMopUpStop() {
		listenTo(DungeonEvent.MOP_UP_STOP, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				_mopUpBtn.setText("开始扫荡");
				_mopUpBtn.setClickListener(L_START);
				resetMopUpInfo();
			}
		});
	}

	/**
	 * With fewer than 3 empty bag slots, the player is asked to confirm, and any action id other
	 * than 2 still sends the request. The typed count is read once and captured for the prompt
	 * callback.
	 */
	private final XSprite.ClickListener L_START = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			int times = getMopUpTimes();
			if (times < 1) {
				toast("扫荡次数不能小于1");
			} else if (GameModelMgr.get(ItemMgr.class).getEmptyItem() < 3) {
				GameModelMgr.get(PromptMgr.class).confirm("背包空间不足，是否继续扫荡?", new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						if (2 != actionId) {
							sendMopUpReq(times);
						}
					}
				});
			} else {
				sendMopUpReq(times);
			}
		}
	};

	/**
	 * The request carries the current dungeon id and the chosen round count.
	 */
	private void sendMopUpReq(int times) {
		waitBegin();
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		MopUpStartReq req = new MopUpStartReq();
		req.dungeonId = dMgr.getDungeonId();
		req.times = times;
		ServiceMgr.getCommunicator().send(5120, req);
	}

	/**
	 * Stopping sends a bare message. The button and edit box go back to start mode only when
	 * MOP_UP_STOP arrives.
	 */
	private final XSprite.ClickListener L_STOP = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			waitBegin();
			ServiceMgr.getCommunicator().send(5122);
		}
	};
}
