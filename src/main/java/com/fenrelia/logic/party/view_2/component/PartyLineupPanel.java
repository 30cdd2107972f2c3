/*
 * Rebuilds the nine-slot lineup for one party. inflateData clears all children, adds the backdrop
 * and nine new grids tagged with their index, then fills each grid that a member's slot index
 * names. The party must not be null.
 */
package com.fenrelia.logic.party.view_2.component;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.packet.Party;

/**
 * 队伍阵型面板，包含九个站位grid
 * 
 */
public class PartyLineupPanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(PartyLineupPanel.class);
    private PartyLineupGrid[] _lineupGrids;
    /**
     * Three columns run right to left and three rows top to bottom. Index i sits in column i / 3
     * counted from the right and in row i % 3, so index 4 is the middle cell.
     */
    private static final Point[] POINT = new Point[] { new Point(279, 69),
            new Point(279, 169), new Point(279, 269), new Point(159, 69),
            new Point(159, 169), new Point(159, 269), new Point(39, 69),
            new Point(39, 169), new Point(39, 269) };

    public PartyLineupPanel(XSprite creator) {
        super(creator);
    }

    public void inflateData(Party party) {
        removeAllChildren();
        addChild(createImage("res/img04/party_di_1.png").setX(37).setY(61));
        _lineupGrids = new PartyLineupGrid[POINT.length];
        for (int i = 0; i < _lineupGrids.length; i++) {
            PartyLineupGrid grid = null;
			addChild((grid = new PartyLineupGrid(this, i)).setTagInt(i).setX(POINT[i].x).setY(POINT[i].y));
			_lineupGrids[i] = grid;
        }
        for (int i = 0; i < party.members_.length; i++) {
            int index = party.members_[i].slot_index_;
            // Slot indexes of nine or more are skipped.
            if (index < _lineupGrids.length) {
                _lineupGrids[index].fillSoldier(party.leader_,party.members_[i], _lineupGrids);
            }
        }
    }

}
