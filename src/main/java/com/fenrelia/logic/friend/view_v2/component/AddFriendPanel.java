/*
 * Panel that lists recommended players under column headers, with a scroll list and an add-all
 * button. Each time ChatEvent.FRIEND_NEW_NTY fires, updateScroller rebuilds the list from
 * ChatRoleInfoMgr's recommended entries, turning every RecommonRoleInfo into a ChatRoleInfo for a
 * RoleInfoItem row. Clicking a row gives that role to ChatMgr and shows PopUpPanel. The close
 * button only fires ChatEvent.FRIEND_CLOSE, which FriendView answers by sliding its panels.
 */
package com.fenrelia.logic.friend.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.friend.model.RecommonRoleInfo;

import java.util.List;

public class AddFriendPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(AddFriendPanel.class);
	private XScroller mScroller;

	public AddFriendPanel(XSprite parent) {
		super(parent);
		initBg();
		// initScroller must run before the listener is registered, because updateScroller needs
		// mScroller to exist.
		initScroller();
		initBtn();
		listenerToNewFriend();
	}

	public void initBg() {
		addChild(createPanel(1, 281, 352));
		addChild(createPanel(21, 281, 33));
		addChild(createPanel(2, 262, 314).setX(10).setY(31));
		// Headers at x 24, 87, 146 and 208 label the online, nickname, level and power columns of
		// the rows below.
		addChild(createText().setTextColor(0xFF5F4C00).setTextSize(14)
				.setText("在线").setX(24).setY(44));
		addChild(createText().setTextColor(0xFF5F4C00).setTextSize(14)
				.setText("昵称").setX(87).setY(44));
		addChild(createText().setTextColor(0xFF5F4C00).setTextSize(14)
				.setText("等级").setX(146).setY(44));
		addChild(createText().setTextColor(0xFF5F4C00).setTextSize(14)
				.setText("战力").setX(208).setY(44));
		addChild(createPanel(20, 258, 10).setX(12).setY(63));
		addChild(createPanel(8, 258, 18).setX(12).setY(289));
		addChild(createImage("res/img02/friend_biaoti_tuijianhaoyou.png")
				.setX(7).setY(4));
		// 关闭Button
		addChild(createButton("res/img01/common_nr_guanbi.png")
				.setShrinkOnClick(true).setX(251).setY(2)
				.setClickPadding(20)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						// Only raises the event; the dialog stays open and FriendView's handler
						// slides the panels.
						ChatEvent.FRIEND_CLOSE.notifyObservers();
					}
				}));
	}

	public void initScroller() {
		mScroller = createScroller(262, 218);
		// An empty sprite fills the scroller until the first rebuild replaces it.
		mScroller.addChild(createSprite());
		addChild(mScroller.setX(10).setY(70));
	}

	public void updateScroller() {
		// Old rows are removed first, so each rebuild shows only the current list, and a null list
		// leaves the scroller empty.
		mScroller.removeAllChildren();
		ChatRoleInfoMgr cRMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		List<RecommonRoleInfo> roleInfoList = cRMgr.getRecommondRoleInfo();
		if (roleInfoList != null) {
			XSprite sprite = createSprite();
			for (int i = 0; i < roleInfoList.size(); i++) {
				RoleInfoItem item = new RoleInfoItem(this);
				// Each row gets its own final ChatRoleInfo so its click listener captures that
				// role. onLine is set to 1 because RecommonRoleInfo carries no online flag.
				final ChatRoleInfo role = new ChatRoleInfo();
				// 在线
				role.onLine = 1;
				// roleId
				role.RoleId = roleInfoList.get(i).roleId;
				// roleName
				role.RoleName = roleInfoList.get(i).roleName;
				// sex
				role.sex = roleInfoList.get(i).roleSex;
				// power
				role.power = roleInfoList.get(i).roleFighting;
				// level
				role.level = roleInfoList.get(i).roleLevel;
				// 设置背景色
				item.update(role, i % 2 == 0);
				item.setClickable(true);
				item.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
						chatMgr.setPopupRoleInfo(role);
						// The role and popup type are stored in ChatMgr just before showPopup
						// opens PopUpPanel.
						chatMgr.setPopupType(7);
						showPopup(PopUpPanel.class);
					}
				});
				// Rows stack 31 apart inside one sprite, so row 0 sits at y 0 and row 3 at y 93.
				sprite.addChild(item.setX(0).setY(i * 31));
			}
			mScroller.addChild(sprite);
		}
	}

	public void initBtn() {
		XButton addBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		addBtn.setText("全部添加");
		addBtn.setTextSize(14);
		addBtn.setShrinkOnClick(true);
		addBtn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				// Sends message id 3072 with no body. The list is not rebuilt here, only on the
				// next FRIEND_NEW_NTY.
				ServiceMgr.getCommunicator().send(3072);
			}
		});
		addChild(addBtn.setX(110).setY(308));
	}

	private void listenerToNewFriend() {
		listenTo(ChatEvent.FRIEND_NEW_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// The rebuild is posted rather than run directly inside the observer callback.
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
