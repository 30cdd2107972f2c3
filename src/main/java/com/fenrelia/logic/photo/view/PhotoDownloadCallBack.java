/*
 * Shows a placeholder in an XAsyncImage while it downloads, swaps in the downloaded image on
 * success, and shows a failure image otherwise. The big flag sets the frame and image placement:
 * 200x200 with the image at (25,45), or 59x58 with the image scaled to 0.35 at (3,10).
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.engine.sprite.XAsyncImage;
import com.fenrelia.engine.sprite.XImage;

import java.net.URI;

public class PhotoDownloadCallBack implements XAsyncImage.Callback {
    public PhotoDownloadCallBack(boolean isBig, String waitResId,
            String failResId) {
        m_isBig = isBig;
        m_waitResId = waitResId;
        m_failResId = failResId;

    }

    @Override
    public void onInit(XAsyncImage src) {
        if (m_isBig) {
            src.setWidth(200).setHeight(200);
            src.addChild(src.createImage(m_waitResId).setX(25).setY(45));
        } else {
            src.setWidth(59).setHeight(58);
            src.addChild(src.createImage(m_waitResId).scaleX(0.35f, 0)
                    .scaleY(0.35f, 0).setX(3).setY(10));
        }

    }

    @Override
    public void onLoaded(XAsyncImage src, XImage image) {
        // Clearing the children first replaces the waiting image instead of stacking the result on
        // top of it.
        src.removeAllChildren();
        src.addChild(image);
    }

    @Override
    public void onFailed(XAsyncImage src, URI url) {
        // The waiting image is cleared before the failure image is added, using the same size
        // branch as onInit.
        src.removeAllChildren();
        if (m_isBig) {
            src.addChild(src.createImage(m_failResId).setX(25).setY(45));
        } else {
            src.addChild(src.createImage(m_failResId).scaleX(0.35f, 0)
                    .scaleY(0.35f, 0).setX(3).setY(10));
        }
    }

    private boolean m_isBig;
    private String m_waitResId;
    private String m_failResId;
}
