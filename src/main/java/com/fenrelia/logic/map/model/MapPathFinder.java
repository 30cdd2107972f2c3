package com.fenrelia.logic.map.model;

import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.logic.map.model.structure.MapInfo;
import com.fenrelia.logic.map.model.structure.MapPoint;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Finds the fewest teleports from a map to a point on another map: a breadth-first search over
 * maps, linked by their teleport points' target maps.
 */
public class MapPathFinder {
    private LinkedList<Integer> _result;

    public MapPathFinder(GameCfgMap<MapInfo> maps, int curMapId, int targetPointId) {
        int targetMapId = -1;
        for (int i = 0, n = maps.size(); i < n && targetMapId < 0; i++) {
            for (MapPoint p : maps.valueAt(i).mapPoints) {
                if (p.id == targetPointId) {
                    targetMapId = maps.valueAt(i).id;
                    break;
                }
            }
        }

        // For each reached map, the teleport point that led to it.
        Map<Integer, MapPoint> cameBy = new HashMap<Integer, MapPoint>();
        Map<Integer, Integer> cameFrom = new HashMap<Integer, Integer>();
        LinkedList<Integer> queue = new LinkedList<Integer>();
        queue.add(curMapId);
        cameFrom.put(curMapId, curMapId);
        while (!queue.isEmpty() && !cameFrom.containsKey(targetMapId)) {
            int mapId = queue.removeFirst();
            MapInfo map = maps.get(mapId);
            if (map == null) {
                continue;
            }
            for (MapPoint p : map.mapPoints) {
                if (p.type == MapMgr.MAP_POINT_TYPE_TELEPORT && !cameFrom.containsKey(p.targetMap)) {
                    cameFrom.put(p.targetMap, mapId);
                    cameBy.put(p.targetMap, p);
                    queue.add(p.targetMap);
                }
            }
        }

        // Empty when the point lies on no map reachable from here.
        _result = new LinkedList<Integer>();
        if (targetMapId < 0 || !cameFrom.containsKey(targetMapId)) {
            return;
        }
        _result.add(targetPointId);
        for (int mapId = targetMapId; mapId != curMapId; mapId = cameFrom.get(mapId)) {
            _result.addFirst(cameBy.get(mapId).id);
        }
    }

    /**
     * The teleport points to walk to, one per map, then the target point.
     */
    public LinkedList<Integer> getResult() {
        return _result;
    }
}
