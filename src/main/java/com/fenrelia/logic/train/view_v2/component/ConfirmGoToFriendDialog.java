/*
 * Confirmation dialog that offers to go to a friend for training. It renders the static mInfo as
 * HTML, and on confirm it sends message 12433 with no body and sets CavesMgr's auto-open-train
 * flag before closing. Cancel and the close icon just close it.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;

public class ConfirmGoToFriendDialog extends XDialog {
    public ConfirmGoToFriendDialog(XWindow parent) {
        super(parent);
        init();
        this.centerToWindow();
    }
    
    static final Logger LOG = LoggerFactory.get(ConfirmGoToFriendDialog.class);
    /**
     * Static text shared with ConfirmCooldownDialog, whose setShowText and init also use this
     * field.
     */
    public static String mInfo = ""; 
    
    public static void setShowText(String info) {
        // Must run before the dialog is constructed, because init reads mInfo only once.
        mInfo = info;
    }
    
    void init() {
        addChild(createPanel(27, 305, 165));
        addChild(createPanel(42, 263, 139).setX(21).setY(14));
        
        final XRichText richText = createRichText();
        // The rendered text is fixed when the dialog is built; later writes to mInfo do not change
        // an open dialog through this code.
        richText.setTextSize(16).setTextColor(0xffffffff).setText(Html.fromHtml(mInfo))
                   .setWidth(240).setX(38).setY(47);
        addChild(richText);
        
        XButton btn = createButton("res/img01/common_nr_anniu_0.png");
        btn.setShrinkOnClick(true);
        btn.setClickPadding(10);
        btn.setTextSize(15);
        btn.setTextColor(0xffffffff);
        btn.setText("确定");
        btn.setClickListener(ACCEPT_LISTENER);
        addChild(btn.setX(58).setY(123));
        
        btn = createButton("res/img01/common_nr_anniu_0.png");
        btn.setShrinkOnClick(true);
        btn.setClickPadding(10);
        btn.setTextSize(15);
        btn.setTextColor(0xffffffff);
        btn.setText("取消");
        btn.setClickListener(REFUSED_LISTENER);
        addChild(btn.setX(178).setY(123));
        
        btn = this.createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(20);
        btn.setClickListener(new ClickListener() {
            public void onClick(XSprite source) {
                ConfirmGoToFriendDialog.this.close();
            }
        });

        addChild(btn.setShrinkOnClick(true).setX(260).setY(4));
    }
    
    
    // 同意 发送请求并自动打开训练界面
    private final XSprite.ClickListener ACCEPT_LISTENER = new XSprite.ClickListener() {
        public void onClick(XSprite source) {
            ServiceMgr.getCommunicator().send(12433);
            // The flag is set right after sending 12433; this handler itself does not open the
            // training window.
            GameModelMgr.get(CavesMgr.class).setAutoOpenTrain(true);
            ConfirmGoToFriendDialog.this.close();
        }
    };
    // 拒绝 
    private final XSprite.ClickListener REFUSED_LISTENER = new XSprite.ClickListener() {
        public void onClick(XSprite source) {
            ConfirmGoToFriendDialog.this.close();
        }
    };
}
