/*
 * Shows a slide-out panel listing the player's friends from ChatRoleInfoMgr (role list type 2),
 * online ones first; clicking a row or the random button sends request 12501 with a role id. The
 * constructor builds the widgets, fills the rows, subscribes to CavesEvent.FRIENDS_CHANGED_EVENT
 * so that each event rebuilds them, then folds the panel away. _showed holds the fold state: fold
 * and unfold act only when it differs, flip it at once, and play two chained AniMove steps whose
 * finish callback shows or hides _bgPanel. Row icons are grayed by online status and by flag key 0
 * in CavesMgr's FriendsInfo.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniMove;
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

public class FriendsListPanel extends XAnimation {
	/**
	 * Row pitch of the list; row n sits at y = n * 31 inside the scroller content.
	 */
	private static final int LINE_H = 31;
	/**
	 * Base y for the contents of each row, relative to the row sprite.
	 */
	private static final int OFFSET_Y = 15;
	private static final int PANEL_W = -226;
	private static final int BTN_W = -23;
	/**
	 * Orders by onLine descending: lhs 0 and rhs 1 give 1, so rhs sorts first. Collections.sort is
	 * stable, so rows with equal status keep the manager's order.
	 */
	private static final Comparator<ChatRoleInfo> COMP = new Comparator<ChatRoleInfo>() {

		@Override
		public int compare(ChatRoleInfo lhs, ChatRoleInfo rhs) {

			return rhs.onLine - lhs.onLine;
		}
	};

	
	
	/**
	 * Holds the background, headers, scroller and random button; it is hidden while folded.
	 */
	private XSprite _bgPanel;
	/**
	 * Added to this panel rather than to _bgPanel, so it stays visible while folded and serves as
	 * the fold/unfold toggle.
	 */
	XImage _friendImg;
	/**
	 * Scroller content; updateScroller clears and refills its rows.
	 */
	private XSprite _panel;
	
	private final XSprite.ClickListener RANDOM_VISITOR_LISTENER = new ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			CavesOwnerId req = new CavesOwnerId();
			// Same request a row click sends, with role id 0 in place of a friend's id.
			req.roleId = (0);
			ServiceMgr.getCommunicator().send(12501, req);
		}
	};
	
	
	private final XSprite.ClickListener VISITOR_LISTENER = new ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			
			// Role id stored on the row sprite by addItem; an id of 0 sends nothing.
			long ownerId = src.getTagLong();
			
			if(0 != ownerId ){
				
				ServiceMgr.getRenderer().waitBegin();
				
				CavesOwnerId req = new CavesOwnerId();
				req.roleId = (ownerId);
				ServiceMgr.getCommunicator().send(12501, req);
			}
		}
	};
	
	/**
	 * True while expanded; it starts true so that the constructor's fold call runs.
	 */
	private boolean _showed;
	private List<ChatRoleInfo> _RoleInfoList;

	public FriendsListPanel(XSprite creator) {
		super(creator);
		// Hidden until the first fold animation finishes, when its callback shows it.
		setVisible(false);
		_showed = true;
		_RoleInfoList = new ArrayList<ChatRoleInfo>();
		// init must run before updateScroller, which fills the _panel that init creates.
		init();
		initScroller();
		updateScroller();

		listenToViewChanged();

		fold();
	}

	private void listenToViewChanged() {

		listenTo(CavesEvent.FRIENDS_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {

				updateView();
			}

		});
	}

	void updateView() {
		updateScroller(); // 整理数据
	}

	public void fold() {
		// Ignored if already folded. The two moves total -249 + 35 = -214 on x, while unfold's
		// total -12 + 226 = +214.
		if (_showed) {
			_showed = false;
			Runnable flipper = new Runnable() {

				@Override
				public void run() {
					// Also makes the whole panel visible after the constructor's initial fold.
					setVisible(true);
					// _showed is already false here, so the contents hide once the first move
					// ends.
					_bgPanel.setVisible(_showed);
				}
			};
			play(new AniMove(PANEL_W - 23, 0, 250).setFinishListener(flipper));
			play(new AniMove( 10 + 25, 0, 100).setStartOffset(250));
		}
	}

	public void unfold() {
		if (!_showed) {
			_showed = true;
			Runnable flipper = new Runnable() {

				@Override
				public void run() {
					_bgPanel.setVisible(_showed);
				}
			};
			// The second move starts after this 100 ms move, by which time the callback has
			// already shown the contents.
			play(new AniMove(10 - 22, 0, 100).setFinishListener(flipper));
			play(new AniMove(226, 0, 250).setStartOffset(100));
		}
	}

	/**
	 * Returns _showed, which is true after unfold and false after fold.
	 */
	public boolean isFold() {
		return _showed;
	}

	
	
	
	private void init() {
		XSprite.ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				if (_showed) {// 展开状态就合并
					fold();
				} else {
					unfold();
				}
			}
		};
		_bgPanel = new XSprite(this);
		addChild(_bgPanel);
		_bgPanel.setX(0);
		_bgPanel.setY(0);
		
		XImage bgImg = createImage("res/img00/caves_nr_bj_touming.png");
		// Background is scaled to 226 x 340, matching the 226-wide scroller.
		_bgPanel.addChild(bgImg.setX(0).setY(-2).scaleHeight(340).scaleWidth(226));
		_panel = createSprite();
		// Rows scroll in a 226 x 269 view below the header strip.
		_bgPanel.addChild(createScroller(_panel, 226, 269).setY(40));
		_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("在线").setX(6).setY(7));
		_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("昵称").setX(65).setY(7));
		_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("等级").setX(119).setY(8));
		_bgPanel.addChild(createText().setTextColor(0xffffcc00).setTextSize(14).setText("祝福状态").setX(160).setY(8));
		_bgPanel.addChild(createImage("res/img03/main_nr_tiaobian.png").setY(29));
		
		_friendImg = createImage("res/img00/caves_nr_naniu_haoyou.png");
		addChild(_friendImg.setX(218).setY(-11).setClickable(true)
				.setClickListener(click));
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(14);
		btn.setTextColor(0xffffffff);
		btn.setText("随便逛逛");
		btn.setClickListener(RANDOM_VISITOR_LISTENER);

		_bgPanel.addChild(btn.setX(78).setY(305));
	}

	public void updatRoleInfo() {
		_RoleInfoList.clear();

		ChatRoleInfoMgr chatRoleInfo = GameModelMgr.get(ChatRoleInfoMgr.class);
		_RoleInfoList.addAll(chatRoleInfo.getRoleListByType((short) 2)); // 获取好友列表信息

		Collections.sort(_RoleInfoList, COMP);

	}

	public void initScroller() {
	}

	public void updateScroller() {
		
		updatRoleInfo();

		// Rows are rebuilt from scratch on each call, so repeated events leave no stale rows.
		_panel.removeAllChildren();
		int index = 0;
		for (int i = 0; i < _RoleInfoList.size(); i++) {
			ChatRoleInfo info = _RoleInfoList.get(i);
			ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
			String iconPortrait = cMgr.getSexIcon(info.sex);
			// Friends below level 16 are skipped; index counts only shown rows, so rows and
			// separators stay packed without gaps.
			if (info.level >= 16) {
				String roleLevel = "" + info.level;
				addItem(index, iconPortrait, info.onLine, info.RoleName,
						roleLevel, "res/img01/common_nr_lingqi.png", info.RoleId);
				++index;
			}
		}
	}

	private void addItem(int index, String iconId, Byte onLine, String name,
			String level, String stateIcon, long roleId) {
		// A separator goes above every row except the first; for index 1, addLine places it at y =
		// 0 * 31 + 35 = 35.
		if (index > 0) {
			addLine(index);
		}
		XSprite block_area = createSprite();
		// Tagging the row with roleId lets the shared VISITOR_LISTENER know which role id to send.
		block_area.setY((index ) * LINE_H).setClickable(true).setTagLong(roleId).setClickListener(VISITOR_LISTENER);

		// The row sprite carries the vertical offset, so children ignore index. Column x values
		// are 3, 50, 125 and 172; y values are 7, 15, 17 and 5 from OFFSET_Y.
		addPortraitIcon(block_area, index, 3, OFFSET_Y - 8, iconId, onLine);
		addStrName(block_area, index, 11 + 39, OFFSET_Y, name);
		addStrLevel(block_area, index, 9 + 116, OFFSET_Y + 2, level);
		addIcon(block_area, index, 9 + 163, OFFSET_Y - 10, stateIcon, roleId);
		_panel.addChild(block_area);
	}

	private void addPortraitIcon(XSprite sprite, int index, int x, int y,
			String iconId, Byte onLine) {
		// The portrait is grayed when onLine is 0.
		sprite.addChild(createImage(iconId).setGrayscale(onLine == 0 ? true : false)
				.setX(x).setY(index * 0 + y));
	}

	private void addIcon(XSprite sprite, int index, int x, int y,
			String iconId, long roleId) {
		int icong_flags = 0;
		CavesMgr	cavesMgr = GameModelMgr.get(CavesMgr.class);
		FriendsInfo  friendInfo = cavesMgr.getFriendsInfo();
		// With no FriendsInfo loaded, the icon keeps full color.
		if(friendInfo != null)
		{
			int len = friendInfo.friends_.length;
			for(int i = 0;i<len;i++)
			{
				if(friendInfo.friends_[i].friendsId_ == roleId)
				{
					int internalLen = friendInfo.friends_[i].flags_.length;
					for(int j = 0;j<internalLen;j++)
					{
						// Only key 0 is read; if several key-0 flags exist, the last one wins.
						switch (friendInfo.friends_[i].flags_[j].key_) {
						case 0:
							icong_flags = friendInfo.friends_[i].flags_[j].values_;
							break;
						default:
							break;
						}
					}
				}
			}
		}
		XSprite temp = createImage(iconId).setX(x).setY(index * 0 + y);
		// Any nonzero key-0 value grays the state icon.
		if(icong_flags != 0)
		{
			temp.setGrayscale(true);
		}
		sprite.addChild(temp);
	}

	private void addStrName(XSprite sprite, int index, int x, int y, String name) {
		sprite.addChild(createText().setText(name).setTextColor(0xff00ff77)
				.setTextSize(11).setWidth(56).setX(x).setY(index * 0 + y));
	}

	private void addStrLevel(XSprite sprite, int index, int x, int y,
			String name) {
		sprite.addChild(createText().setText(name).setTextColor(0xfffff184)
				.setTextSize(11).setWidth(18).setX(x).setY(index * 0 + y));
	}

	private void addLine(int index) {

		_panel.addChild(createImage("res/img03/main_nr_tiaobian.png").setY(
				(index - 1) * LINE_H + 35));
	}
}
