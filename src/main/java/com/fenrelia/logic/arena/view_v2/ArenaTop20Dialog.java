/*
 * Dialog listing the top 20 arena players together with the player's own ranking and current
 * lineup fighting power. The constructor draws the panels and column headers, then the scrolling
 * list and own-stat labels, and then subscribes to TOP20_INFO_READY. That event's ArenaInfo[]
 * payload fills the list, and only then are the own-stat texts set and the wait state ended, so
 * the dialog shows empty values until the event fires.
 */
package com.fenrelia.logic.arena.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.logic.arena.model.structure.ArenaInfo;
import com.fenrelia.logic.arena.view_v2.component.ArenaTopList;
import com.fenrelia.logic.role.model.RoleMgr;

public class ArenaTop20Dialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(ArenaTop20Dialog.class);
	
	private ArenaTopList _topList;
	private XText _myRankingTxt;
	private XText _myForceTxt;
	
	public ArenaTop20Dialog(XWindow parent) {
		super(parent);
		initBg();
		initRankings();
		listenToInfoReady();
		// Centering runs after all children are added.
		centerToWindow();
	}
	
	private void listenToInfoReady() {
		listenTo(ArenaEvent.TOP20_INFO_READY, new GameObserver<ArenaInfo[]>() {
			@Override
			public void update(GameObservable src, ArenaInfo[] top20) {
				// Only the list comes from the event payload; the own ranking is read from
				// ArenaMgr, which arena info replies update, not this event.
				_topList.updateView(top20);
				ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// Both values are read when the event fires, not when the dialog is built.
				_myRankingTxt.setText(aMgr.getRanking());
				_myForceTxt.setText(rMgr.getCurLineupFighting());
				waitEnd();
			}
		});
	}
	
	private void initRankings() {
		// The list sits in a 501x255 scroller at (21,58), inside the 501x323 inner panel at
		// (21,30); it ends at y 313, leaving the row at y 327 for the own-stat labels.
		addChild(
				createScroller(
						_topList = new ArenaTopList(this), 501, 255
				).setX(21).setY(58));
		addChild(createText()
				.setText("我的排名")
				.setTextSize(13)
				.setTextColor(0xff2f1f00)
				.setX(149).setY(327));
		// Each value label sits 59 px to the right of its caption (149 to 208, 292 to 351) and
		// uses orange 0xffc86c00 instead of the caption's dark 0xff2f1f00.
		addChild((_myRankingTxt = createText())
				.setTextSize(13).setTextColor(0xffc86c00)
				.setX(208).setY(327));
		addChild(createText()
				.setText("我的战力")
				.setTextSize(13)
				.setTextColor(0xff2f1f00)
				.setX(292).setY(327));
		addChild((_myForceTxt = createText())
				.setTextSize(13).setTextColor(0xffc86c00)
				.setX(351).setY(327));
	}
	
	private void initBg() {
		// The outer panel is 543x367 and the inner panel is inset by 21 on x, which matches the
		// scroller's x.
		addChild(createPanel(27, 543, 367));
		addChild(createPanel(42, 501, 323).setX(21).setY(30));
		addChild(createImage("res/img00/arena_bt_zhanshenbang.png")
				.setX(244).setY(12));
		// The headers are rank, nickname, level, power, copper reward and prestige reward, all on
		// y 41 from makeColName.
		addChild(makeColName("名次", 39));
		addChild(makeColName("昵称", 117));
		addChild(makeColName("等级", 200));
		addChild(makeColName("战力", 282));
		addChild(makeColName("铜钱奖励", 357));
		addChild(makeColName("声望奖励", 448));
		// One listener instance closes the dialog from the close button at (498,4), whose 20 px
		// click padding enlarges the tap area.
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sp) {
				close();
			}
		};
		addChild(
				createButton("res/img01/common_nr_guanbi.png")
					.setShrinkOnClick(true)
					.setClickPadding(20)
					.setClickListener(click)
					.setX(498).setY(4));
	}

	/**
	 * Builds a header text at the given x with fixed y 41 and size 14; the caller has to add it as
	 * a child.
	 */
	private XText makeColName(String name, int x) {
		XText txt = createText();
		txt.setText(name).setTextSize(14)
			.setTextColor(0xff5f4c00)
			.setX(x).setY(41);
		return txt;
	}
}
