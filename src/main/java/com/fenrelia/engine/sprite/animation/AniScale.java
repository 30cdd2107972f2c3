/*
 * Scales the sprite on both axes by one factor interpolated between two values, about fixed pivot
 * coordinates.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 缩放，围绕给定的中心点
 */
public class AniScale extends Ani {
	private float _from, _to;
	private int _centerX, _centerY;

	public AniScale(float from, float to, int centerX, int centerY, int duration) {
		_from = from;
		_to = to;
		_centerX = centerX;
		_centerY = centerY;
		setDuration(duration);
	}

	@Override
	public boolean update(XSprite target, long now) {
		float p = progress(now);
		if (p >= 0f) {
			// Example: from 1 to 2 at progress 0.25 gives a factor of 1.25.
			float s = _from + (_to - _from) * p;
			// The same factor goes to both axes; the x scale uses centerX and the y scale uses
			// centerY.
			target.scaleX(s, _centerX).scaleY(s, _centerY);
		}
		return !isFinished(now);
	}
}
