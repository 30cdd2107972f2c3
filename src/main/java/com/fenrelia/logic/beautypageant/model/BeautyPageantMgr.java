/*
 * Keeps the latest beauty pageant config and cards-info packets received from the server. Handlers
 * set them and other code reads them through plain getters and setters. Both fields stay null
 * until the matching packet arrives, and loadConfig loads nothing.
 */
package com.fenrelia.logic.beautypageant.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.packet.CardsInfo;
import com.fenrelia.logic.beautypageant.model.packet.NtfConfig;

public class BeautyPageantMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(BeautyPageantMgr.class);
	
	private NtfConfig ntfConfig_;
	
	private CardsInfo cardsInfo_;
	
	@Override
	public void loadConfig(Context context) throws Exception {
		
	}

	public NtfConfig getNtfConfig() {
		return ntfConfig_;
	}

	public void setNtfConfig(NtfConfig ntfConfig) {
		this.ntfConfig_ = ntfConfig;
	}

	public CardsInfo getCardsInfo() {
		return cardsInfo_;
	}

	public void setCardsInfo(CardsInfo cardsInfo) {
		this.cardsInfo_ = cardsInfo;
	}
	
}
