/*
 * Shows a full-window emoticon picker. A 671 by 233 scrolling panel at (67, 218) holds a grid of
 * ChatImageConfig's emoticon buttons, nine per row. Picking one stores its code in ChatMgr,
 * notifies CHAT_EDIT_NTY observers, shows a toast and closes. A touch outside the panel's
 * rectangle also closes the dialog.
 */
package com.fenrelia.logic.chat.view_v2.component;

import android.graphics.Rect;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatImageConfig;
import com.fenrelia.logic.chat.model.ChatMgr;

import java.util.List;
import java.util.Map;

/**
 * 表情对话框
 */
public class EmotionDialog extends XDialog {
    /**
     * Buttons per grid row; rows are 54 pixels apart and columns 73 pixels apart.
     */
    public static final int COLUMN_NUM = 9;
    private XScroller mXsroller;
    private Rect mRect;
    final static Logger LOG = LoggerFactory.get(EmotionDialog.class);

    public EmotionDialog(XWindow window) {
        super(window);
        this.setWidth(window.getWidth());
        this.setHeight(window.getHeight());
        // Covers x 67 to 738 and y 218 to 451, the same area as the background and the 671 by 233
        // scroller.
        mRect = new Rect(67,218,738,451);
        initBg();
        updateEmotion();
    }

    public void initBg() {
        addChild(createImage("res/img01/chat_nr_bj_ditu_1.png").setX(67)
                .setY(218));
        // The scroller is created before updateEmotion, which needs it to exist.
        mXsroller = createScroller(671, 233);
        mXsroller.addChild(createSprite());
        addChild(mXsroller.setX(67).setY(218));
    }

    /**
     * Removes everything from the scroller first, so calling it again rebuilds the grid rather
     * than stacking a second one.
     */
    public void updateEmotion() {
        mXsroller.removeAllChildren();
        XSprite sprite = createSprite();
        ChatImageConfig configMgr = GameModelMgr.get(ChatImageConfig.class);
        List<String> strList = configMgr.getImageList();
        Map<String, String> mapList = configMgr.getImageMap();
        for (int i = 0; i < strList.size(); i++) {
            // Entry i goes to row i / 9 and column i % 9. For example, i = 10 lands at x 73 + 27 =
            // 100 and y 54 + 26 = 80.
            final int row = i / COLUMN_NUM;
            final int column = i % COLUMN_NUM;
            final String str = strList.get(i);
            final String strImg = mapList.get(str);
            // The list gives the emoticon codes in order, and the map turns each code into its
            // button image.
            XButton img = createButton(strImg);
            img.setClickPadding(15);
            img.setClickListener(new ClickListener() {
                @Override
                public void onClick(XSprite src) {
                    // The chosen code is left in ChatMgr for CHAT_EDIT_NTY observers to read.
                    ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
                    cMgr.setString(str);
                    ChatEvent.CHAT_EDIT_NTY.notifyObservers();
                    ServiceMgr.getRenderer().toast(str);
                    close();
                }
            });
            sprite.addChild(img.setX(column * 73 + 27).setY(row * 54 + 26));
        }
        mXsroller.addChild(sprite.setX(2));
    }

    /**
     * 矩形区域之外是点击到游戏背景的，需要关闭对话框
     */
    @Override
    protected boolean onTouch(TouchEvent e) {
        // A touch outside mRect closes the dialog, but the event still reaches the base class.
        if (!mRect.contains(e.getGlobalX(), e.getGlobalY())) {
            close();
        }
        return super.onTouch(e);
    }
}
