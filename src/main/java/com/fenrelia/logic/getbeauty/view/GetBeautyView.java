/*
 * Builds the sign-in and partner-reward dialog and keeps it in step with GetBeautyMgr. The
 * constructor first lays out every widget in initBg. listenToUpdate then runs updateView once and
 * subscribes it to GetBeautyEvent.UPDATE_GET_BEAUTY_INFO, so the widgets exist before any data is
 * drawn. updateView reads everything from the manager: the countdown, the gift slots, the signed
 * count, both buttons' enabled state and both partner panels. The sign-in and take-home buttons
 * send a request code and call waitBegin. The view itself changes only on the next update event.
 */
package com.fenrelia.logic.getbeauty.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.getbeauty.model.GetBeautyEvent;
import com.fenrelia.logic.getbeauty.model.GetBeautyMgr;
import com.fenrelia.logic.getbeauty.model.structure.GetBeautyPartnerInfo;
import com.fenrelia.logic.getbeauty.model.structure.SignInGiftItem;
import com.fenrelia.logic.getbeauty.view.component.BeautyPanel;
import com.fenrelia.logic.getbeauty.view.component.GetBeautyCountDown;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;

public class GetBeautyView extends XDialog {
    /**
     * Shared listener for a menu entry. Any click opens this dialog through showDialog.
     */
    public static final ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(XSprite sprite) {
            showDialog(GetBeautyView.class, true);
        }
    };

    public GetBeautyView(XWindow parent) {
        super(parent);
        initBg();
        listenToUpdate();
    }

    /**
     * Swaps the large portrait and moves the selection frame onto the chosen panel. Left uses x
     * 201 and right uses x 443, both at y 243, which match the panel positions set in initBg. The
     * frame is removed before it is re-added, so it is never added twice and ends up as the last
     * child.
     */
    public void onBeautyClicked(boolean isLeft) {
        if (isLeft) {
            mBeautyImgLayer.removeAllChildren();
            mBeautyImgLayer.addChild(createImage("res/img00/activity_rw_zilingxianzi.png"));
            this.removeChild(mBeautyBgImg);
            this.addChild(mBeautyBgImg.setX(201).setY(243));
        } else {
            mBeautyImgLayer.removeAllChildren();
            mBeautyImgLayer.addChild(createImage("res/img00/activity_rw_yuanyao.png"));
            this.removeChild(mBeautyBgImg);
            this.addChild(mBeautyBgImg.setX(443).setY(243));
        }
    }

    private void initBg() {
        this.addChild(createPanel(21, 717, 437).setX(0).setY(21));
        this.addChild(createPanel(1, 717, 405).setX(0).setY(53));

        // 背景和标题
        this.addChild(createImage("res/img00/activity_bj_lvditu.png").setX(8).setY(52));
        this.addChild(createImage("res/img00/activity_bt_xuanmeiren.png").setX(41).setY(9));

        // 活动时间倒计时
        this.addChild(createImage("res/img00/activity_zi_huodongshijian.png").setX(194).setY(72));
        // Created here but given its time and started only in updateView.
        mCd = new GetBeautyCountDown(this);
        this.addChild(mCd.setTextSize(16).setTextColor(0xff53193a).setX(276).setY(74));
        this.addChild(createRichText()
                .setText(
                        "活动期间，在此页面累计签到7次、15次\n即可将两位女神一起“带回家”，每天签到\n还可领各种元宝奖励。").setTextSize(
                        14).setTextColor(0xff2c5514).setX(276).setY(96));

        // 签到
        this.addChild(createImage("res/img00/activity_nr_kelingqu.png").setX(254).setY(153));
        // Creates one ItemView per position entry. updateView indexes both arrays with the same
        // bound, so their lengths must stay equal.
        mSignInGiftItems = new ItemView[SIGN_IN_GIFT_ITEMS_POS.length];
        for (int i = 0, n = SIGN_IN_GIFT_ITEMS_POS.length; i < n; i++) {
            mSignInGiftItems[i] = new ItemView(this);
            mSignInGiftItems[i].scaleX(0.75f, 0);
            mSignInGiftItems[i].scaleY(0.75f, 0);
            mSignInGiftItems[i].setX(SIGN_IN_GIFT_ITEMS_POS[i][0]);
            mSignInGiftItems[i].setY(SIGN_IN_GIFT_ITEMS_POS[i][1]);
            this.addChild(mSignInGiftItems[i]);
        }
        this.addChild(createImage("res/img00/activity_nr_leijishuci.png").setX(525).setY(84));
        mSignInNum = createNumber("res/img00/activity_shuzi_dahuang_7.png");
        this.addChild(mSignInNum.setMapping("0123456789").setDigitGap(-7).setX(565).setY(121));
        this.addChild(createText().setText("次").setTextSize(31).setTextColor(0xfffffc0c)
                .setBorderWidth(1).setBorderColor(0xff9d3801).setX(622).setY(124));
        mSignInBtn = createButton("res/img01/common_anniu_hongse.png");
        mSignInBtn.setText("签到").setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff843500).setShrinkOnClick(true).setClickPadding(20);
        this.addChild(mSignInBtn.setX(574).setY(167).setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite sprite) {
                // Sends request 13002. The button is re-enabled or disabled only when updateView
                // next runs.
                ServiceMgr.getCommunicator().send(13002);
                GetBeautyView.waitBegin();
            }
        }));

        // 左边的图片
        this.addChild(createImage("res/img00/activity_nr_biaoti.png").setX(8).setY(217));
        // Holds the large portrait of the selected partner. onBeautyClicked clears it and adds the
        // new image.
        mBeautyImgLayer = this.createSprite();
        this.addChild(mBeautyImgLayer.setX(8).setY(0));

        // 美女表单
        mBeautyBgImg = createImage("res/img00/activity_nr_xuanzhongkuang.png");
        mLeftBeautyPanel = new BeautyPanel(this, "res/img00/activity_tx_zilingxianzi.png", true);
        // The boolean tag matches the isLeft flag passed to each panel's constructor.
        this.addChild(mLeftBeautyPanel.setX(201).setY(243).setTagBool(true));
        mRightBeautyPanel = new BeautyPanel(this, "res/img00/activity_tx_yuanyao.png", false);
        this.addChild(mRightBeautyPanel.setX(443).setY(243).setTagBool(false));

        // 默认选中左边的美女
        onBeautyClicked(true);

        // button 领取
        mGetBeautyBtn = createButton("res/img01/common_anniu_xunlianwei.png");
        mGetBeautyBtn.setText("带回家").setTextSize(20).setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff7f0000).setX(48).setY(389).setShrinkOnClick(true)
                .setClickPadding(20).setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite sprite) {
                        // Sends request 13004. updateView enables this button only while
                        // hasBeautyObtainable is true.
                        ServiceMgr.getCommunicator().send(13004);
                        GetBeautyView.waitBegin();
                    }
                });
        this.addChild(mGetBeautyBtn);
        this.addChild(createImage("res/img00/activity_nr_kelingqu7.png").setX(262).setY(424));
        this.addChild(createImage("res/img00/activity_nr_kelingqu15.png").setX(499).setY(424));

        // close button
        this.addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
                .setClickPadding(20).setX(687).setY(22).setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite sprite) {
                        GetBeautyView.this.close();
                    }
                }));
        this.centerToWindow();
    }

    /**
     * The listener ignores its arguments and always re-reads GetBeautyMgr. It can therefore be
     * called with nulls to draw the first frame.
     */
    private void listenToUpdate() {
        GameObserver<GetBeautyMgr> listener = new GameObserver<GetBeautyMgr>() {

            @Override
            public void update(GameObservable src, GetBeautyMgr data) {
                GetBeautyView.this.updateView();
            }
        };
        // Draws the current state before subscribing. GetBeautyMgr must already hold info at this
        // point, or updateView throws NullPointerException.
        listener.update(null, null);
        listenTo(GetBeautyEvent.UPDATE_GET_BEAUTY_INFO, listener);
    }

    private void updateView() {
        GetBeautyMgr gbMgr = GameModelMgr.get(GetBeautyMgr.class);

        // 倒计时
        mCd.setTime(gbMgr.getRemainingTime());
        // Restarted on every update with fresh seconds derived from the manager's stored end time.
        mCd.start();

        // 签到奖励的物品
        for (int i = 0, n = SIGN_IN_GIFT_ITEMS_POS.length; i < n; i++) {
            // Clears every slot first, so a slot with no gift in a shorter list stays empty.
            mSignInGiftItems[i].clear();
        }
        final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

        SignInGiftItem[] items = gbMgr.getSignInGiftItems();
        // Fills at most as many slots as there are positions. With 2 slots and 3 gifts, only the
        // first 2 show. With 1 gift, the second slot stays cleared.
        for (int i = 0, n = Math.min(SIGN_IN_GIFT_ITEMS_POS.length, items.length); i < n; i++) {
            final ItemTemplate itemTemp = iMgr.getItemTemplate(items[i].itemId);
            mSignInGiftItems[i].setIcon(itemTemp.icon).setAmount(items[i].amount)
                    .setClickable(true).setClickListener(new ClickListener() {
                        @Override
                        public void onClick(XSprite sprite) {
                            PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                            // itemTemp is final, so each listener keeps its own slot's template
                            // id.
                            pMgr.showItemSet(itemTemp.id);
                        }

                    });
            // When today's status is signed, every shown gift is marked obtained.
            if (gbMgr.getSignInStatus() == GetBeautyMgr.SIGN_IN_STATUS_SIGNED) {
                mSignInGiftItems[i].setHaveObtained();
            }
        }

        // 签到区域
        int hasSignedNum = gbMgr.getSignInNum();
        // One is subtracted unless today's status is signed. signInNum 5 with status 1 or 0 shows
        // 4, and with status 2 it shows 5.
        if (gbMgr.getSignInStatus() != GetBeautyMgr.SIGN_IN_STATUS_SIGNED) {
            hasSignedNum -= 1;
        }
        mSignInNum.setNumber(hasSignedNum);
        // Only status 1 enables sign-in. Statuses 0 and 2, and any other value, disable it.
        if (gbMgr.getSignInStatus() == GetBeautyMgr.SIGN_IN_STATUS_SIGNABLE) {
            mSignInBtn.setEnabled(true);
        } else {
            mSignInBtn.setEnabled(false);
        }

        if (gbMgr.hasBeautyObtainable()) {
            mGetBeautyBtn.setEnabled(true);
        } else {
            mGetBeautyBtn.setEnabled(false);
        }

        // 美女奖励区域
        GetBeautyPartnerInfo[] beauties = gbMgr.getPartnerInfos();
        // Index 0 fills the left panel and index 1 the right. An array with fewer than two entries
        // throws ArrayIndexOutOfBoundsException.
        mLeftBeautyPanel.fill(beauties[0]);
        mRightBeautyPanel.fill(beauties[1]);
    }

    private XImage mBeautyBgImg;
    private BeautyPanel mLeftBeautyPanel;
    private BeautyPanel mRightBeautyPanel;
    private XSprite mBeautyImgLayer;

    /**
     * Filled in initBg, with slot i placed at SIGN_IN_GIFT_ITEMS_POS[i].
     */
    private ItemView[] mSignInGiftItems;
    private XNumber mSignInNum;

    private XButton mSignInBtn;
    private XButton mGetBeautyBtn;
    private GetBeautyCountDown mCd;

    // 签到奖励物品的位置X,Y
    private static int[][] SIGN_IN_GIFT_ITEMS_POS = { { 410, 159 }, { 470, 159 } };
    static final Logger LOG = LoggerFactory.get(GetBeautyView.class);
}
