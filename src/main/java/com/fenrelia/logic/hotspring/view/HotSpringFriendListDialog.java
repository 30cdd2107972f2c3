/*
 * Shows the player's friends in a scrolling list and lets them search for one player by name. The
 * constructor builds the fixed background and column headers, the scroller and the search box,
 * then registers three observers. OPEN_FRIEND_LIST rebuilds the list from HotSpringMgr's online
 * friends, SEARCH_FRIEND replaces it with the single searched player, and CLOSE_HOT_SPRING closes
 * the dialog. Both rebuilds clear the scroller first, so each event shows only its own rows.
 * m_Scroller and m_Edit are set by the init methods, so those must run before any listener can
 * fire.
 */
package com.fenrelia.logic.hotspring.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneStringReqPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSearchFriendResPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringFriendInfo;
import com.fenrelia.logic.hotspring.view.component.FriendInfoItem;

public class HotSpringFriendListDialog extends XDialog{
	
	public HotSpringFriendListDialog(XWindow parent) {
		super(parent);
		//背景
		initBgPanel();
		//好友列表滚动条
		initScroller();
		//搜索好友窗口
		initSearchBtn();
		centerToWindow();
		//监听
		listenToUpdateWhenOpen();
		listenToUpdateWhenSearch();
		listenToClose();
	}
	private XScroller m_Scroller;
	private XEdit m_Edit;
	
	public void initBgPanel(){
		addChild(createPanel(1, 281, 352));
		
		addChild(createPanel(21, 281, 33));

		addChild(createPanel(2, 262, 314).setX(10).setY(31));
		
		addChild(createImage("res/img02/friend_biaoti_haoyou.png").setX(7).setY(4));
		
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(251).setY(2).setClickPadding(20).setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		}));
		
		addChild(createText().setTextColor(-10531840).setTextSize(14).setText("在线").setX(24).setY(44));
		addChild(createText().setTextColor(-10531840).setTextSize(14).setText("昵称").setX(87).setY(44));
		addChild(createText().setTextColor(-10531840).setTextSize(14).setText("等级").setX(146).setY(44));
		addChild(createText().setTextColor(-10531840).setTextSize(14).setText("战力").setX(208).setY(44));
		addChild(createPanel(20, 258, 10).setX(12).setY(63));
		
		addChild(createPanel(8, 258, 18).setX(12).setY(289));
		
		addChild(createPanel(19, 79, 19).setX(17).setY(310));
	}
	
	public void initScroller(){
		//滚动列表
		m_Scroller = createScroller(262, 218);
		// Empty placeholder sprite; the first rebuild removes it along with everything else.
		m_Scroller.addChild(createSprite());
		
		addChild(m_Scroller.setX(10).setY(70));
	}
	
	public void initSearchBtn(){
		//创建文本框
		m_Edit = createEdit(100, 20);
		m_Edit.setTextColor(-10531840);
		m_Edit.setTextSize(13);
		m_Edit.setHint("请输入姓名");
		addChild(m_Edit.setX(19).setY(309));
		
		//添加搜索按钮
		XButton searchBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		searchBtn.setText("搜索好友");
		searchBtn.setTextSize(14);
		searchBtn.setShrinkOnClick(true);
		// An empty name or a name longer than six characters only shows a toast, so a
		// seven-character name is never sent. A valid name goes out in a single-string request and
		// the box is cleared, so a second tap without retyping hits the empty-name toast.
		searchBtn.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if(m_Edit.getText().length() == 0){
					ServiceMgr.getRenderer().toast("请输入玩家名称");
				}else if(m_Edit.getText().length() > 6){
					ServiceMgr.getRenderer().toast("您输入的玩家名称太长");
				}else{
					HotSpringOneStringReqPacket req = new HotSpringOneStringReqPacket();
					req.argStr = m_Edit.getText().toString();
					ServiceMgr.getCommunicator().send(11156, req);
					m_Edit.setText("");
				}
			}
		});
		addChild(searchBtn.setX(105).setY(308));
	}
	//在滚动列表里更新显示好友信息
	public void updateScrollerWhenOpen(){
		// Old rows, whether friends or an earlier search result, are removed before rebuilding.
		m_Scroller.removeAllChildren();
		
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringFriendInfo[] friendInfos = mgr.getOnLineFriendsInfo();
		int len = friendInfos.length;
		// All rows go into one container sprite, which is added to the scroller once, after the
		// loop.
		XSprite sprite = createSprite();
		
		for(int i = 0; i < len; i++){
			HotSpringFriendInfo friendInfo = friendInfos[i];
			FriendInfoItem item = new FriendInfoItem(this);
			// Rows sit 31 pixels apart, so row 3 is at y 93. The second argument is true on even
			// indexes, alternating the rows, and the third is true for every row here.
			item.update(friendInfo,i % 2 == 0 ? true : false,true);
			sprite.addChild(item.setX(0).setY(i * 31));
		}
		
		m_Scroller.addChild(sprite);
	}
	public void updateScrollerWhenSearch(){
		//把原来的清空，换上现在的
		m_Scroller.removeAllChildren();
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringSearchFriendResPacket beSearchedFriend = mgr.getBeSearchedFriendInfo();
		
		// Copies sex, name, level and fighting from the search response into a friend record so
		// the same row component can draw it; the online flag is taken from the response instead.
		HotSpringFriendInfo friendInfo = new HotSpringFriendInfo();
		friendInfo.sex = beSearchedFriend.sex;
		friendInfo.roleName = beSearchedFriend.name;
		friendInfo.level = beSearchedFriend.level;
		friendInfo.fighting = beSearchedFriend.fighting;
		
		FriendInfoItem item = new FriendInfoItem(this);
		item.update(friendInfo, true, beSearchedFriend.isOnLine);
		m_Scroller.addChild(item.setX(0).setY(0));
	}
	
	//监听
	private void listenToUpdateWhenOpen(){
		this.listenTo(HotSpringEvent.OPEN_FRIEND_LIST, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// The rebuild is queued with post rather than run inside the notification itself.
				post(new Runnable() {
					@Override
					public void run() {
						updateScrollerWhenOpen();
					}
				});
			}
		});
	}
	private void listenToUpdateWhenSearch(){
		this.listenTo(HotSpringEvent.SEARCH_FRIEND, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						updateScrollerWhenSearch();
					}
				});
			}
		});
	}
	private void listenToClose(){
		this.listenTo(HotSpringEvent.CLOSE_HOT_SPRING, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// Closes straight away, without post.
				close();
			}
		});
	}
}
