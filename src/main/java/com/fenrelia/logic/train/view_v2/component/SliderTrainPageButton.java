/*
 * One slider page of partner portraits. Up to five are laid out in a row 155 px apart, and each
 * carries a CurPartnerSelector tag built from its partner entry and the queried role.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

public class SliderTrainPageButton extends XSprite {
    /**
     * Five fixed positions; a partner array longer than this would index past the end, which is
     * why SliderTrainLayerButton caps pages at five.
     */
    private final static Point[] POINT = { new Point(0, 2), new Point(155, 2),
            new Point(310, 2), new Point(465, 2), new Point(620, 2), };

    final static Logger LOG = LoggerFactory.get(SliderTrainPageButton.class);

    private ScenePartnerInfo[] _partnerArray;
    private long _queryRoleId;

    public SliderTrainPageButton(XSprite parent, long roleId,
            ScenePartnerInfo[] partnerArray) {
        super(parent);
        _queryRoleId = roleId;
        _partnerArray = partnerArray;
        init();
    }

    @Override
    public XSprite measureSize() {
        setWidth(750);
        setHeight(140);
        return this;
    }

    private void init() {
        if (_partnerArray != null) {
            for (int i = 0; i < _partnerArray.length; i++) {
                final PartnerTrainPortrait partner = new PartnerTrainPortrait(
                        this);
                partner.init(_partnerArray[i].roleId, _partnerArray[i]);
                // The tag gives click handling on the portrait the queried role, the partner's
                // role id, its info and its actState.
                CurPartnerSelector curTag = new CurPartnerSelector();
                curTag._queryRoleId = _queryRoleId;
                curTag._partnerRoleId = _partnerArray[i].roleId;
                curTag._partnerInfo = _partnerArray[i];
                curTag._actState = _partnerArray[i].actState;
                partner.setTag(curTag);
                addChild(partner.setX(POINT[i].x).setY(POINT[i].y));
            }
        }
    }
}
