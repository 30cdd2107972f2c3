/*
 * Builds a popup menu of actions on another role, choosing its buttons from a popup type and role
 * info that ChatMgr must already hold when the menu is constructed. initPanel copies both into
 * fields, then the block matching the type adds menu items, and the order of the add calls sets
 * the order of the menu. Each item's listener reads the stored role info when clicked and mostly
 * fills a request packet and sends it through the communicator. Some listeners first refuse to act
 * on the player's own role. Types with no block, such as 0, get no items.
 */
package com.fenrelia.logic.chat.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.ChatView;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.friend.model.FriendPacket;
import com.fenrelia.logic.guild.model.packet.InviteReq;
import com.fenrelia.logic.guild.model.packet.SetGuildPositionReq;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneStringReqPacket;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.logic.neighbor.view_v2.PlayerInfoItemDialog;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.packet.PhotoOneRoleIdPacket;
import com.fenrelia.logic.prompt.view_v2.PopupMenu;
import com.fenrelia.logic.role.model.RoleMgr;

public class PopUpPanel extends PopupMenu {

	static final Logger LOG = LoggerFactory.get(PopUpPanel.class);
	/**
	 * Role the menu acts on; every click handler reads its RoleId or RoleName at click time.
	 */
	private ChatRoleInfo mFriendInfo;
	/**
	 * Popup type copied at construction; addChatBtn reads it again when clicked.
	 */
	private int mType;

	public PopUpPanel(XWindow parent) {
		super(parent);
		initPanel();
	}

	public void initPanel() {
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		// Both values are taken only once, so changing ChatMgr later doesn't change an open menu's
		// buttons or target.
		mType = cMgr.getPopupType();
		mFriendInfo = cMgr.getPopupRoleInfo();

		// The type checks are separate ifs, but mType holds one value, so at most one block runs.
		// Types 1, 3, 4, 7 and 8 give the same four items: private chat, equipment, add friend and
		// block.
		if (mType == 1) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		// Types 2 and 5 offer delete friend instead of add friend.
		if (mType == 2) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addDelBtn();
			this.addMaskBtn();
		}

		if (mType == 3) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		// Type 5 puts the escort invite first only while DartRealMgr reports the flag; type 17
		// adds it without that check.
		if (mType == 5) {
			// 处于护镖状态时可邀请护镖
			DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
			boolean flags = mgr.isInDartFlags();
			if (flags) {
				this.addDartInviteBtn();
			}
			this.addChatBtn();
			this.addEquipBtn();
			this.addDelBtn();
			this.addMaskBtn();
		}

		// Type 6 offers unblock in place of block.
		if (mType == 6) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addDelMaskBtn();
		}

		if (mType == 4) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		if (mType == 7) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		if (mType == 17) {
			this.addDartInviteBtn();
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		if (mType == 8) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
		}

		// Type 9 is the only type with the cave visit item.
		if (mType == 9) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addMaskBtn();
			this.addCavesBtn();
		}
		// 帮会成员设置为副帮主
		if (mType == 10) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addSetViceBtn();
			this.addKickOutBtn();
		}
		// 帮会成员设置为普通成员
		if (mType == 11) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addRetradeBtn();
			this.addKickOutBtn();
		}

		// Types 12 and 15 end with guild invite, type 13 ends with kick out, and types 14 and 16
		// stop after add friend.
		if (mType == 12) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addInviteBtn();
		}

		if (mType == 13) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addKickOutBtn();
		}

		if (mType == 14) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
		}
		// 帮会邀请类型（添加邀请按钮无踢除按钮）
		if (mType == 15) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
			this.addInviteBtn();
		}

		// 帮会邀请类型（无踢除按钮）
		if (mType == 16) {
			this.addChatBtn();
			this.addEquipBtn();
			this.addAddBtn();
		}

		// Type 20 holds only the hot spring invite; type 21 puts suppress first and has no block
		// item.
		if (mType == 20) {
			this.addHsInviteBtn();
		}

		if (mType == 21) {
			this.addHsSuppressBtn();
			this.addChatBtn();
			this.addAddBtn();
			this.addEquipBtn();
		}
		
		// Type 30 has no private chat item and ends with the residence visit.
		if (mType == 30) {
			this.addEquipBtn();
			this.addAddBtn();
			this.addVisitXianfuBtn();
		}

	}

	private void addVisitXianfuBtn() {
		this.addMenuItem("访问仙府", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite p0) {
				// Sends the target's id, then raises CLOSE_OTHER_DIALOG as soon as send returns.
				PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
				req.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(11805, req);
				PhotoEvent.CLOSE_OTHER_DIALOG.notifyObservers();
			}
		});
	}

	private void addHsInviteBtn() {
		this.addMenuItem("邀请", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite p0) {

				// Hot spring requests name the target by RoleName in argStr, not by id; invite and
				// suppress differ only in the request code.
				HotSpringOneStringReqPacket req = new HotSpringOneStringReqPacket();
				req.argStr = mFriendInfo.RoleName;
				ServiceMgr.getCommunicator().send(11158, req);
			}
		});
	}

	private void addHsSuppressBtn() {
		this.addMenuItem("  禁锢  ", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite p0) {
				HotSpringOneStringReqPacket req = new HotSpringOneStringReqPacket();
				req.argStr = mFriendInfo.RoleName;
				ServiceMgr.getCommunicator().send(11162, req);
			}
		});
	}

	private void addCavesBtn() {
		this.addMenuItem("访问洞府", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite p0) {
				// waitBegin runs before the request. The owner id is also stored in CavesMgr
				// before sending, so it is set ahead of any reply.
				ServiceMgr.getRenderer().waitBegin();
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				cavesMgr.setCavesOwnerRoleId(mFriendInfo.RoleId);
				CavesOwnerId req = new CavesOwnerId();
				req.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(12501, req);
			}
		});
	}

	private void addDartInviteBtn() {
		this.addMenuItem("邀请护镖", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				if (mFriendInfo.RoleId == rMgr.getRoleId()) {
					toast("无法自己护送自己的镖船");
				}
			}
		});
	}

	private void addChatBtn() {
		this.addMenuItem("私聊", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				if (mFriendInfo.RoleId == rMgr.getRoleId()) {
					toast("无法同自己私聊");
				} else {
					// Types above 3 open ChatView first; types 1 to 3 only raise the
					// private-channel event.
					if (mType > 3) {
						showDialog(ChatView.class, true);
					}
					ChatEvent.CHAT_PRIVATE_CHANNEL.notifyObservers();
				}
			}
		});
	}

	private void addEquipBtn() {
		this.addMenuItem("查看装备", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				// The info dialog is opened first, and only then does its data request go out with
				// the role id.
				showDialog(PlayerInfoItemDialog.class, true);
				GetNearRoleInfoReq req = new GetNearRoleInfoReq();
				req.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(3074,
						req);
			}
		});
	}

	private void addAddBtn() {
		this.addMenuItem("添加好友", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				if (mFriendInfo.RoleId == roleMgr.getRoleId()) {
					toast("无法添加自己为好友");
				} else {
					// The friend request names the target by RoleName, while the self-check
					// compares RoleId.
					AddFriendReq packet = new AddFriendReq();
					packet.name = mFriendInfo.RoleName;
					ServiceMgr.getCommunicator().send(3001,
							packet);
				}
			}
		});
	}

	private void addDelBtn() {
		this.addMenuItem("删除好友", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				// Unlike add and block, delete and unblock have no self-check and send the id at
				// once.
				FriendPacket packet = new FriendPacket();
				packet.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(3002,
						packet);
			}
		});
	}

	private void addMaskBtn() {
		this.addMenuItem("屏蔽发言", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				if (mFriendInfo.RoleId == roleMgr.getRoleId()) {
					toast("无法屏蔽自己");
				} else {
					FriendPacket packet = new FriendPacket();
					packet.roleId = mFriendInfo.RoleId;
					ServiceMgr.getCommunicator().send(
							3005, packet);
				}
			}
		});
	}

	private void addDelMaskBtn() {
		this.addMenuItem("取消屏蔽", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				FriendPacket packet = new FriendPacket();
				packet.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(
						3006, packet);
			}
		});
	}

	public void addSetViceBtn() {
		this.addMenuItem("设为副盟主", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				// All three guild position actions send the same request code and change only
				// guildPosition: 2 for set vice, 8 for kick out, 4 for demote.
				SetGuildPositionReq req = new SetGuildPositionReq();
				req.roleId = mFriendInfo.RoleId;
				req.guildPosition = 2;
				ServiceMgr.getCommunicator().send(3139, req);
			}
		});
	}

	public void addKickOutBtn() {
		this.addMenuItem("踢出仙盟", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				SetGuildPositionReq req = new SetGuildPositionReq();
				req.roleId = mFriendInfo.RoleId;
				req.guildPosition = 8;
				ServiceMgr.getCommunicator().send(3139, req);
			}
		});
	}

	public void addRetradeBtn() {
		this.addMenuItem("撤职", new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				SetGuildPositionReq req = new SetGuildPositionReq();
				req.roleId = mFriendInfo.RoleId;
				req.guildPosition = 4;
				ServiceMgr.getCommunicator().send(3139, req);
			}
		});
	}

	public void addInviteBtn() {
		this.addMenuItem("邀请入盟", new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				// Guild invite sends only the role id and does no self-check.
				InviteReq req = new InviteReq();
				req.roleId = mFriendInfo.RoleId;
				ServiceMgr.getCommunicator().send(3141, req);
			}
		});
	}
}
