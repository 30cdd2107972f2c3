package com.fenrelia.engine.sprite;

import android.os.SystemClock;

import com.fenrelia.engine.sprite.animation.Ani;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * Runs its animations on itself each update and drops those that have finished, posting their
 * finish listeners to the next frame.
 */
public class XAnimation extends XSprite {
	private final ArrayList<Ani> _anis = new ArrayList<Ani>();
	private final ArrayList<Ani> _toPreload = new ArrayList<Ani>();

	public XAnimation(XSprite creator) {
		super(creator);
	}

	/**
	 * Starts the animation now, or after its start offset.
	 */
	public XAnimation play(Ani ani) {
		ani.setStartTime(SystemClock.uptimeMillis() + ani.getStartOffset());
		addAnimation(ani);
		return this;
	}

	/**
	 * Adds the animation with the start time it already has.
	 */
	public void addAnimation(Ani ani) {
		_anis.add(ani);
		_toPreload.add(ani);
	}

	public void clearAnimation() {
		_anis.clear();
		_toPreload.clear();
	}

	@Override
	public void doUpdate(long now) {
		// The same animation may have been added more than once; it ends once.
		for (Ani ani : _anis.toArray(new Ani[_anis.size()])) {
			if (!ani.update(this, now) && _anis.remove(ani)) {
				while (_anis.remove(ani)) {
				}
				Runnable listener = ani.getFinishListener();
				if (listener != null) {
					post(listener);
				}
			}
		}
		super.doUpdate(now);
	}

	@Override
	public void doDraw(GL11 gl) {
		for (int i = 0, n = _toPreload.size(); i < n; i++) {
			_toPreload.get(i).preload(gl);
		}
		_toPreload.clear();
		super.doDraw(gl);
	}
}
