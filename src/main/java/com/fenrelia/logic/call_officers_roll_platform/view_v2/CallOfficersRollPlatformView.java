/*
 * Builds the partner platform window: a frame layout, an experience-pool counter and fill bar, an
 * exchange button, the attribute panel and a partner slider. MENU_CLICKED opens it by storing the
 * caves owner's role id in CallOfficersRollPlatformMgr, sending the partner query and requesting
 * the window. The constructor reads that id for the slider and subscribes to two events. Their
 * handler, updateView, reads the current selector and the caves experience pool to refresh the
 * panel and the bar. Closing the window clears the selector held by the manager.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformMgr;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.QueryPartnerListRequest;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.call_officers_roll_platform.view_v2.component.ExpExchangeDialog;
import com.fenrelia.logic.call_officers_roll_platform.view_v2.component.PartnerAttrPanel;
import com.fenrelia.logic.call_officers_roll_platform.view_v2.component.SliderPartnerLayer;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.GetExpPoolNtf;
import com.fenrelia.logic.role.model.RoleMgr;

public class CallOfficersRollPlatformView extends P1_1 {
    final static Logger LOG = LoggerFactory.get(CallOfficersRollPlatformView.class);
    private SliderPartnerLayer _sliderLayer;
    private PartnerAttrPanel _partnerAttrPanel;
    //武将经验池数值
    private XText _expValuesText;
    //武将经验池图片
    private XImage expPoolImage_;
    /**
     * 显示此view的快捷方式
     */
    public static XSprite.ClickListener MENU_CLICKED =
            new XSprite.ClickListener() {
                @Override
                public void onClick(XSprite source) {
                	//拉数据要耗费时间
                	ServiceMgr.getRenderer().waitBegin();
                	CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
                	long queryRoleId = cavesMgr.getCavesOwnerRoleId();
                    QueryPartnerListRequest request = new QueryPartnerListRequest();
                    request.queryRoleId = queryRoleId;
                    
                    CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
                    // Stored before the window is requested because init reads this id when the
                    // view is constructed and uses it to build the slider.
                    callMgr.setQueryRoleId(queryRoleId);
                    // The same request object is sent under three message ids in a row.
                    ServiceMgr.getCommunicator().send(12313, request);
                    ServiceMgr.getCommunicator().send(12311, request);
                    ServiceMgr.getCommunicator().send(12439, request);
                    
                    //显示这个view
                    ServiceMgr.getRenderer().showWindow(CallOfficersRollPlatformView.class);
                }
            };
            /**
             * Copies the pool's mAddExp into ExpExchangeDialog's static field before showing the
             * dialog, because the dialog reads it while building its options. If the pool is null,
             * the value stored last stays in place.
             */
            private final XSprite.ClickListener EXCHANGE_LISTENER = new XSprite.ClickListener() {
    			@Override
    			public void onClick(XSprite source) {
    				//弹出经验值兑换对话框
    				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
    				GetExpPoolNtf expValue = cavesMgr.getExpValue();
    				//保存经验值
    				if(expValue != null){
    					ExpExchangeDialog.setExpValue(expValue.mAddExp);
    				}
    				ServiceMgr.getRenderer().showDialog(ExpExchangeDialog.class,true);
    			}
    		};
    public CallOfficersRollPlatformView() {
        // 大框架
        addChild(createPanel(2, 784, 271).setX(10).setY(31));
        addChild(createPanel(74, 638, 257).setX(147).setY(38));
        addChild(createPanel(2, 784, 170).setX(10).setY(303));
        addChild(createPanel(36, 46, 158).setX(17).setY(309));    
        addChild(createText().setText("武将经验池").setTextColor(0xffffffff).setTextSize(17).setBorderWidth(2).setBorderColor(0xff964300).setX(38).setY(63));
        //武将经验池数值
        CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
        _expValuesText = createText();
        // Placeholder text, shown until updateView receives a pool value.
        _expValuesText.setText("0/1000万").setTextColor(0xff5f4c00).setTextSize(16).setWidth(111).setX(26).setY(205);
        addChild(_expValuesText);
        XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
        btn.setShrinkOnClick(true);
        btn.setClickPadding(10);
        btn.setTextSize(15);
        btn.setTextColor(0xffffffff);
        btn.setBorderWidth(1);
        btn.setBorderColor(0xff843500);
        btn.setText("兑换");
        // EXCHANGE_LISTENER is an instance field initializer, so it is already assigned when the
        // constructor body runs.
        btn.setClickListener(EXCHANGE_LISTENER);
        RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        long roleId = roleMgr.getRoleId();
        long ownerId = cavesMgr.getCavesOwnerRoleId();
        //如果不是自己洞天，按钮置灰
        if(roleId != ownerId){
        	btn.setEnabled(false);
        }
        addChild(btn.setX(39).setY(232));
        
  //经验池框----------------------------------------------------------------------------------  
        addChild(createImage("res/img00/call_jingyanchi_di.png").setX(35).setY(105));
        expPoolImage_ = createImage("res/img00/call_jingyanchi_jingyan.png");
        expPoolImage_.setX(40).setY(110);
        addChild(expPoolImage_);
        // 将相关信息面板加载
        _partnerAttrPanel = new PartnerAttrPanel(this);
        addChild(_partnerAttrPanel.setX(0).setY(0));
        // Subscriptions are registered before init, and updateView is not called here. The text
        // and bar keep their placeholders until one of the two events fires.
        listenToViewChanged();
        init();
    }

    @Override
    protected String getSystemIcon() {
        return "res/img00/call_dianjiangtai.png";
    }
    //侧边武将信息面板
    void init() {
    	CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
    	long queryRoleId = callMgr.getQueryRoleId();
        // Uses the id stored by MENU_CLICKED. If the view is opened another way, the manager keeps
        // whatever id was set last, which is 0 by default.
        _sliderLayer = new SliderPartnerLayer(this, queryRoleId);
        addChild(_sliderLayer.setX(72).setY(314));
    }

    @Override
    public void close() {
        super.close();
        CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
        // Clearing the selector makes the next opening start with no partner. updateView then
        // skips the attribute panel until a new selection is stored.
        callMgr.setCurPartnerSelector(null);
    }

    private void listenToViewChanged() {
    	listenTo(CallOfficersRollPlatformEvent.SELECTOR_CHANGED_EVENT, new GameObserver<Void>() {
    		@Override
    		public void update(GameObservable src, Void data) {
    			updateView();
    		}
    	});
    	listenTo(CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
    		@Override
    		public void update(GameObservable src, Void data) {
    			updateView();
    		}
    	});
    }
    void updateView() {
    	CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
    	CurPartnerSelector selector = callMgr.getCurPartnerSelector();
    	// With no selection, the attribute panel keeps its previous content; with no pool value
    	// below, the text and bar also stay unchanged.
    	if(selector != null){
    		_partnerAttrPanel.updatePanel(selector._queryRoleId,selector._partnerRoleId, selector._partnerInfo);
    	}
    	//经验池
    	CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
    	GetExpPoolNtf expValue = cavesMgr.getExpValue();
    	if(expValue != null){
    		_expValuesText.setText(expValue.mAddExp+"/1000万");
    		
    		int curValue = expValue.mAddExp;
    		double maxValue = 1E07;
    		// The fill is proportional to mAddExp over the 1E07 cap. For example, with a
    		// 100-pixel-high image and mAddExp of 2,500,000, factor is 25 and left is 75, so
    		// clipRect gets the span from 75 to the full height of 100.
    		double factor = expPoolImage_.getHeight() * curValue / maxValue;
            int left = (int) (expPoolImage_.getHeight() - factor);
            expPoolImage_.clipRect(0, left, expPoolImage_.getWidth(), expPoolImage_.getHeight());
    	}
    }
}
