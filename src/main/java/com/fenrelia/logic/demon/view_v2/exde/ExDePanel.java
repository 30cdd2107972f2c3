/*
 * Two-tab container for decomposition and exchange. Both tab sprites are created up front in
 * initData, a title button group switches between them, and onChange swaps the chosen tab into one
 * fixed child slot. initData must run before initButtonGroup, which adds tab 0.
 */
package com.fenrelia.logic.demon.view_v2.exde;

import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.view_v2.exde.component.SubButton;
import com.fenrelia.logic.demon.view_v2.exde.component.TitleButtonGroup;

public class ExDePanel extends XSprite implements XButtonGroup.ChangeListener {
	static final Logger LOG = LoggerFactory.get(ExDePanel.class);
	
	private TitleButtonGroup mButtonGroup;
	private XSprite[] _tabs;
	private int _tabIndex;
	

	public ExDePanel(XSprite creator) {
		super(creator);
		initBg();
		initData();
		initButtonGroup();
	}
	
	public void initBg() {
		addChild(createPanel(42, 702, 441).setX(89).setY(31));
	}
	
	public void initData() {
		// Both tabs exist from the start, so each one's event listeners are registered even while
		// it is hidden.
		_tabs = new XSprite[] { new DemonDecomPanel(this),
								new ExchangePanel(this)};
		_tabIndex = 0;
	}

	public void initButtonGroup() {
		mButtonGroup = new TitleButtonGroup(this);
		
		SubButton sub1 = new SubButton(this);
		sub1.SetResource("res/img02/demon_nr_fejie.png", "分解");
		
		SubButton sub2 = new SubButton(this);
		sub2.SetResource("res/img02/demon_nr_duihuan.png", "兑换");
		
		mButtonGroup.addPartner(sub1);
		mButtonGroup.addPartner(sub2);
		
		addChild(mButtonGroup.setX(8).setY(31));
		mButtonGroup.selectTab(0);
		// The listener is attached after selectTab(0), so that first selection does not reach
		// onChange here.
		mButtonGroup.setChangeListener(this);
		
		// Records the child index the tab will occupy, after the background and button group.
		// onChange replaces exactly that child, so no child may be inserted before it later.
		_tabIndex = getChildCount();
		addChild(_tabs[0]);
	}

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		replaceChild(_tabIndex, _tabs[newIndex]);
	}
}
