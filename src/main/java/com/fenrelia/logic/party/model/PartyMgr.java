/*
 * Client-side store for party state. Each field holds the latest packet or value that was handed
 * in, and is set and returned as is, with no checks. ExchangeInfoHandler, PartyFightHandler and
 * PartyRoleInfoHandler write into the shared instance they obtain from GameModelMgr. getRemainTime
 * is the only derived value: it works out the seconds left on the role cooldown from the absolute
 * deadline that PartyRoleInfoHandler stores. Object fields stay null and mFightResutl stays 0
 * until their setters are called.
 */
package com.fenrelia.logic.party.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.packet.CheckoutNtf;
import com.fenrelia.logic.party.model.packet.ExchangeInfo;
import com.fenrelia.logic.party.model.packet.Party;
import com.fenrelia.logic.party.model.packet.PartyConfigInfoNtf;
import com.fenrelia.logic.party.model.packet.PartyRoleInfo;
import com.fenrelia.logic.party.model.packet.RefreshAniNtf;
import com.fenrelia.logic.party.model.structure.PartyRaidsRewards;

import java.util.Date;

public class PartyMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(PartyMgr.class);
	
	private RefreshAniNtf mRefreshAniNtf;

	public RefreshAniNtf getRefreshAniNtf() {
		return mRefreshAniNtf;
	}

	public void setRefreshAniNtf(RefreshAniNtf refreshAniNtf) {
		mRefreshAniNtf = refreshAniNtf;
	}

	private CheckoutNtf mCheckoutNtf;
	
	public CheckoutNtf getCheckoutNtf() {
		return mCheckoutNtf;
	}

	public void setCheckoutNtf(CheckoutNtf checkoutNtf) {
		mCheckoutNtf = checkoutNtf;
	}

	/**
	 * 交换道具
	 */
	
	private ExchangeInfo mExchangeInfo;

	public ExchangeInfo getExchangeInfo() {
		return mExchangeInfo;
	}

	public void setExchangeInfo(ExchangeInfo exchangeInfo) {
		mExchangeInfo = exchangeInfo;
	}

	/**
	 * 队中收益
	 */
	private PartyRaidsRewards mRewards;
	
	public PartyRaidsRewards getRewards() {
		return mRewards;
	}

	public void setRewards(PartyRaidsRewards rewards) {
		mRewards = rewards;
	}
	
	/**
	 * 战斗结束标志
	 */
	
	private int mFightResutl;

	public int getFightResutl() {
		return mFightResutl;
	}

	public void setFightResutl(int fightResutl) {
		mFightResutl = fightResutl;
	}

	
	private Party mParty;
		
	public Party getParty() {
		return mParty;
	}

	public void setParty(Party party) {
		mParty = party;
	}

	private PartyRoleInfo mRoleInfo;
	
	public PartyRoleInfo getRoleInfo() {
		return mRoleInfo;
	}

	public void setRoleInfo(PartyRoleInfo roleInfo) {
		mRoleInfo = roleInfo;
	}

	private PartyConfigInfoNtf mConfigInfo;
	
	public PartyConfigInfoNtf getConfigInfo() {
		return mConfigInfo;
	}

	public void setConfigInfo(PartyConfigInfoNtf configInfo) {
		mConfigInfo = configInfo;
	}
	
	/**
	 * Returns 0 when no role info has been stored or the deadline has passed; otherwise it returns
	 * the deadline minus the current second. Example: cooldown_time_ 1030 at second 1000 gives 30,
	 * and at second 1030 or later gives 0.
	 */
	public int getRemainTime() {
		int remainTime = 0;
		PartyRoleInfo info = this.getRoleInfo();
		if(info != null) {
			Date date = new Date();
			// The current time is truncated to int seconds, the same way PartyRoleInfoHandler adds
			// it to the int field, so the two values compare on the same scale.
			int curTime = (int)(date.getTime()/1000);
			if(info.cooldown_time_ > curTime) {
				remainTime = info.cooldown_time_ - curTime;
			}
		}
		return remainTime;		
	}
	
	@Override
	public void loadConfig(Context context) throws Exception {
	}

}
