/*
 * Builds the state treasury screen and keeps it in step with the KingGameGameMgr model.
 * InitBackgroud first creates every widget at fixed pixel positions: the wealth number, the donate
 * and request buttons, the reward figures, the king action button and a scrolling request panel.
 * The constructor then fills them from the model if state info is already loaded, and registers
 * one listener per GameTimeEvent; each listener re-reads the model and rewrites one widget. The
 * remainStateWealth number is shared by four of these paths, each reading a different model
 * object. reqRewardList is only a scratch buffer between the model's list and the panel.
 */
package com.fenrelia.logic.kinggame.view_2;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingRewardItem;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;
import com.fenrelia.logic.kinggame.model.structure.VisitSuccessResult;
import com.fenrelia.logic.kinggame.view_2.component.ReqRewardPanel;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sprite whose child widgets are all created once in InitBackgroud and afterwards only have
 * their text or number replaced.
 */
public class KingGameStateWealthView extends XSprite {

	public int isKingReward = 0; // 国王奖励

	private XButton kingPresentButton;
	private ReqRewardPanel recordPanel;

	/**
	 * Holds the sprite built by createNumber; every update casts it back to XNumber before calling
	 * setNumber.
	 */
	private XSprite remainStateWealth;

	/**
	 * Second hint line, rebuilt with makeRecordStr2 whenever state info arrives.
	 */
	private XRichText text;
	/**
	 * Per-hour wealth increase copied from StateInitInfo; it stays 0 until state info has loaded.
	 */
	private int addWealth = 0;

	private XText kingRewardCopper;
	private XText kingRewardAuras;
	private XText kingRewardGold;

	/**
	 * Scratch buffer: filled from the model's request list, handed to recordPanel.update, then
	 * cleared, so it is empty between updates.
	 */
	private List<ReqRewardSucessInfo> reqRewardList;

	public KingGameStateWealthView(XSprite creator) {
		super(creator);
		// Must run first: StateWealthInitView and InitReqRewardListInfo write to fields that
		// InitBackgroud assigns, including reqRewardList, which is created at its very end.
		InitBackgroud();
		// The request list, wealth figures and king button label are filled here only if state
		// info is already loaded; otherwise the STATE_INFO_INIT listener fills them.
		StateWealthInitView();
		InitReqRewardListInfo();
		// The listeners are registered after the first fill, so the STATE_INFO_INIT handler
		// repeats the same two calls when data arrives later.
		InitStateWealthView();
		updateStateWealth();
		UpdateKingGetVisitMoney();
		UpdateStateVisitMoney();
		UpdateReqRewardInfo();
		updateWealthWithKingReward();
		updateWealthWithKingReplayOkToReq();
		UpdateReqlist();
	}

	/**
	 * Assigns remainStateWealth, text, the three reward texts, kingPresentButton, recordPanel and
	 * reqRewardList; every later method depends on these being non-null.
	 */
	public void InitBackgroud() {
		// 添加背景
		// 大背景

		addChild(createPanel(24, 783, 440).setX(8).setY(32));
		addChild(createPanel(25, 371, 76).setX(18).setY(387));
		addChild(createPanel(25, 174, 395).setX(609).setY(68));
		addChild(createPanel(41, 127, 128).setX(635).setY(250));

		addChild(createImage("res/img01/common_nr_biaoti_di.png").setX(51)
				.setY(35));

		addChild(createImage("res/img03/king_nr_guoku.png").setX(373).setY(40));
		addChild(createImage("res/img03/king_bj_guoku.png").setX(17).setY(67));
		addChild(createImage("res/img03/king_nr_guokucaifu.png").setX(26)
				.setY(388));

		addChild(createImage("res/img03/king_nr_huangxiekuang.png").setX(25)
				.setY(420));

		addChild(createImage("res/img03/king_nr_huangxietiao.png").scaleWidth(176).setX(29)
				.setY(423));
		addChild(createImage("res/img03/king_nr_shantiao.png").setX(195)
				.setY(412));

		// Starts at 0 and shows nothing real until one of the model updates sets it; the mapping
		// string lists the digit characters in the order of the glyph strip.
		remainStateWealth = createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setMapping("0123456789").setDigitGap(-4).setNumber(0);

		remainStateWealth.setX(233).setY(398);
		addChild(remainStateWealth);

		XButton presentGoldBtn = createButton("res/img03/king_naniu_juanxianguoku.png");

		addChild(presentGoldBtn);
		// Unlike the request button below, this click does not call waitBegin, so no wait is
		// opened for it.
		presentGoldBtn.setX(322).setY(400).setShrinkOnClick(true);
		presentGoldBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getCommunicator().send(12732);
			}
		});

		/**
		 * 请求赏赐名单
		 */
		addChild(createImage("res/img03/king_bj_qingxiuliebiao.png").setX(393)
				.setY(67));

		XButton acquirePresentButton = createButton("res/img01/common_nr_anniu_huang_da.png");
		addChild(acquirePresentButton);
		acquirePresentButton.setTextColor(0xffffffff);
		acquirePresentButton.setText("请求赏赐").setTextSize(15).setBorderWidth(1)
				.setBorderColor(0xff843500).setX(459).setY(416);
		acquirePresentButton.setShrinkOnClick(true);

		acquirePresentButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// The listeners registered below call waitEnd when their events arrive.
				ServiceMgr.getRenderer().waitBegin();// 开始等待
				ServiceMgr.getCommunicator().send(12715);// 向服务器发送请求信息
			}
		});

		addChild(createImage("res/img03/king_nr_fengshang.png").setX(649)
				.setY(88));
		XText text1st = createText();
		text1st.setTextSize(16).setTextColor(0xffff9600).setText("1。").setX(618)
				.setY(123);
		addChild(text1st);
		XRichText text0 = createRichText();
		text0.setTextSize(16).setTextColor(0xfffff498).setText(makeRecordStr())
				.setX(631).setY(123);
		addChild(text0);

		XText text2nd = createText();
		text2nd.setTextSize(16).setTextColor(0xffff9600).setText("2。").setX(618)
				.setY(168);
		addChild(text2nd);
		text = createRichText();
		text.setTextSize(16).setTextColor(0xfffff498)
				.setText(makeRecordStr2(addWealth)).setX(631).setY(168);
		addChild(text);

		XText text3rd = createText();
		text3rd.setTextSize(16).setTextColor(0xffff9600).setText("3。")
				.setX(618).setY(211);
		addChild(text3rd);

		XRichText text3 = createRichText();
		text3.setTextSize(16).setTextColor(0xfffff498).setText(makeRecordStr3())
				.setX(631).setY(211);
		addChild(text3);

		XText text2 = createText();
		text2.setTextSize(17).setTextColor(0xffffd800).setText("封赏奖励")
				.setBorderWidth(1).setBorderColor(0xff401902).setX(664).setY(258);
		addChild(text2);

		addChild(createImage("res/img01/common_nr_tongqian.png").setX(645)
				.setY(288));
		XText text8 = createText();
		text8.setTextSize(13).setTextColor(0xfffdf2a6).setText("铜钱").setX(670)
				.setY(290);
		addChild(text8);
		kingRewardCopper = createText();
		kingRewardCopper.setTextSize(13).setTextColor(0xffFFFFFF).setX(702).setY(291);
		addChild(kingRewardCopper);

		addChild(createImage("res/img01/common_nr_lingqi.png").setX(638)
				.setY(308));
		XText text4 = createText();
		text4.setTextSize(13).setTextColor(0xfffdf2a6).setText("灵气").setX(668)
				.setY(316);
		addChild(text4);
		kingRewardAuras = createText();
		kingRewardAuras.setTextSize(13).setTextColor(0xffFFFFFF).setX(702).setY(317);
		addChild(kingRewardAuras);

		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(642)
				.setY(345));
		XText text5 = createText();
		text5.setTextSize(13).setTextColor(0xfffdf2a6).setText("元宝").setX(668)
				.setY(344);
		addChild(text5);
		kingRewardGold = createText();
		kingRewardGold.setTextSize(13).setTextColor(0xffFFFFFF).setX(702).setY(344);
		addChild(kingRewardGold);

		// No text is set here; the label is chosen in StateWealthInitView, so the button stays
		// blank until state info loads.
		kingPresentButton = createButton("res/img01/common_nr_anniu_huang_da.png");// 取得奖励按钮

		addChild(kingPresentButton);
		kingPresentButton.setTextColor(0xffffffff);
		kingPresentButton.setTextSize(14)
				.setBorderWidth(1).setBorderColor(0xff843500).setX(664).setY(420);
		kingPresentButton.setShrinkOnClick(true);
		kingPresentButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				KingGameGameMgr gameMgr = GameModelMgr
						.get(KingGameGameMgr.class);
				StateInitInfo initStateData = gameMgr.getGameStateInfo();
				// With no state info, no king is known, so only a toast is shown and nothing is
				// sent.
				if (initStateData == null) {
					ServiceMgr.getRenderer().toast("当前无国王");
				} else {
					RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
					long roleId = roleMgr.getRoleId();

					// Uses the same role-id test as the label choice in StateWealthInitView, so a
					// button labelled 封赏 sends 12711 and one labelled 领取 sends 12712.
					if (roleId == initStateData.kingRoleId) {
						ServiceMgr.getCommunicator().send(12711);
					} else {
						ServiceMgr.getCommunicator().send(12712);
					}
				}
			}
		});

		// recordPanel is assigned inside the call and wrapped in a 150 by 295 scroller.
		addChild(createScroller(recordPanel = new ReqRewardPanel(this), 150,
				295).setX(417).setY(109));
		// Created last, but still before the constructor's first call to InitReqRewardListInfo,
		// which appends to it.
		reqRewardList = new ArrayList<ReqRewardSucessInfo>();

	}

	/**
	 * 初始化 国家财富信息 包括 初始财富值 、 国王奖励信息
	 */
	private void InitStateWealthView() {

		listenTo(GameTimeEvent.STATE_INFO_INIT, new GameObserver<Void>() {
			public void update(GameObservable src, Void data) {
				StateWealthInitView(); // 更新界面数据
				InitReqRewardListInfo();
			}
		});
	}

	private void StateWealthInitView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateInitInfo initStateData = gameMgr.getGameStateInfo();
		// When state info is null, every widget keeps its InitBackgroud default: number 0, an
		// empty reward text and a blank button label.
		if (initStateData != null) {

			((XNumber) remainStateWealth).setNumber(initStateData.stateWealth);

			addWealth = initStateData.addStateWealthPerHour;

			text.setText(makeRecordStr2(addWealth));

			kingRewardGold.setText(initStateData.kingRewardGold);
			kingRewardCopper.setText(initStateData.kingRewardCopper);
			kingRewardAuras.setText(initStateData.kingRewardAura);

			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			// The viewer is the king only when its role id equals kingRoleId; this decides the
			// button label.
			if (roleId == initStateData.kingRoleId) {
				kingPresentButton.setText("封赏");
			} else {
				kingPresentButton.setText("领取");
			}
		}
	}

	/**
	 * 当给国库注入资金成功时更新
	 */
	private void updateStateWealth() {
		listenTo(GameTimeEvent.STATE_PRESENT_GOLD_SUCCESS_INFO,
				new GameObserver<Void>() {
					public void update(GameObservable src, Void data) {
						updateStateWealthView(); // 更新界面数据
					}
				});
	}

	/**
	 * Four event paths write remainStateWealth from different model objects: StateInitInfo,
	 * StateWealthItem, KingRewardItem and the king-reply StateWealthItem. The number shows
	 * whichever event fired last.
	 */
	private void updateStateWealthView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateWealthItem tmp = gameMgr.getStateWealthItem();
		if (tmp != null) {
			((XNumber) remainStateWealth).setNumber(tmp.wealthValue);
		}

	}

	/**
	 * 国王奖励变化后 更新国库财富值
	 * */
	private void updateWealthWithKingReward() {

		listenTo(GameTimeEvent.KING_REWARD_CHANGE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {

				updateStateWealthViewAgain(); // 更新界面数据

			}
		});
	}

	/**
	 * Same update as updateStateWealthView, but the value comes from the KingRewardItem's
	 * stateWealth.
	 */
	private void updateStateWealthViewAgain() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		KingRewardItem tmp = gameMgr.getKingRewardItem();
		if (tmp != null) {
			((XNumber) remainStateWealth).setNumber(tmp.stateWealth);
		}

	}

	/**
	 * 国王回复请求后 stateWealth 减少
	 */
	private void updateWealthWithKingReplayOkToReq() {
		listenTo(GameTimeEvent.KING_REPLAY_OK_TO_REQ_CHANGE,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						updateStateWealthWithKingReplayOk(); // 更新界面数据
					}
				});
	}

	/**
	 * Takes the wealth value from the separate king-reply StateWealthItem, not the one used for
	 * donations.
	 */
	private void updateStateWealthWithKingReplayOk() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateWealthItem wealthForKingReply = gameMgr
				.getStateWealthItemForKingReply();
		if (wealthForKingReply != null) {
			((XNumber) remainStateWealth).setNumber(wealthForKingReply.wealthValue);
		}

	}

	private void UpdateKingGetVisitMoney() {
		listenTo(GameTimeEvent.STATE_KING_GET_VISIT_MONEY,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						updateView(); // 更新界面数据
						// 结束等待
						waitEnd();
					}
				});
	}

	/**
	 * 请求赏赐信息变化时更新
	 */
	private void UpdateReqRewardInfo() {
		listenTo(GameTimeEvent.STATE_REQ_REWARD_CHANGE,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src, Void data) {
						updateReqRewardView(); // 更新界面数据
						// 结束等待
						waitEnd();
					}
				});
	}

	private void updateView() {

	}

	/**
	 * 国库访问成功信息
	 */
	private void UpdateStateVisitMoney() {
		listenTo(GameTimeEvent.STATE_VISIT_MONEY_CHANGE,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						updateVisitMoneyView(); // 更新界面数据
						// 结束等待
						waitEnd();
					}
				});
	}

	private void updateVisitMoneyView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		VisitSuccessResult visitMoneyData = gameMgr.getVisitSuccessRes();
		int type = visitMoneyData.visit_type;

	}

	private void UpdateReqlist() {
		listenTo(GameTimeEvent.GAME_KING_REPLAY_REQ_CHANGE,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						updatReqrewardListForKingReplay(); // 更新界面数据
					}
				});
	}

	/**
	 * 国王审核完请求 更新 请求列表中 对应的一项
	 */
	private void updatReqrewardListForKingReplay() {
		// Removes the first request whose serialNum equals the king's reply number, then shows
		// what remains. Example: serials 5, 7, 9 with reply 7 leave 5 and 9 on the panel. With no
		// match the list is shown unchanged; with duplicate serials, break removes only the first.
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		int kingSerial = gameMgr.getkingReplayNum(); // 获得国王回复的号码
		List<ReqRewardSucessInfo> tmp = gameMgr.getReqRewardList();
		for (int i = 0; i < tmp.size(); i++) {
			if (tmp.get(i).serialNum == kingSerial) {
				tmp.remove(i);
				break;
			}
		}
		// The model's own returned list is passed to the panel here, not the scratch buffer.
		recordPanel.update(tmp);
		// The buffer is not filled in this path; clearing it keeps it empty for the next copy.
		reqRewardList.clear();
	}

	/**
	 * 界面打开时就初始化赏赐名单
	 */

	private void InitReqRewardListInfo() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateInitInfo initStateData = gameMgr.getGameStateInfo();
		// The request list is shown only once state info exists, the same condition the wealth
		// fields use.
		if (initStateData != null) {
			List<ReqRewardSucessInfo> tmp = gameMgr.getReqRewardList();
			// Copies each element into the buffer, so the panel receives reqRewardList rather than
			// the model's list object.
			for (int i = 0; i < tmp.size(); i++) {// 在list中加 tmp中元素
				reqRewardList.add(tmp.get(i));
			}

			recordPanel.update(reqRewardList);
			// Cleared right after the panel update, so repeated calls never pile up duplicate
			// entries in the buffer.
			reqRewardList.clear();
		}
	}

	/**
	 * 服务器返回请求信息时 更新请求列表
	 */
	private void updateReqRewardView() {

		// Same copy, update and clear as InitReqRewardListInfo, but without the state-info check,
		// because it runs in response to a request-change event.
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		List<ReqRewardSucessInfo> tmp = gameMgr.getReqRewardList();
		for (int i = 0; i < tmp.size(); i++) {// 在list中加 tmp中元素
			reqRewardList.add(tmp.get(i));
		}
		recordPanel.update(reqRewardList);// 在组件中更新数据
		reqRewardList.clear();
	}

	/**
	 * Builds an HTML fragment split into two lines by the br tag, each wrapped in a font color;
	 * Html.fromHtml turns it into a styled CharSequence for XRichText.
	 */
	private static CharSequence makeRecordStr() {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color='#" + "fff498" + "'>");

		sb.append("国库财富值越高封赏");
		sb.append("</font>");

		sb.append("<br /> <font color='#" + "fff498" + "'>" + "奖励越丰厚 "
				+ "</font>");

		return Html.fromHtml(sb.toString());
	}

	/**
	 * Same two-line HTML pattern as makeRecordStr, producing the second hint line.
	 */
	private static CharSequence makeRecordStr2(int addWealth) {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color='#" + "fff498" + "'>");

		sb.append("玩家每天可以领取俸");
		sb.append("</font>");

		sb.append("<br /> <font color='#" + "fff498" + "'>" + "禄 "
				+ "</font>");
		return Html.fromHtml(sb.toString());
	}

	/**
	 * Single-line variant, with no br tag.
	 */
	private static CharSequence makeRecordStr3() {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color='#" + "fff498" + "'>");
		sb.append("只有国王才可以封赏");
		sb.append("</font>");

		return Html.fromHtml(sb.toString());
	}

}
