/*
 * Keeps the client-side fund state as a plain holder: purchase limits, gold totals, timing values,
 * the purchase-open flag, the selected tab and two lists. Nothing here sends or receives messages.
 * Other code writes it through setters and reads it back; FundDialog stores the tab before opening
 * the dialog, and FundView reads that tab when it is built. Both lists are created once in the
 * constructor and never reassigned, so a list returned by a getter is the live object and shows
 * later setter contents.
 */
package com.fenrelia.logic.fund.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.structure.FundAwardInfo;
import com.fenrelia.logic.fund.model.structure.FundOrderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FundMgr implements GameModel {
	@Override
	public void loadConfig(Context context) throws Exception {
		
	}
	static final Logger LOG = LoggerFactory.get(FundMgr.class);
	public FundMgr() {
		m_fundOrderInfo = new ArrayList<FundOrderInfo>();
		m_fundAwardInfo = new ArrayList<FundAwardInfo>();
	}
	private int m_goldNum;
	private FundOrderInfo m_fundOrderItem;
	private List<FundOrderInfo> m_fundOrderInfo;//订单信息
	private List<FundAwardInfo> m_fundAwardInfo;//时间与返利比例
	private int m_canBuyMinGold;
	private int m_canBuyMaxGold;
	private int m_ownGold;
	private int m_hadBuyGold;
	private int m_tabIndex;
	/**
	 * Starts false, so until a setter runs FundDialog opens on tab 0, the my-fund tab.
	 */
	private boolean m_isOpenBuy = false;
	private boolean m_isCircle = false;
	/**
	 * FundDialog treats this, the fresh time and the duration as second counts, multiplying by
	 * 1000 for Calendar.
	 */
	private int m_endGetTime;
	private int m_freshTime;
	private int m_duration;
	
	public List<FundOrderInfo> getFundOrderInfo() {
		return m_fundOrderInfo;
	}
	/**
	 * Clears before copying, so the array fully replaces the old contents; a null array makes
	 * Arrays.asList throw after the list is already emptied.
	 */
	public void setFundOrderInfo(FundOrderInfo[] args) {
		m_fundOrderInfo.clear();
		m_fundOrderInfo.addAll(Arrays.asList(args));
	}
	/**
	 * Same in-place replacement as setFundOrderInfo, applied to the rebate table.
	 */
	public void setFundAwardInfo(FundAwardInfo[] args) {
		m_fundAwardInfo.clear();
		m_fundAwardInfo.addAll(Arrays.asList(args));
	}
	public List<FundAwardInfo> getFundAwardInfo() {
		return m_fundAwardInfo;
	}
	public FundOrderInfo getFundOrderItem() {
		return m_fundOrderItem;
	}
	public void setFundOrderItem(FundOrderInfo args) {
		m_fundOrderItem = args;
	}
	public int getCanBuyMinGold() {
		return m_canBuyMinGold;
	}
	public void setCanBuyMinGold(int args) {
		m_canBuyMinGold = args;
	}
	public int getGoldNum() {
		return m_goldNum;
	}
	public void setGoldNum(int args) {
		m_goldNum = args;
	}
	public int getCanBuyMaxGold() {
		return m_canBuyMaxGold;
	}
	public void setCanBuyMaxGold(int args) {
		m_canBuyMaxGold = args;
	}
	public int getOwnGold() {
		return m_ownGold;
	}
	public void setOwnGold(int args) {
		m_ownGold = args;
	}
	public int getHadBuyGold() {
		return m_hadBuyGold;
	}
	public void setHadBuyGold(int args) {
		m_hadBuyGold = args;
	}
	public boolean getIsOpenBuy() {
		return m_isOpenBuy;
	}
	public void setIsOpenBuy(boolean args) {
		m_isOpenBuy = args;
	}
	public boolean getIsCircle() {
		return m_isCircle;
	}
	public void setIsCircle(boolean args) {
		m_isCircle = args;
	}
	public int getEndGetTime() {
		return m_endGetTime;
	}
	public void setEndGetTime(int args) {
		m_endGetTime = args;
	}
	public int getFreshTime() {
		return m_freshTime;
	}
	public void setFreshTime(int args) {
		m_freshTime = args;
	}
	public int getDuration() {
		return m_duration;
	}
	public void setDuration(int args) {
		m_duration = args;
	}
	public int getTabIndex()
	{
		return m_tabIndex;
	}
	/**
	 * FundView indexes its two-element panel array with this value, so only 0 or 1 works.
	 */
	public void setTabIndex(int args)
	{
		m_tabIndex = args;
	}
}
