/*
 * Builds a fixed-size broadcast dialog where the player types a message and sends it to the server
 * as a chat packet. The constructor first adds the background and close button, then the cost and
 * balance labels, the input field and the send button, and centers the dialog only after all
 * children are added. On send, the click handler checks for a held horn item or enough gold and
 * then checks the text length. It then fills a ChatDataPacket from the role and VIP managers,
 * clears the input, sends the packet, shows a toast and closes.
 */
package com.fenrelia.logic.chat.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatContentFilter;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.vip.model.VipMgr;

public class NoticeDialog extends XDialog {
	public static final int MOENY_GOLD = 10;
	static final Logger LOG = LoggerFactory.get(NoticeDialog.class);
	private XEdit mEdit;

	public NoticeDialog(XWindow parent) {
		super(parent);

		initBg();

		initPanel();

		centerToWindow();
	}

	public void initBg() {
		// 背景
		addChild(createPanel(0x1b, 335, 221));
		addChild(createPanel(0x2a, 292, 177).setX(20).setY(31));

		// 广播
		addChild(createImage("res/img01/chat_nr_guangbo.png").setX(21).setY(14));

		// 关闭按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite sprite) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(291).setY(12));
		// This strip has the same position (39, 83) as the 251x22 input field added in initPanel,
		// so it lies under the field.
		addChild(createPanel(0x13, 259, 22).setX(39).setY(83));

		addChild(createPanel(0x14, 288, 9).setX(22).setY(162));
	}

	public void initPanel() {
		// 花费元宝
		addChild(createText().setTextColor(0xFF5F4F00).setTextSize(13)
				.setText("花费元宝").setX(37).setY(63));

		// 拥有元宝
		addChild(createText().setTextColor(0xFF5F4F00).setTextSize(13)
				.setText("拥有元宝").setX(188).setY(63));

		// Cost and balance are read only once, here; these labels keep those numbers while the
		// dialog is open, even if the gold amount changes later.
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		// 元宝数量
		addChild(createText().setTextColor(0xFFC86C00).setTextSize(13)
				.setText("" + cMgr.getCostGold()).setX(96).setY(63));

		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// 拥有元宝
		addChild(createText().setTextColor(0xFFC86C00).setTextSize(13)
				.setText("" + rMgr.getMoneyGold()).setX(244).setY(63));

		addChild(createText()
				.setText("广播信息将在系统频道显示一遍，并且在公告")
				.setTextColor(0xFF2F1F00).setTextSize(12).setX(39).setY(110));
		addChild(createText().setText("信息栏滚动一次").setTextColor(0xFF2F1F00)
				.setTextSize(12).setX(39).setY(130));

		mEdit = createEdit(251, 22);
		mEdit.setHint("请输入文字");
		// Clipping to the field's own 251x22 size keeps long text from drawing outside the box.
		mEdit.clipRect(0, 0, 251, 22);
		mEdit.setTextColor(0xFF000000);
		mEdit.setTextSize(13);

		addChild(mEdit.setX(39).setY(83));

		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setText("发送");
		btn.setTextSize(12);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p0) {
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
				// The cost is read again at click time rather than taken from the label shown on
				// screen.
				int costMoney = chatMgr.getCostGold();
				// 背包中小喇叭道具的数量
				int count = iMgr.getPkgCountById(400000);
				// The recharge prompt appears only when no horn item is held and gold is short.
				// For example, cost 10, gold 5 and count 0 open it, while any count above zero
				// skips the gold check. This runs before text validation, so an empty message with
				// no means still gets the recharge prompt.
				if (count == 0 && costMoney > roleMgr.getMoneyGold()) {
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirmToRecharge();
				} else {
					// Accepted text is 1 to 79 characters; empty text or 80 or more characters
					// gives a toast, and the dialog stays open with its text kept.
					if (mEdit.getText().length() <= 0) {
						ServiceMgr.getRenderer().toast("请输入文字");
					} else if (mEdit.getText().length() >= 80) {
						ServiceMgr.getRenderer().toast("您输入的文字过多");
					} else {
						RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
						VipMgr vMgr = GameModelMgr.get(VipMgr.class);

						ChatDataPacket packet = new ChatDataPacket();
						packet.messageType = 11;
						// Forbidden words are masked before the text goes into the packet.
						packet.msgContent = ChatContentFilter.maskFbWords(mEdit
								.getText().toString());
						// Receiver fields are left at zero or empty; only the sender fields carry
						// the current role's id, name, sex and VIP level.
						packet.recvRoleId = 0;
						packet.recvRoleName = "";
						packet.recvVip = 0;
						packet.sendRoleId = mgr.getRoleId();
						packet.sendRoleName = mgr.getRoleName();
						packet.sendRoleSex = mgr.getSex();
						packet.sendRolePosition = 0;
						packet.items = null;
						packet.sendVip = (byte) vMgr.getVipLevel();
						packet.teamId = 0;

						// The input is cleared only after its text has been copied into the
						// packet.
						mEdit.setText("");

						ServiceMgr.getCommunicator().send(2801, packet);

						// The toast depends on the item count read before sending: with no horn
						// items it reports the gold cost, otherwise one item. It appears as soon
						// as send returns, without waiting for a reply.
						if (count == 0) {
							ServiceMgr.getRenderer().toast(
									"发送小喇叭成功，扣除" + costMoney + "元宝");
						} else {
							ServiceMgr.getRenderer().toast(
									"发送小喇叭成功，扣除小喇叭道具1个");
						}
						close();
					}
				}
			}
		});

		addChild(btn.setX(134).setY(179));
	}

}
