/*
 * Builds a small item icon sprite with up to three layers: an optional pulsing glow, a background
 * frame scaled to 70%, and an item icon on top. The icon appears only when the id matches an entry
 * in the party config's normal options. getItemsById looks the id up in the config PartyMgr holds
 * at construction time, so the icon reflects whatever config has arrived by then.
 */
package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.A;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.PartyConfigInfoNtf;
import com.fenrelia.logic.party.model.structure.PartyItems;
import com.fenrelia.util.UiUtils;

public class BagItemPanel extends XSprite {

    private XSprite promptLayer_;

    public BagItemPanel(XSprite parent, int itemId, boolean flashFlags) {
        super(parent);
        // Pulsing glow behind the icon
        if (flashFlags) {
            promptLayer_ = new XSprite(this);
            addChild(promptLayer_.setX(0).setY(0));
            promptLayer_
                    .addChild(
                            createAnimation(
                                    createImage("res/img04/party_faguang_shouyuan.png"))
                                    .play(
                                            new AniAlpha(1, 0, 400)
                                                    .setPlayMode(Ani.PlayMode.REPEAT_REVERSE)).setX(-8)
                                    .setY(-8));
        }
        addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0)
                .setX(0).setY(0));
        // An id of 0 skips the lookup and leaves only the empty frame. An id with no config match,
        // or an entry with an empty icon name, gives the same result.
        if (itemId != 0) {
            PartyItems mItems = getItemsById(itemId);
            if (mItems != null) {
                final Class<?> resType = A.img.class;
                String name = mItems.icon_;
                if (!name.equals("")) {
                    final String imagePath = UiUtils.getResId(resType, name);
                    XSprite icon = createImage(imagePath).scaleX(0.7f, 0).scaleY(0.7f, 0);
                    icon.setX(3);
                    icon.setY(3);
                    addChild(icon);
                }
            }
        }
    }

    /**
     * Linear scan that returns the first option whose items_id_ equals the id, or null when no
     * config has arrived or nothing matches.
     */
    PartyItems getItemsById(int itemsId) {
        PartyItems items = null;
        PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
        PartyConfigInfoNtf configInfo = partyMgr.getConfigInfo();
        if (configInfo != null) {
            for (int i = 0; i < configInfo.mNormalOptions.length; i++) {
                if (configInfo.mNormalOptions[i].items_id_ == itemsId) {
                    return configInfo.mNormalOptions[i];
                }
            }
        }
        return items;
    }
}
