/*
 * Confirmation dialog for a training cooldown request. Its text and slot count come from static
 * fields that are set before it opens, and the confirm button sends a TrainCooldownReq under code
 * 12429, then closes. The text is read from ConfirmGoToFriendDialog.mInfo, the same static field
 * written by both dialogs' setShowText methods. The last text set through either dialog therefore
 * shows in whichever dialog is built next. Cancel and the close icon only close the dialog.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.train.model.packet.TrainCooldownReq;

public class ConfirmCooldownDialog extends XDialog {
    public static String mInfo = ""; 
    /**
     * Static slot count that ACCEPT_LISTENER copies into the request at click time, so the value
     * present at the click is the one sent.
     */
    public static int mSlotsNum = 0;
    public ConfirmCooldownDialog(XWindow parent) {
        super(parent);
        init();
        this.centerToWindow();
    }
    
    public static int getSlotsNum() {
        return mSlotsNum;
    }
    
    public static void setSlotsNum(int pSlotsNum) {
        mSlotsNum = pSlotsNum;
    }
    
    static final Logger LOG = LoggerFactory.get(ConfirmCooldownDialog.class);
    
    /**
     * Writes ConfirmGoToFriendDialog.mInfo; call it before the constructor, since init renders the
     * text only once.
     */
    public static void setShowText(String info) {
        ConfirmGoToFriendDialog.mInfo = info;
    }
    
    void init() {
        addChild(createPanel(27, 305, 165));
        addChild(createPanel(42, 263, 139).setX(21).setY(14));
        
        final XRichText richText = createRichText();
        // The shared text is parsed as HTML once, during construction; later changes to the field
        // are not re-read by this dialog.
        richText.setTextSize(16).setTextColor(0xffffffff).setText(Html.fromHtml(ConfirmGoToFriendDialog.mInfo))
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
                ConfirmCooldownDialog.this.close();
            }
        });

        addChild(btn.setShrinkOnClick(true).setX(260).setY(4));
    }
    
    
    // 同意 发送冷却消息
    private final XSprite.ClickListener ACCEPT_LISTENER = new XSprite.ClickListener() {
        public void onClick(XSprite source) {
            TrainCooldownReq req = new TrainCooldownReq();
            req.mSlotsNum = mSlotsNum;
            ServiceMgr.getCommunicator().send(12429, req);
            ConfirmCooldownDialog.this.close();
        }
    };
    // 拒绝 
    private final XSprite.ClickListener REFUSED_LISTENER = new XSprite.ClickListener() {
        public void onClick(XSprite source) {
            ConfirmCooldownDialog.this.close();
        }
    };
}
