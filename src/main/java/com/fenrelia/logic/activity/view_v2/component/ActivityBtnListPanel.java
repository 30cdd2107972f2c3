/*
 * Shows the activity tab column. The constructor asks ActivityMgr for the sorted activities and
 * puts one ActivityBtnPanel per activity into a single button group. A REFRESH event rebuilds the
 * whole column. A REWARD_GOT event only stops the shine on buttons whose activity no longer has an
 * obtainable award. Selecting a button reads the activity id stored in its tag and asks the owning
 * ActivityDialog to show that activity.
 */
package com.fenrelia.logic.activity.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.view_v2.ActivityDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityBtnListPanel extends XSprite implements XButtonGroup.ChangeListener {

	static final Logger LOG = LoggerFactory.get(ActivityBtnListPanel.class);
	private XButtonGroup _btnGroup;
	private List<ActivityBtnPanel> _btnPanelList;
	private ActivityDialog _dlg;

	public ActivityBtnListPanel(XSprite creator) {
		super(creator);
		// The creator must be an ActivityDialog; any other sprite makes this cast throw
		// ClassCastException.
		_dlg = (ActivityDialog) creator;
		ActivityMgr aMgr = GameModelMgr.get(ActivityMgr.class);
		fill(aMgr);
		listenToActivityRefresh();
		listenToRewardGot();
	}

	// 选择一个活动, 显示其描述
	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		// The tag int holds the activity id stored in fill; the old and new indexes are not used.
		final XButton btn = src.getSelectedButton();
		final int actyId = btn.getTagInt();
		ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		ActyInfo info = actyMgr.getActivity(actyId);
		_dlg.showActivity(info);
	}

	private void fill(ActivityMgr aMgr) {
		final List<ActyInfo> activities = aMgr.getActivitiesSorted();
		// Children, the button group and the panel list are all replaced, so a repeated fill
		// leaves no stale buttons behind for update to walk over.
		removeAllChildren();
		_btnGroup = createButtonGroup();
		_btnGroup.setChangeListener(this);
		_btnPanelList = new ArrayList<ActivityBtnPanel>();
		final int currId = aMgr.getCurrActivityId();
		int currIndex = -1;
		int y = 0;
		for (int i = 0; i < activities.size(); i++) {
			ActyInfo info = activities.get(i);
			// The number shown on each button is 1-based.
			ActivityBtnPanel btnPanel = new ActivityBtnPanel(this, info, i + 1);
			btnPanel.getBtn().setTagInt(info.id);
			btnPanel.setX(0);
			btnPanel.setY(y);
			if (aMgr.hasAwardObtainable(info.id)) {
				btnPanel.startShining();
			}
			addChild(btnPanel);
			_btnGroup.addButton(btnPanel.getBtn());
			_btnPanelList.add(btnPanel);
			btnPanel.measureSize();
			// Buttons are stacked with no gap, so each y is the sum of the measured heights above
			// it.
			y += btnPanel.getHeight();

			// 记下当前活动的位置
			if (info.id == currId) {
				currIndex = i;
			}
		}
		// If no listed activity matches the current id, currIndex stays -1 and the dialog's
		// description is cleared instead.
		if (currIndex != -1) {
			// 选中当前活动
			_btnGroup.select(currIndex);
			// The description is shown by calling onChange directly, with -1 as the old index.
			onChange(_btnGroup, -1, currIndex);
		} else {
			_dlg.clearDesc();
		}
	}

	// 只更新按钮的闪烁状态
	private void update(ActivityMgr aMgr) {
		// update never starts a shine; a button that gains an obtainable award only shines after
		// the next fill.
		final int n = _btnPanelList.size();
		for (int i = 0; i < n; i++) {
			ActivityBtnPanel panel = _btnPanelList.get(i);
			if (!aMgr.hasAwardObtainable(panel.getBtn().getTagInt())) {
				panel.stopShining();
			}
		}
	}

	private void listenToActivityRefresh() {
		GameObserver<ActivityMgr> listener = new GameObserver<ActivityMgr>() {

			@Override
			public void update(GameObservable src, ActivityMgr aMgr) {
				fill(aMgr);
			}
		};
		listenTo(ActivityEvent.REFRESH, listener);
	}

	private void listenToRewardGot() {
		GameObserver<ActivityMgr> listener = new GameObserver<ActivityMgr>() {

			@Override
			public void update(GameObservable src, ActivityMgr aMgr) {
				// The outer-class qualifier is required: inside the observer, the name update
				// resolves to the observer's own two-argument method, so an unqualified
				// one-argument call would not compile.
				ActivityBtnListPanel.this.update(aMgr);
			}
		};
		listenTo(ActivityEvent.REWARD_GOT, listener);
	}
}
