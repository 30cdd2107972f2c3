/*
 * Window for the gentlewomen activity, built from a pages panel, an exp sprite, a hidden
 * challenge-record scroller, a chat panel and three buttons. The constructor builds these, draws
 * the pages once, then subscribes so that view changes redraw the pages and a leave notice closes
 * the window. The close method asks for confirmation when the current role occupies a slot. Each
 * path that closes the window ends in closeEx.
 */
package com.fenrelia.logic.gentlewomen.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfPagesInfo;
import com.fenrelia.logic.gentlewomen.model.structure.SlotsInfo;
import com.fenrelia.logic.gentlewomen.view_v2.component.ChallengeRecordPanel;
import com.fenrelia.logic.gentlewomen.view_v2.component.ExpSprite;
import com.fenrelia.logic.gentlewomen.view_v2.component.PagesPanel;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class GentlewomenView extends XWindow {
	static final Logger LOG = LoggerFactory.get(GentlewomenView.class);

	/**
	 * Shared handler that starts the renderer's wait state and sends 12007 through the
	 * communicator.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12007);
		}
	};

	private PagesPanel _pagesPanel = new PagesPanel(this);
	private XSprite _recordBackground_;
	private ChallengeRecordPanel _recordPanel;
	/**
	 * Visibility toggles; both start false, so the record panel, its background and the rule
	 * sprite are built hidden.
	 */
	private boolean _displayRecordFlags;
	private XSprite _ruleDescription;
	private boolean _displayRuleFlags;

	public GentlewomenView() {

		this.addChild(_pagesPanel.setX(0).setY(0));
		_displayRecordFlags = false;
		_displayRuleFlags = false;

		initClosedBtn();
		initRecords();
		initExp();
		updateView();

		listenToViewChanged();
	}

	public void initExp() {
		 ExpSprite sprite = new ExpSprite(this);
		 addChild(sprite);
	}

	private void initClosedBtn() {
		XButton button = createButton("res/img01/common_nr_anniu_likai.png");
		this.addChild(button);
		button.setX(720);
		button.setY(0);
		button.setShrinkOnClick(true);
		button.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});

		button = createButton("res/img02/gwoman_anniu_guanzhan.png");
		this.addChild(button);
		button.setX(657);
		button.setY(3);
		button.setShrinkOnClick(true);
		button.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// The record panel is refilled from the model on every click, even when the click
				// hides it, so reopening shows the latest records.
				final GentlewomenMgr mgr = GameModelMgr.get(GentlewomenMgr.class);
				_recordPanel.update(mgr.getRecordInfo().iterator());

				// The panel and its background share one flag, so these clicks show and hide them
				// together.
				_displayRecordFlags = !_displayRecordFlags;
				_recordPanel.setVisible(_displayRecordFlags);
				_recordBackground_.setVisible(_displayRecordFlags);
			}
		});

		button = createButton("res/img01/common_anniu_bangzhu.png");
		this.addChild(button);
		button.setX(588);
		button.setY(2);
		button.setShrinkOnClick(true);
		button.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				_displayRuleFlags = !_displayRuleFlags;
				_ruleDescription.setVisible(_displayRuleFlags);

				// The rule text is shown through PromptMgr on every click, whatever state the
				// toggle above was just flipped to.
				GameModelMgr.get(PromptMgr.class).showRule(
						"1.\t仙女争夺活动在每天的20点30到21点00分开启。\n"

						+ "2.\t有4位仙女可以进行争夺，分别产出铜钱， "
								+ "经验，声望。\n"

								+ "3.\t仙女争夺30等级开启，每10个等级有一个仙女争夺场。\n"

								+ "4.\t仙女第一次可以直接夺取。\n"

								+ "5.\t夺取仙女后每间隔5秒可获得一次奖励，"
								+ "奖励在仙女被夺取或活动结束时获得。玩家主动离开仙女只能获得积累奖励的"
								+ "50%。\n"

								+ "6.\t夺得仙女的玩家可获得上个玩家积累的奖励30%。\n"

								+ "7.\t占领仙女每间隔5秒获得一次10%的生命恢复。\n"

								+ "8.\t玩家挑战失败后进入死亡状态，"
								+ "死亡状态不可进行挑战。\n"

								+ "9.\t每次挑战仙女获得者都可获得奖励。\n");
			}
		});
	}

	private void initRecords() {
		XSprite spr = createImage("res/img02/gwoman_nr_ditu.png");
		// The background and the scroller sit at the same point, 405 by 59, and the scroller is
		// 319 by 348.
		this.addChild(spr.setX(405).setY(59));
		_recordBackground_ = spr;
		

		spr.setVisible(_displayRecordFlags);

		spr = createScroller(_recordPanel = new ChallengeRecordPanel(this), 319,
				348);
		this.addChild(spr.setX(405).setY(59));
		_recordPanel.setVisible(_displayRecordFlags);

		_ruleDescription = new XSprite(this);
		_ruleDescription.setVisible(_displayRuleFlags);

		final ChatPanel panel = new ChatPanel(this);
		this.addChild(panel.setX(0).setY(397));
	}

	private void updateView() {
		_pagesPanel.updateView();
	}

	private void listenToViewChanged() {
		// Redraws the pages panel whenever the model posts a view change.
		listenTo(GentlewomenEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable from, Void data) {
				updateView();
			}
		});

		// A leave notice calls closeEx directly, which skips the occupation confirmation in close.
		listenTo(GentlewomenEvent.LEAVE_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable from, Void data) {
				closeEx();
			}
		});

		listenTo(GentlewomenEvent.OPEN_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable from, Void data) {
				
			}
		});
	}

	@Override
	public void close() {

		GentlewomenMgr gentlewoman = GameModelMgr.get(GentlewomenMgr.class);
		// Pages info must already have been received: getPagesInfo returns null until setPagesInfo
		// runs, and the loop below reads its slot array.
		final NtfPagesInfo pages = gentlewoman.getPagesInfo();

		final RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
		final long roleId = mgr.getRoleId();

		boolean flags = false;
		// Sets the flag if any slot is occupied by the current role; the scan does not stop at the
		// first match.
		for (SlotsInfo info : pages.pagesInfo_) {
			if ((info.occupyFlags_ != 0) && (info.roleId_ == roleId)) {
				flags = true;
			}
		}

		if (flags) {
			GameModelMgr.get(PromptMgr.class).confirm(
					"退去面板将放弃占领，继续退出吗?", new PromptMgr.ActionListener() {
						@Override
						public void onAction(int id) {
							// Any action id other than 2 goes on to closeEx, while id 2 leaves the
							// window open.
							if (id != 2) {
								closeEx();
							}
						}
					});
		} else {
			closeEx();
		}
	}
	
	public void closeEx() {
		// Closes the window first, then sends 12009 through the communicator; the direct path, the
		// confirm path and the leave notice all end here.
		super.close();
		ServiceMgr.getCommunicator().send(12009);
	}
}
