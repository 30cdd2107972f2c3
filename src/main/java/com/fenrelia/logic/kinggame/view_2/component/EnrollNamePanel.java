/*
 * Lays out the players waiting in enrolment as a four-column grid, each entry showing a sex icon
 * and a name. Every entry also places a horizontal strip for its grid row, and the local player's
 * name is drawn in a different colour. Each call to update clears the panel and rebuilds it from
 * the given records.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitItem;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class EnrollNamePanel extends XSprite {
    public EnrollNamePanel(XSprite creator) {
        super(creator);
    }

    public void update(List<EnrollWaitItem> records) {
        this.removeAllChildren();
        RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
        long roleId = roleMgr.getRoleId();
        
        int n = records.size();
        for (int i = 0; i < n; i++) {
            // m is the grid row and u the column, cells being 120 px wide and 50 px tall. For
            // example, i = 6 gives row 1, column 2, and so a cell at (252, 81).
            int m = i / 4;
            int u = i % 4;
            int x = 12 + u * 120;
            int y = 31 + m * 50;
            
            int x1 = 5;
            int y1;
            XImage tiaoUp = createImage("res/img03/king_nr_tiao.png");
            // Even rows use the strip as drawn, at y = 72 + (m / 2) * 100. Odd rows flip it at y =
            // 115 + (m / 2) * 100, so row 1 uses y = 115.
            if (m % 2 == 0) {
                y1 = 72 + m/2 * 100;
                tiaoUp.setX(x1).setY(y1);
                this.addChild(tiaoUp);
            } else {
                y1 = 115 + (m/2)*100;
                tiaoUp.flipY().setX(x1).setY(y1);
                this.addChild(tiaoUp);
            }
            EnrollWaitItem info = records.get(i);
            ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
            String iconPortrait = cMgr.getSexIcon(info.sex);
            
            addChild(createImage(iconPortrait).setX(x).setY(y));
            XRichText tmpGamerName = createRichText();
            tmpGamerName.setText(info.gamerName).setTextSize(15).setTextColor(0xff00d814)
                    .setX(x + 28).setY(y + 9);
            // The role id comes from RoleMgr, so only the current player's entry gets the
            // alternate colour.
            if (roleId == info.roleId) {
                tmpGamerName.setTextColor(0xfffffa6b);
            }
            this.addChild(tmpGamerName);
        }
    }

    static final Logger LOG = LoggerFactory.get(EnrollNamePanel.class);
}
