/*
 * Holds the client-side state for the king game as one shared model, which packet handlers fetch
 * through GameModelMgr.get. Handlers store each received packet or structure through a setter,
 * then fire events or open views that can read it back through the matching getter. Every slot
 * keeps only its latest value and is replaced on each set, except reqRewardList, which
 * accumulates. No method validates or copies what it stores. Fields start as null, false or 0
 * until set, and loadConfig does nothing.
 */
package com.fenrelia.logic.kinggame.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.packet.BoostInitInfo;
import com.fenrelia.logic.kinggame.model.packet.BoostNumItem;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.packet.GameResBriefBatch;
import com.fenrelia.logic.kinggame.model.packet.KingGetVisitResInfo;
import com.fenrelia.logic.kinggame.model.packet.KingRewardItem;
import com.fenrelia.logic.kinggame.model.packet.PeriodInfo;
import com.fenrelia.logic.kinggame.model.packet.PresentTechInfo;
import com.fenrelia.logic.kinggame.model.packet.SelfBattleResult;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.packet.StateOfficerItem;
import com.fenrelia.logic.kinggame.model.packet.TechInfoItem;
import com.fenrelia.logic.kinggame.model.structure.BoostInfoSelected;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitInitItem;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.logic.kinggame.model.structure.KingReplyRequestInfo;
import com.fenrelia.logic.kinggame.model.structure.LoginStateInitItem;
import com.fenrelia.logic.kinggame.model.structure.NtfStateTypeSelectedInfo;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardInitInfo;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.logic.kinggame.model.structure.StateTypeSelected;
import com.fenrelia.logic.kinggame.model.structure.StateVisitInitInfo;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;
import com.fenrelia.logic.kinggame.model.structure.TechInfoPresent;
import com.fenrelia.logic.kinggame.model.structure.VisitRoleIdSelected;
import com.fenrelia.logic.kinggame.model.structure.VisitSuccessResult;

import java.util.ArrayList;
import java.util.List;

public class KingGameGameMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(KingGameGameMgr.class);
	/**
	 * Set and read only through setStateType and getStateType; it is separate from stateTypeInfo,
	 * which the packet 12718 handler fills.
	 */
	private StateTypeSelected stateType;
	/**
	 * Filled by the packet 12608 handler; getGameInitInfoSecs reads intervalSecs from it.
	 */
	private GameInitInfo ntfInit;
	private BoostInitInfo boostInitInfo;
	private GameResBrief gameResBrief;
	private StateInitInfo stateInitInfo;
	private VisitSuccessResult visitSuccessRes;
	private KingGetVisitResInfo kingGetMoney;
	private ReqRewardInitInfo reqRewardInitInfo;
	private ReqRewardSucessInfo reqrewardSucssInfo;
	private StateVisitInitInfo visitInit;
	private KingReplyRequestInfo kingReplyRequestInfo;
	private SelfBattleResult selfBattleResult;
	private LoginStateInitItem LoginStateInit;
	private NtfStateTypeSelectedInfo stateTypeInfo;
	private StateOfficerItem stateOfficer;	
	private BoostInfoSelected boostInfoSelected;
	private VisitRoleIdSelected visitRoleIdSelected;
	private TechInfoPresent techInfoPresnt;
	private StateWealthItem wealthItem;
	/**
	 * A second wealth slot kept apart from wealthItem, so storing one never overwrites the other;
	 * its accessors spell it KingReply.
	 */
	private StateWealthItem wealthItemForKingReplay;
	private PresentTechInfo techInfo;
	private TechInfoItem techItem;
	private PeriodInfo periodInfo;
	private BoostNumItem boostNumItem;
	private KingRewardItem kingRewItem;
	private EnrollWaitInitItem enrollItem;
	private GameResBriefBatch briefBatch;
	/**
	 * Kept apart from briefBatch so a previous batch can sit alongside the current one; each has
	 * its own setter, and nothing here moves one into the other.
	 */
	private GameResBriefBatch lastGameBriefBatch;
	/**
	 * Created at construction and never replaced, so every call to getReqRewardList returns this
	 * same list instance.
	 */
	private List<ReqRewardSucessInfo> reqRewardList = new ArrayList<ReqRewardSucessInfo>();
	/**
	 * Written by setShine; the packet 12743 handler sets it to true and the 12745 handler sets it
	 * to false, each before notifying SHINE.
	 */
	private boolean mShine;
	/**
	 * Stays 0 until setKingReplaySerialNum is called, and is read back through getkingReplayNum.
	 */
	private int kingReplaySerialNum;
	
	public StateTypeSelected getStateType() {
		return stateType;
	}

	public void setStateType(StateTypeSelected type) {
		this.stateType = type;
	}

	public GameInitInfo getNtfInit() {
		return ntfInit;
	}

	/**
	 * Replaces any earlier init info; storing null here would make a later getGameInitInfoSecs
	 * call throw.
	 */
	public void setNtfInit(GameInitInfo ntfinit) {
		this.ntfInit = ntfinit;
	}

	
	public BoostInitInfo getBoostInitInfo() {
		return boostInitInfo;
	}

	/**
	 * Paired with getBoostInitInfo; both use the boostInitInfo field.
	 */
	public void setBoostInit(BoostInitInfo boostInitInfo) {
		this.boostInitInfo = boostInitInfo;
	}

	public GameResBrief getGameResBrief(){
	    return gameResBrief;
	}

	public void setGameResBrief(GameResBrief resultBrief){
        this.gameResBrief = resultBrief;
	}

	/**
	 * Returns the object stored by setStateInitInfo.
	 */
	public StateInitInfo getGameStateInfo() {
		return stateInitInfo;
	}

	public void setStateInitInfo(StateInitInfo stateInfo) {
		this.stateInitInfo = stateInfo;
	}
	
	public KingGetVisitResInfo getKingVisitMoney(){
	    return kingGetMoney;
	}

	public void setKingVisitMoney(KingGetVisitResInfo getInfo){
        this.kingGetMoney = getInfo;
	}
	
	public StateVisitInitInfo getVisitInit(){
	    return visitInit;
	}

	public void setVisitInit(StateVisitInitInfo visitInfo){
        this.visitInit = visitInfo;
	}
	
	public VisitSuccessResult getVisitSuccessRes(){
	    return visitSuccessRes;
	}

	public void setVisitSuccessRes(VisitSuccessResult visitResInfo){
        this.visitSuccessRes = visitResInfo;
	}
	
	public ReqRewardInitInfo getReqRewardInit(){
	    return reqRewardInitInfo;
	}

	public void setReqRewardInit(ReqRewardInitInfo reqRewardInitInfo){
        this.reqRewardInitInfo = reqRewardInitInfo;
	}
	
	/**
	 * Returns only the latest single success stored here; the accumulated history lives in
	 * reqRewardList through addReqReward, and the two are updated independently.
	 */
	public ReqRewardSucessInfo getReqRewardSuccessInit(){
	    return reqrewardSucssInfo;
	}

	/**
	 * Does not append to reqRewardList, so a caller that needs both must also call addReqReward.
	 */
	public void setReqRewardSuccessInit(ReqRewardSucessInfo reqRewardSucssInfo){
        this.reqrewardSucssInfo = reqRewardSucssInfo;
	}

    public KingReplyRequestInfo getKingReplyRequestInfo() {
        return kingReplyRequestInfo;
    }

    public void setKingReplyRequestInfo(KingReplyRequestInfo kingReplyInfo) {
        this.kingReplyRequestInfo = kingReplyInfo;
    }
    
    public NtfStateTypeSelectedInfo getStateTypeInfo() {
        return stateTypeInfo;
    }

    public void setStateTypeInfo(NtfStateTypeSelectedInfo stateTypeInfo) {
        this.stateTypeInfo = stateTypeInfo;
    }

    public SelfBattleResult getSelfBattleResult(){
        return selfBattleResult;
    }

    public void setSelfBattleResult(SelfBattleResult battleRet){
        this.selfBattleResult = battleRet;
    }
    
    public  StateOfficerItem getStateOfficerItem(){
        return stateOfficer;
    }

    public void setStateOfficerItem(StateOfficerItem officer){
        this.stateOfficer = officer;
    }  
    
    public BoostInfoSelected getBoostInfoSelected(){
    	return boostInfoSelected;
    }
    
    public void  setBoostInfoSelected(BoostInfoSelected boostInfo){
    	this.boostInfoSelected = boostInfo;
    }
    
    public VisitRoleIdSelected getVisitRoleIdSelected(){
    	return visitRoleIdSelected;
    }
    
    public void  setVisitRoleIdSelected(VisitRoleIdSelected visitRoleId){
    	this.visitRoleIdSelected = visitRoleId;
    }
    
    public TechInfoPresent getTechInfoPresent(){
    	return techInfoPresnt;
    }
    
    public void  setTechInfoPresent(TechInfoPresent info){
    	this.techInfoPresnt = info;
    }
    
    /**
     * PresentTechInfo is a different type and field from TechInfoPresent above; each pair of
     * accessors touches only its own field.
     */
    public PresentTechInfo getPresentTechInfo(){
    	return techInfo;
    }

	public void setPresentTechInfo(PresentTechInfo techInfo) {
		this.techInfo = techInfo;
	}
	
    public TechInfoItem getTechInfoItem(){
    	return techItem;
    }

	/**
	 * Stores into techItem; the parameter named techInfo is this argument, not the techInfo field.
	 */
	public void setTechInfoItem(TechInfoItem techInfo) {
		this.techItem = techInfo;
	}
	
    public PeriodInfo getPeriodInfo(){
    	return periodInfo;
    }

	public void setPeriodInfo(PeriodInfo peridInfo) {
		this.periodInfo = peridInfo;
	}
    public StateWealthItem getStateWealthItem(){
        return wealthItem;
    }

    public void setStateWealthItem(StateWealthItem wealth){
        this.wealthItem = wealth;
    }
    
    public StateWealthItem getStateWealthItemForKingReply(){
        return wealthItemForKingReplay;
    }

    public void setStateWealthItemForKingReply(StateWealthItem wealth){
        this.wealthItemForKingReplay = wealth;
    }
    
    public BoostNumItem getBoostNumItem(){
        return boostNumItem;
    }

    /**
     * Called by the packet 12735 handler before it notifies GAME_BOOST_NUM_CHANGE.
     */
    public void setBoostNumItem(BoostNumItem item){
        this.boostNumItem = item;
    }
    
    
    public KingRewardItem getKingRewardItem(){
        return kingRewItem;
    }

    public void setKingRewardItem(KingRewardItem item){
        this.kingRewItem = item;
    }
    
    
    public EnrollWaitInitItem getEnrollWaitInitItem(){
        return enrollItem;
    }

    public void setEnrollWaitInitItem(EnrollWaitInitItem item){
        this.enrollItem = item;
    }


    public GameResBriefBatch getGameResBriefBatch() {
        return briefBatch;
    }

    public void setGameResBriefBatch(GameResBriefBatch item) {
        this.briefBatch = item;
    }

    public GameResBriefBatch getLastGameResBriefBatch() {
        return lastGameBriefBatch;
    }

    public void setLastGameResBriefBatch(GameResBriefBatch item) {
        this.lastGameBriefBatch = item;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * manager's state directly.
     */
    public List<ReqRewardSucessInfo> getReqRewardList() {
        return reqRewardList;
    }
    
    /**
     * Appends without checking for null or duplicates; the list only grows, because nothing here
     * removes entries.
     */
    public void addReqReward(ReqRewardSucessInfo item) {
        this.reqRewardList.add(item);
    }
    
    public LoginStateInitItem getLoginStateInitItem(){
        return LoginStateInit;
    }

    public void setLoginStateInitItem(LoginStateInitItem item){
        this.LoginStateInit = item;
    }

    /**
     * Requires setNtfInit to have stored a non-null GameInitInfo first, since otherwise
     * dereferencing ntfInit throws a NullPointerException. For example, after packet 12608 stores
     * info with intervalSecs 30, this returns 30.
     */
    public int getGameInitInfoSecs() {
        return ntfInit.intervalSecs;
    }
    /**
     * Plain assignment with no notification; callers must fire KingGameEvent.SHINE themselves, as
     * both shine handlers do.
     */
    public void setShine(boolean isShine){
        this.mShine = isShine;
    }
    
    public boolean isShine(){
        return this.mShine;
    }
    
    /**
     * Overwrites the previous serial number; no increment or range check happens here.
     */
    public void setKingReplaySerialNum(int num){
        this.kingReplaySerialNum = num;
    }
    
    public int getkingReplayNum(){
        return this.kingReplaySerialNum;
    }
    
    /**
     * Required by GameModel; this model has no configuration to load, so the body is empty and
     * never throws.
     */
    @Override
    public void loadConfig(Context context) throws Exception {
    }

}
