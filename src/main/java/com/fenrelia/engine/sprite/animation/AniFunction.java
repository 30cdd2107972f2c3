/*
 * Runs a one-off callback as an animation step: once the start time is reached, update posts
 * invoke to the sprite a single time, then keeps the step alive until its duration has passed.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public abstract class AniFunction extends Ani {
    static final Logger LOG = LoggerFactory.get(AniFunction.class);

    private boolean _invoked;

    public AniFunction() {
        _invoked = false;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Public Method
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean update(final XSprite sprite, final long time) {
        boolean result = true;

        // Negative before the start time, and update then returns true.
        final long passTime = time - this.getStartTime();

        // 播放动画
        if (passTime >= 0) {
            if (_invoked) {
                // 1. 已经执行方法
                if (passTime - this.getDuration() > 0) {
                    result = false;
                }
            } else {
                // 2. 第一次执行方法
                sprite.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(time);
                    }
                });
                _invoked = true;
                
                // 单帧调用
                if (this.getDuration() <= 0) {
                    result = false;
                }
            }
        }

        return result;
    }

    abstract public void invoke(long curTime);
}
