/*
 * Vertical list of RoleButtons whose inner buttons share one XButtonGroup, so selection, the
 * selected index and change events all go through that group.
 */
package com.fenrelia.logic.role.view_v2.compont;

import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class RoleButtonGroup extends XSprite {

	static final Logger LOG = LoggerFactory.get(RoleButtonGroup.class);
	private XButtonGroup _tabGroup;
	public static final int HEIGH = 55;

	public RoleButtonGroup(XSprite creator){
		super(creator);
		resetRoleGroup();
	}
	
	public void addPartner(RoleButton roleBtn) {
		// 按钮高度固定，按序号纵向排列
		int btnIndex  = _tabGroup.getButtonCount();
		_tabGroup.addButton(roleBtn.getXButton());		
		addChild(roleBtn.setX(0).setY(btnIndex * HEIGH));
	}

	/**
	 * Replaces the group without removing existing children, so the index restarts at 0.
	 * setChangeListener must be called again afterwards, because the listener was on the old
	 * group.
	 */
	public void resetRoleGroup() {
		_tabGroup = new XButtonGroup();
	}
	
	public void selectTab(int index) {
		_tabGroup.select(index);
	}
	
	public int getTab() {
		return _tabGroup.getSelectedIndex();
	}
	
	public void setChangeListener(XButtonGroup.ChangeListener listener) {
		_tabGroup.setChangeListener(listener);
	}
}
