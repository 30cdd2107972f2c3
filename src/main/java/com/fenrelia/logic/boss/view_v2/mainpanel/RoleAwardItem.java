/*
 * One row of the boss damage ranking: rank, name, level and damage as text cells 31 pixels high.
 * BossAwardPanel creates one instance per row and calls update once.
 */
package com.fenrelia.logic.boss.view_v2.mainpanel;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.structure.BossMainRoleInfo;

public class RoleAwardItem extends XSprite {
    static final Logger LOG = LoggerFactory.get(RoleAwardItem.class);

    public RoleAwardItem(XSprite creator) {
        super(creator);
    }

    /**
     * Adds widgets without clearing existing ones, so a second call on the same instance would
     * overlay a second set of cells. Striped rows get two background panels first, so the text is
     * drawn above them.
     */
    public void update(BossMainRoleInfo role, int rank, boolean isWhite) {
        if (isWhite) {
            addChild(createPanel(330, 322, 9).setX(2));
            addChild(createPanel(20, 322, 9).setX(2).setY(22));
        }
        // Each value is turned into a String by concatenation with "". A null roleName therefore
        // shows as the text null, not as an empty cell.
        addChild(createText().setTextColor(0xff5f4c00).setTextSize(11).setText(rank + "")
                .setWidth(40).setHeight(31).setX(20));
        addChild(createText().setTextColor(0xff037237).setTextSize(11).setText(role.roleName + "")
                .setWidth(74).setHeight(31).setX(70));

        addChild(createText().setTextColor(0xff676134).setTextSize(11)
                .setText(role.level + "").setWidth(35).setHeight(31).setX(172));
        addChild(createText().setTextColor(0xffc86c00).setTextSize(11)
                .setText(role.hurtValue + "").setWidth(70).setHeight(31).setX(236));
    }
}
