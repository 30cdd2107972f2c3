/*
 * Builds the chat panel that lists roles under two tabs: fixed header labels, two tab buttons, and
 * a scroller of ChatRoleItem rows. A tab change or a CHAT_FRIEND_NTY event calls updateScroller.
 * updateScroller calls updatRoleInfo to refill mRoleInfoList from ChatRoleInfoMgr for the current
 * _tabIndex, then redraws one row per role. Clicking a row stores that role and a popup type in
 * ChatMgr and opens PopUpPanel. _tabIndex is the state shared between building the list and
 * handling row clicks.
 */
package com.fenrelia.logic.chat.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolePanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(RolePanel.class);

	/**
	 * Tab buttons sit at y=TAB_Y and step right by TAB_GAP from TAB_BEGIN_X, so the second tab
	 * lands at x=109.
	 */
	private static final int TAB_Y = 1;
	private static final int TAB_BEGIN_X = 0;
	private static final int TAB_GAP = 109;
	
	/**
	 * Selected tab, 0 or 1. It is read when the list is rebuilt and again when a row is clicked,
	 * so the popup type follows the tab shown at click time.
	 */
	private int _tabIndex;

	/**
	 * Rows currently shown; cleared and rebuilt on every updateScroller call.
	 */
	private List<ChatRoleInfo> mRoleInfoList = new ArrayList<ChatRoleInfo>();
	private XButtonGroup mBtnGroup;
	private XScroller mScroller;

	public RolePanel(XSprite creator) {
		super(creator);
		initBg();
		// initScroller must run before initTab, because initTab ends by calling updateScroller,
		// which clears and fills mScroller.
		initScroller();
		initTab();
		listenToRoleChange();
	}

	public void initBg() {
		addChild(createImage("res/img01/chat_nr_bj_ditu.png").scaleHeight(378)
				.setX(3).setY(27));
		addChild(createImage("res/img01/chat_nr_shu_biantiao.png").setX(4).setY(0));
		addChild(createText().setTextColor(0xffffcc00).setTextSize(14)
				.setText("在线").setX(16).setY(37));
		addChild(createText().setTextColor(0xffffcc00).setTextSize(14)
				.setText("昵称").setX(68).setY(37));
		addChild(createText().setTextColor(0xffffcc00).setTextSize(14)
				.setText("等级").setX(121).setY(37));
		addChild(createText().setTextColor(0xffffcc00).setTextSize(14)
				.setText("战力").setX(176).setY(37));

		addChild(createImage("res/img01/chat_nr_biantiao_duan.png").setX(11)
				.setY(59));
	}

	protected String[] getTabNames() {
		return new String[] { "我的好友", "仙盟玩家" };
	}

	public void initTab() {
		String[] tabNames = getTabNames();
		// add button group
		mBtnGroup = createButtonGroup();
		// The loop always creates two tabs. btnIndex is read before addButton, so it equals i,
		// giving x positions 0 and 109.
		for (int i = 0, n = 2; i < n; i++) {
			final int btnIndex = mBtnGroup.getButtonCount();
			XButton btn = createButton("res/img00/chat_anniu_nr_biaoti_0.png",
					"res/img00/chat_anniu_nr_biaoti_1.png");
			mBtnGroup.addButton(btn);

			addChild(btn.setText(tabNames[i]).setTextSize(15)
					.setTextColor(0xffe3dea9, 0xffffffff).setBorderWidth(1)
					.setBorderColor(0xff685419).setX(btnIndex * TAB_GAP + TAB_BEGIN_X)
					.setY(TAB_Y));
		}
		// Tab 0 is selected before the change listener is attached, so onChange does not build the
		// first list; _tabIndex is set and the list is built explicitly below.
		mBtnGroup.select(0);

		mBtnGroup.setChangeListener(new XButtonGroup.ChangeListener() {
			@Override
			public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
				_tabIndex = newIndex;
				updateScroller();
			}
		});
		_tabIndex = 0;
		updateScroller();
	}

	public void initScroller() {
		mScroller = createScroller(215, 338);
		addChild(mScroller.setX(4).setY(59));
	}

	/**
	 * Tab 0 copies the type 2 list as is. Tab 1 copies the type 3 list but skips any entry whose
	 * RoleId equals the player's own id from RoleMgr. Any other index leaves the list empty.
	 */
	public void updatRoleInfo() {
		mRoleInfoList.clear();
		ChatRoleInfoMgr chatRoleInfo = GameModelMgr
				.get(ChatRoleInfoMgr.class);
		if(_tabIndex == 0) {
			mRoleInfoList.addAll(chatRoleInfo
					.getRoleListByType((short) 2));
		}
		if (_tabIndex == 1) {
			RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
			List<ChatRoleInfo> nearList = chatRoleInfo
					.getRoleListByType((short) 3);
			int length = nearList.size();
			for (int i = 0; i < length; i++) {
				if (nearList.get(i).RoleId != mgr.getRoleId())
					mRoleInfoList.add(nearList.get(i));
			}
		}
		// Collections.sort is stable, so roles with equal onLine keep the order the manager
		// returned.
		Collections.sort(mRoleInfoList, COMP);
	}

	/**
	 * Drops every old row, then stacks one ChatRoleItem per role in a fresh sprite, 32 apart from
	 * y=8; the third row sits at y=72.
	 */
	public void updateScroller() {
		updatRoleInfo();
		mScroller.removeAllChildren();
		XSprite rolePanel = createSprite();
		final int num = mRoleInfoList.size();
		for (int i = 0; i < num; i++) {
			final ChatRoleInfo info = mRoleInfoList.get(i);
			ChatRoleItem roleItem = new ChatRoleItem(this);
			roleItem.setClickable(true);
			roleItem.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					ChatMgr cMgr = GameModelMgr
							.get(ChatMgr.class);
					// The clicked role goes to ChatMgr with popup type 2 on tab 0 and 3 on any
					// other tab, and then PopUpPanel is opened.
					cMgr.setPopupRoleInfo(info);
					if (_tabIndex == 0)
						cMgr.setPopupType(2);
					else
						cMgr.setPopupType(3);
					RolePanel.this
							.showPopup(PopUpPanel.class);
				}
			});
			roleItem.update(mRoleInfoList.get(i));
			rolePanel.addChild(roleItem.setX(0).setY(i * 32 + 8));
		}
		mScroller.addChild(rolePanel);
	}

	/**
	 * Rebuilds the list whenever CHAT_FRIEND_NTY fires, deferring the rebuild through post instead
	 * of running it inside the observer callback.
	 */
	private void listenToRoleChange() {
		listenTo(ChatEvent.CHAT_FRIEND_NTY, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					
					@Override
					public void run() {
						updateScroller();
					}
				});
			}
		});
	}
	private static final Comparator<ChatRoleInfo> COMP = new Comparator<ChatRoleInfo>() {
		@Override
		public int compare(ChatRoleInfo lhs, ChatRoleInfo rhs) {
			// Subtracting lhs from rhs sorts by onLine in descending order, e.g. a role with
			// onLine 1 comes before one with 0.
			return rhs.onLine - lhs.onLine;
		}
	};
}
