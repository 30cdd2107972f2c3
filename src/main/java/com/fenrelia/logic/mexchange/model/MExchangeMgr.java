/*
 * Holds the player's copper-exchange state, which is written by the exchange packet handlers and
 * read by observers of EXCHANGEINFO. loadConfig does nothing, so every value starts at its field
 * default until a packet arrives. Two setters take a byte and widen it as unsigned, while the rest
 * store their argument unchanged.
 */
package com.fenrelia.logic.mexchange.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

/**
 * 铜钱兑换数据管理器
 */
public class MExchangeMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(MExchangeMgr.class);
	
	private int _remainderExchangeTimes = 0;
	private int _needGold = 0;
	private int _canObtainBasicCopper = 0;
	private int _costedGold = 0;
	private int _getedCopper = 0;
	/**
	 * Starts at 1 and is stored as a raw signed byte, with no unsigned masking.
	 */
	private byte _multipleOfBasicCopper = 1;
	private int _nextVipLevelLimitTimes = 0;
	

	@Override
	public void loadConfig(Context context) throws Exception {
	}
	public int getRemainderExchangeTimes() {
		return _remainderExchangeTimes;
	}
	public void setRemainderExchangeTimes(byte remainderExchangeTimes) {
		// The mask reads the byte as unsigned, so a packet byte of (byte) -56 is stored as 200,
		// keeping the value in 0 to 255.
		this._remainderExchangeTimes = remainderExchangeTimes &0xFF;
	}
	public int getNeedGold() {
		return _needGold;
	}
	public void setNeedGold(int needGold) {
		this._needGold = needGold;
	}
	public int getCanObtainBasicCopper() {
		return _canObtainBasicCopper;
	}
	public void setCanObtainBasicCopper(int canObtainCopper) {
		this._canObtainBasicCopper = canObtainCopper;
	}
	public int getCostedGold() {
		return _costedGold;
	}
	public void setCostedGold(int costedGold) {
		this._costedGold = costedGold;
	}
	public int getGetedCopper() {
		return _getedCopper;
	}
	public void setGetedCopper(int getedCopper) {
		this._getedCopper = getedCopper;
	}
	public byte getMultipleOfBasicCopper() {
		return _multipleOfBasicCopper;
	}
	public void setMultipleOfBasicCopper(byte multipleOfBasicCopper) {
		this._multipleOfBasicCopper = multipleOfBasicCopper;
	}
	public int getNextVipLevelLimitTimes() {
		return this._nextVipLevelLimitTimes;
	}
	public void setNextVipLevelLimitTimes(byte nextVipLevelLimitTimes) {
		// Same unsigned widening as the remaining count, so values range from 0 to 255.
		this._nextVipLevelLimitTimes = nextVipLevelLimitTimes&0xFF;
	}

}
