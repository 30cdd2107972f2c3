/*
 * Shows the role's experience as a progress bar over a background strip, with a cur/max number,
 * and refreshes both on each role attribute change. The sprites are built before the listener is
 * made, because the listener writes into _expBar and _expNum.
 */
package com.fenrelia.logic.gentlewomen.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class ExpSprite extends XSprite {

	private XProgressBar _expBar;
	private XNumber _expNum;

	public ExpSprite(XSprite creator) {
		super(creator);
		initExpBar();
		listenToRoleAttr();
	}

	private void initExpBar() {
		// 底纹
		addChild(createImage("res/img03/main_nr_bj_jingyantiao.png").setY(471));

		_expBar = createProgressBar("res/img03/main_nr_jingyantiao.png");
		_expBar.setValue(0L).setX(0).setY(472);
		addChild(_expBar);

		addChild(createImage("res/img03/main_nr_jingyantiao_1.png").setX(79)
						.setY(472));

		_expNum = createNumber("res/img03/main_jingyantiaoshuzi.png");
		// The mapping lists the glyphs of the number image in order, so text such as 350/1000 can
		// only use digits and a slash.
		_expNum.setMapping("0123456789/").setWidth(getWidth()).setX(360)
				.setY(469);
		addChild(_expNum);
	}

	private void listenToRoleAttr() {
		RoleAttrChangeListener listener = new RoleAttrChangeListener() {

			@Override
			public void update(GameObservable src, RoleMgr mgr) {
				ScenePartnerInfo info = mgr.getPartnerInfo();
				long curExp = info.baseInfo.curExp;
				long maxExp = info.baseInfo.maxExp;

				_expBar.setMaximum(maxExp);
				_expBar.setValue(curExp);
				_expNum.setNumber(curExp + "/" + maxExp);
			}
		};
		// Running the listener once with a null source fills in current values before any change
		// event arrives.
		listener.update(null, GameModelMgr.get(RoleMgr.class));
		listenTo(RoleEvent.ATTR_CHANGED, listener);
	}
}
