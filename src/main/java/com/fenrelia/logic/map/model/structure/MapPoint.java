/*
 * Config record for one map point: screen position, type code, target map, icon, level, monster
 * group, dungeon, battle background and the NPCs it shows.
 */
package com.fenrelia.logic.map.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class MapPoint {
    @FieldName("pointId")
    public int id;
    public String name;
    public int posX;
    public int posY;
    @FieldName("pointType")
    public int type;
    public int targetMap;
    @ResourceId(A.img.class)
    @FieldName("icon")
    public String iconId;
    public int level;
    @FieldName("monsterId")
    public int monsterGroupId;
    @FieldName("copyMapId")
    public int dungeonId;
    @ResourceId(A.img.class)
    @FieldName("battleId")
    public String battleBgId;
    /**
     * May be null; MapMgr.getPointIdBy checks for that.
     */
    public int[] npcId;
}
