/*
 * Rotates the sprite to an angle interpolated between two values as progress runs from 0 to 1.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 旋转，围绕精灵中心
 */
public class AniRotate extends Ani {
	private float _from, _to;

	public AniRotate(float from, float to, int duration) {
		_from = from;
		_to = to;
		setDuration(duration);
	}

	@Override
	public boolean update(XSprite target, long now) {
		float p = progress(now);
		if (p >= 0f) {
			target.rotate(_from + (_to - _from) * p);
		}
		// Only a ONE_SHOT rotation reports finished, once its duration has passed; repeating modes
		// keep running.
		return !isFinished(now);
	}
}
