/*
 * Config record for one map: background and intro image ids, name, level, looping background
 * animations and the points it holds; MapMgr.onObjectInit fills in id.
 */
package com.fenrelia.logic.map.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class MapInfo {
    public int id;
    @ResourceId(A.img.class)
    @FieldName("res")
    public String mapImgId;
    @ResourceId(A.img.class)
    @FieldName("intro")
    public String introImgId;
    public String mapName;
    public int level;
    @FieldName("bgAni")
    public MapBgAni[] bgAnis;
    public MapPoint[] mapPoints;

    @Override
    public String toString() {
        return mapName;
    }
}
