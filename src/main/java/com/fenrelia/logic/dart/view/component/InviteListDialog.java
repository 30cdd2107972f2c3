/*
 * Shows a scrollable list of online roles that the current player can invite, and sends an invite
 * request when a row's button is pressed. The constructor builds the static frame and header,
 * fills the list once, and then subscribes to DartEvent.INVITE_LIST_CHANGED, and each event
 * rebuilds every row. Rows are built from two model managers: ChatRoleInfoMgr supplies the roles,
 * and DartRealMgr supplies each role's invite count and cooldown. A row's invite button carries
 * the role name as its tag, and the shared listener reads that tag back when the button is
 * clicked.
 */
package com.fenrelia.logic.dart.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.InviteProtectedReq;
import com.fenrelia.logic.dart.model.packet.OpenInviteListNotify;
import com.fenrelia.logic.dart.model.structure.OpenInviteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Row height in pixels; each row panel is drawn 4 pixels shorter than this, leaving a gap between
 * rows.
 */
public class InviteListDialog extends XDialog {
	private static final int LINE_H = 40;
	private XSprite _bgPanel;
	private XSprite _panel;
	private final XSprite.ClickListener CLICK_LISTENER = new ClickListener() {

		@Override
		public void onClick(XSprite src) {

		}
	};

	// 邀请按钮监听
	private final XSprite.ClickListener INVITE_LISTENER = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			// The tag is the role name that addInviteBtn set; a button without a String tag does
			// nothing.
			String name = src.getTag(String.class);
			if (name != null) {
				ServiceMgr.getRenderer().toast("邀请" + name + "护镖请求已发送，等待回应");
				InviteProtectedReq req = new InviteProtectedReq();
				req.inviteRoleName = name;
				ServiceMgr.getCommunicator().send(3229, req);
				// The button is disabled only locally. A later refresh recreates it and enables it
				// again unless that role's cooldown is above zero.
				src.setEnabled(false);
			}
		}

	};
	/**
	 * Working copy of the role list, cleared and refilled on every refresh.
	 */
	private List<ChatRoleInfo> _RoleInfoList = new ArrayList<ChatRoleInfo>();

	public InviteListDialog(final XWindow parent) {
		super(parent);
		// init must run before updateScroller, because updateScroller adds rows into _panel, which
		// init creates.
		init();
		updateScroller();
		centerToWindow();
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		this.listenTo(DartEvent.INVITE_LIST_CHANGED, new GameObserver<Void>() {
			public void update(final GameObservable src, final Void data) {
				updateView();
			}
		});
	}

	/**
	 * Called on every INVITE_LIST_CHANGED event and redraws the whole list, not just the changed
	 * entries.
	 */
	void updateView() {
		updateScroller();
	}

	private void init() {
		// ***************** 创建对话框本体 *****************
		this.addChild(createPanel(27, 477, 305).setX(0).setY(0));
		this.addChild(createPanel(42, 439, 261).setX(19).setY(30));

		// ***************** 创建内部背景 *****************
		this._bgPanel = new XSprite(this);
		addChild(_bgPanel);
		_bgPanel.setX(0).setY(0);

		XImage bgImg = createImage("res/img01/dart_biaoti_yaoqinganniu.png");
		_bgPanel.addChild(bgImg.setX(181).setY(12));

		// 滚动SCROLLER
		this._panel = this.createSprite();
		// The scroller shows a 428 by 196 window onto _panel, so rows beyond that height are
		// reached by scrolling.
		this._bgPanel.addChild(this.createScroller(_panel, 428, 196).setX(25).setY(74));

		// 表头：名称、等级、战力、被邀请、操作
		_bgPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(18)
				.setText("名称").setX(55).setY(46));
		_bgPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(18)
				.setText("等级").setX(157).setY(46));
		_bgPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(18)
				.setText("战力").setX(233).setY(46));
		_bgPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(18)
				.setText("被邀请").setX(296).setY(46));
		_bgPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(18)
				.setText("操作").setX(380).setY(46));
		// 关闭按钮
		final XButton btn = createButton("res/img01/common_nr_guanbi.png");
		// Click padding widens the hit area around the small close icon.
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		this.addChild(btn.setX(432).setY(5));
	}

	public void updatRoleInfo() {
		_RoleInfoList.clear();
		final ChatRoleInfoMgr chatRoleInfo = GameModelMgr
				.get(ChatRoleInfoMgr.class);
		// Copies the manager's current list for type 2 so that each refresh sees the latest data.
		_RoleInfoList.addAll(chatRoleInfo.getRoleListByType((short) 2));
	}

	public void updateScroller() {
		updatRoleInfo();
		// Clearing the old rows first keeps repeated refreshes from stacking duplicate rows.
		this._panel.removeAllChildren();
		// index counts only the rows actually added, so offline roles leave no gaps. For example,
		// with roles [offline, online, online], the two rows are placed at y 0 and y 40.
		int index = 0;
		for (int i = 0; i < _RoleInfoList.size(); i++) {
			ChatRoleInfo info = _RoleInfoList.get(i);
			// Roles whose onLine is not 1 are skipped entirely.
			if (1 == info.onLine) {
				final ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
				String iconPortrait = cMgr.getSexIcon(info.sex);
				String roleLevel = (int) info.level + "";
				addItem(index, iconPortrait, info.onLine, info.RoleName,
						roleLevel, info.power, info.RoleId);
				index++;
			}

		}
	}

	private void addItem(int index, String icon, Byte onLine, String name,
			String level, int power, long roleId) {
		final XSprite block_area = this
				.createPanel(4, 427, LINE_H - 4)//
				.setX(0).setY(index * LINE_H + 4 * 0);
		block_area.setClickable(false).setTagLong(roleId)
				.setClickListener(CLICK_LISTENER);
		block_area.addChild(this.createImage(icon).setGrayscale(onLine == 0)
				.setX(7).setY(3));
		// 角色姓名
		addStrName(block_area, 37, 12, name);
		// 角色等级
		addStrLevel(block_area, 139, 13, level);
		// 邀请按钮
		addInviteBtn(block_area, 335, 6, name, roleId);
		// 战力
		block_area.addChild(this.createText()//
				.setText(power + "")//
				.setTextColor(0xffc86c00)//
				.setTextSize(14).setWidth(46).setX(201).setY(14));
		// Both counters stay 0 when there is no open-invite notify, so the row shows "0/0". When
		// the notify exists but this role has no entry, it shows "0/" followed by mTotalMax.
		int curValue = 0;
		int totalValue = 0;
		final DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		OpenInviteListNotify openList = mgr.getOpenInviteLis();
		if (openList != null) {
			totalValue = openList.mTotalMax;

			OpenInviteList roleItem = mgr.GetInviteItemByRoleId(roleId);
			if (roleItem != null) {
				curValue = roleItem.mCurvalue;
			}
		}

		// 被邀请人次
		block_area.addChild(this.createText()//
				.setText(curValue + "/" + totalValue)//
				.setTextColor(0xffc86c00)//
				.setTextSize(14).setX(288).setY(13));

		this._panel.addChild(block_area);

	}

	/**
	 * 邀请按钮
	 */
	private void addInviteBtn(final XSprite sprite, int x, int y,
			String name, long roleId) {
		final XButton inviteBtn = this
				.createButton("res/img01/common_nr_anniu_0.png");
		inviteBtn.setShrinkOnClick(true);
		inviteBtn.setClickPadding(10);
		inviteBtn.setTextSize(14);
		inviteBtn.setTextColor(0xffffffff);
		inviteBtn.setText("邀请");
		inviteBtn.setTag(name);
		inviteBtn.setClickListener(INVITE_LISTENER);

		final DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		OpenInviteList items = mgr.GetInviteItemByRoleId(roleId);
		if (null != items) {
			// A role with a cooldown above zero gets its invite button disabled from the start; a
			// role with no entry keeps the button enabled.
			if (items.mCooldown > 0) {
				inviteBtn.setEnabled(false);
			}
		}

		// x and y are relative to the row panel, not to the dialog.
		sprite.addChild(inviteBtn.setX(x).setY(y));
	}

	/**
	 * 创建名字文字
	 */
	private void addStrName(final XSprite sprite, int x, int y, String name) {
		final XText text = this.createText();
		text.setText(name);
		text.setTextColor(0xff037237);
		text.setTextSize(14).setWidth(71).setX(x).setY(y);
		sprite.addChild(text);
	}

	private void addStrLevel(final XSprite sprite, int x, int y, String name) {
		final XText text = this.createText();
		// The level arrives already formatted as a string; the parameter name is reused from
		// addStrName.
		final String str = name;
		text.setText(str);
		text.setTextColor(0xff2f1f00);
		text.setTextSize(14).setWidth(21).setX(x).setY(y);
		sprite.addChild(text);
	}

}
