/*
 * Activity browser with a button list in a left scroller and a title plus description scroller on
 * the right. The list panel is rebuilt on every show and gets this dialog, so it can drive the
 * right side. showActivity fills the right side from the activity's template and records its id as
 * current in ActivityMgr. The SHOW_NOTICE observer fills the same area with the login notice and
 * resets the current id to the manager's default. clearDesc blanks both.
 */
package com.fenrelia.logic.activity.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.model.structure.ActyTmpl;
import com.fenrelia.logic.activity.view_v2.component.ActivityBtnListPanel;
import com.fenrelia.logic.activity.view_v2.component.ActivityDescPanel;
import com.fenrelia.logic.activity.view_v2.component.NoticeDescPanel;

public class ActivityDialog extends P1_3 {

	final static Logger LOG = LoggerFactory.get(ActivityDialog.class);

	public final static XSprite.ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite xsprite) {
			showDialog(ActivityDialog.class, true);
		}
	};

	private XScroller _activityBtnScroller;
	private XText _titleTxt;
	private XScroller _descScroller;

	public ActivityDialog(XWindow parent) {
		super(parent, 629, 414);
		// init must run first, because the notice observer and onShowed both use the scrollers and
		// title text it creates.
		init();
		listenToShowNotice();
		centerToWindow();
	}

	@Override
	protected void onShowed() {
		// Replacing child 0 on each show rebuilds the list from current data instead of keeping
		// the copy from the last opening.
		_activityBtnScroller.replaceChild(0, new ActivityBtnListPanel(this));
	}

	public void showActivity(ActyInfo actyInfo) {
		ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		ActyTmpl actyTmpl = actyMgr.getActivityTemplate(actyInfo.id);
		_titleTxt.setText(actyTmpl.name);
		_descScroller.replaceChild(0, new ActivityDescPanel(this, actyInfo));
		// Resets the scroll to the top, so new content doesn't open at the previous description's
		// offset.
		_descScroller.scrollTo(0, 0, 0);

		// The id is recorded only after the title and description are shown.
		actyMgr.setCurrActivityId(actyInfo.id);
	}

	public void clearDesc() {
		_titleTxt.setText("");
		_descScroller.removeAllChildren();
	}

	// ------private------
	private void init() {
		addChild(createPanel(2, 613, 376).setX(8).setY(31));
		addChild(createImage("res/img00/activity_biaoti_huodong.png").setX(8).setY(5));
		// Vertical divider stretched to the 376 height of the content panel, set between the list
		// (x 11, width 147, ending at 158) and the content column starting at x 165.
		addChild(createImage("res/img01/common_nr_shu_diaobian.png").scaleHeight(376).setX(160).setY(31));

		_activityBtnScroller = createScroller(147, 371);
		_activityBtnScroller.setX(11).setY(34);
		addChild(_activityBtnScroller);

		_titleTxt = createText();
		_titleTxt.setTextSize(16).setTextColor(0xff5f1111).setWidth(450).setX(165).setY(39);
		addChild(_titleTxt);

		_descScroller = createScroller(450, 337);
		// Overscroll is turned off for the description area only; the button list keeps the
		// default.
		_descScroller.setOverScrollable(false).setX(165).setY(62);
		addChild(_descScroller);

	}

	private void listenToShowNotice() {
		this.listenTo(ActivityEvent.SHOW_NOTICE, new GameObserver<ActivityMgr>() {

			@Override
			public void update(GameObservable src, ActivityMgr aMgr) {
				_titleTxt.setText(aMgr.getLoginNoticeTitle());
				_descScroller.replaceChild(0, new NoticeDescPanel(ActivityDialog.this, aMgr.getLoginNoticeContent()));
				_descScroller.scrollTo(0, 0, 0);
				ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
				// Undoes any id set by showActivity, so the manager no longer points at the
				// activity that was showing before the notice.
				actyMgr.setDefaultCurrActivityId();
			}
		});
	}
}
