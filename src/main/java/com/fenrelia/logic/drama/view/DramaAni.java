/*
 * Builds a drama animation sprite from up to three child parts (an image, a text and a colored
 * mask), each made and attached by its own to* call. The flip and text setters act only on the
 * most recent image or text created, and do nothing until the matching to* call has run.
 */
package com.fenrelia.logic.drama.view;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XMask;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

final public class DramaAni extends XAnimation {
    final static Logger LOG = LoggerFactory.get(DramaAni.class);

    private XImage _img;
    private XMask _mask;
    private XText _txt;

    public DramaAni(XSprite creator) {
        super(creator);
    }

    public void toImage(String imgId) {
        // Each call attaches another image child, but _img keeps only the newest, so later flips
        // reach only that one.
        _img = createImage(imgId);
        addChild(_img);
    }

    public void toText() {
        _txt = createText();
        addChild(_txt);
    }

    public void toMask(int color) {
        // The mask has a fixed size of 800 by 480, whatever the size of the creator.
        _mask = createMask(color, 800, 480);
        addChild(_mask);
    }

    public void flipX() {
        if (_img != null) {
            _img.flipX();
        }
    }

    public void flipY() {
        if (_img != null) {
            _img.flipY();
        }
    }

    public void setText(String text) {
        if (_txt != null) {
            _txt.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (_txt != null) {
            _txt.setTextColor(color);
        }
    }

    public void setTextSize(int size) {
        if (_txt != null) {
            _txt.setTextSize(size);
        }
    }
}
