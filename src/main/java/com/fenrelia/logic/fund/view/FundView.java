/*
 * Builds the two-tab fund panel: tab buttons from getTabNames, with one content panel shown below
 * them. initData makes the my-fund panel, which holds the order panel, and the buy panel, which
 * holds the award panel. initButtonGroup must run after it because it reads _tabs. The starting
 * tab comes from FundMgr. Each switch sends the matching enter request and swaps the shown panel,
 * but leaving tab 0 is refused when FundMgr says purchasing is closed.
 */
package com.fenrelia.logic.fund.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.EnterFundBuyReq;
import com.fenrelia.logic.fund.model.packet.EnterFundHadBuyReq;
import com.fenrelia.logic.fund.view.component.FundAwardPanel;
import com.fenrelia.logic.fund.view.component.FundBuyPanel;
import com.fenrelia.logic.fund.view.component.FundOrderPanel;
import com.fenrelia.logic.fund.view.component.FundTotalPanel;

public class FundView extends XSprite implements XButtonGroup.ChangeListener {
	
	static final Logger LOG = LoggerFactory.get(FundView.class);
	/**
	 * The order must match _tabs: index 0 is the my-fund panel and index 1 the buy panel.
	 */
	protected String[] getTabNames()
	{
		return new String[]{"我的基金","购买基金"};
	}
	
	public FundView(XSprite parent) {
		super(parent);
		initData();
		initButtonGroup();
	}
	
	
	public void initData() {
		
		FundTotalPanel totalPanel = new FundTotalPanel(this);
		FundOrderPanel orderPanel = new FundOrderPanel(this);
		totalPanel.addChild(orderPanel);
		FundBuyPanel buyPanel = new FundBuyPanel(this);
		FundAwardPanel awardPanel = new FundAwardPanel(this);
		buyPanel.addChild(awardPanel);
		
		_tabs = new XSprite[]{
				totalPanel,buyPanel
			};

		// Provisional value; initButtonGroup overwrites it with the child count.
		_tabCount = _tabs.length;
	}
	
	/**
	 * 初始化按钮组件
	 */
	public void initButtonGroup() {
		String[] names = getTabNames();
		// With no names the method returns before creating the group, leaving _tabGroup null and
		// adding no panel.
		if (null == names || names.length <= 0) {
			return;
		}
		_tabGroup = new XButtonGroup();
		for (int i = 0, n = names.length; i < n; i++) {
			final int i_ = i;
			final int x_ = i_ * 88 + 8;
			final int y_ = 2;
			// Read before addButton, so on a new group it equals the loop index; buttons sit 88
			// apart starting at x 8, so the second is at 96.
			final int btnIndex = _tabGroup.getButtonCount();

			final XButton btn;
			btn = createButton("res/img01/common_biaoti_anniu_0.png",
					"res/img01/common_biaoti_anniu_1.png");
			_tabGroup.addButton(btn);
			
			addChild(btn.setText(names[i_]).setTextSize(18)
					.setTextColor(-1843543,
							-1).setBorderWidth(1)
					.setBorderColor(-9939943).setClickPadding(0, 0, 0, 20)
					.setX(btnIndex * 88 + 8).setY(y_));
		}
		FundMgr fmg = GameModelMgr.get(FundMgr.class);
		// This value indexes _tabs, so FundMgr must hold 0 or 1; this view becomes the listener
		// only after the initial select.
		_tabIndex = fmg.getTabIndex();
		_tabGroup.select(_tabIndex);
		_tabGroup.setChangeListener(this);
		// Counted after the buttons but before the panel is added, so it is the slot that onChange
		// later hands to replaceChild.
		_tabCount = getChildCount();
		addChild(_tabs[_tabIndex]);
	}
	
	@Override
	public void onChange(final XButtonGroup src, final int oldIndex,
			final int newIndex) {
		
		// With two tabs, leaving tab 0 means opening the buy tab. If purchasing is closed, the
		// toast shows, the old tab is reselected, and no request is sent.
		if (oldIndex == 0)
		{
			FundMgr fmg = GameModelMgr.get(FundMgr.class);
			if (!fmg.getIsOpenBuy()) {
				toast("本期购买活动已经结束，请下期再来！");
				src.select(oldIndex);
				return;
			}
		}
		// Tab 1 requests buy data with id 11407 and tab 0 requests the order list with id 11401,
		// the same pairing FundDialog's menu listener uses.
		if (newIndex == 1) {
			EnterFundBuyReq req = new EnterFundBuyReq();
			ServiceMgr.getCommunicator().send(11407, req);
		} else {
			EnterFundHadBuyReq req = new EnterFundHadBuyReq();
			ServiceMgr.getCommunicator().send(11401, req);
		}
		replaceChild(_tabCount, _tabs[newIndex]);
	}
	private XButtonGroup _tabGroup;
	private XSprite[] _tabs;
	private int _tabCount; // 除了页签以外, 子组件的数量
	private int _tabIndex;

}
