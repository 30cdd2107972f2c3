/*
 * Builds the settings dialog, which has audio toggles that write straight to SettingMgr, two
 * toggles gated by VIP level whose values go to the server when the dialog closes, and optional
 * web links. MENU_CLICKED opens the dialog: it shows it, begins a wait and asks the server for the
 * current settings. The SETTING_GET observer registered in the constructor then copies
 * SettingMgr's VIP flags into the check boxes, disables toggles the VIP level does not reach, and
 * ends the wait. SettingMgr is the shared state: the check box listeners change it, and the close
 * button reads it back.
 */
package com.fenrelia.logic.setting.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.setting.model.SettingEvent;
import com.fenrelia.logic.setting.model.SettingMgr;
import com.fenrelia.logic.setting.model.packet.SettingSetReq;
import com.fenrelia.logic.vip.model.VipMgr;

public class SettingView extends XDialog {
    /**
     * These four widgets are kept as fields, unlike the audio widgets, because the SETTING_GET
     * observer updates them after construction.
     */
    private XButton _hideVip;
    private XText _hideVipText;
    private XButton _loginoutBroadcast;
    private XText _loginoutBroadcastText;
    /**
     * This listener is static, so a menu can attach it without holding a SettingView instance; the
     * dialog is shown and a wait begun before the request is sent.
     */
    public static final ClickListener MENU_CLICKED = new ClickListener() {
        @Override
        public void onClick(XSprite src) {
            showDialog(SettingView.class, true);
            waitBegin();
            // request the current settings; the reply ends the wait in listenToGet
            ServiceMgr.getCommunicator().send(0x321F);
        }
    };
    public SettingView(XWindow parent) {
        super(parent);
        initBg();
        LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
        // The two web links are added only when LoginMgr reports isSdkLedou; otherwise the dialog
        // has only the background, texts and toggles.
        if(lMgr.isSdkLedou()){
        initLinks();
        }
        // initBg must run before this call, because the observer dereferences _hideVip and the
        // other fields that initBg assigns. centerToWindow comes last, after every child has been
        // added.
        listenToGet();
        centerToWindow();
    }

    private void initBg() {
        addChild(createPanel(0x1B, 0x1B8, 0x129));
        addChild(createPanel(0x18, 0x18E, 0xFF).setX(21).setY(31));
        addChild(createPanel(0x19, 0x180, 0x50).setX(30).setY(39));
        addChild(createPanel(0x19, 0x180, 0x4F).setX(30).setY(123));
        addChild(createImage("res/img04/setting_biaoti_shezhiu.png").setX(202).setY(14));

        // The close button is the only path by which the VIP flags reach the server. It fills
        // SettingSetReq from SettingMgr's values, not from the check boxes, so whatever the VIP
        // listeners stored there is what gets sent.
        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setX(0x18C).setY(6).setShrinkOnClick(true);
        btn.setClickPadding(15);
        btn.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite src) {
                // send the VIP settings to the server before closing
                SettingMgr sMgr = GameModelMgr.get(SettingMgr.class);
                SettingSetReq pack = new SettingSetReq();
                pack.hideVip = sMgr.isHideVip();
                pack.loginoutBroadcast = sMgr.isLoginoutBroadcast();
                ServiceMgr.getCommunicator().send(0x3221, pack);
                SettingView.this.close();
            }
        });
        addChild(btn);

        addChild(createText().setText("音频设置").setTextSize(15)
                .setTextColor(0xFFFFEA00).setX(36).setY(46));
        addChild(createText().setText("欢迎登陆剑仙传论坛参与各种活动以及分享游戏心得")
                .setTextSize(15).setTextColor(0xFFFFC364).setX(49).setY(217));

        XText bgmText = createText();
        bgmText.setText("音乐");
        bgmText.setTextSize(15);
        bgmText.setX(131);
        bgmText.setY(75);
        addChild(bgmText);
        
        // Every initial checked state comes from SettingMgr here. The VIP pair is overwritten
        // again when the server reply arrives; the audio pair is not.
        SettingMgr sMgr = GameModelMgr.get(SettingMgr.class);
        // The button is final so that the anonymous listener can call bgmCbox.isChecked().
        final XButton bgmCbox = createButton("res/img01/common_nr_anniu_dagou_0.png",
                "res/img01/common_nr_anniu_dagou_1.png");
        addChild(bgmCbox.setCheckable(true).setChecked(sMgr.isBgmOn())
                .setClickPadding(10, 10, 45, 10).setX(101).setY(75)
                .setClickListener(new ClickListener() {
                    public void onClick(XSprite src) {
                        // The audio flags change in SettingMgr on each click and are not part of
                        // SettingSetReq.
                        GameModelMgr.get(SettingMgr.class).setBgmOn(bgmCbox.isChecked());
                    }
                }));
        
        XText sfxText = createText();
        sfxText.setText("音效");
        sfxText.setTextSize(15);
        sfxText.setX(286);
        sfxText.setY(75);
        addChild(sfxText);
        final XButton sfxCbox = createButton("res/img01/common_nr_anniu_dagou_0.png",
                "res/img01/common_nr_anniu_dagou_1.png");
        addChild(sfxCbox.setCheckable(true).setChecked(sMgr.isSfxOn())
                .setClickPadding(5, 5, 43, 5).setX(261).setY(75)
                .setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite src) {
                        GameModelMgr.get(SettingMgr.class).setSfxOn(sfxCbox.isChecked());
                    }
                }));
       
        addChild(createText().setText("vip设置").setTextSize(15)
                .setTextColor(0xFFFFEA00).setX(36).setY(129));
        // The VIP level gates the two toggles. Below 1 both are disabled, from 1 to 9 only
        // hide-VIP is usable, and at 10 or more both are. For example, level 5 leaves hide-VIP
        // clickable but grays out the broadcast box and its label.
        short myVip = GameModelMgr.get(VipMgr.class).getVipLevel();

        _hideVipText = createText();
        _hideVipText.setText("隐藏VIP标识").setTextSize(15)
                .setTextColor(0xffffffff).setX(132).setY(160);
        if(myVip<1){
            _hideVipText.setGrayscale(true);
        }
        addChild(_hideVipText);
        _hideVip= createButton("res/img01/common_nr_anniu_dagou_0.png",
                "res/img01/common_nr_anniu_dagou_1.png");
        _hideVip.setCheckable(true).setChecked(sMgr.isHideVip())
                .setClickPadding(5, 5, 99, 5).setX(101).setY(159)
                .setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite src) {
                        SettingMgr setMgr = GameModelMgr.get(SettingMgr.class);
                        // setHideVip takes no argument and does not read the box's checked state,
                        // so SettingMgr alone decides the stored value that the close button later
                        // sends.
                        setMgr.setHideVip();
                    }

                });
        if(myVip<1){
            // Disabling clears checkable and clickable as well as graying the box, so it keeps the
            // checked state loaded from SettingMgr but cannot be changed.
            _hideVip.setCheckable(false).setGrayscale(true).setClickable(false);
        }
        addChild(_hideVip);
        
        
        _loginoutBroadcastText = createText();
        _loginoutBroadcastText.setText("上下线广播").setTextSize(15)
        .setTextColor(0xffffffff).setX(290).setY(160);
        if(myVip<10){
            _loginoutBroadcastText.setGrayscale(true);
        }
        addChild(_loginoutBroadcastText);
        _loginoutBroadcast = createButton(
                "res/img01/common_nr_anniu_dagou_1.png",
                "res/img01/common_nr_anniu_dagou_0.png");
        _loginoutBroadcast.setCheckable(true)
                .setChecked(sMgr.isLoginoutBroadcast()).setClickPadding(5, 5, 92, 5).setX(261)
                .setY(159).setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite src) {
                        SettingMgr setMgr = GameModelMgr.get(SettingMgr.class);
                        // Like the hide-VIP box, this listener does not pass the checked state;
                        // SettingMgr holds the value that is sent on close.
                        setMgr.setLoginoutBroadcast();
                    }
                });
        if(myVip<10){
            _loginoutBroadcast.setCheckable(false).setGrayscale(true).setClickable(false);
        }
        addChild(_loginoutBroadcast);
    }

    /**
     * Each link is a text sprite made clickable explicitly, and it delegates to PromptMgr.
     */
    private void initLinks() {
        addChild(createText().setTextSize(15).setTextColor(0xFF00D732)
                .setText("进入官网").setClickable(true).setX(103).setY(251).setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite src) {
                        GameModelMgr.get(PromptMgr.class).openHomePage();
                    }
                }));
        addChild(createText().setTextSize(15).setTextColor(0xFF00D732)
                .setText("进入论坛").setClickable(true).setX(276).setY(251).setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite src) {
                        GameModelMgr.get(PromptMgr.class).openBBS();
                    }
                }));
    }

    private void listenToGet() {
        // On each SETTING_GET event the observer reapplies the VIP flags, then reads the VIP level
        // again and disables toggles below their threshold. It only ever disables, so a box
        // disabled at construction stays disabled even if the level has since risen.
        listenTo(SettingEvent.SETTING_GET, new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                SettingMgr sMgr = GameModelMgr.get(SettingMgr.class);
                _hideVip.setChecked(sMgr.isHideVip());
                _loginoutBroadcast.setChecked(sMgr.isLoginoutBroadcast());
                
                short myVip = GameModelMgr.get(VipMgr.class).getVipLevel();
                if(myVip<1){
                    _hideVipText.setGrayscale(true);
                    _hideVip.setCheckable(false).setGrayscale(true).setClickable(false);
                }
                if(myVip<10){
                    _loginoutBroadcastText.setGrayscale(true);
                    _loginoutBroadcast.setCheckable(false).setGrayscale(true).setClickable(false);
                }
                
                // This ends the wait that MENU_CLICKED began, once the boxes hold the server's
                // values.
                waitEnd();
            }
        });
    }
}
