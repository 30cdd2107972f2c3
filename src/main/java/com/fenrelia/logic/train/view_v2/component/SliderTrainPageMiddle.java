/*
 * One slider page of training-slot portraits: up to four PartnerSlotsPortrait entries in a row 196
 * px apart, each built from one TrainSlotsInfo.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;

public class SliderTrainPageMiddle extends XSprite {
    /**
     * Four fixed positions, matching the four-per-page grouping in SliderTrainLayerMiddle.
     */
    private final static Point[] POINT = { new Point(0, 2),new Point(196, 2), new Point(392, 2), new Point(588, 2)  };

    final static Logger LOG = LoggerFactory.get(SliderTrainPageButton.class);

    private TrainSlotsInfo[] _partnerArray;    

    public SliderTrainPageMiddle(XSprite parent, long roleId,
    		TrainSlotsInfo[] partnerArray) {
        super(parent);
        _partnerArray = partnerArray;
        init();
    }

    @Override
    public XSprite measureSize() {
        setWidth(767);
        setHeight(236);
        return this;
    }

    private void init() {
        if (_partnerArray != null) {
            for (int i = 0; i < _partnerArray.length; i++) {
                final PartnerSlotsPortrait partner = new PartnerSlotsPortrait(
                        this);
                partner.init(_partnerArray[i]);
                addChild(partner.setX(POINT[i].x).setY(POINT[i].y));
            }
        }
    }

}
