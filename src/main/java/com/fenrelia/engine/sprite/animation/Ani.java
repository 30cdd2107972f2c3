package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * One timed change of a sprite. XAnimation.play starts it at the current time plus its start
 * offset; XAnimation.addAnimation leaves the start time to the caller (setStartTime). update
 * returns false once it has finished, and the XAnimation then drops it and posts its finish
 * listener.
 */
public abstract class Ani {
	public enum PlayMode {
		ONE_SHOT, REPEAT, REPEAT_REVERSE
	}

	protected long _startTime;
	protected PlayMode _playMode = PlayMode.ONE_SHOT;
	private int _duration;
	private int _startOffset;
	private Runnable _finishListener;
	/** Played at the same time; combine only ties their start times together. */
	private ArrayList<Ani> _combined;

	/**
	 * @return false once finished
	 */
	public abstract boolean update(XSprite target, long now);

	public void preload(GL11 gl) {
	}

	/**
	 * With combined animations, the time until the last of them ends.
	 */
	public int getDuration() {
		int duration = _duration;
		if (_combined != null) {
			for (int i = 0, n = _combined.size(); i < n; i++) {
				Ani a = _combined.get(i);
				duration = Math.max(duration, a._startOffset - _startOffset + a.getDuration());
			}
		}
		return duration;
	}

	public Ani setDuration(int duration) {
		_duration = duration;
		return this;
	}

	public Ani setStartOffset(int offset) {
		_startOffset = offset;
		return this;
	}

	public int getStartOffset() {
		return _startOffset;
	}

	/**
	 * Combined animations start at the same time, each shifted by its own start offset.
	 */
	public Ani setStartTime(long time) {
		_startTime = time;
		onStart();
		if (_combined != null) {
			for (int i = 0, n = _combined.size(); i < n; i++) {
				Ani a = _combined.get(i);
				a.setStartTime(time - _startOffset + a._startOffset);
			}
		}
		return this;
	}

	public long getStartTime() {
		return _startTime;
	}

	public Ani setFinishListener(Runnable listener) {
		_finishListener = listener;
		return this;
	}

	public Runnable getFinishListener() {
		return _finishListener;
	}

	public Ani setPlayMode(PlayMode playMode) {
		_playMode = playMode;
		return this;
	}

	/**
	 * 同时播放
	 */
	public Ani combine(Ani ani) {
		if (_combined == null) {
			_combined = new ArrayList<Ani>();
		}
		_combined.add(ani);
		return this;
	}

	/**
	 * Called whenever the start time is set, so a replayed animation starts over.
	 */
	void onStart() {
	}

	/**
	 * Where the animation stands at now, from 0 to 1: ONE_SHOT stops at 1, REPEAT starts over and
	 * REPEAT_REVERSE runs back and forth. Negative before the start time.
	 */
	float progress(long now) {
		long elapsed = now - _startTime;
		if (elapsed < 0) {
			return -1f;
		}
		if (_duration <= 0) {
			return 1f;
		}
		switch (_playMode) {
		case REPEAT:
			return (float) (elapsed % _duration) / _duration;
		case REPEAT_REVERSE:
			float p = (float) (elapsed % _duration) / _duration;
			return (elapsed / _duration) % 2 == 0 ? p : 1f - p;
		default:
			return Math.min(1f, (float) elapsed / _duration);
		}
	}

	boolean isFinished(long now) {
		return _playMode == PlayMode.ONE_SHOT && now - _startTime >= _duration;
	}
}
