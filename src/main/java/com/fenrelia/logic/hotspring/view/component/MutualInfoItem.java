/*
 * Builds one entry of an interaction log from a HotSpringSbDoSomethingResPacket: a coloured HTML
 * sentence in a rich text sprite, plus invisible clickable boxes over player names that open the
 * chat role popup. makeMutualInfoItem picks the sentence from data.type and from whether the local
 * role is roleName1, roleName2 or neither, as isSelf reports from RoleMgr. It builds the sentence
 * twice: a plain string for measuring and an HTML string for display. getSpritePosition measures
 * the plain string with throwaway XText sprites to place each name box, and addSprite attaches it.
 * Each call adds children and removes none.
 */
package com.fenrelia.logic.hotspring.view.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.logic.hotspring.model.structure.ForMutualInfoStruct;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * A sprite that holds one formatted log line, its name hit boxes, an optional frame and a divider
 * image below.
 */
public class MutualInfoItem extends XSprite {
    /**
     * Field initializers run after the super(creator) call returns, so createRichText is called on
     * an already constructed base sprite. The constructor then sets its size and wrap width.
     */
    private XRichText m_richText = createRichText();
    
    /**
     * Colours are hex digits without the leading '#'; every font tag in makeMutualInfoItem adds
     * the '#' itself.
     */
    public static final String NAME_COLOR = "00ff12";
    public static final String TEXT_COLOR = "ff9c00";
    public static final String FIGHT_COLOR = "ff0000";
    public static final String STATE_COLOR = "00ff3c";
    /**
     * LINE_SIZE is the wrap width of the rich text. getSpritePosition also uses it to guess where
     * a name lands after wrapping, so the two must stay equal.
     */
    public static final int LINE_SIZE = 268;
    public static final int TEXT_SIZE = 14;
    /**
     * Pixel height of one line at TEXT_SIZE. It is measured once in the constructor and gives each
     * hit box its height and the y offset of the second row.
     */
    private final int FONT_HEIGHT;
    
    /**
     * Fixes the rich text's size and width before any text is set, then measures line height.
     * getSpritePosition needs FONT_HEIGHT, so it must run after this.
     */
    public MutualInfoItem(XSprite creator) {
        super(creator);
        m_richText.setTextSize(TEXT_SIZE).setWidth(LINE_SIZE);
        
        // Any short sample text works here; only its measured height is kept, and the sprite is
        // never added as a child.
        XText testTxt = createText();
        testTxt.setText("测试");
        testTxt.setTextSize(TEXT_SIZE);
        testTxt.measureSize();
        FONT_HEIGHT = testTxt.getHeight();
    }
    
    /**
     * Returns the current rich text. makeMutualInfoItem always writes into whatever object this
     * field holds when it runs.
     */
    public XRichText getRichText() {
        return m_richText;
    }

    /**
     * Replaces the rich text without applying TEXT_SIZE or LINE_SIZE, which only the constructor
     * applies to the first instance.
     */
    public void setRichText(XRichText m_richText) {
        this.m_richText = m_richText;
    }

    /*
     * 得到精灵的位置和特殊的size
     */
    private ForMutualInfoStruct getSpritePosition(String source, String dest) {
        // Uses the first occurrence of dest in source, searching from index 0.
        return getSpritePosition(source, dest, 0);
    }

    /**
     * Returns a hit box for the occurrence of dest found from fromIndex onward. Width and height
     * come from measuring dest. The top-left corner comes from the measured width of all text
     * before it, assuming the same wrapping as the rich text.
     */
    private ForMutualInfoStruct getSpritePosition(String source, String dest, int fromIndex) {
        ForMutualInfoStruct position = new ForMutualInfoStruct();
        // The two extra pixels in height and width make the box slightly larger than the measured
        // glyphs. addSprite adds a click padding of 6 on top of that.
        position.height =  FONT_HEIGHT + 2;
        
        XText destTxt = createText();
        destTxt.setText(dest);
        destTxt.setTextSize(TEXT_SIZE);
        destTxt.measureSize();
        // The name is measured on its own; it is not checked against the line end, so a name
        // straddling the wrap point gets a box placed wholly on one row.
        position.width = destTxt.getWidth() + 2;
        
        // This is a plain indexOf on the unformatted sentence, so the name is found exactly as it
        // appears in the text the player reads.
        int ind = source.indexOf(dest, fromIndex);
        // A name at the very start of the sentence needs no prefix measurement and sits at the
        // origin.
        if(ind == 0) {
            position.p.x = 0;
            position.p.y = 0; 
        } else {
            // The prefix is the visible text before the name, measured in one piece at the same
            // text size as the rich text.
            String subStr = source.substring(0, ind);
            XText subStrTxt = createText();
            subStrTxt.setText(subStr);
            subStrTxt.setTextSize(TEXT_SIZE);
            subStrTxt.measureSize();
            int subWidth = subStrTxt.getWidth();
            // A prefix at least one line wide puts the name on the second row, with x as the
            // overflow. For example, a prefix of 300 px gives x = 300 % 268 = 32 and y =
            // FONT_HEIGHT; a prefix of 200 px gives x = 200, y = 0. y is only ever 0 or
            // FONT_HEIGHT.
            if(subWidth >= LINE_SIZE) {
                int distance = subWidth % LINE_SIZE;
                position.p.x = distance;
                position.p.y = FONT_HEIGHT;
            } else {
                position.p.x = subWidth;
                position.p.y = 0;
            }
        }
        return position;
    }
    /**
     * Adds a blank, clickable child sized and placed from the computed box; the listener decides
     * whose popup opens. These children are added before the rich text.
     */
    private void addSprite(ForMutualInfoStruct position, XSprite.ClickListener click) {
        addChild(createSprite()
                .setClickable(true)
                .setClickListener(click)
                .setWidth(position.width)
                .setHeight(position.height)
                .setX(position.p.x)
                .setY(position.p.y)
                .setClickPadding(6));
    }
    
    /**
     * Compares by role name, not id, against the name RoleMgr reports for the local player.
     */
    private boolean isSelf(String roleName) {
        RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        String ownName = roleMgr.getRoleName();
        return ownName.equals(roleName);
    }
    
    /**
     * Builds the whole item from one packet. The two listeners capture data, so later clicks read
     * the packet's role ids and names. In every branch, the local player's name is written as 你
     * with no underline and no hit box. Other players' names get a hit box on their first
     * occurrence only, which is the one the HTML underlines.
     */
    public void makeMutualInfoItem(final HotSpringSbDoSomethingResPacket data) {
        // source is the plain text used only for measuring name positions; modSource is the HTML
        // that is actually shown. Their visible text must match character for character, or the
        // boxes drift off the names.
        String source = null;
        String modSource = null;
        // Stays true only on branches where the local player is one of the two roles; every
        // third-party branch sets it to false. It decides whether the highlight frame is drawn.
        boolean isMyInfo = true;
        ForMutualInfoStruct position;
        // Opens the chat role popup for roleName1: it stores the popup type and a ChatRoleInfo in
        // ChatMgr, then shows PopUpPanel, which presumably reads them back.
        XSprite.ClickListener clickName1 = new XSprite.ClickListener() {
            @Override
            public void onClick(XSprite src) {
             // 弹出面板
                ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                chatMgr.setPopupType(21);
                ChatRoleInfo info = new ChatRoleInfo();
                info.RoleId = data.roleId1;
                info.RoleName = data.roleName1;
                chatMgr.setPopupRoleInfo(info);
                showPopup(PopUpPanel.class);
            }
        };
        // Same as clickName1, but for roleId2 and roleName2.
        XSprite.ClickListener clickName2 = new XSprite.ClickListener() {
            @Override
            public void onClick(XSprite src) {
             // 弹出面板
                ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
                chatMgr.setPopupType(21);
                ChatRoleInfo info = new ChatRoleInfo();
                info.RoleId = data.roleId2;
                info.RoleName = data.roleName2;
                chatMgr.setPopupRoleInfo(info);
                showPopup(PopUpPanel.class);
            }
        };
        // Types not listed here leave source and modSource null and add no hit boxes.
        switch(data.type) {
        case 2:
        case 3:
        case 4:
            // Types 2, 3 and 4 share one set of sentences. Each type below follows the same
            // three-way split: local player as actor, local player as target, or neither.
            if(isSelf(data.roleName1)) {
                source = "你成功抢夺" + data.roleName2 + "的位置，并对" + data.roleName2 + "使出轻蔑无能的表情";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">成功抢夺</font>" +
                        "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">的位置，并对</font>" +
                        "<font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">使出轻蔑无能的表情</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else if(isSelf(data.roleName2)) {
                source = data.roleName1 + "成功抢夺了你的位置，对你使出轻蔑无能的表情";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">成功抢夺了</font>" +
                        "<font color=\"#" + NAME_COLOR + "\">你</font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">的位置，对你使出轻蔑无能的表情</font>";
                // The actor's name opens the sentence, so indexOf returns 0 and the box sits at
                // the origin.
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
            } else {
                // In third-party sentences both names get boxes: roleName1 first, then roleName2
                // searched from after roleName1.
                source = data.roleName1 + "成功的抢夺了" + data.roleName2 + "的位置，" + "并对" + data.roleName2 + "使出轻蔑无能的表情";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">成功的抢夺了</font>" +
                        "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">的位置，并对</font>" +
                        "<font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font>" +
                        "<font color=\"#" + TEXT_COLOR + "\">使出轻蔑无能的表情</font>";
                // source starts with roleName1 here, so this box is at x = 0, y = 0.
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                // The second box is measured against the same source string, searching only after
                // roleName1 so a roleName2 contained in roleName1 is skipped.
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        // Same layout as the case above, with different wording. In the third-party branch
        // roleName2 appears twice, and only the first, underlined occurrence gets a box.
        case 5:
            if(isSelf(data.roleName1)) {
                source = "你抢夺"+ data.roleName2 + "的位置，被" + data.roleName2 + "打的鼻青脸肿，并被数落了一番，再回飞虹山修炼几年吧";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">抢夺</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">的位置，被</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">打的鼻青脸肿，并被数落了一番，再回飞虹山修炼几年吧</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else if(isSelf(data.roleName2)) {
                source = data.roleName1 + "抢夺你的位置时，被你打的鼻青脸肿，这种武艺再回飞虹山修炼几年吧";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">抢夺</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">的位置时，被你打的鼻青脸肿，这种武艺再回飞虹山修炼几年吧</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
            } else {
                source = data.roleName1 + "抢夺" + data.roleName2 + "的位置，被" + data.roleName2 + "打的鼻青脸肿， 并被数落了一番，再回飞虹山修炼几年吧";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">抢夺</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">的位置，被</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">打的鼻青脸肿， 并被数落了一番，再回飞虹山修炼几年吧</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                // Offset search for roleName2, as in the first case.
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        case 7:
            // arg1 packs two 16-bit values: the high half is a time divided by 60 for the 分钟 text,
            // the low half is the percentage. For example, arg1 = 0x012C000A gives 0x012C = 300,
            // so 300 / 60 = 5, and 0x000A = 10 gives 10%.
            int yapYumCD = (data.arg1 &0xFFFF0000) >> 16;
            // Masking keeps only the low 16 bits, so this is always between 0 and 65535.
            int yapYumAddExpPer = (data.arg1 & 0x0000FFFF);
            if(isSelf(data.roleName1)) {
                source = "你对" + data.roleName2 + "使用了祝福，在此期间，你与" + data.roleName2 + "共同获得额外"
                        + yapYumAddExpPer + "%的经验加成，并持续" + yapYumCD/60 + "分钟";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">祝福</font><font color=\"#" + TEXT_COLOR + "\">，在此期间，你与</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">共同获得额外" + yapYumAddExpPer +"%的经验加成，并持续" + yapYumCD/60 + "分钟</font>";
                // Integer division truncates the time shown, so 150 shows as 2.
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else if(isSelf(data.roleName2)) {
                source = data.roleName1 + "对你使用了祝福，基友一生一起走，在此期间你将与" + data.roleName1 + "共同获得额外" + yapYumAddExpPer
                        + "%的经验加成，并持续" + yapYumCD/60 + "分钟";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">祝福</font><font color=\"#" + TEXT_COLOR + "\">，基友一生一起走，在此期间你将与</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName1 + "</font><font color=\"#" + TEXT_COLOR + "\">共同获得额外" + yapYumAddExpPer + "%的经验加成，并持续" + yapYumCD/60 + "分钟</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
            } else {
                source = data.roleName1 + "对" + data.roleName2 + "使用了祝福，基友一生一起走，在此期间将共同获得额外的经验加成";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">祝福</font><font color=\"#" + TEXT_COLOR + "\">，基友一生一起走，在此期间将共同获得额外的经验加成</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        case 8:
            if(isSelf(data.roleName1)) {
                source = "你对" + data.roleName2 + "使用了禁锢，在此期间他将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间他将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else if(isSelf(data.roleName2)) {
                source = data.roleName1 + "恨的你咬牙切齿对你释放了禁锢，在此期间你将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">恨的</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">咬牙切齿对你释放了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间你将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
            } else {
                source = data.roleName1 + "对" + data.roleName2 + "使用了禁锢，在此期间" + data.roleName2 + "将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        // A role can target itself here, which is why the names are compared for equality before
        // the usual split.
        case 9:
            // When both names are equal there is at most one name to click, so only roleName1 gets
            // a box.
            if(data.roleName1.equals(data.roleName2)) {
                if(isSelf(data.roleName1)) {
                    // Local player protecting themself: the sentence names no other player, so no
                    // hit box is added and source stays null. isMyInfo stays true, so the frame is
                    // drawn.
                    modSource = "<font color=\"#" + NAME_COLOR + "\">你</font>" +
                            "<font color=\"#" + TEXT_COLOR + "\">对自己使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font>" +
                            "<font color=\"#" + TEXT_COLOR + "\">，在此期间</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">将百毒不侵</font>";
                } else {
                    source = data.roleName1 + "对自己使用了保护，在此期间" + data.roleName1 + "将百毒不侵";
                    modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对自己使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，在此期间</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName1 + "</font><font color=\"#" + TEXT_COLOR + "\">将百毒不侵</font>";
                    position = getSpritePosition(source, data.roleName1);
                    addSprite(position, clickName1);
                    isMyInfo = false;
                }
            } else if(isSelf(data.roleName1)) {
                source = "你对" + data.roleName2 + "使用了保护，在此期间" + data.roleName2 + "将百毒不侵";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，在此期间</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">将百毒不侵</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else if(isSelf(data.roleName2)) {
                source = data.roleName1 + "对你使用保护，在此期间，你将百毒不侵";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，在此期间，你将百毒不侵</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
            } else {
                source = data.roleName1 + "对" + data.roleName2 + "使用了保护，在此期间" + data.roleName2 + "将百毒不侵";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，在此期间</font><font color=\"#" + NAME_COLOR + "\">" + data.roleName2 + "</font><font color=\"#" + TEXT_COLOR + "\">将百毒不侵</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        // Same self-target handling as the case above, with wording about removing the effect.
        case 10:
            if(data.roleName1.equals(data.roleName2)) {
                if(isSelf(data.roleName1)) {
                    modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">对自己</font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font>" +
                            "<font color=\"#" + TEXT_COLOR + "\">，成功的驱逐了身上的禁锢效果</font>";
                } else {
                    source = data.roleName1 + "对自己使用了保护，帮自己驱逐了身上的禁锢效果";
                    modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对自己使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，帮自己驱逐了身上的禁锢效果</font>";
                    position = getSpritePosition(source, data.roleName1);
                    addSprite(position, clickName1);
                    isMyInfo = false;
                }
            } else {
                if(isSelf(data.roleName1)) {
                    source = "你对" + data.roleName2 + "使用了保护，帮他驱逐了身上的禁锢效果";
                    modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，帮他驱逐了身上的禁锢效果</font>";
                    position = getSpritePosition(source, data.roleName2);
                    addSprite(position, clickName2);
                } else if(isSelf(data.roleName2)) {
                    source = data.roleName1 + "对你使用了保护，帮你驱逐了身上的禁锢效果";
                    modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，帮你驱逐了身上的禁锢效果</font>";
                    position = getSpritePosition(source, data.roleName1);
                    addSprite(position, clickName1);
                } else {
                    source = data.roleName1 + "对" + data.roleName2 + "使用了保护，帮他驱逐了身上的禁锢效果";
                    modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">使用了</font><font color=\"#" + STATE_COLOR + "\">保护</font><font color=\"#" + TEXT_COLOR + "\">，帮他驱逐了身上的禁锢效果</font>";
                    position = getSpritePosition(source, data.roleName1);
                    addSprite(position, clickName1);
                    position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                    addSprite(position, clickName2);
                    isMyInfo = false;
                }
            }
            break;
        /*
         * 11 散灵
         */
        case 11:
            // arg1 and arg2 are used as they are here, unlike the packed arg1 of the blessing
            // case: arg1 is a time divided by 60 for display, and arg2 is the percentage.
            int roomAddExpCD = data.arg1;
            int roomAddExpPer = data.arg2;
            if(isSelf(data.roleName1)) {
                source = "你做好事不留名！对该房间使用了一次散灵，全体将获得额外" + roomAddExpPer + "%的经验加成，并持续"  + roomAddExpCD/60 +"分钟";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">做好事不留名！对该房间使用了一次散灵，全体将获得额外" + roomAddExpPer + "%的经验加成，并持续" + roomAddExpCD/60 + "分钟</font>";
            } else {
                source = data.roleName1 + "玩家做好事不留名！对该房间使用了一次散灵，全体将获得额外" + roomAddExpPer + "%的经验加成，并持续" + roomAddExpCD/60 + "分钟";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">玩家做好事不留名！对该房间使用了一次散灵，全体将获得额外" + roomAddExpPer + "%的经验加成，并持续" + roomAddExpCD/60 + "分钟</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                isMyInfo = false;
            }
            break;
        case 14:
            // sbRoomId is declared inside the switch block, so its scope runs to the end of the
            // switch. Only this case splits on roleName1 alone, so when the local player is
            // roleName2 the third-party wording is shown with both boxes.
            int sbRoomId = data.arg1;
            if(isSelf(data.roleName1)) {
                source = "你成功对（" + sbRoomId + "号房间）的" + data.roleName2 + "释放了禁锢，在此期间他将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">成功对（" + sbRoomId + "号房间）的</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">释放了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间他将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else {
                source = data.roleName1 + "对（" + sbRoomId + "号房间）的" + data.roleName2 + "释放了禁锢，在此期间他将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">对（" + sbRoomId + "号房间）的</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">释放了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间他将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        case 15:
            // This reuses the variable declared in the case above. It must be assigned here,
            // because jumping straight to this case skips that case's initializer.
            sbRoomId = data.arg1;
            if(isSelf(data.roleName1)) {
                source = "你被（" + sbRoomId + "号房间）的" + data.roleName2 + "释放了禁锢，在此期间你将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\">你</font><font color=\"#" + TEXT_COLOR + "\">被（" + sbRoomId + "号房间）的</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">释放了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间你将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName2);
                addSprite(position, clickName2);
            } else {
                source = data.roleName1 + "被（" + sbRoomId + "号房间）的" + data.roleName2 + "释放了禁锢，在此期间他将无法获得经验";
                modSource = "<font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName1 + "</u></font><font color=\"#" + TEXT_COLOR + "\">被（" + sbRoomId + "号房间）的</font><font color=\"#" + NAME_COLOR + "\"><u>" + data.roleName2 + "</u></font><font color=\"#" + TEXT_COLOR + "\">释放了</font><font color=\"#" + STATE_COLOR + "\">禁锢</font><font color=\"#" + TEXT_COLOR + "\">，在此期间他将无法获得经验</font>";
                position = getSpritePosition(source, data.roleName1);
                addSprite(position, clickName1);
                position = getSpritePosition(source, data.roleName2, data.roleName1.length());
                addSprite(position, clickName2);
                isMyInfo = false;
            }
            break;
        }
        // Html.fromHtml turns the font and u tags into styled spans. The text must be measured
        // before its height is used for the frame and divider below.
        m_richText.setText(Html.fromHtml(modSource));
        m_richText.measureSize();
        // The frame is added before the text, ahead of it in the child list, and is scaled to
        // exactly the measured text size at half opacity.
        if(isMyInfo) {
            addChild(createImage("res/img02/hotspring_nr_hotspring_kuang.png")
                    .setAlpha(0.5f)
                    .scaleHeight(m_richText.getHeight())
                    .scaleWidth(m_richText.getWidth()));
        }
        // The rich text is added after the hit boxes and the frame.
        addChild(m_richText);
        // The divider is a fixed 285 px wide, starting at x = 3 and sitting 6 px below the bottom
        // of the measured text.
        addChild(createImage("res/img01/common_nr_jintiaobian.png")
                .scaleWidth(285)
                .setX(3)
                .setY(m_richText.getHeight() + 6));
    }
}
