/*
 * Player sprite on the map playing a looping walk clip for one of four directions. The direction
 * comes from the angle between start and target positions, the clip from the role's PartnerType,
 * and left reuses the right clip drawn flipped.
 */
package com.fenrelia.logic.map.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.role.model.RoleMgr;

public class MapAvatar extends XAnimation {
    static final Logger LOG = LoggerFactory.get(MapAvatar.class);

    public MapAvatar(XSprite creator) {
        super(creator);
        // _direction starts at 0, so this first call always takes the loading branch and plays the
        // downward clip.
        setDirection(DIR_DOWN);
    }

    public void setDirection(float beginX, float beginY, float targetX,
            float targetY) {
        // Y is negated because screen y grows downward, so r is the usual angle in radians with up
        // positive.
        double r = Math.atan2(beginY - targetY, targetX - beginX);
        int dir = DIR_DOWN;
        // Scans quarter sectors: [-0.75π, -0.25π) is down, [-0.25π, 0.25π) right, [0.25π, 0.75π)
        // up; with no match the loop ends at 4, left. E.g. a target 100 px to the left gives r =
        // π, hence left.
        for (; dir < DIR_BOUNDS.length; dir++)
            if (DIR_BOUNDS[dir - 1] <= r && r < DIR_BOUNDS[dir])
                break;

        setDirection(dir);
    }

    private void setDirection(int direction) {
        clearAnimation();
        // The same direction keeps the existing frame animation instead of reloading the clip.
        if (direction == _direction) {
            addAnimation(_frameAni);
        } else {
            _direction = direction;
            RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
            PartnerType pType = rMgr.getType();
            switch (direction) {
            case DIR_DOWN:
                play(pType.mapDownId, false);
                break;
            case DIR_LEFT:
                play(pType.mapRightId, true);
                break;
            case DIR_RIGHT:
                play(pType.mapRightId, false);
                break;
            case DIR_UP:
                play(pType.mapUpId, false);
                break;
            }
        }
    }

    private void play(String jtaId, boolean flip) {
        Jta jta = getTextureLoader().loadJta(jtaId, flip);
        jta.bindAction(0);
        play(_frameAni = new AniFrame(this, jta, flip)
                .setPlayMode(Ani.PlayMode.REPEAT));
    }

    private int _direction;
    private Ani _frameAni;

    private static final int DIR_DOWN = 1;
    private static final int DIR_RIGHT = 2;
    private static final int DIR_UP = 3;
    private static final int DIR_LEFT = 4;
    private static final double[] DIR_BOUNDS = new double[] { -0.75 * Math.PI,
            -0.25 * Math.PI, 0.25 * Math.PI, 0.75 * Math.PI, };
}
