/*
 * Builds the friend window: a fixed header with column labels, two tabs, a scrolling list of role
 * rows, and a name field with two buttons at the bottom. The constructor's init calls lay out the
 * window, and the tab setup triggers the first fill of the list. updateScroller rebuilds the list:
 * it reloads mRoleInfoList from ChatRoleInfoMgr for the selected tab, sorts it, and replaces the
 * scroller content with fresh RoleInfoItem rows. It runs on every tab change and, deferred through
 * post, on each CHAT_FRIEND_NTY event, while a row click hands that role to ChatMgr and opens
 * PopUpPanel.
 */
package com.fenrelia.logic.friend.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendPanel extends XSprite {
	private static final int TAB_BEGIN_X = 62;
	private static final int TAB_GAP = 92;
	private static final int TAB_Y = 2;
	static final Logger LOG = LoggerFactory.get(FriendPanel.class);
	// Online roles first
	private static final Comparator<ChatRoleInfo> COMP = new Comparator<ChatRoleInfo>() {
		@Override
		public int compare(ChatRoleInfo lhs, ChatRoleInfo rhs) {
			return rhs.onLine - lhs.onLine;
		}
	};
	/**
	 * Holds only the current tab's roles; updatRoleInfo clears and refills it on every rebuild.
	 */
	private List<ChatRoleInfo> mRoleInfoList = new ArrayList<ChatRoleInfo>();
	private XScroller mScroller;
	private XEdit mEdit;

	public FriendPanel(XSprite creator) {
		// initScroller must run before initBg, because initBg reaches initTab, which calls
		// updateScroller and would otherwise find mScroller null.
		super(creator);
		initBgPanel();
		initScroller();
		initBg();
		initBtn();
		listenerToFriend();
	}

	/**
	 * Refills the list for _tabIndex: tab 0 loads role type 2, tab 1 loads type 4, and any other
	 * index leaves the list empty. The result is then sorted with COMP.
	 */
	public void updatRoleInfo() {
		mRoleInfoList.clear();
		ChatRoleInfoMgr chatRoleInfo = GameModelMgr.get(ChatRoleInfoMgr.class);
		if (_tabIndex == 0) {
			mRoleInfoList.addAll(chatRoleInfo.getRoleListByType((short) 2));
		}
		if (_tabIndex == 1) {
			mRoleInfoList.addAll(chatRoleInfo.getRoleListByType((short) 4));
		}
		Collections.sort(mRoleInfoList, COMP);
	}

	public void initScroller() {
		mScroller = createScroller(262, 218);
		// This placeholder is dropped when updateScroller clears the scroller.
		mScroller.addChild(createSprite());
		addChild(mScroller.setX(10).setY(70));

	}

	public void initBgPanel() {
		addChild(createPanel(1, 281, 352));
		addChild(createPanel(21, 281, 33));
		addChild(createPanel(2, 262, 314).setX(10)
				.setY(31));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14)
				.setText("在线").setX(24).setY(44));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14)
				.setText("昵称").setX(87).setY(44));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14)
				.setText("等级").setX(146).setY(44));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(14)
				.setText("战力").setX(208).setY(44));
		addChild(createPanel(20, 258, 10).setX(12).setY(63));
	    addChild(createPanel(8, 258, 18).setX(12).setY(289));
	    addChild(createPanel(19, 79, 19).setX(17).setY(310));
	}

	public void initBg() {
		// getSystemIcon and getTabNames are protected hooks; a null or empty icon id adds no title
		// image.
		String iconId = getSystemIcon();
		if (iconId != null && iconId.length() > 0) {
			addChild(createImage(iconId).setX(7).setY(4));
		}
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
				.setX(251).setY(2).setClickPadding(20)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						ChatEvent.FRIEND_CLOSE_PANEL.notifyObservers();
					}
				}));

		initTab();
	}

	protected String getSystemIcon() {
		return "res/img02/friend_biaoti_haoyou.png";
	}

	protected String[] getTabNames() {
		return new String[] { "我的好友", "屏蔽列表" };
	}

	private XButtonGroup _tabGroup;
	/**
	 * Selected tab, read by updatRoleInfo to pick the role type and by row clicks to pick the
	 * popup type.
	 */
	private int _tabIndex;

	private void initTab() {
		final String[] tabNames = getTabNames();
		// With null or no tab names no group is built, _tabIndex stays 0, and the list is first
		// filled only when CHAT_FRIEND_NTY arrives.
		if (tabNames != null && tabNames.length > 0) {
			_tabGroup = new XButtonGroup();

			for (int i = 0, n = tabNames.length; i < n; i++) {
				// Read before addButton, so the first tab sits at x 62 and the second at 62 + 92 =
				// 154.
				final int btnIndex = _tabGroup.getButtonCount();
				final XButton btn = createButton(
						"res/img01/common_biaoti_anniu_0.png",
						"res/img01/common_biaoti_anniu_1.png");
				_tabGroup.addButton(btn);
				addChild(btn.setText(tabNames[i]).setTextSize(18)
						.setTextColor(0xffe3dea9, 0xffffffff).setBorderWidth(1)
						.setBorderColor(0xff685419).setClickPadding(0, 0, 0, 20)
						.setX(TAB_BEGIN_X + btnIndex * TAB_GAP).setY(TAB_Y));
			}

			// The change listener is attached after this select, so the starting tab index and
			// list are set directly below rather than through onChange.
			_tabGroup.select(0);
			_tabGroup.setChangeListener(new XButtonGroup.ChangeListener() {
				@Override
				public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
					_tabIndex = newIndex;
					updateScroller();
				}
			});

			_tabIndex = 0;
			updateScroller();
		}

	}
	
    /**
     * Drops every old row and stacks one new RoleInfoItem per role at y = i * 31, so three roles
     * sit at 0, 31 and 62. Rows with even i get the striped background.
     */
    public void updateScroller() {
    	updatRoleInfo();
		mScroller.removeAllChildren();

		XSprite sprite = createSprite();
		for (int i = 0; i < mRoleInfoList.size(); i++) {
			final RoleInfoItem item = new RoleInfoItem(FriendPanel.this);
			// Captured per row so each click handler keeps its own role.
			final ChatRoleInfo info = mRoleInfoList.get(i);
			item.update(mRoleInfoList.get(i), i % 2 == 0);
			item.setClickable(true);
			item.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
					chatMgr.setPopupRoleInfo(info);
					// The popup type follows the tab selected at click time: 5 on tab 0, 6
					// otherwise.
					if (_tabIndex == 0) {
						chatMgr.setPopupType(5);
					} else {
						chatMgr.setPopupType(6);
					}
					showPopup(PopUpPanel.class);
				}
			});
			sprite.addChild(item.setX(0).setY(i * 31));
		}
		mScroller.addChild(sprite);
	}
	
    public void initBtn(){
    	mEdit = createEdit(79, 19);
    	mEdit.setTextColor(0xff5f4c00);
    	mEdit.setTextSize(13);
    	mEdit.setHint("请输入姓名");
    	addChild(mEdit.setX(19).setY(309));
    	
    	XButton addBtn = createButton("res/img01/common_nr_anniu_xiao.png");
    	addBtn.setText("增加好友");
    	addBtn.setTextSize(14);
    	addBtn.setShrinkOnClick(true);
    	addBtn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				// Accepts names of 1 to 6 characters; a 7-character name only shows the too-long
				// toast and sends nothing. On success the name goes out as an AddFriendReq under
				// id 3001 and the field is cleared.
				if (mEdit.getText().length() == 0) {
					ServiceMgr.getRenderer().toast("请输入玩家名称");
				} else if (mEdit.getText().length() > 6) {
					ServiceMgr.getRenderer().toast("您输入的玩家名称太长");
				}else{
					AddFriendReq req = new AddFriendReq();
					req.name = mEdit.getText().toString();
					ServiceMgr.getCommunicator().send(3001, req);
					mEdit.setText("");
				}
			}
		});
    	addChild(addBtn.setX(101).setY(308));
    	
    	XButton addPanelBtn = createButton("res/img01/common_nr_anniu_xiao.png");
    	addPanelBtn.setText("一键征友");
    	addPanelBtn.setTextSize(14);
    	addPanelBtn.setShrinkOnClick(true);
    	addPanelBtn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				// Sends request 3070 with no body, raises FRIEND_OPEN, and advances guide step 10
				// only when the guide's current system panel is 10.
				ServiceMgr.getCommunicator().send(3070);
				ChatEvent.FRIEND_OPEN.notifyObservers();
				GuideNewMgr gMgr=GameModelMgr.get(GuideNewMgr.class);
				if(gMgr.getSystemPanel()==10){
					GuideViewMgr.nextGuide(10);
				}
			}
		});
    	addChild(addPanelBtn.setX(188).setY(308));
    	
    }
   
    private void listenerToFriend() {

		listenTo(ChatEvent.CHAT_FRIEND_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// The rebuild is deferred through post instead of running inside the observer
				// callback.
				post(new Runnable() {
					@Override
					public void run() {
						updateScroller();
					}
				});
			}
		});
	}

}
