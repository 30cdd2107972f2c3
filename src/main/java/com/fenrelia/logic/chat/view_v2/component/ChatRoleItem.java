/*
 * Draws one 215 by 32 row of a chat player list from a ChatRoleInfo: a sex icon that turns grey
 * when offline, the name, an optional VIP badge, level, power and a divider line.
 */
package com.fenrelia.logic.chat.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;

/**
 * 角色信息列表
 * 
 */
public class ChatRoleItem extends XSprite {
    // VIP标识
    public static final String[] VIP = { "res/img01/chat_shuzi_v1.png",
            "res/img01/chat_shuzi_v2.png", "res/img01/chat_shuzi_v3.png",
            "res/img01/chat_shuzi_v4.png", "res/img01/chat_shuzi_v5.png",
            "res/img01/chat_shuzi_v6.png", "res/img01/chat_shuzi_v7.png",
            "res/img01/chat_shuzi_v8.png", "res/img01/chat_shuzi_v9.png",
            "res/img01/chat_shuzi_v10.png", "res/img01/chat_shuzi_v11.png",
            "res/img01/chat_shuzi_v12.png" };
    final static Logger LOG = LoggerFactory.get(ChatRoleItem.class);

    public ChatRoleItem(XSprite creator) {
        super(creator);
        // The row's size is its touch area: the list's width, one 32-pixel row.
        setWidth(215);
        setHeight(32);
    }

    /**
     * Clears the old children first, so the same row can be refilled with another role.
     */
    public void update(ChatRoleInfo roleInfo) {
        this.removeAllChildren();
        ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
        // onLine 0 is treated as offline and shown as a grey icon.
        addChild(createImage(cMgr.getSexIcon(roleInfo.sex))
                .setGrayscale(0 == roleInfo.onLine).setX(11).setY(1));
        addChild(createText().setTextColor(0XFF00FF77).setTextSize(11)
                .setText(roleInfo.RoleName).setWidth(68).setHeight(32)
                .setX(47));
        // Levels 1 to 12 index the badge array as vip − 1; out-of-range values show no badge.
        if (0 < roleInfo.vip && roleInfo.vip < 13) {
            addChild(createImage(VIP[roleInfo.vip - 1]).setX(30).setY(15));
        }
        // The level is cast to int before it is concatenated, so it displays as a whole number.
        addChild(createText().setTextColor(0XFFFFF184).setTextSize(11)
                .setText("" + (int) roleInfo.level).setWidth(32).setHeight(32)
                .setX(115));
        addChild(createText().setTextColor(0XFFFF9B25).setTextSize(11)
                .setText("" + roleInfo.power).setWidth(67).setHeight(32)
                .setX(151));
        // The divider is placed at y 30, inside the 32-pixel row.
        addChild(createImage("res/img01/chat_nr_biantiao_duan.png").setX(8)
                .setY(30));

    }

}
