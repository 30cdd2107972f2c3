/*
 * Text sprite that shows a countdown as zero-padded hours, minutes and seconds after a prefix.
 * setTime stores the remaining seconds and displays them. start turns them into an absolute uptime
 * target and registers the sprite as its own update listener. Each onUpdate recomputes the
 * remaining seconds from that target; at zero it unregisters and posts the finish listener.
 * setLength keeps only the last characters of the time text.
 */
package com.fenrelia.engine.sprite;

import android.os.SystemClock;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class XCountdown extends XText implements XSprite.UpdateListener {
	static final Logger LOG = LoggerFactory.get(XCountdown.class);

	private static final int SEC_PER_MIN = 60;
	private static final int SEC_PER_HOUR = 3600;
	private static final int MS_PER_SEC = 1000;

	private String _prefix;
	private int _remaining; // in second
	private long _targetTime; // in millisecond
	private int _lengthToEnd;
	private Runnable _finishListener;

	public XCountdown(XSprite creator) {
		super(creator);
		_prefix = "";
		// The maximum length keeps the whole time text.
		_lengthToEnd = Integer.MAX_VALUE;
	}

	public void start() {
		long now = SystemClock.uptimeMillis();
		// start counts from the current _remaining, so calling it after stop resumes from the last
		// computed value.
		_targetTime = _remaining * MS_PER_SEC + now;
		_updateListener = this;
	}

	public void stop() {
		_updateListener = null;
	}

	public XCountdown setTime(int remaining) {
		_remaining = Math.max(remaining, 0);
		displayTime(_remaining);
		return this;
	}

	public XCountdown setLength(int lengthToEnd) {
		_lengthToEnd = lengthToEnd;
		return this;
	}

	public XCountdown setPrefix(String prefix) {
		_prefix = prefix;
		return this;
	}

	public XCountdown setFinishListener(Runnable listener) {
		_finishListener = listener;
		return this;
	}

	public boolean isFinished() {
		return _remaining <= 0;
	}

	@Override
	public void onUpdate(long now) {
		// The division rounds up: 1500 ms gives 2, 999 ms gives 1, and 0 ms finishes.
		_remaining = (int) ((_targetTime - now + MS_PER_SEC - 1) / MS_PER_SEC);
		if (_remaining <= 0) {
			_remaining = 0;
			_updateListener = null;
			if(_finishListener != null){
				// The finish listener is posted rather than run inside the update.
				post(_finishListener);
			}
		}
		displayTime(_remaining);
	}

	private void displayTime(int remaining) {
		int h = remaining / SEC_PER_HOUR;
		remaining %= SEC_PER_HOUR;
		int m = remaining / SEC_PER_MIN;
		remaining %= SEC_PER_MIN;
		int s = remaining;
		StringBuilder buf = new StringBuilder(10);
		leftPad(buf, h);
		leftPad(buf, m);
		leftPad(buf, s);
		// The builder ends with a trailing ':', which end excludes. For 3725 s the text is
		// "01:02:05:", end is 8, and length 5 gives begin 3 and "02:05".
		int end = buf.length() - 1;
		int begin = end - _lengthToEnd;
		if (begin < 0) {
			begin = 0;
		}
		setText(_prefix + buf.substring(begin, end));
	}
	
	private static void leftPad(StringBuilder buf, int n) {
		// Values of 100 hours or more keep all their digits; only values below 10 get a leading
		// zero.
		if(n < 10){
			buf.append('0');
		}
		buf.append(n);
		buf.append(':');
	}
}
