/*
 * Reads one frame record from a Jta buffer and leaves the buffer just past it. The image bytes go
 * into PrefMgr's cache under the frame name, and they are wrapped in a Texture that decodes them
 * on load. Width and height from the record size the texture in advance, and the decoded bitmap is
 * forced to ARGB_8888.
 */
package com.fenrelia.engine.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.fenrelia.data.PrefMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.util.ByteUtils;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Jta 中的单帧, 数据结构:
 * skip(short * 2) + width(short) + height(short) + skip(byte)
 * + speed(int) + imageSize(int) // png图片bytes大小
 * + data
 */
public class JtaFrame {
    static final Logger LOG = LoggerFactory.get(JtaFrame.class);

    private static final int SIZEOF_INT8 = 1;
    private static final int SIZEOF_INT16 = 2;
    
    private String _name;
    /**
     * Per-frame speed from the record; AniFrame uses the action's play speed instead when this is
     * zero or negative.
     */
    private int _speed;
    private Texture _texture;

    // ///////////////////////////////////////////////////////////////////////////
    // Constructor
    // ///////////////////////////////////////////////////////////////////////////
    public JtaFrame(ByteBuffer buffer, String name) {
        // The two skipped shorts and the later skipped byte are not used, but they must still be
        // used up so the buffer ends at the next record.
        ByteUtils.skip(buffer, SIZEOF_INT16 * 2);
        int width = buffer.getShort();
        int height = buffer.getShort();
        
        ByteUtils.skip(buffer, SIZEOF_INT8);

        // Speed
        _speed = buffer.getInt();

        // PNG Data
        int length = buffer.getInt();
        byte[] data = new byte[length];
        // Copies exactly length bytes, which moves the buffer past the image data.
        buffer.get(data);

        // 缓存下数据备用
        _name = name;
        // Only the name stays in this object; loadBitmap fetches the bytes back from the cache
        // each time the texture loads.
        PrefMgr.toCache(_name, data);
        
        _texture = makeTexture(width, height);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Public Method
    // ///////////////////////////////////////////////////////////////////////////
    public void unload(GL10 gl) {
        // Reusable textures and textures that are not loaded are left alone.
        if (!_texture.isReusable() && _texture.isLoaded()) {
            _texture.unloadTexture(gl);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Getter
    // ///////////////////////////////////////////////////////////////////////////
    public Texture getTexture() {
        return _texture;
    }

    public int getSpeed() {
        return _speed;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Private Static
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * 从缓存的PNG数据解码Bitmap的Texture
     */
    private Texture makeTexture(int width, final int height) {
        return new Texture(width, height) {
            @Override
            protected Bitmap loadBitmap() {
                // 读缓存
                byte[] data = PrefMgr.fromCache(_name);
                // A missing cache entry and bytes that fail to decode both give null, which is
                // returned as is.
                Bitmap bm = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bm == null) {
                    return null;
                }
                
                // 统一转换为ARGB_8888
                final Bitmap.Config bc = Bitmap.Config.ARGB_8888;
                // Other configs are redrawn onto a new ARGB_8888 bitmap of the same size, and the
                // original is recycled to free its pixels at once.
                if (bm.getConfig() != bc) {
                    Bitmap newBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bc);
                    Canvas canvas = new Canvas(newBitmap);
                    canvas.drawBitmap(bm, 0, 0, null);
                    bm.recycle();
                    bm = newBitmap;
                }
                return bm;
            }
            
            @Override
            public void unloadTexture(GL10 gl) {
                super.unloadTexture(gl);
            }

            @Override
            public String describe() {
                return "JtaFrame: " + _name;
            }
        };
    }
}
