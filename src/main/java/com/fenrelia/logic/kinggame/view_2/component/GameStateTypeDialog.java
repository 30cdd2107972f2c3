/*
 * Shows four camp choices, each as an image button plus a label, with all eight sprites sharing
 * one click listener. Tags 1 to 4 identify the camp. A click stores the tag in the static
 * stateType, sends packet 12717 with it, disables the clicked sprite, starts the renderer's wait
 * state, and then sends 12740 or 12607 depending on the login state held by KingGameGameMgr. init
 * also shows the reward amount for random assignment, taken from the manager's init info.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.structure.LoginStateInitItem;
import com.fenrelia.logic.kinggame.model.structure.StateTypeSelected;

/**
 * 选择国王战阵营对话框,分为：仙庭、魔尊、灵皇、随机四种阵营
 */
public class GameStateTypeDialog extends P1_3 {

    static final Logger LOG = LoggerFactory.get(GameStateTypeDialog.class);

    /**
     * Static, so the last choice is shared across all dialog instances. It is 0 until a click and
     * then holds the clicked tag, 1 to 4.
     */
    public static int stateType = 0;

    /**
     * 构造函数.
     */
    public GameStateTypeDialog(XWindow parent) {
        // Fixed dialog size of 542 by 424, passed to the P1_3 base.
        super(parent, 542, 424);
        init();
        centerToWindow();
    }

    /**
     * A field initializer runs after super() and before the rest of the constructor body, so this
     * listener already exists when init() attaches it.
     */
    private final ClickListener STATE_TYPE_LISTENER = new ClickListener() {
        @Override
        public void onClick(XSprite src) {
            // The button and its label carry the same tag, so clicking either one selects the same
            // camp.
            stateType = src.getTagInt();

            StateTypeSelected tmpStateType = new StateTypeSelected();
            tmpStateType.stateType = stateType;

            ServiceMgr.getCommunicator().send(12717,
                    tmpStateType);

            // Only the clicked sprite is made unclickable, and its paired label or button keeps
            // its own clickable state.
            src.setClickable(false);

            ServiceMgr.getRenderer().waitBegin();
            KingGameGameMgr gameMgr = GameModelMgr
                    .get(KingGameGameMgr.class);
            LoginStateInitItem tmpState = gameMgr.getLoginStateInitItem();
            // A missing LoginStateInitItem is treated like any loginState other than 1 and leads
            // to 12607.
            if (tmpState != null && tmpState.loginState == 1) {
                ServiceMgr.getCommunicator().send(12740);
            } else {
                ServiceMgr.getCommunicator().send(12607);
            }

        }
    };

    /**
     * Button panels form a diamond: top at (200, 43), left at (34, 124), right at (363, 124) and
     * bottom at (199, 218). Each label sits below its button, about 135 px lower.
     */
    public void init() {

        addChild(
                createPanel(24, 528, 391).setX(7)
                        .setY(32));

        XSprite text = createImage("res/img03/king_biaoti_xuanzezhenying.png");
        text.setX(228).setY(2);
        addChild(text);

        XSprite bgroundPict = createImage("res/img03/king_guowangzhan_di.png");
        bgroundPict.setX(7).setY(32);
        addChild(bgroundPict);

        addChild(
                createPanel(35, 145, 156).setX(200)
                        .setY(43));
        // Tag 1 here is matched by text1 below, and the same pairing holds for tags 2, 3 and 4.
        XButton btn1 = createButton("res/img03/king_bj_xianting.png");
        btn1.setTagInt(1).setClickListener(STATE_TYPE_LISTENER);
        addChild(btn1.setShrinkOnClick(true).setX(200).setY(43));
        XText text1 = createText();
        text1.setTextSize(17)
                .setTextColor(0xFFFFC600).setText("仙庭")
                .setBorderWidth(1).setBorderColor(0xFF853600).setX(258)
                .setY(178).setTagInt(1).setClickable(true)
                .setClickListener(STATE_TYPE_LISTENER);
        addChild(text1);

        addChild(
                createPanel(35, 145, 156).setX(34)
                        .setY(124));
        XButton btn2 = createButton("res/img03/king_bj_mozun.png");
        btn2.setTagInt(2).setClickListener(STATE_TYPE_LISTENER);
        addChild(btn2.setShrinkOnClick(true).setX(37).setY(126));
        XText text2 = createText();
        text2.setTextSize(17)
                .setTextColor(0xFFDB15FF).setText("魔尊")
                .setBorderWidth(1).setBorderColor(0xFF31003F).setX(90)
                .setY(260).setTagInt(2).setClickable(true)
                .setClickListener(STATE_TYPE_LISTENER);
        addChild(text2);

        addChild(
                createPanel(35, 145, 156).setX(363)
                        .setY(124));
        XButton btn3 = createButton("res/img03/king_bj_linghuang.png");
        btn3.setTagInt(3).setClickListener(STATE_TYPE_LISTENER);
        addChild(btn3.setShrinkOnClick(true).setX(365).setY(126));
        XText text3 = createText();
        text3.setTextSize(17)
                .setTextColor(0xFF00FFFF).setText("灵皇")
                .setBorderWidth(1).setBorderColor(0xFF004053).setX(420)
                .setY(260).setTagInt(3).setClickable(true)
                .setClickListener(STATE_TYPE_LISTENER);
        addChild(text3);

        addChild(
                createPanel(35, 145, 156).setX(199)
                        .setY(218));
        XButton btn4 = createButton("res/img03/king_bj_suiji.png");
        btn4.setTagInt(4).setClickListener(STATE_TYPE_LISTENER);
        addChild(btn4.setShrinkOnClick(true).setX(201).setY(220));
        XText text4 = createText();
        text4.setTextSize(17)
                .setTextColor(0xFF01E63C).setText("随机")
                .setBorderWidth(1).setBorderColor(0xFF223E00).setX(254)
                .setY(352).setTagInt(4).setClickable(true)
                .setClickListener(STATE_TYPE_LISTENER);
        addChild(text4);

        addChild(
                createPanel(35, 520, 32).setX(9).setY(386));

        KingGameGameMgr gameMgr = GameModelMgr
                .get(KingGameGameMgr.class);
        GameInitInfo gameInit = gameMgr.getNtfInit();
        // Stays 0 when the manager has no init info, so the prompt then shows 0 as the reward.
        int getGolds = 0;

        if (gameInit != null) {
            getGolds = gameInit.getGolds;
        }

        XText text5 = createText();
        text5.setTextSize(15)
                .setTextColor(0xFFFFF498)
                .setText(
                        "请选择您的阵营，选择后将不能更换，选择随机分配将得到"
                                + getGolds + "元宝奖励").setX(35)
                .setY(395);

        addChild(text5);

    }

}
