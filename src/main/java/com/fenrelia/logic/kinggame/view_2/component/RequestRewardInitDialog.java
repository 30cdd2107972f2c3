/*
 * Dialog where a player asks the current king for a reward of either copper or auras, paying a
 * gold cost that depends on the choice. init reads ReqRewardInitInfo and StateInitInfo from
 * KingGameGameMgr to fill in the amounts, the cost and the remaining-request counter, and it
 * stores the king's role id. A two-button group picks the currency: onChange swaps the cost text,
 * and the request button sends a DispatchBoostReq for the chosen index. Once the constructor has
 * subscribed to STATE_REQ_REWARD_CHANGE, each notification recomputes the counter from the latest
 * success info.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.DispatchBoostReq;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardInitInfo;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;

public class RequestRewardInitDialog extends XDialog implements XButtonGroup.ChangeListener {
	
	final static Logger LOG = LoggerFactory.get(RequestRewardInitDialog.class);
	private XButtonGroup selectCurrencyTag_;
	private XText textReqCopper, textReqAuras;
	/**
	 * Cost label; shows cost_golds_for_copper or cost_golds_for_auras, depending on the selected
	 * button.
	 */
	public XText textReqInfo2;
	private XText requestNumText;
	
	/**
	 * Set on each click to the selected index plus one, so 1 means copper and 2 means auras.
	 */
	private int reqType = 0;
	/**
	 * Static, so every instance shares it, and it keeps a value from an earlier dialog when the
	 * manager has no StateInitInfo. A value of 0 means no king is known.
	 */
	private static long kingRoleId = 0;
	
	public RequestRewardInitDialog(XWindow context) {
		super(context);
		init();
		UpdateReqRewardInfo();
		centerToWindow();
	}
	
	public void init(){
		addChild(createPanel(27,306,222));
		addChild(createPanel(42,262,179).setX(20).setY(29));
		addChild(createPanel(4,244,38).setX(31).setY(55));
		addChild(createPanel(4,244,38).setX(31).setY(99));
		addChild(createPanel(20,258,8).setX(22).setY(164));
		
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		final ReqRewardInitInfo reqRewardInit  = gameMgr.getReqRewardInit();
		StateInitInfo stateInitInfo = gameMgr.getGameStateInfo();
		if (stateInitInfo != null){
		    kingRoleId = stateInitInfo.kingRoleId;
		}
		
		addChild(createImage("res/img03/king_biaoti_qingqiushangci.png").setX(116).setY(12));
		
		selectCurrencyTag_ = new XButtonGroup();
		// Index 0 is the copper row and index 1 the auras row, at y = 65 and y = 109, level with
		// the texts placed beside them.
		for (int i = 0;i < 2; ++i) {
			final XButton btn = createButton(
					"res/img01/common_nr_naniu_bj_baoshi.png",
					"res/img01/common_nr_naniu_baoshi.png");
			selectCurrencyTag_.addButton(btn);
			addChild(btn
					.setTextSize(18)
					.setTextColor(0xffe3dea9, 0xffffffff)
					.setBorderWidth(1)
					.setBorderColor(0xff685419)
					.setClickPadding(0, 0,0, 20)
					.setX(48)
					.setY(i * 44 + 65));
		}
		// The first button is selected before the listener is attached, and the cost label is
		// created with the copper cost to match that selection.
		selectCurrencyTag_.select(0);
		selectCurrencyTag_.setChangeListener(this);
		
		
		textReqCopper = createText();
		textReqCopper.setTextSize(16).setTextColor(0xff5f4c00).setText("请求赏赐").measureSize().setX(76).setY(65);
		addChild(textReqCopper);
		
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(150).setY(65));
		
		XText text1 = createText();
		text1.setTextSize(14).setTextColor(0xff5f4c00).setText("铜钱 "+ reqRewardInit.request_copper).measureSize().setX(174).setY(65);
		addChild(text1);
		
		textReqAuras = createText();
		textReqAuras.setTextSize(16).setTextColor(0xff5f4c00).setText("请求注入").measureSize().setX(76).setY(111);
		addChild(textReqAuras);
		
		addChild(createImage("res/img01/common_nr_lingqi.png").setX(146).setY(105));
		
		XText text2 = createText();
		text2.setTextSize(14).setTextColor(0xff5f4c00).setText("灵气 "+ reqRewardInit.auras).measureSize().setX(174).setY(111);
		addChild(text2);
		
		XText textReqInfo = createText();
		textReqInfo.setTextSize(15).setTextColor(0xffc86c00).setText("花费").setX(97).setY(150);
		addChild(textReqInfo);
		
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(132).setY(150));
		
		XText textReqInfo1 = createText();
		textReqInfo1.setTextSize(15).setTextColor(0xff5f4c00).setText("元宝 ").setX(159).setY(150);
		addChild(textReqInfo1);
		
		textReqInfo2 = createText();
		textReqInfo2.setTextSize(15).setTextColor(0xffc86c00).setText(reqRewardInit.cost_golds_for_copper).setX(193).setY(150);
		addChild(textReqInfo2);
		
		
        final XButton reqRewardBtn = createButton("res/img01/common_nr_anniu_0.png");
        reqRewardBtn.setText("请求").setTextColor(0xffffffff).setTextSize(15).setBorderWidth(1).setBorderColor(0xff00382b);
        reqRewardBtn.setClickPadding(10);
        XSprite.ClickListener ReqRewardlistener = new XSprite.ClickListener() {
            @Override
            public void onClick(XSprite p0) {
            	//请求赏赐 
            	reqType = selectCurrencyTag_.getSelectedIndex() + 1;
            	// Sends only when a king is known: ranking carries the currency type and
            	// boostRoleId the king's id, under code 12707. Otherwise the player only sees a
            	// toast.
            	if(reqType != 0 ) {
					
				
	            	DispatchBoostReq tmpRewardReq = new DispatchBoostReq();
	            	tmpRewardReq.ranking = reqType;
	            	tmpRewardReq.boostRoleId = kingRoleId;
	            	
	            	if(kingRoleId == 0){
	            		ServiceMgr.getRenderer().toast("当前没有国王，无法请求赏赐! !");
	            	}else{
	            		ServiceMgr.getCommunicator().send(12707, tmpRewardReq);
	            	}
            	}
            }
        };
        
        reqRewardBtn.setClickListener(ReqRewardlistener);
        addChild(reqRewardBtn.setShrinkOnClick(true).setX(118).setY(179));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(10);
		btn.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite xSprite) {
				close();
			}
		});
		addChild(btn.setX(260).setY(4));
		
		XText requestNumDict = createText();
		requestNumDict.setTextSize(14).setTextColor(0xff2f1f00).setText("剩余请求次数：").setX(34).setY(39);
		addChild(requestNumDict);
		
		requestNumText = createText();
		// Shows remaining over limit: a limit of 5 with 2 used shows 3/5.
		requestNumText.setTextSize(14).setTextColor(0xffc86c00).setText((reqRewardInit.request_num_limit - reqRewardInit.cur_req_num) + "/" +reqRewardInit.request_num_limit).setX(122).setY(39);
		addChild(requestNumText);
		
	}
	
	/**
	 * 更新 请求 封赏信息
	 */
	private void UpdateReqRewardInfo(){
	    
	    listenTo(
                GameTimeEvent.STATE_REQ_REWARD_CHANGE,
                new GameObserver<Void>() {
                    @Override
                    public void update(GameObservable arg0, Void arg1) {
                        
                        // Refreshes the counter before waitEnd runs.
                        updateReqRewardNum();
                        waitEnd();
                    }
                });
        
	}
	
	/**
	 * Takes the used count from the stored ReqRewardSucessInfo rather than from ReqRewardInitInfo,
	 * so the counter follows the latest request result while the limit still comes from the init
	 * info.
	 */
	private void updateReqRewardNum(){
	    KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
	    final ReqRewardSucessInfo tmpReqRewardInfo  = gameMgr.getReqRewardSuccessInit();
	    final ReqRewardInitInfo reqRewardInit  = gameMgr.getReqRewardInit();
	    int tmpNum = reqRewardInit.request_num_limit - tmpReqRewardInfo.curReqNum;
	    requestNumText.setText(tmpNum + "/" +reqRewardInit.request_num_limit);
	}

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		final KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		final ReqRewardInitInfo reqRewardInit  = gameMgr.getReqRewardInit();
		if(selectCurrencyTag_.getSelectedIndex() == 1){
			textReqInfo2.setText(reqRewardInit.cost_golds_for_auras);
		}else{
			textReqInfo2.setText(reqRewardInit.cost_golds_for_copper);
		}
		
	}

}
