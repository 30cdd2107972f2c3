/*
 * Draws a row of seven star images, 14 pixels apart, that show a star level as full, half and gray
 * stars.
 */
package com.fenrelia.logic.equip.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

/**
 * 星星组合 实现星级
 */
public class StarGroup extends XSprite {

    static final Logger LOG = LoggerFactory.get(StarGroup.class);
    private XImage[] _starImg;

    public StarGroup(XSprite creator) {
        super(creator);
        _starImg = new XImage[MAX_STAR_COUNT];
    }

    private static final int MAX_STAR_COUNT = 7;

    public void update(int star) {
        // For example, star 4 gives 2 full, 1 half and 4 gray stars, while star 3 gives 2 full, 0
        // half and 5 gray. All seven slots are filled exactly when star is between 0 and 13.
        int lightStarCount = (star + 1) / 2;
        int halfLightStarCount = (star + 1) % 2;
        int grayStarCount = MAX_STAR_COUNT - lightStarCount - halfLightStarCount;
        int idx = MAX_STAR_COUNT - 1;

        // Slots are filled from the right, gray first, so full stars end up on the left.
        for (int i = 0; i < grayStarCount; i++) {
            _starImg[idx--] = createImage("res/img01/common_nr_xingxing_2.png");
        }

        for (int i = 0; i < halfLightStarCount; i++) {
            _starImg[idx--] = createImage("res/img01/common_nr_xingxing_1.png");
        }
        for (int i = 0; i < lightStarCount; i++) {
            _starImg[idx--] = createImage("res/img01/common_nr_xingxing.png");
        }

        // Each call creates and adds seven new images.
        for (int i = 0; i < MAX_STAR_COUNT; i++) {
            addChild(_starImg[i].setX(i * 14).setY(0));
        }
    }

}
