/*
 * Holds the map configuration and the player's current position. loadConfig reads every MapInfo
 * from the binary config and builds an index from point id to map id, and the lookups answer from
 * those two structures. Current map, point and enter count are plain fields set through chained
 * setters, while runTo only broadcasts RUN_TO for the panel to act on.
 */
package com.fenrelia.logic.map.model;

import android.content.Context;
import android.util.SparseIntArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.map.MapInfoFactory;
import com.fenrelia.logic.map.model.structure.MapInfo;
import com.fenrelia.logic.map.model.structure.MapPoint;

import java.util.LinkedList;

public class MapMgr implements GameModel, GameCfgMap.ObjectInitListener<MapInfo> {
    static final Logger LOG = LoggerFactory.get(MapMgr.class);

    /**
     * Point type codes compared with MapPoint.type; MapPanel sizes its actor array as
     * MAP_POINT_TYPE_EDUNGEON + 1 and indexes it by these values.
     */
    public static final int MAP_POINT_TYPE_MEDITATE = 0;
    public static final int MAP_POINT_TYPE_TELEPORT = 1;
    public static final int MAP_POINT_TYPE_NPC = 2;
    public static final int MAP_POINT_TYPE_JUNGLE = 3;
    public static final int MAP_POINT_TYPE_IDUNGEON = 4;
    public static final int MAP_POINT_TYPE_EMPTY = 5;
    public static final int MAP_POINT_TYPE_EDUNGEON = 6;

    @Override
    public void loadConfig(Context context) throws Exception {
        _maps = BinCfgMap.create(MapInfoFactory.I, "res/cfg/cfg_04_map_cs.cfg");
        _maps.setObjectInitListener(this);

        // Maps each point id to the id of the map that lists it, read back by getMapId; if two
        // maps list the same point id, the later map in config order wins.
        _pointMapMapping = new SparseIntArray();
        int n = _maps.size();
        for (int i = 0; i < n; i++) {
            MapInfo mInfo = _maps.valueAt(i);
            int m = mInfo.mapPoints.length;
            for (int j = 0; j < m; j++) {
                MapPoint pInfo = mInfo.mapPoints[j];
                _pointMapMapping.put(pInfo.id, mInfo.id);
            }
        }
    }

    @Override
    public void onObjectInit(int id, MapInfo obj) {
        // Copies the config key into the MapInfo, the only place in this code its id field is set.
        obj.id = id;
    }

    public MapMgr runTo(int pointId) {
        MapEvent.RUN_TO.notifyObservers(Integer.valueOf(pointId));
        return this;
    }

    public MapMgr setMapId(int mapId) {
        _curMapId = mapId;
        return this;
    }

    public MapMgr setPointId(int pointId) {
        _curPointId = pointId;
        return this;
    }

    public MapMgr setEnterCount(int count) {
        _enterCount = count;
        return this;
    }

    public LinkedList<Integer> getPathTo(int pointId) {
        // The path starts from the current map id, not the current point; MapPanel consumes the
        // returned point ids one at a time.
        return new MapPathFinder(_maps, _curMapId, pointId).getResult();
    }

    public MapInfo getMap(int mapId) {
        return _maps.get(mapId);
    }

    /**
     * Finds the owning map through the point index, then scans that map's points linearly; null
     * when that map holds no point with this id.
     */
    public MapPoint getPoint(int pointId) {
        MapInfo map = getMap(getMapId(pointId));
        MapPoint[] points = map.mapPoints;
        int count = points.length;
        for (int i = 0; i < count; i++) {
            MapPoint point = points[i];
            if (point.id == pointId) {
                return point;
            }
        }
        return null;
    }

    /**
     * The first point that shows this NPC, or else that enters this dungeon; 0 for none.
     */
    public int getPointIdBy(int npcId, int dungeonId) {
        // NPC matches win: the first point listing npcId returns at once, while the first dungeon
        // match is only remembered. E.g. a dungeon point 12 met before an NPC point 30 gives 30;
        // with no NPC point it gives 12. A zero id turns that search off.
        int dungeonPointId = 0;
        for (int i = 0, n = _maps.size(); i < n; i++) {
            for (MapPoint p : _maps.valueAt(i).mapPoints) {
                if (dungeonPointId == 0 && dungeonId != 0 && p.dungeonId == dungeonId) {
                    dungeonPointId = p.id;
                }
                for (int j = 0; npcId != 0 && p.npcId != null && j < p.npcId.length; j++) {
                    if (p.npcId[j] == npcId) {
                        return p.id;
                    }
                }
            }
        }
        return dungeonPointId;
    }

    public int getMapId(int pointId) {
        // -1 when no map lists the point.
        return _pointMapMapping.get(pointId, -1);
    }

    public int getCurMapId() {
        return _curMapId;
    }

    public int getCurPointId() {
        return _curPointId;
    }

    public int getEnterCount() {
        return _enterCount;
    }

    private GameCfgMap<MapInfo> _maps;
    private SparseIntArray _pointMapMapping;

    private int _curMapId;
    private int _curPointId;
    private int _enterCount;
}
