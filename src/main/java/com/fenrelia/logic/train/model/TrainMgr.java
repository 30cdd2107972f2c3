package com.fenrelia.logic.train.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.logic.train.model.packet.PartnerTrainStateNtf;
import com.fenrelia.logic.train.model.packet.TrainConfigInfoNtf;
import com.fenrelia.logic.train.model.packet.TrainInfo;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;

/**
 * Keeps the latest training packets, all null until they arrive, and the partner picked for
 * training.
 */
public class TrainMgr implements GameModel {
	private TrainInfo mTrainInfo;
	private PartnerTrainStateNtf mPartnerTrainState;
	private TrainConfigInfoNtf mTrainConfigInfo;
	private long mTrainPartnerId;

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public TrainInfo getTrainInfo() {
		return mTrainInfo;
	}

	public void setTrainInfo(TrainInfo trainInfo) {
		mTrainInfo = trainInfo;
	}

	public PartnerTrainStateNtf getPartnerTrainState() {
		return mPartnerTrainState;
	}

	public void setPartnerTrainState(PartnerTrainStateNtf state) {
		mPartnerTrainState = state;
	}

	public TrainConfigInfoNtf getTrainConfigInfo() {
		return mTrainConfigInfo;
	}

	public void setTrainConfigInfo(TrainConfigInfoNtf configInfo) {
		mTrainConfigInfo = configInfo;
	}

	public long getTrainPartnerId() {
		return mTrainPartnerId;
	}

	public void setmTrainPartnerId(long partnerId) {
		mTrainPartnerId = partnerId;
	}

	/**
	 * Seconds until one of the open slots is free: 0 when one is idle, or when no slot info has
	 * arrived.
	 */
	public int getRemainTime() {
		if (mTrainInfo == null) {
			return 0;
		}
		long curTime = System.currentTimeMillis() / 1000;
		long remain = -1;
		for (TrainSlotsInfo slot : mTrainInfo.own_) {
			if (slot.open_state_ == 0) {
				continue;
			}
			long left = slot.training_state_ == 0 ? 0 : Math.max(0, slot.client_expires_time_ - curTime);
			if (remain < 0 || left < remain) {
				remain = left;
			}
		}
		return (int) Math.max(0, remain);
	}
}
