package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 相对移动：moves the sprite by dx, dy from wherever it is, so moves played one after another
 * add up.
 */
public class AniMove extends Ani {
	private int _dx, _dy;
	private int _movedX, _movedY;

	public AniMove(int dx, int dy, int duration) {
		_dx = dx;
		_dy = dy;
		setDuration(duration);
	}

	@Override
	public boolean update(XSprite target, long now) {
		float p = progress(now);
		if (p >= 0f) {
			int x = Math.round(_dx * p), y = Math.round(_dy * p);
			target.setX(target.getX() + x - _movedX);
			target.setY(target.getY() + y - _movedY);
			_movedX = x;
			_movedY = y;
		}
		return !isFinished(now);
	}

	@Override
	void onStart() {
		_movedX = _movedY = 0;
	}
}
