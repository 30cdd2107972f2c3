/*
 * Dialog for answering a reward request. On construction, init reads the pending request from
 * KingGameGameMgr and shows the requester's name and a cost. Approve and reject both call
 * replyAction with requestValid 1 or 2, which sends packet 12709, stores the request's serial
 * number in the manager, notifies GAME_KING_REPLAY_REQ_CHANGE observers and closes. The close
 * button only closes, without sending a reply.
 */
package com.fenrelia.logic.kinggame.view_2.component;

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
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.KingReplyRequestInfo;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;

/**
 * 赏赐请求回复对话框
 */
public class KingReplyRequestDialog extends XDialog {

    static final Logger LOG = LoggerFactory
            .get(KingReplyRequestDialog.class);

    /**
     * 构造函数.
     */
    public KingReplyRequestDialog(XWindow window) {
        super(window);
        init();
        centerToWindow();
    }

    /**
     * Attached to the message text, and its body does nothing.
     */
    public final ClickListener KING_REPLAY_CLICKED = new ClickListener() {
        @Override
        public void onClick(XSprite source) {

        }

    };

    public void init() {

        addChild(
                createPanel(27, 305, 182));
        addChild(
                createPanel(42, 262, 138).setX(21)
                        .setY(30));

        addChild(
                createPanel(20, 259, 8).setX(23)
                        .setY(119));

        addChild(createImage("res/img03/king_biaoti_shenchashangci.png")
                .setX(117).setY(12));

        KingGameGameMgr gameMgr = GameModelMgr
                .get(KingGameGameMgr.class);
        // Dereferenced below without a null check, so the manager must already hold a request when
        // the dialog is constructed.
        ReqRewardSucessInfo reqRequestInfo = gameMgr
                .getReqRewardSuccessInit();

        XRichText text1 = createRichText();
        text1.setTextSize(16).setText(
                makeRecordStr(reqRequestInfo.roleName, 1)).setClickListener(
                KING_REPLAY_CLICKED).setX(39).setY(66);
        addChild(text1);

        XButton replyOkBtn = createButton("res/img01/common_nr_anniu_0.png");
        replyOkBtn.setText("批准").setTextSize(15).setTextColor(0xFFFFFFFF)
                .setBorderWidth(1).setBorderColor(0xFF003B28).setClickPadding(
                        10);
        replyOkBtn.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite source) {
                // The renderer's wait state is ended before the reply is sent.
                ServiceMgr.getRenderer().waitEnd();
                // 1 means approve and 2 means reject. The value goes into requestValid.
                int replyType = 1;
                replyAction(replyType);

            }
        });
        addChild(
                replyOkBtn.setShrinkOnClick(true).setX(58).setY(135));

        XButton replyNoBtn = createButton("res/img01/common_nr_anniu_0.png");
        replyNoBtn.setText("拒绝").setTextSize(15).setTextColor(0xFFFFFFFF)
                .setBorderWidth(1).setBorderColor(0xFF003B28).setClickPadding(
                        10);
        replyNoBtn.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite source) {
                // Same path as approve, but with replyType 2.
                ServiceMgr.getRenderer().waitEnd();
                int replyType = 2;
                replyAction(replyType);

            }
        });
        addChild(
                replyNoBtn.setShrinkOnClick(true).setX(178).setY(135));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(10);
        btn.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite source) {
                close();
            }

        });

        addChild(btn.setShrinkOnClick(true).setX(260).setY(4));
    }

    /**
     * Builds the message: the name in green, then the cost i between two phrases, split over two
     * lines by <br />.
     */
    private static CharSequence makeRecordStr(String name, int i) {

        return Html.fromHtml("<font color='#037237'>" + name
                + "</font>"
                + "<font color='#5f4c00'>请求您花费 </font>"
                + "<font color='#c86c00'>" + i
                + "</font>"
                + " <font color='#5f4c00'>点国库值</font> <br /> <font color='#5f4c00'> 进行赏赐</font> <br />");
    }

    /**
     * Re-reads the request from the manager at click time, so it answers whatever request the
     * manager holds then, not necessarily the one shown in init.
     */
    public void replyAction(int replyType) {
        KingGameGameMgr gameMgr = GameModelMgr
                .get(KingGameGameMgr.class);
        ReqRewardSucessInfo reqRequestInfo = gameMgr
                .getReqRewardSuccessInit();

        KingReplyRequestInfo tmpKingReplyInfo = new KingReplyRequestInfo();
        // Identifying fields are copied unchanged from the request, and only requestValid carries
        // the player's answer.
        tmpKingReplyInfo.roleId = reqRequestInfo.roleId;
        tmpKingReplyInfo.serialNum = reqRequestInfo.serialNum;
        tmpKingReplyInfo.type = reqRequestInfo.type;
        tmpKingReplyInfo.requestCopper = reqRequestInfo.requestCopper;
        tmpKingReplyInfo.requestAuras = reqRequestInfo.requestAuras;
        tmpKingReplyInfo.requestValid = replyType;

        ServiceMgr.getCommunicator().send(
                12709, tmpKingReplyInfo);
        // The serial number is stored before observers are notified, so an observer that reads the
        // manager sees the answered request.
        gameMgr.setKingReplaySerialNum(reqRequestInfo.serialNum);

        GameTimeEvent.GAME_KING_REPLAY_REQ_CHANGE.notifyObservers();

        // Closes only after the send and the notification.
        close();

    }
}
