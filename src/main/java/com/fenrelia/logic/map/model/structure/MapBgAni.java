/*
 * One background animation on a map: an animation resource id and the x, y where it is drawn.
 */
package com.fenrelia.logic.map.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class MapBgAni {
    @ResourceId(A.ani.class)
    public String id;
    public int x;
    public int y;
}
