/*
 * Builds the training window from layered panels, a header, a middle area, a bottom slider, a
 * friends list and close and help buttons, all created in the constructor before it subscribes to
 * SELECTOR_CHANGED_EVENT. The middle area holds two components placed at the same spot, (16,85): a
 * slider and a plain sprite. Only one of them is visible, chosen by the static _ownChangesFlags.
 * The toggle button flips that flag, relabels itself and fires the event, and the observer then
 * calls updateView to swap the two. MENU_CLICKED is the entry point: it sends the open requests
 * for the cave owner and then shows this window.
 */
package com.fenrelia.logic.train.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.QueryPartnerListRequest;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.packet.OpenPanelReq;
import com.fenrelia.logic.train.view_v2.component.SliderTrainLayerButton;
import com.fenrelia.logic.train.view_v2.component.SliderTrainLayerMiddle;
import com.fenrelia.logic.train.view_v2.component.TrainFriendsSprite;
import com.fenrelia.logic.train.view_v2.component.TrainHelpDialog;
import com.fenrelia.logic.train.view_v2.component.TrainRoleInfoPanel;
import com.fenrelia.logic.train.view_v2.component.TrainSpriteMiddle;

public class TrainView extends XWindow {
    static final Logger LOG = LoggerFactory.get(TrainView.class);
    
    /**
     * Layout runs first because updateView, reached through the listener, dereferences
     * _sliderMiddleLayer and _middleSprite, which are only set during layout.
     */
    public TrainView() {
        initBackgroundStyle();
        listenToViewChanged();
    }

    private void initBackgroundStyle() {
        addChild(createPanel(1, 800, 480).setX(0).setY(0));// 背景

        XSprite xSprite = createPanel(24, 784, 466).setX(8).setY(7);
        addChild(xSprite);
        addChild(createPanel(25, 770, 143).setX(15).setY(323));

        addChild(createImage("res/img00/caves_xunlianwei_beijing.png").setX(16).setY(81));

        addChild(new TrainRoleInfoPanel(this).setX(16).setY(12));// 表头
        
        initMiddleSlider();

        initBottomSlider();

        initFriendList();

        initCloseBtn();
    }
    
    private void listenToViewChanged() {
        // Each notification of this event reapplies the middle visibility from _ownChangesFlags,
        // whoever sends it.
        listenTo(TrainEvent.SELECTOR_CHANGED_EVENT, new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                    updateView();
            }
        });
    }

    /**
     * Shows exactly one of the two overlapping middle components: flag true shows the slider,
     * false shows the plain sprite; this is the same rule applied at the end of initMiddleSlider.
     */
    void updateView() {
        if (_ownChangesFlags == true) {
            _sliderMiddleLayer.setVisible(true);
            _middleSprite.setVisible(false);
        } else {
            _sliderMiddleLayer.setVisible(false);
            _middleSprite.setVisible(true);
        }
    }

    private void initCloseBtn() {
        XButton closeButton = this
                .createButton("res/img01/common_nr_anniu_likai.png");// 离开
        this.addChild(closeButton);
        closeButton.setX(736);
        closeButton.setY(12);
        closeButton.setShrinkOnClick(true);
        closeButton.setClickListener(new ClickListener() {
            public void onClick(XSprite source) {
                TrainView.this.close();
            }
        });

        XButton helpButton = this
                .createButton("res/img01/common_anniu_bangzhu.png");// 帮助
        this.addChild(helpButton);
        helpButton.setX(667);
        helpButton.setY(14);
        helpButton.setShrinkOnClick(true);
        helpButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite source) {
                ServiceMgr.getRenderer().showDialog(TrainHelpDialog.class , true);
            }
        });
    }
    private void initFriendList() {
        _friendList = new TrainFriendsSprite(this);
        this.addChild(_friendList.setX(480).setY(60));
    }

    /**
     * The bottom slider is keyed to the logged-in player's role id, while the middle slider uses
     * the cave owner's id, so the two ids differ when another player's cave is open.
     */
    void initBottomSlider() {
        final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        long roleId = roleMgr.getRoleId();
        
        // 滚动栏
        _sliderLayer = new SliderTrainLayerButton(this, roleId);
        this.addChild(_sliderLayer.setX(34).setY(324));
    }

    void initMiddleSlider() {
        // 中间界面滚动条
        final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
        long queryRoleId = cavesMgr.getCavesOwnerRoleId();

        // Slider and sprite share position (16,85); the visibility block at the end of this method
        // decides which one shows.
        _sliderMiddleLayer = new SliderTrainLayerMiddle(this, queryRoleId);
        this.addChild(_sliderMiddleLayer.setX(16).setY(85));
        
        // 中间界面
        _middleSprite = new TrainSpriteMiddle(this);
        this.addChild(_middleSprite.setX(16).setY(85));
        
        // 刷新信息
        final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        long roleId = roleMgr.getRoleId();
        final long ownId = cavesMgr.getCavesOwnerRoleId();
        CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
        // Without cave info, no toggle button or owner title is created and the visibility block
        // below is skipped. _ownChangesFlags then keeps whatever value an earlier window left in
        // it.
        if (cavesInfo == null)
            return;
        // Own cave: the view starts in slider mode (flag true), with the label 好友训练位, the same
        // label CHANGES_LISTENER sets when switching into that mode.
        if (roleId == ownId) {// 自己的养生洞
            _ownChangesFlags = true;
            _promptSprite = this.createButton("res/img01/common_anniu_xunlianwei.png");
            _promptSprite.setShrinkOnClick(true);
            _promptSprite.setClickPadding(10);
            _promptSprite.setTextSize(18);
            _promptSprite.setTextColor(0xffffffff);
            _promptSprite.setBorderWidth(1);
            _promptSprite.setBorderColor(0xff7f0000);
            _promptSprite.setText("好友训练位");
            _promptSprite.setClickListener(CHANGES_LISTENER);
            this.addChild(_promptSprite.setX(343).setY(26));
        } else {// 别人的养生洞
            _ownChangesFlags = false;
            _promptSprite = this.createButton("res/img01/common_anniu_xunlianwei.png");
            _promptSprite.setShrinkOnClick(true);
            _promptSprite.setClickPadding(10);
            _promptSprite.setTextSize(18);
            _promptSprite.setTextColor(0xffffffff);
            _promptSprite.setBorderWidth(1);
            _promptSprite.setBorderColor(0xff7f0000);
            // Inside this branch roleId differs from ownId, so this test sets 他的训练位.
            if (roleId == ownId)
                _promptSprite.setText("我的训练位");
            else
                _promptSprite.setText("他的训练位");
            _promptSprite.setClickListener(CHANGES_LISTENER);
            this.addChild(_promptSprite.setX(336).setY(34));
            // prompt That Caves
            this.addChild(createImage("res/img00/caves_bj_biaoti_juangzhou.png").setX(306).setY(1));
            // The title joins the owner's name from CavesRoleInfo.ownerName_ with 的洞府.
            this.addChild(createText().setTextSize(15).setTextColor(0xffffffff)
                    .setText(cavesInfo.ownerName_ + "的洞府").setBorderWidth(1).setBorderColor(0xff107200)
                    .setWidth(121).setX(340).setY(5));
        }
        if (_ownChangesFlags == true) {
            _sliderMiddleLayer.setVisible(true);
            _middleSprite.setVisible(false);
        } else {
            _sliderMiddleLayer.setVisible(false);
            _middleSprite.setVisible(true);
        }
    }
    /**
     * Static, so it points at the button of the most recently built TrainView; CHANGES_LISTENER
     * relabels this shared reference.
     */
    private static XButton _promptSprite;
    /**
     * Toggle handler for the prompt button. Example for one's own cave: flag true, click, flag
     * becomes false, label 我的训练位, plain sprite shown; click again, flag true, label 好友训练位, slider
     * shown.
     */
    private final XSprite.ClickListener CHANGES_LISTENER = new XSprite.ClickListener() {
        public void onClick(XSprite source) {
            if (_ownChangesFlags == true) {  // 他或己点他己
                _ownChangesFlags = false;

                final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
                final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
                long roleId = roleMgr.getRoleId();
                final long ownId = cavesMgr.getCavesOwnerRoleId();
                if (roleId == ownId)  // 自己的养生洞
                    _promptSprite.setText("我的训练位");
                else
                    _promptSprite.setText("他的训练位");
            } else {   // 自他点他好
                _ownChangesFlags = true;
                _promptSprite.setText("好友训练位");
            }
            // Fired after the flag and label are updated, so updateView reads the new flag value.
            TrainEvent.SELECTOR_CHANGED_EVENT.notifyObservers();
        }
    };
    /**
     * Static: shared by every TrainView instance and kept after the window closes, until
     * initMiddleSlider (with cave info present) or the toggle writes it again.
     */
    private static boolean _ownChangesFlags = false;

    private XSprite _friendList;
    private SliderTrainLayerButton _sliderLayer; // 下面的滑动精灵
    private SliderTrainLayerMiddle _sliderMiddleLayer; // 中间的滑动精灵
    private TrainSpriteMiddle _middleSprite;

    // 打开训练界面
    public static final ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(XSprite source) {
            // Starts the renderer's wait state and sends three requests for the cave owner's role
            // id: the same QueryPartnerListRequest under codes 12313 and 12311, and an
            // OpenPanelReq under 12427. showWindow is called straight after the sends.
            ServiceMgr.getRenderer().waitBegin();
            
            final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
            long queryRoleId = cavesMgr.getCavesOwnerRoleId();
            QueryPartnerListRequest request = new QueryPartnerListRequest();
            request.queryRoleId = queryRoleId;
            ServiceMgr.getCommunicator().send(12313, request);
            ServiceMgr.getCommunicator().send(12311, request);
            OpenPanelReq openReq = new OpenPanelReq();
            openReq.mQueryRoleId = queryRoleId;
            ServiceMgr.getCommunicator().send(12427, openReq);
            ServiceMgr.getRenderer().showWindow(TrainView.class);
        }
    };
}
