/*
 * Holds client state for the gentlewomen activity: the latest pages and operate notices, a rolling
 * list of challenge records and the open flag. Setting pages or operate info turns their relative
 * seconds into an absolute expiry time, using the clock in whole seconds. The two countdown
 * getters later subtract the current time from those expiries and clamp the result at zero.
 */
package com.fenrelia.logic.gentlewomen.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.packet.NtfChallengeRecordInfo;
import com.fenrelia.logic.gentlewomen.model.packet.NtfOperateInfo;
import com.fenrelia.logic.gentlewomen.model.packet.NtfPagesInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GentlewomenMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(GentlewomenMgr.class);
	private NtfPagesInfo pagesInfo_;
	private NtfOperateInfo operateInfo_;
	private List<NtfChallengeRecordInfo> recordInfo_;
	/**
	 * Absolute expiry times in epoch seconds; both stay 0 until their setter runs, so each
	 * countdown reports 0 before then.
	 */
	private long activityExpiresTime_;
	private long reliveExpiresTime_;
	private byte openFlags_;

	@Override
	public void loadConfig(Context context) throws Exception {

	}
	
	/**
	 * 获取记录信息
	 * 
	 * @return
	 */
	public List<NtfChallengeRecordInfo> getRecordInfo() {
		if (recordInfo_ == null) {
			recordInfo_ = new ArrayList<NtfChallengeRecordInfo>();
		}
		return recordInfo_;
	}

	/**
	 * 追加记录信息
	 * 
	 * @param info
	 */
	public void addRecordInfo(NtfChallengeRecordInfo info) {
		if (recordInfo_ == null) {
			recordInfo_ = new ArrayList<NtfChallengeRecordInfo>();
		}

		// Keeps at most ten records: with ten stored, the one oldest entry is dropped to leave
		// nine, and the add below brings the count back to ten.
		int size = recordInfo_.size();
		if (size >= 10) {
			final int delete_size = size - 9;
			for (int i = 0; i < delete_size; ++i) {
				if (!recordInfo_.isEmpty()) {
					recordInfo_.remove(0);
				}
			}
		}

		recordInfo_.add(info);
	}

	/**
	 * 获取页面信息
	 * 
	 * @return pages info
	 */
	public NtfPagesInfo getPagesInfo() {
		return pagesInfo_;
	}

	public void setPagesInfo(NtfPagesInfo pagesInfo) {
		this.pagesInfo_ = pagesInfo;

		Date date = new Date();
		// The notice must not be null, since its duration_time_ is read here; for example, now at
		// 1000 s plus 300 gives an expiry of 1300.
		this.activityExpiresTime_ = date.getTime() / 1000
				+ this.pagesInfo_.duration_time_;
	}

	/**
	 * 获取操作信息
	 * 
	 * @return operate info
	 */
	public NtfOperateInfo getOperateInfo() {
		return operateInfo_;
	}

	public void setOperateInfo(NtfOperateInfo info) {
		this.operateInfo_ = info;

		Date date = new Date();
		this.reliveExpiresTime_ = date.getTime() / 1000
				+ this.operateInfo_.reliveCountdown_;
	}

	/**
	 * 获取复活剩余时间
	 * 
	 * @return 剩余时间（秒）
	 */
	public int GetReliveCountdown() {
		Date date = new Date();
		long currentTime = date.getTime() / 1000;
		// Once the deadline has passed, the result is clamped to 0 rather than going negative.
		if (currentTime > reliveExpiresTime_) {
			return 0;
		}

		return (int) (reliveExpiresTime_ - currentTime);
	}

	/**
	 * 活动倒计时
	 * 
	 * @return 剩余时间（秒）
	 */
	public int GetActivityCountdown() {
		Date date = new Date();
		long currentTime = date.getTime() / 1000;
		if (currentTime > activityExpiresTime_) {
			return 0;
		}

		return (int) (activityExpiresTime_ - currentTime);
	}
	
	public boolean isOpen() {
		return openFlags_ != 0;
	}

	public void setOpenFlags_(byte openFlags) {
		this.openFlags_ = openFlags;
	}
}
