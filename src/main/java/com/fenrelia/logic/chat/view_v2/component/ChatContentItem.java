/*
 * Builds one fixed-layout chat row from a ChatDataPacket: a message-type label, an optional
 * clickable sender name, the message text split across two lines when it is long, and an optional
 * link for the packet's first item. Positions come from fixed pixel offsets, and the sender's name
 * width is estimated as 13 pixels per character. Clicking the name stores a ChatRoleInfo in
 * ChatMgr and opens PopUpPanel. Clicking the item link stores an ItemSet in PropsMgr and opens
 * either EquipTipsView or PropView, depending on the item type.
 */
package com.fenrelia.logic.chat.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

/**
 * 聊天内容
 * 
 */
public class ChatContentItem extends XSprite {
    // 内容大小
    public static final int TEXT_SIZE = 15;
    // 一行允许的文字数量
    public static final int TEXT_NUM_LINE = 45;
    // 内容X轴大小
    public static final int TEXT_SIZE_WIDTH = 13;
    // 内容Y轴大小
    public static final int TEXT_SIZE_HEIGH = 24;
    final static Logger LOG = LoggerFactory.get(ChatContentItem.class);

    /**
     * The row starts at 800 by 26; a wrapped second line is placed at y 24.
     */
    public ChatContentItem(XSprite creator) {
        super(creator);
        setWidth(800);
        setHeight(26);
    }

    /**
     * Adds children and never removes any, so each call is meant for a newly created item. The
     * chosen layout depends on whether the message type shows a role name and whether the packet
     * names a sender.
     */
    public void updateContent(final ChatDataPacket data) {
        final ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
        int color = cMgr.getContentColor(data.messageType);
        addChild(createText().setTextColor(color)
                .setText(cMgr.getStrByMsgType(data.messageType))
                .setTextSize(TEXT_SIZE).setX(15).setY(3));
        // A sender id of 0 means there is no sender to show or click, so the row falls back to the
        // nameless layout.
        boolean hasRoleName = cMgr.isGetRoleName(data.messageType);
        if (hasRoleName && 0 != data.sendRoleId) {
            XRichText text = createRichText();
            text.setClickable(true);
            text.setClickPadding(3, 5, 3, 5);
            // The listener captures the final packet, so the popup shows the sender that was
            // current when the row was built.
            text.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite src) {
                    // 点击弹出角色信息
                    ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                    {
                        chatMgr.setPopupType(1);
                        ChatRoleInfo info = new ChatRoleInfo();
                        info.RoleId = data.sendRoleId;
                        info.RoleName = data.sendRoleName;
                        chatMgr.setPopupRoleInfo(info);
                        showPopup(PopUpPanel.class);
                    }

                }
            });
            // The name is underlined through Html.fromHtml and given a 3/5/3/5 click padding so it
            // is easy to tap.
            addChild(text.setTextColor(0XFFFFFB80).setText(Html.fromHtml("<u>"
                    + data.sendRoleName + ":</u>")).setTextSize(TEXT_SIZE)
                    .setX(72).setY(3));
            // 判断字符数大于45时换行
            if (TEXT_NUM_LINE < data.msgContent.length()) {
                // Longer messages are split at index 44. For a 50-character message from a
                // 4-character name, the first line holds characters 0 to 43 at x 86 + 13 × 4 =
                // 138, and characters 44 to 49 go to the next line.
                addChild(createText().setTextColor(color)
                        .setText(data.msgContent.substring(0, TEXT_NUM_LINE - 1))
                        .setTextSize(TEXT_SIZE)
                        .setX(86 + TEXT_SIZE_WIDTH * data.sendRoleName.length())
                        .setY(3));
                // The continuation line starts at x 76 and y 24, below the name, whatever the
                // name's length.
                addChild(createText()
                        .setTextColor(color)
                        .setText(
                                data.msgContent.substring(TEXT_NUM_LINE - 1,
                                        data.msgContent.length()))
                        .setTextSize(TEXT_SIZE).setX(76).setY(24));
            } else {
                // A message of 45 characters or fewer stays on one line right after the name.
                addChild(createText().setTextColor(color)
                        .setText(data.msgContent).setTextSize(TEXT_SIZE)
                        .setX(86 + TEXT_SIZE_WIDTH * data.sendRoleName.length())
                        .setY(3));
            }
        } else {
            // 判断字符数大于45时换行
            if (TEXT_NUM_LINE < data.msgContent.length()) {
                {
                    // With no sender name, the first line starts at x 86, while the continuation
                    // and short single lines start at x 76.
                    addChild(createText().setTextColor(color)
                            .setText(
                                    data.msgContent.substring(0,
                                            TEXT_NUM_LINE - 1))
                            .setTextSize(TEXT_SIZE).setX(86).setY(3));
                }
                addChild(createText()
                        .setTextColor(color)
                        .setText(
                                data.msgContent.substring(TEXT_NUM_LINE - 1,
                                        data.msgContent.length()))
                        .setTextSize(TEXT_SIZE).setX(76).setY(24));

            } else {
                addChild(createText().setTextColor(color)
                        .setText(data.msgContent).setTextSize(TEXT_SIZE)
                        .setX(76).setY(3));
            }
        }
        // The link and its listener are built up front but are added as a child only when the item
        // and its template are found below.
        XRichText equip = createRichText();
        equip.setClickable(true);
        equip.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite src) {
                // 点击弹出tips
                if (null != data.items) {
                    // Only the first entry of data.items is used here.
                    ItemInstance item = data.items[0];
                    if (null != item) {
                        ItemSet itemSet = new ItemSet();
                        itemSet.grid = 0;
                        itemSet.itemInstance = data.items[0].clone();
                        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
                        // Item type 12 opens EquipTipsView with tips panel type 0. Every other
                        // type opens PropView with prop button 1. Both read the ItemSet stored in
                        // PropsMgr.
                        if (12 == itemMgr.getItemType(itemSet)) {
                            EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                            eMgr.setTipsPanelType(0);
                            PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                            pMgr.setItemSet(itemSet);
                            ServiceMgr.getRenderer().showDialog(
                                    EquipTipsView.class, true);
                        } else {
                            PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                            pMgr.setItemSet(itemSet);
                            pMgr.setPropBtn(1);
                            ServiceMgr.getRenderer().showDialog(PropView.class,
                                    true);
                        }
                    }
                }
            }
        });
        // The link needs a non-empty items array, a non-null first item and a known template, so
        // it never shows an empty name.
        if (null != data.items && 0 < data.items.length) {
            ItemInstance item = data.items[0];
            if (null != item) {
                ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
                ItemTemplate temp = iMgr.getItemTemplate(item.itemId);
                if (null != temp) {
                    // The item name takes its color from the template's color grade. Its x matches
                    // where the message text starts, 86 plus 13 per name character when a sender
                    // is shown, so it overlays the text's opening.
                    addChild(equip
                            .setTextColor(0XFFFFFB80)
                            .setText(
                                    Html.fromHtml("<u>" + temp.name
                                            + "</u>"))
                            .setTextSize(TEXT_SIZE)
                            .setTextColor(
                                    iMgr.getColorFormType(temp.color))
                            .setClickPadding(3, 5, 10, 5)
                            .setX(hasRoleName && 0 != data.sendRoleId
                                    ? 86 + TEXT_SIZE_WIDTH * data.sendRoleName.length()
                                    : 86)
                            .setY(3));
                }
            }
        }

    }

}
