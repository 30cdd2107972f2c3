/*
 * Sets the sprite's brightness by linear interpolation between two values as progress runs from 0
 * to 1.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 亮度渐变
 */
public class AniBrightness extends Ani {
	private float _from, _to;

	public AniBrightness(float from, float to, int duration) {
		_from = from;
		_to = to;
		setDuration(duration);
	}

	@Override
	public boolean update(XSprite target, long now) {
		float p = progress(now);
		if (p >= 0f) {
			// Example: from 0.5 to 1 at progress 0.4 gives 0.5 + 0.5 * 0.4 = 0.7.
			target.setBrightness(_from + (_to - _from) * p);
		}
		return !isFinished(now);
	}
}
