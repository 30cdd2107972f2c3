/*
 * Texture backed by a resource opened through ResourceMgr. Construction reads only the image's
 * dimensions to set the texture and GL sizes, and the full bitmap is decoded later in loadBitmap.
 * Both paths open their own stream, log and absorb any Exception, and close the stream in finally.
 */
package com.fenrelia.engine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.util.MathUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Android Resource封装的Texture
 */
public class ResourceTexture extends Texture {
    static final Logger LOG = LoggerFactory.get(TextureLoader.class);

    private String resourceID;

    // ///////////////////////////////////////////////////////////////////////////
    // Constructor
    // ///////////////////////////////////////////////////////////////////////////
    public ResourceTexture(String resourceID) {
        this.resourceID = resourceID;
        initializeBitmap();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Override Method
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    protected Bitmap loadBitmap() {
        // Load the bitmap, null on failure
        return getBitmapFromAsset(resourceID, getContext());
    }

    @Override
    public String describe() {
        return "ResourceTexture: " + resourceID;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Private Method
    // ///////////////////////////////////////////////////////////////////////////
    private void initializeBitmap() {
        InputStream is = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds: BitmapFactory fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;

        try {
            is = ResourceMgr.openInputStream(resourceID);
            BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            LOG.i("Failed to load Texture " + resourceID);
            LOG.e(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }

        // Runs even when opening or decoding failed, and the sizes then come from whatever the
        // Options object holds.
        setSize(options.outWidth, options.outHeight);
        // Must follow setSize, because it reads getWidth and getHeight back.
        setGLSize(MathUtils.nextPowerOfTwo(getWidth()), MathUtils.nextPowerOfTwo(getHeight()));
    }

    static Bitmap getBitmapFromAsset(String resourceID, Context context) {
        InputStream is = null;
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 is only a preference to BitmapFactory; the decoded bitmap's config is not
        // checked afterwards.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try {
            is = ResourceMgr.openInputStream(resourceID);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            LOG.i("Failed to load bitmap " + resourceID);
            LOG.e(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }

        // Null when the stream could not be opened or the data could not be decoded.
        return bitmap;
    }
}
