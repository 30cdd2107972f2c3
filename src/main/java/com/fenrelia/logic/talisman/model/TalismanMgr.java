/*
 * Keeps the client-side talisman state in one GameModel fetched through GameModelMgr. Packet
 * handlers write server values into it through setters, and views read them back through getters
 * after a TalismanEvent fires. Every accessor is a plain field read or write with no copying,
 * checks or locking, so arrays passed in stay shared with the caller and the last write wins.
 * loadConfig does nothing, so all state starts at Java defaults (null, zero, false) until a packet
 * arrives.
 */
package com.fenrelia.logic.talisman.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;

public class TalismanMgr implements GameModel {
	
	static final Logger LOG = LoggerFactory.get(FundMgr.class);
	private TalismanInstance[] m_talismanBag;
	private TalismanInstance m_talisman;
	private int m_maxSize;
	private short m_mainSelect;//当前法宝格子
	/**
	 * The upgrade reply handler sets this together with m_maxExp, and both are long.
	 */
	private long m_curExp;
	private long m_maxExp;
	private int m_maxCount;
	/**
	 * Written by the login snatch-count, hourly and daily refresh handlers; whichever packet
	 * arrives last sets the value.
	 */
	private int m_count;
	private boolean m_isWarFree;
	private int m_seconds;
	private boolean m_globalSel = false;
	
	/**
	 * The array form, set only through setTalismanCfgInfo; the compose and snatch handlers write
	 * the single m_cfgTalisman instead.
	 */
	private TalismanCfgInfo[] m_talismanCfg;
	private TalismanCfgInfo m_cfgTalisman;
	private BattleResult m_result;
	private SnatchRoleInfo[] m_roleList;
	private int m_materialId;
	private int num;
	private int m_talismanId;
	private int m_comSeconds;
	private byte m_comStatus;
	
	
	/**
	 * Empty body: nothing is read from the context, so the model holds only what setters put in.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
	}

	//存储法宝包
	public void setTalismanBag(TalismanInstance[] talisman){
		m_talismanBag = talisman;
	}
	public TalismanInstance[] getTalismanBag(){
		return m_talismanBag;
	}
	//存储法宝
	public void  setTalisman(TalismanInstance talisman){
		m_talisman = talisman;
	}
	public TalismanInstance  getTalisman(){
		return m_talisman;
	}
	//最大格子
	public void setMaxSize(int maxSize){
		m_maxSize = maxSize;
	}
	public int  getMaxSize(){
		return m_maxSize;
	}
	//被点击的得哪一个格子
	public void setMainSelect(short gridId){
		m_mainSelect = gridId;
	}
	public short  getMainSelect(){
		return m_mainSelect;
	}
	public void setCurExp(long curExp){
		m_curExp = curExp;
	}
	public long getCurExp(){
		return m_curExp;
	}
	public void setMaxExp(long maxExp){
		m_maxExp = maxExp;
	}
	public long getMaxExp(){
		return m_maxExp;
	}
	public void setMaxCount(int maxCount){
		m_maxCount = maxCount;
	}
	/**
	 * The int field is widened to long on return, so the value does not change.
	 */
	public long getMaxCount(){
		return m_maxCount;
	}
	public void setCount(int count){
		m_count = count;
	}
	public long getCount(){
		return m_count;
	}
	/**
	 * Set from the purchase reply and forced to false by the war-free refresh notice.
	 */
	public void setWarFree(boolean flag){
		m_isWarFree = flag;
	}
	public boolean getWarFree(){
		return m_isWarFree;
	}
	public void setSeconds(int seconds){
		m_seconds = seconds;
	}
	public int getSeconds(){
		return m_seconds;
	}
	public void setTalismanCfgInfo(TalismanCfgInfo[] talisman){
		m_talismanCfg = talisman;
	}
	public TalismanCfgInfo[] getTalismanCfgInfo(){
		return m_talismanCfg;
	}
	public void setTalismanCfg(TalismanCfgInfo talisman){
		m_cfgTalisman = talisman;
	}
	public TalismanCfgInfo getTalismanCfg(){
		return m_cfgTalisman;
	}
	/**
	 * Keeps the caller's array by reference, so later changes to its elements show through this
	 * model.
	 */
	public void setSnatchRoleInfo(SnatchRoleInfo[] role){
		m_roleList = role;
	}
	public SnatchRoleInfo[] getSnatchRoleInfo(){
		return m_roleList;
	}
	public void setMaterialId(int materialId){
		m_materialId = materialId;
	}
	public int getMaterialId(){
		return m_materialId;
	}
	public void setTalismanId(int talismanId){
		m_talismanId = talismanId;
	}
	public int getTalismanId(){
		return m_talismanId;
	}
	
	public void setGlobalSel(boolean flag){
		m_globalSel = flag;
	}
	public boolean getGlobalSel(){
		return m_globalSel;
	}
	public void setNum(int num){
		this.num = num;
	}
	public int getNum(){
		return num;
	}
	public void setComSeconds(int comSeconds){
		m_comSeconds = comSeconds;
	}
	public int getComSeconds(){
		return m_comSeconds;
	}
	public void setComStatus(byte comStatus){
		m_comStatus = comStatus;
	}
	public byte getComStatus(){
		return m_comStatus;
	}
	public void setBattleResult(BattleResult result){
		m_result = result;
	}
	public BattleResult getBattleResult(){
		return m_result;
	}
}
