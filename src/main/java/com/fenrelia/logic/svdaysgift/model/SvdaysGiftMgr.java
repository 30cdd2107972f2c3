/*
 * Caches the multi-day gift data on the client. Packet handlers set the templates, current day,
 * update time and per-day entry array. The query methods scan that array linearly, by status or by
 * day. loadConfig does nothing, so no data exists until packets arrive. The entry methods expect
 * setGiftEntryInfos to have been called first.
 */
package com.fenrelia.logic.svdaysgift.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftEntryInfo;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftStatus;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftTemplate;

public class SvdaysGiftMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(SvdaysGiftMgr.class);

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public void setCurrentDay(byte day) {
		mCurrentDay = day;
	}

	public byte getCurrentDay() {
		return mCurrentDay;
	}

	public void setCurrentDayUpdateTime(int time) {
		mCurrentDayUpdateTime = time;
	}

	public int getCurrentDayUpdateTime() {
		return mCurrentDayUpdateTime;
	}

	public void setGiftEntryInfos(SvdaysGiftEntryInfo[] infos) {
		mGiftEntryInfos = infos;
	}

	public SvdaysGiftEntryInfo[] getGiftEntryInfos() {
		return mGiftEntryInfos;
	}

	/**
	 * 是否存在可提取
	 */
	public boolean hasAwardObtainable() {
		int n = mGiftEntryInfos.length;
		for (int i = 0; i < n; i++) {
			// The byte status widens to int for this comparison, and the loop returns at the first
			// entry that can be claimed.
			if (mGiftEntryInfos[i].status == SvdaysGiftStatus.GIFT_STATUS_OBTAINABLE) {
				return true;
			}
		}
		return false;
	}

	public byte getGiftStatus(byte day) {
		int n = mGiftEntryInfos.length;
		for (int i = 0; i < n; i++) {
			if (mGiftEntryInfos[i].day == day) {
				return mGiftEntryInfos[i].status;
			}
		}
		// An unknown day yields 0. For example, with entries for days 1 to 7, asking for day 8
		// returns GIFT_STATUS_INVALID.
		return SvdaysGiftStatus.GIFT_STATUS_INVALID;
	}

	public void updateGiftEntryInfos(byte day, byte status) {
		int n = mGiftEntryInfos.length;
		for (int i = 0; i < n; i++) {
			// There is no break, so every entry sharing the day is updated. A day with no entry
			// changes nothing.
			if (mGiftEntryInfos[i].day == day) {
				mGiftEntryInfos[i].status = status;
			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// 内部数据缓存
	// /////////////////////////////////////////////////////////////////////////

	public void setTemplates(SvdaysGiftTemplate[] templates) {
		mTemplates = templates;
	}

	public SvdaysGiftTemplate[] getTemplates() {
		return mTemplates;
	}

	/**
	 * Replaced whole by setTemplates and returned as the same array, not a copy.
	 */
	private SvdaysGiftTemplate[] mTemplates;
	private byte mCurrentDay;
	private int mCurrentDayUpdateTime;
	private SvdaysGiftEntryInfo[] mGiftEntryInfos;
}
