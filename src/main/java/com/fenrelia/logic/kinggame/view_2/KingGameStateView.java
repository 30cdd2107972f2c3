/*
 * Shows the king game's court screen: names, levels and looping animations for the king, minister
 * and left guard, a visit button under each, a reward-claim button only the king can see, and a
 * scrolling list of visit-reward records. The constructor builds the widgets, then registers
 * observers on GameTimeEvent topics. Each observer reads fresh data from KingGameGameMgr and
 * redraws, and most of them call waitEnd to close the wait indicator that the click handlers open
 * with waitBegin before they send a request. reqRewardList is a scratch buffer: it is filled,
 * passed to recordPanel.update and then cleared.
 */
package com.fenrelia.logic.kinggame.view_2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingGetInfo;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.logic.kinggame.model.structure.VisitRoleIdSelected;
import com.fenrelia.logic.kinggame.model.structure.VisitSuccessResult;
import com.fenrelia.logic.kinggame.view_2.component.ReqRewardForStatePanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class KingGameStateView extends XSprite {
	private XSprite collectionLayer;
	private XText  periodName;
	private XText  kingName;
	private XText  ministerName;
	private XText  leftGuardName;
	private XText  kingLevel;
	private XText  ministerLevel;
	private XText  leftGuardLevel;
	private XAnimation  KingAni;
	private XAnimation  ministerAni;
	private XAnimation  leftGuardAni;
	/**
	 * Holds the reward-record rows and is redrawn through update() with a list of
	 * ReqRewardSucessInfo.
	 */
	private ReqRewardForStatePanel  recordPanel; 
	private XButton   getRewardButton;
	
	/**
	 * Scratch list that is empty between updates; the methods that fill it clear it right after
	 * handing it to recordPanel.
	 */
	private List<ReqRewardSucessInfo>  reqRewardList;
	
	
	/**
	 * InitBackgroud must run first, because it creates recordPanel, getRewardButton and
	 * reqRewardList, which InitReqRewardListInfo and the observers use. The initial record fill
	 * then comes from whatever state the manager already holds.
	 */
	public KingGameStateView(XSprite parent) {
		super(parent);
		InitBackgroud();
		UpdateStateInfoView();
		InitQuitBtn();
		InitReqRewardListInfo();//参拜的详细信息
		UpdateKingGetVisitMoney();
		UpdateStateVisitMoney();
		UpdateReqRewardInfo();//领取参拜奖励后，刷新界面
		UpdateReqlist();
	}
	public void InitBackgroud() {
		collectionLayer = createImage("res/img03/king_bj_canbai.png");
		collectionLayer.setX(2).setY(32);
		this.addChild(collectionLayer);
		
		periodName=createText();
		periodName.setTextSize(18).setTextColor(0xffffee78). setBorderWidth(1).setBorderColor(0xff652b00).setX(47).setY(44);
		this.addChild(periodName);
		
		kingName = createText();
		kingName.setTextSize(16).setTextColor(0xfffffefe). setBorderWidth(1).setBorderColor(0xff703f00).setWidth(82).setX(381).setY(105);
		this.addChild(kingName);
		
		kingLevel = createText();
		kingLevel.setTextSize(16).setTextColor(0xfffffb87). setBorderWidth(1).setBorderColor(0xff703f00).setX(336).setY(107);
		this.addChild(kingLevel);
		
		ministerName = createText();
		ministerName.setTextSize(16).setTextColor(0xfffffefe). setBorderWidth(1).setBorderColor(0xff703f00).setWidth(82).setX(144).setY(157);
		this.addChild(ministerName);
		
		ministerLevel = createText();
		ministerLevel.setTextSize(16).setTextColor(0xfffffb87). setBorderWidth(1).setBorderColor(0xff703f00).setX(98).setY(159);
		this.addChild(ministerLevel);
		
		leftGuardName = createText();
		leftGuardName.setTextSize(16).setTextColor(0xfffffefe). setBorderWidth(1).setBorderColor(0xff703f00).setWidth(82).setX(612).setY(160);
		this.addChild(leftGuardName);
		
		leftGuardLevel = createText();
		leftGuardLevel.setTextSize(16).setTextColor(0xfffffb87). setBorderWidth(1).setBorderColor(0xff703f00).setX(566).setY(162);
		this.addChild(leftGuardLevel);
		
		
		KingAni=createAnimation();
		ministerAni=createAnimation();
		leftGuardAni=createAnimation();
		this.addChild(KingAni.setX(395).setY(248));
		this.addChild(ministerAni.setX(164).setY(294));
		this.addChild(leftGuardAni.setX(628).setY(290));
		
		XButton chaodaijiButton=createButton("res/img03/king_naniu_chaodaiji.png");
		this.addChild(chaodaijiButton);
		// Sends message 12726 with no payload and no wait indicator.
		chaodaijiButton.setX(737).setY(413).setShrinkOnClick(true).setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getCommunicator().send(12726);
			}
		});
		
		getRewardButton=createButton("res/img01/common_anniu_lingqujiangli.png");
		this.addChild(getRewardButton);
		getRewardButton.setX(657).setY(413).setShrinkOnClick(true);
		getRewardButton.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				RoleMgr roleMgr=GameModelMgr.get(RoleMgr.class);
				long roleId=roleMgr.getRoleId();
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				StateInitInfo initStateData = gameMgr. getGameStateInfo();
				// A null state means no court data has arrived yet, so the claim is refused
				// locally and no request is sent.
				if(initStateData==null)
				{
					ServiceMgr.getRenderer().toast("当前未产生国家的相关信息，奖励领取失败！");
					return;
				}else
				{
				// Only the reigning king may claim. The request reuses packet 12706 with a fixed
				// type of 1 and roleId 0, the same shape KING_GET_MONEY_CLICKED builds from a
				// button tag.
				if((roleId==initStateData.kingRoleId))
				{
					KingGetInfo getInfo = new KingGetInfo();
					getInfo.type = 1;
					getInfo.roleId = 0;
					ServiceMgr.getRenderer().waitBegin();
					ServiceMgr.getCommunicator().send(12706, getInfo);
				}else
				{
					ServiceMgr.getRenderer().toast("不是当前国王，不能领取参拜奖励！");
				}		
				}		
			}
		});		
		recordPanel = new ReqRewardForStatePanel(this);
		// Wraps the record panel in a 442 by 90 scroller placed under the portraits.
		XSprite reqReward= createScroller(recordPanel,442, 90).setX(2).setY(385);
		this.addChild(reqReward);
		reqRewardList=new ArrayList<ReqRewardSucessInfo>();
		
	}
	private void UpdateKingGetVisitMoney() {
		this.listenTo(GameTimeEvent.STATE_KING_GET_VISIT_MONEY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable gg, Void data) {
				updateView();
				waitEnd();
			}
		});
	}
	private void UpdateStateInfoView() {
		this.listenTo(GameTimeEvent.STATE_INFO_INIT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable gg, Void data) {
				updateStateInitInfoView();
				// A state refresh also reloads the reward records from the new StateInitInfo, so
				// the list stays in step with the court data.
				InitReqRewardListInfo();
				waitEnd();
			}
		});
	}
	private void UpdateReqRewardInfo() {
		this.listenTo(GameTimeEvent.STATE_REQ_REWARD_CHANGE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable gg, Void data) {
				updateReqRewardView();
				waitEnd();
			}
		});
	}
	private void UpdateReqlist()
	{
		// Unlike the other observers this one does not call waitEnd, so it does not close a wait
		// indicator.
		this.listenTo(GameTimeEvent.GAME_KING_REPLAY_REQ_CHANGE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable gg, Void data) {
				updatReqrewardListForKingReplay(); 
			}
		});	
	}
	/**
	 * Removes the record whose serialNum matches the manager's current ReqRewardSuccessInit entry
	 * from the list getReqRewardList returns, then redraws the panel from that list.
	 */
	private void updatReqrewardListForKingReplay() { 
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		ReqRewardSucessInfo reqRequestInfo=gameMgr.getReqRewardSuccessInit();
		List<ReqRewardSucessInfo> tmp=gameMgr.  getReqRewardList();
		for(int i=0;i<tmp.size();i++)
		{
			// Only the first match is removed; the break also keeps the loop from stepping past
			// the element that shifts into slot i after removal.
			if(tmp.get(i).serialNum==reqRequestInfo.serialNum)
			{
				tmp.remove(i);
				break;
			}
		}
		recordPanel. update(tmp);		
		// The panel is fed tmp here rather than the buffer, and the buffer is cleared to keep it
		// empty.
		reqRewardList.clear();		
	}
	/**
	 * Builds three visit buttons, one under each portrait. They differ only in position, in which
	 * role id they read and in the refusal toast.
	 */
	private void InitQuitBtn(){
		XButton visitButton=createButton("res/img01/common_anniu_hong.png");
		this.addChild(visitButton);
		visitButton.setTextColor(0xffffffff);	
		visitButton.setText("参 拜").setBorderWidth(1).setBorderColor(0x843500).setX(367).setY(275); 
		visitButton. setShrinkOnClick(true);
		visitButton.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId=new VisitRoleIdSelected();
				// A role id of 0 marks an empty post. The same check applies to minister and left
				// guard below.
				if(gameMgr.getGameStateInfo()==null || gameMgr.getGameStateInfo().kingRoleId==0)
				{
					ServiceMgr.getRenderer().toast("当前未产生国王，参拜失败！");
					return;
				}
				// Request 12713 carries no payload, so the chosen target travels only through the
				// VisitRoleIdSelected stored in the manager beforehand.
				visitRoleId.roleIdSelected=gameMgr.getGameStateInfo().kingRoleId;
				gameMgr.setVisitRoleIdSelected(visitRoleId);				
				ServiceMgr.getRenderer().waitBegin();                                                         
				ServiceMgr.getCommunicator().send(12713);
			}
		});
		XButton visitMinisterButton=createButton("res/img01/common_anniu_hong.png");
		this.addChild(visitMinisterButton);
		visitMinisterButton.setTextColor(0xffffffff);	
		visitMinisterButton.setText("参 拜").setBorderWidth(1).setBorderColor(0x843500).setX(133).setY(307);
		visitMinisterButton. setShrinkOnClick(true);
		visitMinisterButton.setClickListener(new ClickListener() {			
			@Override
			public void onClick(XSprite source) {
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId=new VisitRoleIdSelected();
				if(gameMgr.getGameStateInfo()==null || gameMgr.getGameStateInfo().ministerRoleId==0)
				{
					ServiceMgr.getRenderer().toast("当前未产生大臣，参拜失败！");
					return;
				}
				visitRoleId.roleIdSelected=gameMgr.getGameStateInfo().ministerRoleId;
				gameMgr.setVisitRoleIdSelected(visitRoleId);				
				ServiceMgr.getRenderer().waitBegin();                                                         
				ServiceMgr.getCommunicator().send(12713);
			}
		});
		XButton visitLeftGuardButton=createButton("res/img01/common_anniu_hong.png");
		this.addChild(visitLeftGuardButton);
		visitLeftGuardButton.setTextColor(0xffffffff);	
		visitLeftGuardButton.setText("参 拜").setBorderWidth(1).setBorderColor(0x843500).setX(598).setY(307);
		visitLeftGuardButton. setShrinkOnClick(true);
		visitLeftGuardButton.setClickListener(new ClickListener() {			
			@Override
			public void onClick(XSprite source) {
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId=new VisitRoleIdSelected();
				if( gameMgr.getGameStateInfo()==null || gameMgr.getGameStateInfo().leftGuardRoleId==0)
				{
					ServiceMgr.getRenderer().toast("当前未产生护法，参拜失败！");
					return;
				}
				visitRoleId.roleIdSelected=gameMgr.getGameStateInfo().leftGuardRoleId;
				gameMgr.setVisitRoleIdSelected(visitRoleId);				
				ServiceMgr.getRenderer().waitBegin();                                                         
				ServiceMgr.getCommunicator().send(12713);
			}
		});
		
	} 
	private void updateView(){ 
		
	} 
	private void UpdateStateVisitMoney() {
		this.listenTo(GameTimeEvent.STATE_VISIT_MONEY_CHANGE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable gg, Void data) { 
				updateVisitMoneyView();
				waitEnd();
			}
		});
	} 
	private void updateVisitMoneyView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		VisitSuccessResult vsr=gameMgr.getVisitSuccessRes();
		int type=vsr.visit_type;
	}
	/**
	 * Copies the reqRewardInfo array of the current state into the buffer and shows it. When no
	 * state exists yet, the panel is left as is.
	 */
	private void InitReqRewardListInfo(){
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateInitInfo initStateData = gameMgr. getGameStateInfo();
		if(initStateData!=null)
		{
			for(int i=0;i<initStateData.reqRewardInfo.length;i++)
			{
				ReqRewardSucessInfo tmpReqRewardInfo=initStateData.reqRewardInfo[i];
				reqRewardList.add(tmpReqRewardInfo);
			}
			recordPanel. update(reqRewardList);			
			reqRewardList.clear();
		}
		
	}
	/**
	 * Redraws the records from the manager's reward list after a claim, copying it through the
	 * buffer.
	 */
	private void updateReqRewardView(){//领取参拜奖励后
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		List<ReqRewardSucessInfo> tmp=gameMgr.  getReqRewardList();
		for(int i=0;i<tmp.size();i++)
		{
			reqRewardList.add(tmp.get(i));
		}
		recordPanel. update(reqRewardList);
		reqRewardList.clear();
	}
	/**
	 * Reads initStateData without a null check and relies on the STATE_INFO_INIT observer, its
	 * only caller here, running after the state is stored.
	 */
	private void updateStateInitInfoView(){
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateInitInfo initStateData = gameMgr. getGameStateInfo();
		RoleMgr roleMgr=GameModelMgr.get(RoleMgr.class);
		long  roleId=roleMgr.getRoleId();
		
		// The claim button's visibility follows kingship and is refreshed on every state update.
		if(roleId==initStateData.kingRoleId){getRewardButton.setVisible(true);}
		else{getRewardButton.setVisible(false);}
		
		// For example, kingPeriod 3 and stateName "周" give "仙元 3年   周朝".
		String tmp="仙元 "+String.valueOf(initStateData.kingPeriod)+"年   "+initStateData.stateName+"朝";   
		periodName.setText(tmp);
		kingName.setText(initStateData.kingName);
		ministerName.setText(initStateData.ministerName);
		leftGuardName.setText(initStateData.leftGuardName);
		kingLevel.setText("LV"+initStateData.kingLevel);
		ministerLevel.setText("LV"+initStateData.ministerLevel);
		leftGuardLevel.setText("LV"+initStateData.leftGuardLevel);
		// With no king, all three animations are hidden and the method returns early, even if the
		// minister or left guard id is set. The name and level texts above are still applied.
		if(initStateData.kingRoleId==0)
		{
			KingAni.setVisible(false);
			ministerAni.setVisible(false);
			leftGuardAni.setVisible(false);
			return;
		}
		PartnerMgr  pMgr=GameModelMgr.get(PartnerMgr.class);
		// The animation id comes from the partner type named by kingTypeId, and it loops in REPEAT
		// mode.
		KingAni.play(AniFrame.create(this,pMgr.getPartnerType(initStateData.kingTypeId).jtaId).setPlayMode(Ani.PlayMode.REPEAT)).setVisible(true);
		// The minister and left guard are each drawn only when their role id is non-zero and are
		// hidden otherwise.
		if(initStateData.ministerRoleId!=0)
		{	
			ministerAni.play(AniFrame.create(this,pMgr.getPartnerType(initStateData.ministerTypeId).jtaId).setPlayMode(Ani.PlayMode.REPEAT)).setVisible(true);                                                    
		}
		else
		{
			ministerAni.setVisible(false);
		}
		if(initStateData.leftGuardRoleId!=0)
		{	
			leftGuardAni.play(AniFrame.create(this,pMgr.getPartnerType(initStateData.leftGuardTypeId).jtaId).setPlayMode(Ani.PlayMode.REPEAT)).setVisible(true);                                                    
		}
		else
		{
			leftGuardAni.setVisible(false);
		}
	}
	/**
	 * Shared listener that reads the request type from the clicked sprite's tag int, so several
	 * buttons can use it by carrying different tags.
	 */
	public static final ClickListener KING_GET_MONEY_CLICKED = new ClickListener() {
		
		@Override
		public void onClick(XSprite source) {
			KingGetInfo getInfo = new KingGetInfo();
			getInfo.type = source.getTagInt();
			getInfo.roleId = 0;
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12706, getInfo);
		}
	};
	
	/**
	 * Begins the wait indicator and sends 12607 with no payload.
	 */
	public static final ClickListener PLAYER_INFO_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite xSprite) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12607);
		}
	};
	
}
