/*
 * Dialog holding two panels, the recommended-friends AddFriendPanel and FriendPanel, both placed
 * at the same spot and moved by chat events. The static MENU_CLICKED listener opens the dialog and
 * sends a role-list request. FRIEND_CLOSE and FRIEND_OPEN both toggle the panels through
 * playAnimation, while FRIEND_CLOSE_PANEL closes the dialog and moves the guide on or back. mClose
 * records which way the last slide went and is shared by both toggle handlers. Every handler posts
 * its work instead of running it inside the observer callback.
 */
package com.fenrelia.logic.friend.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.friend.view_v2.component.AddFriendPanel;
import com.fenrelia.logic.friend.view_v2.component.FriendPanel;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.map.model.MapMgr;

/**
 * 好友主视图
 * 
 * 
 */
public class FriendView extends XDialog {
	static final Logger LOG = LoggerFactory.get(FriendView.class);
	private XAnimation mNewFriendPanel;
	private XAnimation mFriendPanel;
	private boolean mClose;

	/**
	 * 菜单点击：打开好友界面并请求角色列表
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite p) {
			// Any guide is closed before the dialog shows. The request then goes out under message
			// id 2854 with type 6 and the current map id as sceneId.
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showDialog(FriendView.class,true);
			ChatGetRolePacket packet = new ChatGetRolePacket();
			packet.type = 6;
			packet.sceneId = GameModelMgr.get(MapMgr.class).getCurMapId();
			ServiceMgr.getCommunicator().send(2854, packet);
			// Passes 10, the same panel value that listenerToClose compares with getSystemPanel.
			GuideViewMgr.nextGuide(10);
		}
	};

	public FriendView(XWindow parent) {
		super(parent);
		setWidth(564);
		setHeight(352);
		// The panels start unshifted, so the first toggle plays the open branch.
		mClose = false;
		initAnimation();
		listenerToCloseFriendPanel();
		listenerToClose();
		listenerToOpen();
	}

	public void initAnimation() {
		mNewFriendPanel = createAnimation();
		mNewFriendPanel.addChild(new AddFriendPanel(this));
		// Both panels share x 269 and y 62, so they overlap until playAnimation slides them apart.
		addChild(mNewFriendPanel.setX(269).setY(62));
		mFriendPanel = createAnimation();
		mFriendPanel.addChild(new FriendPanel(this));
		addChild(mFriendPanel.setX(269).setY(62));
	}

	public void playAnimation(boolean open) {
		// Stores the direction just played, so the next toggle picks the other branch.
		mClose = open;
		if (open) {
			// The two panels get mirrored moves, and the else branch negates both, so a close
			// undoes the preceding open.
			mNewFriendPanel.play(new AniMove(142, 0, 350));
			mFriendPanel.play(new AniMove(-142, 0, 350));
		} else {
			mNewFriendPanel.play(new AniMove(-142, 0, 350));
			mFriendPanel.play(new AniMove(142, 0, 350));
		}
	}

	/**
	 * 监听关闭好友面板
	 */
	private void listenerToCloseFriendPanel() {
		listenTo(ChatEvent.FRIEND_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						// Each event flips the state: when mClose is false the panels open, and
						// when it is true they close.
						if (!mClose) {
							playAnimation(true);
						} else {
							playAnimation(false);
						}
					}
				});
			}
		});
	}

	private void listenerToClose() {
		listenTo(ChatEvent.FRIEND_CLOSE_PANEL, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						close();
						GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
						// For guide panel 10, the guide advances only at its last sub-index and
						// otherwise returns to main for 10. Any other panel returns to main for
						// that panel.
						if(gMgr.getSystemPanel() == 10){
							if(gMgr.isLastSubIndex()){
								GuideViewMgr.nextGuide(10);
							}else{
								GuideViewMgr.backToMain(10);
							}
						}else{
							GuideViewMgr.backToMain(gMgr.getSystemPanel());
						}
					}
				});
			}
		});
	}

	private void listenerToOpen() {
		listenTo(ChatEvent.FRIEND_OPEN, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						// Same toggle as the FRIEND_CLOSE handler, so either event reverses the
						// current slide.
						if (!mClose) {
							playAnimation(true);
						} else {
							playAnimation(false);
						}
					}
				});
			}
		});
	}

}
