/*
 * Builds a foldable friends panel listing friend roles, online ones first, and lets the player
 * visit one friend's cave or a random one. The constructor builds the layout, fills the rows,
 * subscribes to the caves friends-changed event and then folds the panel. Each event rebuilds the
 * rows from ChatRoleInfoMgr. Clicking a row or the random button starts the renderer's wait state
 * and sends request 12501 with a CavesOwnerId: role id 0 for the random button, or the id stored
 * in the row's tag.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.FriendsInfo;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrainFriendsSprite extends XSprite
{
	/**
	 * Vertical pitch in pixels between rows, so row n starts at n * 31 inside the scrolled panel.
	 */
	private static final int LINE_H = 31;
	/**
	 * Base y of a row's cells; each cell adds or subtracts its own small adjustment from it.
	 */
	private static final int OFFSET_Y = 15;
	/**
	 * Orders by descending onLine value, so a role with onLine 1 sorts before one with 0.
	 * Collections.sort is stable, so roles with equal values keep the order ChatRoleInfoMgr
	 * returned.
	 */
	private static final Comparator<ChatRoleInfo> COMP = new Comparator<ChatRoleInfo>() {
		@Override
		public int compare(ChatRoleInfo lhs, ChatRoleInfo rhs)
		{
			return rhs.onLine - lhs.onLine;
		}
	};
	/**
	 * Holds everything that fold and unfold hide or show. The friend image is added to this sprite
	 * instead, so it stays visible while folded.
	 */
	private XSprite _bgPanel;
	XImage _friendImg;
	private XSprite _panel;
	/**
	 * Sends role id 0 for a random visit. The row listener never sends 0.
	 */
	private final XSprite.ClickListener RANDOM_VISITOR_LISTENER = new XSprite.ClickListener(){
		@Override
		public void onClick(XSprite src){
			ServiceMgr.getRenderer().waitBegin();
			CavesOwnerId req = new CavesOwnerId();
			req.roleId = 0;
			ServiceMgr.getCommunicator().send(12501, req);
		}
	};
	/**
	 * Reads the role id that addItem stored in the row's tag. A tag of 0 sends nothing and starts
	 * no wait state.
	 */
	private final XSprite.ClickListener VISITOR_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			long ownerId = src.getTagLong();
			if (0 != ownerId){
				ServiceMgr.getRenderer().waitBegin();
				CavesOwnerId req = new CavesOwnerId();
				req.roleId = ownerId;
				ServiceMgr.getCommunicator().send(12501, req);
			}
		}
	};
	/**
	 * True while _bgPanel is visible. It starts true so that the fold call at the end of the
	 * constructor actually hides the panel.
	 */
	private boolean _showed;
	private List<ChatRoleInfo> _RoleInfoList;
	/**
	 * init must run first because it creates _bgPanel and _panel, which updateScroller and fold
	 * dereference.
	 */
	public TrainFriendsSprite(XSprite creator) {
		super(creator);
		
		setVisible(true);
		_showed = true;
		_RoleInfoList = new ArrayList<ChatRoleInfo>();
		init();
		initScroller();
		updateScroller();	
		listenToViewChanged();
		fold();
	}
	 private	void listenToViewChanged(){
			listenTo(CavesEvent.FRIENDS_CHANGED_EVENT, new GameObserver<Void>(){
				@Override
				public void update(GameObservable src, Void data){
					updateView();
				}
			});
		}
		void updateView(){
			updateScroller();
		}
		/**
		 * fold and unfold do nothing when already in the target state, so repeated calls change
		 * nothing.
		 */
		public void fold() {
			if (_showed) {
				_showed = false;
				_bgPanel.setVisible(false);
			}
		}
		
		public void unfold() {
			if (!_showed) {
				_showed = true;
				_bgPanel.setVisible(true);
			}
		}
		public boolean isFold() {
			return _showed;
		}
	/**
	 * Places a scaled background, a 226 by 269 scroller at y 40, four column headers, a divider
	 * and the random-visit button. The toggle image goes on this sprite at y -50, above the panel.
	 */
	private void init() {
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (_showed) {
					fold();
				} else {
					unfold();
				}
			}
		};
		_bgPanel = new XSprite(this);
		addChild(_bgPanel);
		_bgPanel.setX(0).setY(0);
		XImage bgImg = createImage("res/img00/caves_nr_bj_touming.png");
		_bgPanel.addChild(bgImg.setX(0).setY(-2).scaleHeight(340).scaleWidth(226));
		_panel = createSprite();
		_bgPanel.addChild(createScroller(_panel, 226 , 269).setY(40));
		{
			_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("在线").setX(6).setY(7));
		}
		{
			_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("昵称").setX(65).setY(7));
		}
		{
			_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("等级").setX(119).setY(8));
		}
		{
			_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("祝福状态").setX(160).setY(8));
		}
		
		_bgPanel.addChild(createImage("res/img03/main_nr_tiaobian.png").setY(29));
		_friendImg = createImage("res/img00/caves_nr_naniu_haoyou.png");
		addChild(_friendImg.setX(97).setY(-50).setClickable(true).setClickListener(click));
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(14);
		btn.setTextColor(-1);
		btn.setText("随便逛逛");
		btn.setClickListener(RANDOM_VISITOR_LISTENER);
		_bgPanel.addChild(btn.setX(78).setY(305));

	}
	/**
	 * Clears the list before refilling it with type-2 roles, so repeated calls do not duplicate
	 * entries, then sorts it online-first.
	 */
	public void updatRoleInfo(){
		_RoleInfoList.clear();
		ChatRoleInfoMgr chatRoleInfo = GameModelMgr.get(ChatRoleInfoMgr.class);
		_RoleInfoList.addAll(chatRoleInfo.getRoleListByType((short) 2));
		Collections.sort(_RoleInfoList, COMP);
	}
	public void initScroller(){
	
		
	}
	/**
	 * Rows use their own counter, so skipped roles leave no gap: with levels 20, 10 and 30, the
	 * roles at 20 and 30 get row indexes 0 and 1.
	 */
	public void updateScroller(){
		updatRoleInfo();
		_panel.removeAllChildren();
		int index = 0;
		for(int i = 0; i < _RoleInfoList.size(); i++){
			
			ChatRoleInfo info = _RoleInfoList.get(i);
			ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
			String iconPortrait = cMgr.getSexIcon(info.sex);
			if(info.level >= 16){
				String roleLevel = info.level + "";
				addItem(index, iconPortrait, info.onLine, info.RoleName, roleLevel, "res/img01/common_nr_lingqi.png", info.RoleId);
				index++;
			}
		}
		
	}

	/**
	 * Row 0 gets no separator; every later row gets one above it.
	 */
	private void addItem(int index, String iconId, Byte onLine, String name, String level, String stateIcon, long roleId) {
		if (index > 0) {
			addLine(index);
		}
		XSprite block_area = createSprite();//1个色块
		block_area.setY(index * LINE_H).setClickable(true).setTagLong(roleId).setClickListener(VISITOR_LISTENER);
		addPortraitIcon(block_area, index, 3, OFFSET_Y - 8, iconId, onLine);//加头像
		addStrName(block_area, index, 50, OFFSET_Y, name);//加名字
		addStrLevel(block_area, index, 125, OFFSET_Y + 2, level);//加等级
		addIcon(block_area, index, 172, OFFSET_Y - 10, stateIcon, roleId);//加状态
		_panel.addChild(block_area);
	}
	private void addPortraitIcon(XSprite sprite, int index, int x, int y, String iconId, Byte onLine) {
		// The portrait is grayed out when onLine is 0.
		sprite.addChild(createImage(iconId).setGrayscale(onLine == 0 ? true : false).setX(x).setY(index * 0 + y));
	}
	
	/**
	 * Searches CavesMgr's friends info for this role and reads the flag with key 0. The icon is
	 * grayed when that value is nonzero, and stays in color when there is no friends info, no
	 * matching friend or no such flag.
	 */
	private void addIcon(XSprite sprite, int index, int x, int y, String iconId, long roleId) {
		final int ICON_FLASGS = 0;
		int icong_flags = 0;
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		FriendsInfo friendInfo = cavesMgr.getFriendsInfo();
		if(friendInfo != null){
		for(int i = 0, len = friendInfo.friends_.length; i < len; i++){
			if(friendInfo.friends_[i].friendsId_ == roleId){
				for(int j = 0, internalLen = friendInfo.friends_[i].flags_.length; j < internalLen; j++){
					switch (friendInfo.friends_[i].flags_[j].key_) {	
					case ICON_FLASGS:
						icong_flags = friendInfo.friends_[i].flags_[j].values_;
					default:
						break;
					}
				}
			}
		}
		}
		XSprite temp = createImage(iconId).setX(x).setY(index * 0 + y);
		if(icong_flags != 0){
			temp.setGrayscale(true);
		}
		sprite.addChild(temp);
	}
	
	private void addStrName(XSprite sprite, int index, int x, int y, String name) {
		sprite.addChild(createText().setText(name).setTextColor(0xff00ff77).setTextSize(11).setWidth(56).setX(x).setY(index * 0 + y));
		
	}
	
	private void addStrLevel(XSprite sprite, int index, int x, int y, String name) {
		sprite.addChild(createText().setText(name).setTextColor(0xfffff184).setTextSize(11).setWidth(18).setX(x).setY(index * 0 + y));
		
	}
	private void addLine(int index) {
		// The line for row n sits at (n - 1) * 31 + 35; row 2, for example, gets a line at y 66,
		// near the bottom of row 1, which starts at y 31.
		_panel.addChild(createImage("res/img03/main_nr_tiaobian.png").setY((index - 1) * LINE_H + 35));
	}
}
