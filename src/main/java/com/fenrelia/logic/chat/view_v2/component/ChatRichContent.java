/*
 * Builds a rich chat row: a type label at the left, a sender or private-chat name block, and the
 * message as one HTML XRichText 700 pixels wide at x 73. updateContent builds the HTML in a
 * StringBuilder that the name helpers append to, and each helper returns the pixel width its name
 * block takes. updateContent uses that width to place transparent clickable sprites over the HTML:
 * a team-join area, one area per linked item, and emoticon images drawn by addImage. Clicks write
 * state into ChatMgr, PropsMgr or EquipMgr before opening a popup or dialog, or they send a
 * JoinPartyReq.
 */
package com.fenrelia.logic.chat.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatImageConfig;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.party.model.packet.JoinPartyReq;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 聊天内容
 * 
 */
public class ChatRichContent extends XSprite {
    // 内容大小
    public static final int TEXT_SIZE = 20;
    final static Logger LOG = LoggerFactory.get(ChatRichContent.class);
    // VIP标识
    public static final String[] VIP = { "res/img01/chat_tubiao_v1.png",
            "res/img01/chat_tubiao_v2.png", "res/img01/chat_tubiao_v3.png",
            "res/img01/chat_tubiao_v4.png", "res/img01/chat_tubiao_v5.png",
            "res/img01/chat_tubiao_v6.png", "res/img01/chat_tubiao_v7.png",
            "res/img01/chat_tubiao_v8.png", "res/img01/chat_tubiao_v9.png",
            "res/img01/chat_tubiao_v10.png", "res/img01/chat_tubiao_v11.png",
            "res/img01/chat_tubiao_v12.png" };

    /**
     * HTML color for sender names, with no leading hash, passed to ChatMgr's name-HTML builders.
     */
    public static final String NAME_COLOR = "fffb80";

    /**
     * Only the width is set here; height is left to the children.
     */
    public ChatRichContent(XSprite creator) {
        super(creator);
        setWidth(754);
    }

    /**
     * Nothing is cleared first, so each instance should be filled once.
     */
    public void updateContent(final ChatDataPacket data) {
        final ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
        int color = cMgr.getContentColor(data.messageType);
        addChild(createText().setTextColor(color)
                .setText(cMgr.getStrByMsgType(data.messageType))
                .setTextSize(TEXT_SIZE).setX(0).setY(3));
        StringBuilder str = new StringBuilder();
        // 私聊需要区分对方和自己的名称
        int nameWidth = 0;
        // Message type 6 uses the private-chat layout, which names the other party rather than the
        // sender.
        if (6 == data.messageType) {
            nameWidth = createPriviteName(str, data);
        } else {
            nameWidth = createCommonName(str, data);
        }
        // For a team invite, the whole message becomes one 400 by 26 touch area just after the
        // name, and the text comes from ChatMgr.getTeamContext instead of getContext.
        if (0 != data.teamId) {
            XSprite team = createSprite();
            team.setWidth(400);
            team.setHeight(26);
            team.measureSize();
            team.setClickable(true);
            team.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite src) {
                    RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
                    // A player cannot join their own team, so the request is sent only when the
                    // sender is someone else. waitBegin is called before the send.
                    if (rMgr.getRoleId() == data.sendRoleId) {
                        toast("自己无法加入自己创建的队伍");
                    } else {
                        ServiceMgr.getRenderer().waitBegin();
                        JoinPartyReq req = new JoinPartyReq();
                        req.mPartyId = data.teamId;
                        ServiceMgr.getCommunicator().send(12331, req);
                    }
                }
            });
            // The touch areas and the HTML text both start around x 73 to 76, so offsetting by
            // nameWidth lines the area up with the text after the name.
            addChild(team.setX(nameWidth + 76).setY(0));
            str.append(cMgr.getTeamContext(data.msgContent));
            XRichText context = createRichText();
            context.setText(Html.fromHtml(str.toString()));
            context.setTextSize(TEXT_SIZE);
            context.setWidth(700);
            addChild(context.setX(63 + 10).setY(3));
        } else {
            // Emoticon images are laid over the raw content before the content is turned into
            // HTML.
            addImage(nameWidth, data.msgContent);
            str.append(cMgr.getContext(data.msgContent, data.messageType));
            if (null != data.items) {
                // Item click areas begin 76 pixels in, past the type label, plus the name block's
                // width.
                int linkX = nameWidth + 76;
                for (int i = 0; i < data.items.length; i++) {
                    if (null != data.items[i]) {
                        final int index = i;
                        XText text = createText();
                        // The plain form of the equipment name (false) is only measured to size
                        // the click area. The form passed true is the one appended to the HTML.
                        text.setText(cMgr.getEquipName(data.items[i].itemId, false));
                        text.measureSize();
                        str.append(cMgr.getEquipName(data.items[i].itemId, true));
                        XSprite equip = createSprite();
                        // Adding 4 pixels makes the touch area slightly wider than the measured
                        // name.
                        equip.setWidth(text.getWidth() + 4);
                        equip.setHeight(text.getHeight());
                        equip.measureSize();
                        equip.setClickable(true);
                        equip.setClickListener(new ClickListener() {

                            @Override
                            public void onClick(XSprite src) {
                                if (null != data.items) {
                                    // Each item link opens its own entry in data.items.
                                    ItemInstance item = data.items[index];
                                    if (null != item) {
                                        // The ItemSet is placed at grid 0 and stored in PropsMgr,
                                        // and the dialog that opens reads it from there.
                                        ItemSet itemSet = new ItemSet();
                                        itemSet.grid = 0;
                                        itemSet.itemInstance = data.items[index]
                                                .clone();
                                        ItemMgr itemMgr = GameModelMgr
                                                .get(ItemMgr.class);
                                        // Item type 12 leads to EquipTipsView with tips panel type
                                        // 0. Any other type leads to PropView with prop button 1.
                                        if (12 == itemMgr
                                                .getItemType(itemSet)) {
                                            EquipMgr eMgr = GameModelMgr
                                                    .get(EquipMgr.class);
                                            eMgr.setTipsPanelType(0);
                                            PropsMgr pMgr = GameModelMgr
                                                    .get(PropsMgr.class);
                                            pMgr.setItemSet(itemSet);
                                            ServiceMgr
                                                    .getRenderer()
                                                    .showDialog(
                                                            EquipTipsView.class,
                                                            true);
                                        } else {
                                            PropsMgr pMgr = GameModelMgr
                                                    .get(PropsMgr.class);
                                            pMgr.setItemSet(itemSet);
                                            pMgr.setPropBtn(1);
                                            ServiceMgr.getRenderer()
                                                    .showDialog(PropView.class,
                                                            true);
                                        }
                                    }
                                }
                            }
                        });
                        // Each item's click area starts where the one before it ends, from just
                        // after the name.
                        addChild(equip.setX(linkX).setY(0));
                        // The next area starts after the plain text width, not the padded width,
                        // so adjacent areas overlap by 4 pixels.
                        linkX += text.getWidth();
                    }
                }
            }
            if (0 != data.teamId) {
                XText text = createText();
                text.setText(data.msgContent);
                text.measureSize();
                XSprite team = createSprite();
                team.setWidth(text.getWidth() + 4);
                team.setHeight(text.getHeight());
                team.measureSize();
                team.setClickable(true);
                team.setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite src) {
                        RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
                        if (rMgr.getRoleId() == data.sendRoleId) {
                            toast("自己无法加入自己创建的队伍");
                        } else {
                            // 加入队伍
                            ServiceMgr.getRenderer().waitBegin();
                            JoinPartyReq req = new JoinPartyReq();
                            req.mPartyId = data.teamId;
                            ServiceMgr.getCommunicator().send(12331,
                                    req);
                        }
                    }
                });
                addChild(team.setX(nameWidth + 76).setY(0));
            }
            // 主要内容
            XRichText context = createRichText();
            // All name, message and item HTML pieces are rendered together in one text child,
            // drawn under the transparent click areas added earlier.
            context.setText(Html.fromHtml(str.toString()));
            context.setTextSize(TEXT_SIZE);
            context.setWidth(700);
            addChild(context.setX(63 + 10).setY(3));
        }
    }

    /**
     * 表情替换图片方法
     * 
     * @param width
     * @param content
     */
    public void addImage(int width, String content) {
        // Scans for four-character tokens of the form "[xx]", from '[' at i to ']' at i + 3. For
        // each token that ChatImageConfig maps to an image, an image is placed where that token
        // falls in the wrapped text.
        if (null != content) {
            int length = content.length();
            int num = 0;
            ChatImageConfig confi = GameModelMgr.get(ChatImageConfig.class);
            // Requiring i + 3 < length stops the bracket check from reading past the end of the
            // string.
            for (int i = 0; i < content.length() && i + 3 < length; i++) {
                if (content.charAt(i) == '[' && content.charAt(i + 3) == ']') {
                    String des = content.substring(i, i + 4);
                    if ("" != confi.getImageId(des)) {
                        String leftText = content.substring(0, i);
                        XText text = createText();
                        text.setTextSize(TEXT_SIZE);
                        text.setText(leftText);
                        text.measureSize();
                        // The x offset is the name block's width plus the measured width of all
                        // text before the token.
                        int textWidth = width + text.getWidth();
                        // The text wraps every 684 pixels, so column here is the wrapped line
                        // index.
                        int column = textWidth / 684;
                        int pointX = 87
                                + (textWidth - num * 20)
                                % 684 - column * 10;
                        int pointY = column * 26 + 2;
                        addChild(createImage(confi.getImageId(des)).setX(pointX)
                                .setY(pointY));
                        // num counts only the tokens that matched an image, which feeds the
                        // 20-pixel shift for later ones.
                        num++;
                    }
                }
            }
        }
    }

    /**
     * 发送者昵称
     * 
     * @param str
     * @param data
     * @return int类型：宽度
     */
    public int createCommonName(StringBuilder str, final ChatDataPacket data) {
        // VIP levels 1 to 12 get a badge at x 73 and two spaces in the HTML to leave room for it,
        // adding 44 pixels. Other values get no badge.
        int width = 0;
        final ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
        if (0 < data.sendVip && data.sendVip <= 12) {
            addChild(createImage(VIP[data.sendVip - 1]).setX(73).setY(3));
            str.append(cMgr.getSpace(2));
            width += 22 * 2;
        }
        // A sender id of 0 adds no name or click area, so only the VIP width, if any, is returned.
        if (0 != data.sendRoleId) {
            str.append(cMgr.getNameHtml(data.sendRoleName, NAME_COLOR));
            XText text = createText();
            text.setText(data.sendRoleName);
            text.measureSize();
            // The name's width includes 5 pixels of margin on each side. With VIP 3 and a 60-pixel
            // name, the result is 44 + 70 = 114.
            width += text.getWidth() + 5 * 2;
            // 点击弹出框
            XSprite name = createSprite();
            // The click area spans the whole block from x 73, badge included, because width has
            // built up through both steps.
            name.setWidth(width);
            name.setHeight(text.getHeight());
            name.measureSize();
            name.setClickable(true);
            name.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite src) {
                    // 点击弹出角色信息
                    ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                    {
                        chatMgr.setPopupType(1);
                        ChatRoleInfo info = new ChatRoleInfo();
                        info.RoleId = data.sendRoleId;
                        info.RoleName = data.sendRoleName;
                        info.vip = data.sendVip;
                        chatMgr.setPopupRoleInfo(info);
                        showPopup(PopUpPanel.class);
                    }

                }
            });
            // The click area is placed 1 pixel above the text line, at y 2 instead of 3.
            addChild(name.setX(73).setY(2));
        }
        return width;
    }

    /**
     * 私聊名称显示
     * 
     * @param str
     * @param data
     * @return int类型：宽度
     */
    public int createPriviteName(StringBuilder str, final ChatDataPacket data) {
        // Four separate checks decide which "对我说:" caption to measure and which click area to add.
        // The local role id is compared with the sender and the receiver, and each case is split
        // on whether that side's VIP is in 1 to 12. All four reuse one XText only for measuring
        // and add to the same width.
        int width = 0;
        // Used when the local player sent the message; it opens the receiver's info.
        ClickListener mySendListener = new ClickListener() {
            @Override
            public void onClick(XSprite src) {
                // 点击弹出角色信息
                ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                {
                    chatMgr.setPopupType(1);
                    ChatRoleInfo info = new ChatRoleInfo();
                    info.RoleId = data.recvRoleId;
                    info.RoleName = data.recvRoleName;
                    info.vip = data.recvVip;
                    chatMgr.setPopupRoleInfo(info);
                    showPopup(PopUpPanel.class);
                }

            }
        };
        // Used when the local player received the message; it opens the sender's info.
        ClickListener youSendListener = new ClickListener() {
            @Override
            public void onClick(XSprite src) {
                // 点击弹出角色信息
                ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                {
                    chatMgr.setPopupType(1);
                    ChatRoleInfo info = new ChatRoleInfo();
                    info.RoleId = data.sendRoleId;
                    info.RoleName = data.sendRoleName;
                    info.vip = data.sendVip;
                    chatMgr.setPopupRoleInfo(info);
                    showPopup(PopUpPanel.class);
                }

            }
        };
        ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
        // The private-chat HTML comes entirely from ChatMgr; this method only adds the measured
        // click areas and badges over it.
        str.append(cMgr.getPrivateNameHtml(data, NAME_COLOR));
        RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        XText text = createText();
        // Non-VIP case: the width is the caption's width plus 6.
        if (roleMgr.getRoleId() == data.sendRoleId && data.recvVip <= 0) {
            text.setText(data.recvRoleName + "对我说:");
            text.measureSize();
            width += text.getWidth() + 6;
            // 点击弹出框
            XSprite name = createSprite();
            name.setWidth(width);
            name.setHeight(text.getHeight());
            name.measureSize();
            name.setClickable(true);
            name.setClickListener(mySendListener);
            addChild(name.setX(73).setY(2));
        }
        // VIP
        if (roleMgr.getRoleId() == data.sendRoleId && (0 < data.recvVip)&&(data.recvVip <= 12)) {
            // VIP case: 44 more pixels are added to the width for the badge.
            text.setText(data.recvRoleName + "对我说:");
            text.measureSize();
            width += text.getWidth() + 6 + 22 * 2;
            XText sub = createText();
            sub.setText("对我");
            sub.measureSize();
            // The receiver's badge sits after the measured width of "对我", offset from x 73.
            addChild(createImage(VIP[data.recvVip - 1]).setX(
                    sub.getWidth() + 73).setY(3));
            // 点击弹出框
            XSprite name = createSprite();
            name.setWidth(width);
            name.setHeight(text.getHeight());
            name.measureSize();
            name.setClickable(true);
            name.setClickListener(mySendListener);
            addChild(name.setX(73).setY(2));
        }
        // If the local player received the message from a non-VIP sender, the sender's name is
        // measured with 6 pixels of margin.
        if (roleMgr.getRoleId() == data.recvRoleId && (0 >= data.sendVip)) {
            text.setText(data.sendRoleName + "对我说:");
            text.measureSize();
            width += text.getWidth() + 6;
            // 点击弹出框
            XSprite name = createSprite();
            name.setWidth(width);
            name.setHeight(text.getHeight());
            name.measureSize();
            name.setClickable(true);
            name.setClickListener(youSendListener);
            addChild(name.setX(73).setY(2));
        }
        // VIP
        if (roleMgr.getRoleId() == data.recvRoleId && (0 < data.sendVip) && (data.sendVip <= 12)){
            // The sender's VIP badge sits at x 73, the start of the block, unlike the receiver's
            // badge placed after "对我".
            text.setText(data.sendRoleName + "对我说:");
            text.measureSize();
            width += text.getWidth() + 6 + 22 * 2;
            addChild(createImage(VIP[data.sendVip - 1]).setX(73).setY(3));
            // 点击弹出框
            XSprite name = createSprite();
            name.setWidth(width);
            name.setHeight(text.getHeight());
            name.measureSize();
            name.setClickable(true);
            name.setClickListener(youSendListener);
            addChild(name.setX(73).setY(2));
        } 
        // Zero if the local role is neither sender nor receiver, so later content then starts
        // right after the type label.
        return width;
    }

}
