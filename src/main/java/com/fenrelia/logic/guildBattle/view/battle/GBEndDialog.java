/*
 * Builds the guild battle result dialog and fills it when the battle totals arrive. The
 * constructor draws a fixed frame of panels, gold bars, five labels, three icons and a close
 * button, centres the dialog, then subscribes to BATTLE_RESULT_TOTAL. On each such event
 * UpdateResult wipes every child, redraws that frame, and adds the values read from GuildBattleMgr
 * beside the labels, plus a claim button. The claim button sends message 11787 through the
 * communicator and then closes the dialog.
 */
package com.fenrelia.logic.guildBattle.view.battle;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;

public class GBEndDialog extends XDialog {
    static final Logger LOG = LoggerFactory.get(GBEndDialog.class);
    /**
     * NAME, POINT, TEXT_SIZE and TEXT_COLOR are parallel arrays read with one index in initBg. The
     * loop runs to NAME.length, so the other three must each hold at least five entries.
     */
    public String[] NAME = new String[] { "仙盟排名", "击杀人数", "奖励荣誉", "奖励铜钱",
            "仙盟财富增加" };

    public Point[] POINT = new Point[] { new Point(108, 47),
            new Point(108, 75), new Point(94, 112), new Point(94, 140),
            new Point(94, 180) };

    public int[] TEXT_SIZE = new int[] { 16, 16, 15, 15, 15 };
    public int[] TEXT_COLOR = new int[] { 0xff5f4c00, 0xff5f4c00, 0xff676134,
            0xff676134, 0xff5f4c00 };

    /**
     * ICON and ICON_POINT are parallel arrays of three entries: icon i is drawn at ICON_POINT[i].
     */
    public String[] ICON = new String[] { "res/img01/common_tubiao_rongyu.png",
	    "res/img01/common_nr_tongqian.png", "res/img01/common_nr_xianmengcaifu.png" };

    public Point[] ICON_POINT = new Point[] { new Point(62, 108),
            new Point(66, 137), new Point(64, 175) };

    /**
     * The listener is registered last, after the background exists and the dialog is centred.
     */
    public GBEndDialog(XWindow window) {
        super(window);
        initBg();
        centerToWindow();
        listenToGuild();
    }

    public void initBg() {
        // 背景底图
        addChild(createPanel(27, 317, 260));

        // 内层边框
        addChild(createPanel(42, 276, 220).setX(20).setY(30));

        // 标题
        addChild(createImage("res/img01/common_biaoti_zhandou_tongji.png").setX(123).setY(13));

        // 关闭按钮
        final XButton close = createButton("res/img01/common_nr_guanbi.png");
        close.setClickPadding(30);
        close.setClickListener(new XSprite.ClickListener() {

                    @Override
                    public void onClick(final XSprite source) {
                        // The call is qualified so it reaches the dialog's close method from
                        // inside the listener, next to the local button also named close.
                        GBEndDialog.this.close();
                    }
                });
        addChild(close.setShrinkOnClick(true).setX(274).setY(6));

        // 金框
        addChild(createPanel(20, 275, 8).setX(21).setY(202));

        // 金框2
        addChild(createImage("res/img01/common_nr_jintiaobian.png")
                .scaleWidth(276).setX(22).setY(102));

        // 金框3
        addChild(createImage("res/img01/common_nr_jintiaobian.png")
                .scaleWidth(276).setX(22).setY(161));

        // 文字
        for (int i = 0; i < NAME.length; i++) {
            // For example, at i = 0 the first label is drawn at (108, 47) with size 16 and the
            // first colour; at i = 2 it is drawn at (94, 112) with size 15.
            addChild(createText().setText(NAME[i]).setTextColor(TEXT_COLOR[i])
                    .setTextSize(TEXT_SIZE[i]).setX(POINT[i].x)
                    .setY(POINT[i].y));
        }
        
        // 图标
        for(int i = 0 ; i < ICON.length; i++){
            addChild(createImage(ICON[i]).setX(ICON_POINT[i].x).setY(ICON_POINT[i].y));		
        }
    }

    public void UpdateResult() {
        // Clearing first and redrawing the frame keeps repeated result events from stacking value
        // texts on top of each other; the close button is recreated as well.
        removeAllChildren();

        initBg();

        // Values are read from the manager at event time, not taken from the event payload.
        final GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);

        // 排名
        addChild(createText().setText("" + gMgr.getRound()).setTextColor(0xffffe785).setBorderColor(0xff714000).setTextSize(16).setBorderWidth(1).setX(186)
                .setY(47));

        // 击杀人数
        addChild(createText().setText("" + gMgr.getKillNum())
                .setTextColor(0xff036a21).setTextSize(16).setX(186).setY(75));

        // 荣誉
        addChild(createText().setText("" + gMgr.getHor())
                .setTextColor(0xffc86c00).setTextSize(15).setX(190).setY(114));

        // 铜钱
        addChild(createText().setText("" + gMgr.getCopper())
                .setTextColor(0xffc86c00).setTextSize(15).setX(190).setY(140));

        // 仙盟财富
        addChild(createText().setText("" + gMgr.getGuildMoney())
                .setTextColor(0xffc86c00).setTextSize(15).setX(190).setY(181));

        // 领取
        final XButton get = createButton("res/img01/common_nr_anniu_xiao.png");
        get.setShrinkOnClick(true);
        get.setText("领取");
        get.setTextColor(0xffffffff);
        get.setBorderColor(0xff003b28);
        get.setBorderWidth(1);
        get.setTextSize(15);
        get.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite source) {
                // The message is sent and the dialog closes at once; no reply is awaited here.
                ServiceMgr.getCommunicator().send(11787);
                GBEndDialog.this.close();
            }
        });
        addChild(get.setX(126).setY(220));

    }

    private void listenToGuild() {
        // The Void payload is ignored; every notification triggers a full rebuild through
        // UpdateResult.
        listenTo(GuildBattleEvent.BATTLE_RESULT_TOTAL,
                new GameObserver<Void>() {
                    @Override
                    public void update(GameObservable observer, Void data) {
                        UpdateResult();
                    }
                });
    }
}
