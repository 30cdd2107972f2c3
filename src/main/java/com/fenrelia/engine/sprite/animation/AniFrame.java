/*
 * Plays a sprite animation built from one action of a Jta: each Jta frame becomes an XImage with
 * its own display time, and update puts the image due at the given time into child 0 of the
 * sprite. The constructor turns frame speeds into per-frame durations and passes a total to
 * setDuration, summing only up to the hit frame when the action has one. The create methods bind
 * action 0 before building, because the constructor reads frames, offsets and play speed from
 * whichever action the Jta has bound. Looping modes start on a random frame, and ONE_SHOT ends by
 * update returning false.
 */
package com.fenrelia.engine.sprite.animation;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.engine.texture.JtaFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

/**
 * Frame animation
 */
public class AniFrame extends Ani {
    static final Logger LOG = LoggerFactory.get(AniFrame.class);

    /**
     * Shared by all instances and used only to pick a random start frame for non-ONE_SHOT modes.
     */
    private static final Random RAND = new Random();

    // ///////////////////////////////////////////////////////////////////////////
    // Member
    // ///////////////////////////////////////////////////////////////////////////
    private int _frameIndex;
    /**
     * Time of the last frame switch; -1 means update has not shown any frame yet.
     */
    private long _lastFrameTime;
    private XImage[] _frames;
    /**
     * Parallel to _frames: _durations[i] is how long frame i stays up, and it is never below 25.
     */
    private int[] _durations;
    /**
     * Off by default; preload loads the frame images only after setPreload(true).
     */
    private boolean _preload;

    // ///////////////////////////////////////////////////////////////////////////
    // Static
    // ///////////////////////////////////////////////////////////////////////////
    public static AniFrame create(XSprite sprite, String id) {
        return create(sprite, id, false);
    }

    public static AniFrame create(XSprite sprite, String id, boolean reflect) {
        // Action 0 is ACTION_STAND in Jta, and the constructor reads everything from the bound
        // action.
        Jta jta = sprite.getTextureLoader().loadJta(id, reflect);
        jta.bindAction(0);
        return new AniFrame(sprite, jta, reflect);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Constructor
    // ///////////////////////////////////////////////////////////////////////////
    public AniFrame(XSprite sprite, Jta jta, boolean reflect) {
        _lastFrameTime = -1;

        JtaFrame[] fs = jta.getFrames();
        _frames = new XImage[fs.length];
        _durations = new int[fs.length];

        _preload = false;
        for (int i = 0; i < fs.length; i++) {
            JtaFrame f = fs[i];
            _frames[i] = new XImage(sprite, f.getTexture());
            // Every frame gets the same offset, the left/top of the bound action's direction
            // rectangle.
            _frames[i].setX(jta.getOffsetX()).setY(jta.getOffsetY());

            // 处理动画速度
            int speed = f.getSpeed();

            // 如果该帧的motion为0，以Jta中的速度为准
            if (speed <= 0) {
                // Example: a frame speed of 0 with a play speed of 80 gives 80.
                speed = jta.getPlaySpeed();
            }

            // Example: a resulting 10 is raised to 25, so no frame gets a zero or negative
            // duration.
            speed = speed < 25 ? 25 : speed;

            _durations[i] = speed;
        }

        // Must run after the loop, since it sums the _durations just filled in.
        resolveDuration(jta);

        // 翻转
        if (reflect) {
            for (XImage f : _frames) {
                f.flipX();
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Public Method
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * sync frame index with ani
     */
    public AniFrame sync(AniFrame ani) {
        // Copies only the index; this animation keeps its own _lastFrameTime, so its next switch
        // is still timed from its own clock.
        _frameIndex = ani._frameIndex;
        return this;
    }

    public AniFrame setPreload(boolean preload) {
        _preload = preload;
        return this;
    }

    /**
     * get frame
     */
    public XImage getFrame(int index) {
        return _frames[index];
    }

    @Override
    public AniFrame setPlayMode(Ani.PlayMode playMode) {
        super.setPlayMode(playMode);

        // ONE_SHOT keeps the current start frame; every other mode starts on a random frame.
        if (playMode != Ani.PlayMode.ONE_SHOT) {
            shuffleBeginFrame();
        }

        return this;
    }

    @Override
    public void preload(GL11 gl) {
        if (_preload) {
            int n = _frames.length;
            for (int i = 0; i < n; i++) {
                _frames[i].load(gl);
            }
        }
    }

    @Override
    public boolean update(XSprite sprite, long curTime) {
        boolean result = true;

        // Before _startTime nothing changes and update returns true.
        if (curTime >= _startTime) {
            // 第一次播放
            boolean isFirstTime;
            if (_lastFrameTime < 0) {
                isFirstTime = true;
            } else {
                isFirstTime = false;
            }

            if (!isFirstTime) {
                // Time spent beyond the current frame's duration; zero or negative means the
                // current frame is still due.
                long duration = curTime - _lastFrameTime - _durations[_frameIndex];
                
                if (duration <= 0) {
                    // 设置当前的帧到sprite中
                    setCurrentFrame(sprite);
                    return result;
                } else {
                    // 迭代，循环播放
                    while (true) {
                        // Trace with durations of 100 each, _lastFrameTime 0, index 0 and curTime
                        // 150: duration starts at 50, this step makes it -50, the index moves to
                        // 1, and because the result is not positive frame 1 is shown and
                        // _lastFrameTime becomes 150. Larger gaps go round the loop again and skip
                        // frames, and any leftover time is dropped because _lastFrameTime is set
                        // to curTime.
                        duration -= _durations[_frameIndex];

                        // 到帧尾部
                        _frameIndex ++;
                        if (_frameIndex >= _durations.length) {
                            // 单次播放结束
                            if (_playMode == Ani.PlayMode.ONE_SHOT) {
                                // This is the only path on which update returns false, and no
                                // frame is shown on it.
                                return false;
                            } else {
                                // 循环播放
                                _frameIndex = 0;
                            }
                        }

                        // 将一个动画分作连续的时间片段
                        // 1. 第一个更新的frame setCurrentFrame
                        // 2. 未来的更新, 如果到下一帧的时间剩余大于0, 则什么都不做
                        // 3. 直到帧更新到大于0, 代表现在的更新该切到下一帧, 并且可能需要跳过多帧
                        if (duration <= 0) {
                            _lastFrameTime = curTime;
                            setCurrentFrame(sprite);
                            break;
                        }
                    }
                }
            } else {
                // 第一帧，直接添加
                _lastFrameTime = curTime;
                // First update: timing starts now and the current frame (possibly a shuffled one)
                // is shown.
                setCurrentFrame(sprite);
            }
        }

        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Private Method
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * Set current frame to sprite
     */
    private void setCurrentFrame(XSprite sprite) {
        // replace current frame
        final XImage currentFrame = _frames[_frameIndex];
        // Runs on every update, not only on frame changes, so the shown image keeps following the
        // sprite's current alpha and grayscale.
        currentFrame.setAlpha(sprite.getAlpha());
        currentFrame.setGrayscale(sprite.isGrayscale());
        sprite.replaceChild(0, currentFrame);
    }

    /**
     * resolve duration when complete full animation
     */
    private void resolveDuration(Jta jta) {
        int frameEnd;
        int hitFrame = jta.getHitFrame();
        // Example: durations 100, 120 and 80 with hit frame 2 give 220; with hit frame 0 the total
        // is 300.
        if (hitFrame > 0) {
            // use hit frame point
            frameEnd = hitFrame;
        } else {
            // use full frame length
            frameEnd = jta.getFrames().length;
        }

        // resolve duration
        int duration = 0;
        for (int i = 0; i < frameEnd; i++) {
            duration += _durations[i];
        }

        setDuration(duration);
    }

    /**
     * shuffle begin frame index, just for looping animation
     */
    private void shuffleBeginFrame() {
        // nextInt needs a positive bound, so an action with no frames makes this throw
        // IllegalArgumentException.
        _frameIndex = RAND.nextInt(_durations.length);
    }
}
