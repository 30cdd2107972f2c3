/*
 * Abstract window that draws a P1 background, a 33-high P15 title strip, an optional icon, a close
 * button and, when the subclass supplies tabs, a row of tab buttons whose group swaps one content
 * child. The static _selectedTab lets callers pick the tab shown on the next onShowed, after which
 * it is reset to 0.
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public abstract class P1_1 extends XWindow implements XButtonGroup.ChangeListener {

	final static Logger LOG = LoggerFactory.get(P1_1.class);
	
	/**
	 * Tab button i sits at x = 97 + 92*i, so 97, 189, 281, and the icon is centred in the first 97
	 * pixels: an icon 41 wide lands at x 28.
	 */
	private final static int TAB_BEGIN_X = 97, TAB_GAP = 92;
	private final static int TAB_Y = 2;

	/**
	 * Child index of the current tab content, recorded in initTab just before the first tab is
	 * added, so onChange replaces that same slot.
	 */
	private int _tabIndex;
	private XSprite[] _tabs;
	private XButtonGroup _tabGroup;
	
	/**
	 * Static, so one choice is shared by every P1_1 window; selectTab stores it and onShowed
	 * consumes it.
	 */
	private static int _selectedTab;

	public static void selectTab(int index) {
		_selectedTab = index;
	}

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		replaceChild(_tabIndex, _tabs[newIndex]);
	}

	public P1_1() {
		final int w = getWidth();
		final int h = getHeight();
		addChild(createPanel(PanelStyle.P1, w, h));
		addChild(createPanel(PanelStyle.P15, w, 33));
		String icon = getSystemIcon();
		if(icon!=null&&icon.length()>0){
			XImage iconImage = createImage(icon);
			addChild(iconImage.setX((TAB_BEGIN_X-iconImage.getWidth())/2).setY(4));
		}
		
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		};
		closeBtn.setShrinkOnClick(true).setX(770).setY(1).setClickPadding(25).setClickListener(click);
		addChild(closeBtn);
		initTab();
	}

	@Override
	protected void onShowed() {
		// 上次打开的面板记忆
		if (_tabs != null) {
			_tabGroup.select(_selectedTab);
			onChange(_tabGroup, 0, _selectedTab);
			// Reset so a later open without a selectTab call starts on the first tab.
			_selectedTab = 0;
		}
	}

	/** 窗口图标 */
	protected abstract String getSystemIcon();
	
	

	protected String[] getTabNames() {
		return null;
	}

	protected XSprite[] getTabs() {
		return null;
	}

	/**
	 * Runs inside the P1_1 constructor, so the getTabNames and getTabs overrides run before
	 * subclass field initializers. Null or empty names mean no tabs, and names and tabs of
	 * different lengths throw.
	 */
	private void initTab() {
		String[] names = getTabNames();
		_tabs = getTabs();
		if (names == null || names.length <= 0)
			return;
		if (names.length != _tabs.length) {
			throw new RuntimeException("标签名字与面板数目不对应");
		}

		_tabGroup = new XButtonGroup();

		for (String name : names) {
			int buttonIdx = _tabGroup.getButtonCount(); 
			XButton btn = createButton("res/img01/common_biaoti_anniu_0.png",
					"res/img01/common_biaoti_anniu_1.png");

			_tabGroup.addButton(btn);

			addChild(btn.setText(name).setTextSize(18).setTextColor(0xffe3dea9, 0xffffffff)
					.setBorderWidth(1).setBorderColor(0xff183c19, 0xff317228).setClickPadding(0, 30, 0, 30)
					.setX(buttonIdx * TAB_GAP + TAB_BEGIN_X).setY(TAB_Y));
		}
		_tabGroup.select(0);
		_tabGroup.setChangeListener(this);

		_tabIndex = getChildCount();
		addChild(_tabs[0]);
	}

}
