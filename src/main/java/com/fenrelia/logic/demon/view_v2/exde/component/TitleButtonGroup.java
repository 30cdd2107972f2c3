/*
 * Stacks SubButton entries vertically and registers each one's button in a single XButtonGroup,
 * which handles selection and change callbacks.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class TitleButtonGroup extends XSprite{
	static final Logger LOG = LoggerFactory.get(TitleButtonGroup.class);

	private XButtonGroup _tabGroup;
	public static final int HEIGH = 55; 
	public TitleButtonGroup(XSprite creator) {
		super(creator);
		resetTitleGroup();
	}
	
	/**
	 * 重置标题按钮组。
	 */
	public void resetTitleGroup() {
		// Replaces the group with an empty one, so the next added button again gets index zero.
		_tabGroup = new XButtonGroup();
	}

	/**
	 * 添加一个标题按钮。
	 */
	public void addPartner(SubButton roleBtn) {
		// The index is read before adding, so the first button sits at y 0 and the third at 2 × 55
		// = 110.
		final int btnIndex = _tabGroup.getButtonCount();
		_tabGroup.addButton(roleBtn.getXButton());
		addChild(roleBtn.setX(0).setY(btnIndex*HEIGH));
	}

	public void selectTab(int index) {
		_tabGroup.select(index);
	}

	public void setChangeListener(XButtonGroup.ChangeListener listener) {
		_tabGroup.setChangeListener(listener);
	}
}
