/*
 * Shows the guild activity list as slider pages. Each page is an ActItemPage holding up to six
 * activities, and a page indicator is tied to the slider. Whenever GuildEvent.GUILD_ACT_NTY is
 * observed, updateSlider reads the list from GuildMgr and rebuilds every page.
 */
package com.fenrelia.logic.guild.view.activity;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.ActiveItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ActPanel extends XSprite {
	/**
	 * Matches ActItemPage's two rows by three columns.
	 */
	private static final int GRID_NUM = 6; // 每格6个
	static final Logger LOG = LoggerFactory.get(ActPanel.class);
	private XSlider mSlider;
	private XPageIndicator _pointPi;

	public ActPanel(XSprite creator) {
		super(creator);
		initBg();
		initSlider();
		
		listenToAct();
	}

	public void initBg() {
		addChild(createPanel(42, 782, 441).setX(10).setY(32));
	}

	/**
	 * 加载轮播器
	 */
	public void initSlider() {
		this.mSlider = createSlider();
		this.addChild(mSlider.setX(20).setY(30));

		// 画面滑动切换说明图
		_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png");
		this.addChild(_pointPi.connect(mSlider));
	}
	
	public void updateSlider() {
		// Old pages and indicator dots are cleared together, and only when the slider already has
		// pages.
		if (this.mSlider.getChildCount() > 0) {
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}
		
		final GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		final List<ActiveItemInfo> actList = gMgr.GetGuildActList();
		// With no list in GuildMgr, the slider keeps no pages after clearing.
		if (actList == null) {
			return;
		}
		int roleTotalNum = actList.size();
		// Rounds up: 7 activities give (7-1)/6+1 = 2 pages and 6 give 1. An empty list gives
		// (-1)/6+1 = 1 in integer division, so one page of empty frames.
		int page = (roleTotalNum - 1) / GRID_NUM + 1;
		for (int i = 0; i < page; i++) {
			List<ActiveItemInfo> itemList = new ArrayList<ActiveItemInfo>();
			for (int j = 0; j < GRID_NUM; j++) {
				// Stops the last page short. With 7 items, page 1 takes only index 6.
				if (i * GRID_NUM + j < roleTotalNum) {
					itemList.add(actList.get(i * GRID_NUM + j));
				}
			}
			ActItemPage bagPage = new ActItemPage(this);
			bagPage.updateAct(itemList);
			this.mSlider.addChild(bagPage);
		}

		// Resets to the first page after every rebuild.
		this.mSlider.slideTo(0, false);
		// Measured again after the rebuild, then centred horizontally on the slider at y 453.
		this._pointPi.measureSize().centerXTo(this.mSlider).setY(453);
	}
	
	// 监听公会动态
	private void listenToAct() {
		this.listenTo(GuildEvent.GUILD_ACT_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable observable, Void data) {
				updateSlider();
			}
		});
	}
}
