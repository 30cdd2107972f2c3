/*
 * Text sprite that counts down whole seconds and shows what remains as days, hours and minutes.
 * setTime must come before start, which turns the remainder into an absolute uptime target. Each
 * onUpdate recomputes the remainder from that target, and on reaching zero it unregisters itself
 * and posts the finish listener.
 */
package com.fenrelia.logic.getbeauty.view.component;

import android.os.SystemClock;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class GetBeautyCountDown extends XText implements XSprite.UpdateListener {

	public GetBeautyCountDown(XSprite creator) {
		super(creator);
		
	}
	
	public void start() {
		long time = SystemClock.uptimeMillis();
		// onUpdate subtracts its when argument from this target, so both must be uptime
		// milliseconds; for example, 90 s set at uptime 10000 gives a target of 100000.
		_targetTime = MS_PER_SEC * _remaining + time;
		setUpdateListener(this);
	}
	
	public void stop() {
		setUpdateListener(null);
	}
	
	public GetBeautyCountDown setTime(int timeInSec) {
		_remaining = Math.max(timeInSec, 0);
		displayTime(_remaining);
		return this;
	}
	
	public GetBeautyCountDown setFinishListener(Runnable listener) {
		this._finishListener = listener;
		return this;
	}
	
	/** 是否已结束 */
	public boolean isFinished() {
		return _remaining <= 0;
	}
	
	@Override
	public void onUpdate(long when) {
		// Integer division truncates, so anything under a full second left already counts as zero
		// and ends the countdown.
		_remaining = (int)((_targetTime - when) / MS_PER_SEC);
		if (_remaining <= 0) {
			_remaining = 0;
			setUpdateListener(null);
			if (_finishListener != null) {
				post(_finishListener);
			}
		}
		displayTime(_remaining);
	}

	/**
	 * 显示时间
	 * @param time
	 */
	private void displayTime(int time) {
		int day = time / SEC_PER_DAY;
		time = time % SEC_PER_DAY;
		int hour = time / SEC_PER_HOUR;
		time = time % SEC_PER_HOUR;
		int min = time / SEC_PER_MIN;
		time = time % SEC_PER_MIN;
		int sec = time;
		// Leftover seconds round up to the next minute and carry into hours and days, so 3599 s
		// shows as 0 days 1 hour 0 minutes.
		if (sec > 0) {
			min = min + 1;
			if (min == 60) {
				min = 0;
				hour = hour + 1;
				if (hour == 24) {
					hour = 0;
					day = day + 1;
				}
			}
		}
		String str = String.format("剩余%d天%d小时%d分钟", day, hour, min);
		setText(str);
	}
	
	private Runnable _finishListener;
	private long _targetTime;
	private int _remaining;
	
	static final Logger LOG = LoggerFactory.get(GetBeautyCountDown.class);
	
	//定义时间常量
	private static final int MS_PER_SEC = 1000;
	private static final int SEC_PER_MIN = 60;
	private static final int SEC_PER_HOUR = 3600;
	private static final int SEC_PER_DAY = 24 * 60 * 60;
}
