/*
 * Sets the sprite's alpha by linear interpolation between two values, following Ani's progress and
 * play mode.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 透明度渐变
 */
public class AniAlpha extends Ani {
	private float _from, _to;

	public AniAlpha(float from, float to, int duration) {
		_from = from;
		_to = to;
		setDuration(duration);
	}

	@Override
	public boolean update(XSprite target, long now) {
		float p = progress(now);
		// Negative progress means not yet started, so the alpha is left unchanged.
		if (p >= 0f) {
			target.setAlpha(_from + (_to - _from) * p);
		}
		return !isFinished(now);
	}
}
