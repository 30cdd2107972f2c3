/*
 * Parses a little-endian animation resource into per-action frame lists for one direction, and
 * exposes the frames and geometry of one bound action. The constructor reads the whole resource
 * into memory and checks the header. It then walks the action records in file order: types outside
 * ACTIONS and directions other than the requested one are skipped by moving the buffer position,
 * and kept actions are stored by type. Each JtaFrame is built while the buffer sits at its record,
 * so every read and skip must use exactly the bytes the format defines. Getters need a successful
 * bindAction first, and flip makes a mirrored copy that shares the frame objects.
 */
package com.fenrelia.engine.texture;

import android.util.SparseArray;

import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Jta {
    static final Logger LOG = LoggerFactory.get(Jta.class);

    // action const
    public static final int ACTION_STAND = 0;
    public static final int ACTION_ATK = 2;
    public static final int ACTION_HIT = 3;
    public static final int ACTION_CAST = 6;

    private static final int SIZEOF_INT8 = 1;
    private static final int SIZEOF_INT16 = 2;
    private static final int SIZEOF_INT32 = 4;
    public static final int EAST = 0;
    public static final int SOUTHEAST = 1;
    public static final int NORTHWEST = 5;

    /** 需要加载的动作, 其余动作将被跳过 */
    public static final int[] ACTIONS = { ACTION_STAND, ACTION_ATK, ACTION_HIT, ACTION_CAST };

    private String _resId;
    /**
     * Keyed by action type; if a type appears twice in the file, the later record wins, because
     * SparseArray.put replaces the entry.
     */
    private SparseArray<AnimationSet> _actionMap;
    /**
     * Null until bindAction finds an action, and every getter dereferences it; a Jta made by flip
     * starts unbound too.
     */
    private AnimationSet _curAction;

    /** 动作的基本结构 */
    static class AnimationSet {
        int actionType;
        int actionRectLeft, actionRectTop, actionRectWidth, actionRectHeight;
        int playSpeed;
        int repeatCount;
        /**
         * Zero or negative means no hit frame, and AniFrame then sums all frames for its duration.
         */
        int hitFrame;

        int direction;
        int directionRectLeft, directionRectTop, directionRectWidth, directionRectHeight;

        /**
         * Null when the file has no animation for the requested direction; dispose skips such
         * sets.
         */
        JtaFrame frames[];
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Constructor
    // ///////////////////////////////////////////////////////////////////////////
    public Jta(String resId, int direction) throws IOException {
        _resId = resId;
        ByteBuffer buffer = loadToMemory();
        // ByteBuffer.wrap gives big-endian order, so the order must be set before the first
        // multi-byte read.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // readActions looks types up with binarySearch, which needs ACTIONS sorted; this sorts the
        // shared static array in place.
        Arrays.sort(ACTIONS);

        // 1. 读文件头
        readHeader(buffer);

        // 2. 读动画
        _actionMap = readActions(buffer, direction);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Public Method
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * release
     */
    public void dispose(GL10 gl) {
        int n = _actionMap.size();
        for (int i = 0; i < n; i++) {
            AnimationSet aset = _actionMap.valueAt(i);
            if (aset.frames == null) {
                continue;
            }
            // flip shares these frame arrays, so disposing either the original or the flipped Jta
            // unloads textures that both use.
            for (JtaFrame frame : aset.frames) {
                frame.unload(gl);
            }
        }
    }

    /**
     * 将动作整体翻转，生成新的Jta, 旧的Jta仍然可用
     */
    public Jta flip() {
        Jta jta = new Jta();
        jta._resId = _resId;

        int n = _actionMap.size();
        jta._actionMap = new SparseArray<AnimationSet>(n);
        for (int i = 0; i < n; i++) {
            // Keys keep their action types; only the rectangles in each set are mirrored.
            jta._actionMap.put(_actionMap.keyAt(i), flip(_actionMap.valueAt(i)));
        }

        return jta;
    }

    /**
     * 选择动作
     */
    public boolean bindAction(int actionType) {
        // A missing action keeps the action bound last, as the callers' fallbacks expect.
        AnimationSet action = _actionMap.get(actionType);
        if (action != null) {
            _curAction = action;
        }
        return action != null;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Getter
    // ///////////////////////////////////////////////////////////////////////////
    public JtaFrame[] getFrames() {
        return _curAction.frames;
    }

    public int getOffsetX() {
        return _curAction.directionRectLeft;
    }

    public int getOffsetY() {
        return _curAction.directionRectTop;
    }

    public int getWidth() {
        return _curAction.directionRectWidth;
    }

    public int getHeight() {
        return _curAction.directionRectHeight;
    }

    public int getPlaySpeed() {
        return _curAction.playSpeed;
    }

    public int getHitFrame() {
        return _curAction.hitFrame;
    }

    public String getResId() {
        return _resId;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Private Method
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * 加载JTA到内存
     */
    private ByteBuffer loadToMemory() throws IOException {
        ByteBuffer buffer;
        
        // The stream is read to its end in 16 KB chunks and is closed in finally even if a read
        // throws.
        InputStream in = ResourceMgr.openInputStream(_resId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();   

        try {
            int size;
            byte[] b = new byte[1024*16];  
            while((size=in.read(b)) != -1) {
                out.write(b, 0, size); 
            }  
        } finally {
            in.close();  
        }
        
        buffer = ByteBuffer.wrap(out.toByteArray());

        return buffer;
    }

    /** 读文件头 */
    private static void readHeader(ByteBuffer buffer) {
        // skip size
        buffer.getInt();

        // file head data
        int headLen = buffer.getShort();
        ((Buffer) buffer).position(buffer.position() + headLen);

        // image data format: 0-android
        byte mainversion = buffer.get();

        // Only format byte 0 is accepted; anything else ends construction with a RuntimeException.
        if (mainversion != (byte) 0)
            throw new RuntimeException("资源非android适用格式！");
    }

    /** 读动作 */
    private SparseArray<AnimationSet> readActions(ByteBuffer buffer, int direction) {
        if (buffer.remaining() <= 0) {
            // Returns null rather than an empty map when no action data follows the header.
            return null;
        }
        
        SparseArray<AnimationSet> actionMap = new SparseArray<AnimationSet>();
        while (buffer.remaining() > 0) {
            // Signed byte. Each record starts with its action type, and the set body after it is
            // either read or skipped below.
            int actionType = buffer.get();
            if (Arrays.binarySearch(ACTIONS, actionType) < 0) {
                // 忽略
                skipAnimationSet(buffer);
                continue;
            }
            // Reads the action rectangle, play speed, repeat count, the requested direction's
            // frames and the hit frame, in that file order.
            AnimationSet animes = getAnimationSet(buffer, actionType, direction);
            actionMap.put(actionType, animes);
        }

        return actionMap;
    }

    // 跳过AnimationSet
    private static void skipAnimationSet(ByteBuffer buffer) {
        ((Buffer) buffer).position(buffer.position() + SIZEOF_INT32 * 2 + SIZEOF_INT16 * 2);
        // The 12 bytes just skipped are the four rectangle shorts plus play speed and repeat
        // count, as in getAnimationSet; the short skipped after this is the hit frame.
        skipAnimation(buffer);
        ((Buffer) buffer).position(buffer.position() + SIZEOF_INT16);
    }

    /** 读AnimationSet */
    private AnimationSet getAnimationSet(ByteBuffer buffer, int actionType, int direction) {
        AnimationSet animes = new AnimationSet();

        animes.actionType = actionType;

        animes.actionRectLeft = buffer.getShort();
        animes.actionRectTop = buffer.getShort();
        animes.actionRectWidth = buffer.getShort();
        animes.actionRectHeight = buffer.getShort();

        animes.playSpeed = buffer.getShort();
        animes.repeatCount = buffer.getShort();

        readAnimation(animes, buffer, direction, actionType);

        animes.hitFrame = buffer.getShort();

        return animes;
    }

    // 跳过Animation
    private static void skipAnimation(ByteBuffer buffer) {
        // The count is one signed byte. Each skipped entry is a direction byte, four rectangle
        // shorts and four more bytes, 13 bytes in all, before its frame list.
        int animationCount = buffer.get();
        for (int i = 0; i < animationCount; i++) {
            ((Buffer) buffer).position(buffer.position() + SIZEOF_INT8 + SIZEOF_INT16 * 4 + SIZEOF_INT32);
            skipFrames(buffer);
        }
    }

    // 读Animation
    private void readAnimation(AnimationSet animes, ByteBuffer buffer, int direction, int actionType) {
        int animationCount = buffer.get();
        for (int j = 0; j < animationCount; j++) {
            int dir = buffer.get();
            // If several animations carry the requested direction, the last one read wins; if none
            // does, frames stays null and the direction rectangle stays zero.
            if (dir != direction) {
                // 忽略
                ((Buffer) buffer).position(buffer.position() + SIZEOF_INT16 * 4 + SIZEOF_INT32);
                skipFrames(buffer);
                continue;
            }

            animes.direction = dir;
            // 方向外框
            short l = buffer.getShort();
            short t = buffer.getShort();
            short w = buffer.getShort();
            short h = buffer.getShort();
            animes.directionRectLeft = l;
            animes.directionRectTop = t;
            animes.directionRectWidth = w;
            animes.directionRectHeight = h;

            ((Buffer) buffer).position(buffer.position() + SIZEOF_INT16 * 2); // skip

            // 读帧
            animes.frames = getFrames(buffer, direction, actionType);
        }
    }

    // 跳过动画帧
    private static void skipFrames(ByteBuffer buffer) {
        // Each frame record is 13 header bytes, an int size, then that many image bytes; this must
        // match what the JtaFrame constructor reads.
        int frameCount = buffer.getShort();

        for (int m = 0; m < frameCount; m++) {
            // skip frame header, width, height, padding byte and speed
            ((Buffer) buffer).position(buffer.position() + SIZEOF_INT16 * 4 + SIZEOF_INT8 + SIZEOF_INT32);

            int bitmapSize = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + bitmapSize);
        }
    }

    // 读动画帧
    private JtaFrame[] getFrames(ByteBuffer buffer, int direction, int actionType) {
        int frameCount = buffer.getShort();
        JtaFrame[] frames = new JtaFrame[frameCount];

        // 生成帧名字
        String prefix = _resId.substring(_resId.lastIndexOf(File.separatorChar) + 1) + "#" + direction + "#"
                + actionType + "#";

        // 加载帧
        for (int i = 0; i < frameCount; i++) {
            // Names look like "hero.jta#1#2#0" for a path ending in hero.jta, direction 1, action
            // 2 and frame 0; JtaFrame uses the name as its cache key.
            frames[i] = new JtaFrame(buffer, prefix + i);
        }

        return frames;
    }

    /**
     * 将一个具体的动作翻转
     */
    private static AnimationSet flip(AnimationSet aset) {
        AnimationSet newSet = new AnimationSet();
        newSet.actionType = aset.actionType;
        // Mirrors around x = 0: a rectangle at left -20 with width 50 spans -20..30 and becomes
        // left -30, spanning -30..20. Top, width and height are unchanged.
        newSet.actionRectLeft = -(aset.actionRectLeft + aset.actionRectWidth);
        newSet.actionRectTop = aset.actionRectTop;
        newSet.actionRectWidth = aset.actionRectWidth;
        newSet.actionRectHeight = aset.actionRectHeight;
        newSet.playSpeed = aset.playSpeed;
        newSet.repeatCount = aset.repeatCount;
        newSet.hitFrame = aset.hitFrame;

        newSet.direction = aset.direction;
        newSet.directionRectLeft = -(aset.directionRectLeft + aset.directionRectWidth);
        newSet.directionRectTop = aset.directionRectTop;
        newSet.directionRectWidth = aset.directionRectWidth;
        newSet.directionRectHeight = aset.directionRectHeight;
        // Same array, not a copy: both sets use the same JtaFrame objects, and no pixel data is
        // mirrored here.
        newSet.frames = aset.frames;
        return newSet;
    }

    /**
     * Used only by flip, which sets _resId and _actionMap itself.
     */
    private Jta() {

    }
}
