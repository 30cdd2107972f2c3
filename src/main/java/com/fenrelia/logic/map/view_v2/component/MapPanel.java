/*
 * Map floor that draws the current map's image, background animations, point buttons and the
 * player avatar, and walks the avatar between points. A click or a RUN_TO event starts a walk;
 * when it finishes, the actor registered for the point's type acts on it. A target on another map
 * is reached through a path from MapMgr, whose remaining points sit in _pointsToGo and are resumed
 * one at a time whenever changeMap rebuilds the floor.
 */
package com.fenrelia.logic.map.view_v2.component;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.texture.TextureLoader;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.map.model.MapEvent;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapBgAni;
import com.fenrelia.logic.map.model.structure.MapInfo;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointActor;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointEDungeonEnter;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointIDungeonEnter;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointJungler;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointNpcShower;
import com.fenrelia.logic.map.view_v2.pointactor.MapPointTeleporter;
import com.fenrelia.util.UiUtils;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL11;

/**
 * 地图地板
 */
public class MapPanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(MapPanel.class);

    public MapPanel(XSprite creator) {
        super(creator);

        // Actors are indexed by point type; meditate and empty points get none, so arriving there
        // triggers nothing.
        _pointActors[MapMgr.MAP_POINT_TYPE_TELEPORT] = new MapPointTeleporter();
        _pointActors[MapMgr.MAP_POINT_TYPE_JUNGLE] = new MapPointJungler();
        _pointActors[MapMgr.MAP_POINT_TYPE_NPC] = new MapPointNpcShower();
        _pointActors[MapMgr.MAP_POINT_TYPE_IDUNGEON] = new MapPointIDungeonEnter();
        _pointActors[MapMgr.MAP_POINT_TYPE_EDUNGEON] = new MapPointEDungeonEnter();

        MapMgr mMgr = GameModelMgr.get(MapMgr.class);
        // Builds the floor from whatever map and point MapMgr holds when the panel is created.
        changeMap(mMgr.getCurMapId(), mMgr.getCurPointId());

        listenToRunTo();
    }

    public void changeMap(int mapId, int pointId) {
        MapMgr mMgr = GameModelMgr.get(MapMgr.class);
        MapInfo mapInfo = mMgr.getMap(mapId);
        if (mapInfo == null)
            throw new RuntimeException("找不到地图：" + mapId + ", 请检查配置！");

        // Drops the previous map's children, the avatar included; the avatar is re-added below.
        removeAllChildren();

        addChild(createImage(mapInfo.mapImgId));
        addBgAni(mapInfo.bgAnis);

        _pointBtnMap = new SparseArray<XSprite>(mapInfo.mapPoints.length);
        MapPoint rolePoint = null;
        for (MapPoint p : mapInfo.mapPoints) {
            addMapPointBtn(p);
            if (p.id == pointId)
                rolePoint = p;
        }

        // The current point must belong to this map, otherwise the avatar has no position and
        // changeMap fails.
        if (rolePoint == null) {
            throw new RuntimeException("找不到角色当前位置，map: "
                    + mapId + ", point: " + pointId);
        }

        addChild(_avatar.setX(rolePoint.posX).setY(rolePoint.posY));

        // Resumes a cross-map route: the next queued point is handed to post rather than run
        // inline, after this map has been rebuilt.
        if (_pointsToGo != null && !_pointsToGo.isEmpty()) {
            final int nextPoint = _pointsToGo.removeFirst();
            post(new Runnable() {
                @Override
                public void run() {
                    runTo(nextPoint);
                }
            });
        }
    }

    @Override
    public void load(GL11 gl) {
        super.load(gl);

        String[] iconsToPreload = { "res/img10/zzdtd101.png", "res/img10/zzdtd102.png",
                "res/img10/zzdtd103.png", "res/img10/zzdtd104.png", "res/img10/zzdtd105.png",
                "res/img10/zzdtd106.png", "res/img10/zzdtd107.png", "res/img10/zzdtd108.png", };

        TextureLoader loader = getTextureLoader();
        int n = iconsToPreload.length;
        for (int i = 0; i < n; i++) {
            loader.load(iconsToPreload[i]).loadTexture(gl);
        }
    }

    private void addBgAni(MapBgAni[] bgAnis) {
        if (bgAnis != null && bgAnis.length > 0) {
            int n = bgAnis.length;
            for (int i = 0; i < n; i++) {
                MapBgAni aInfo = bgAnis[i];

                XAnimation ani = createAnimation();
                addChild(ani.setX(aInfo.x).setY(aInfo.y));
                ani.play(AniFrame.create(this, aInfo.id)
                        .setPreload(true)
                        .setPlayMode(Ani.PlayMode.REPEAT));
            }
        }
    }

    private XSprite addMapPointBtn(MapPoint point) {
        XSprite btn;
        // The teleport point named "出城" is drawn as a looping portal animation with a click
        // padding of 30 instead of a MapPointBtn.
        if (point.type == MapMgr.MAP_POINT_TYPE_TELEPORT &&
                "出城".equals(point.name)) {
            btn = createAnimation()
                    .play(AniFrame.create(this, "res/ani1/zmap_chuansongmen.jta")
                            .setPlayMode(Ani.PlayMode.REPEAT))
                    .setClickable(true)
                    .setClickPadding(30)
                    .setX(point.posX)
                    .setY(point.posY);
        } else {
            btn = new MapPointBtn(this, point);
        }
        // runTo(XSprite) reads this MapPoint tag back to find the target position.
        btn.setTag(point);
        btn.setClickListener(POINT_CLICK);
        addChild(btn);
        _pointBtnMap.put(point.id, btn);
        return btn;
    }

    private void stopFinding() {
        // Clearing the queue ends a cross-map route, so the next changeMap has nothing to resume.
        _pointsToGo = null;
    }

    private void runTo(int pointId) {
        MapMgr mgr = GameModelMgr.get(MapMgr.class);
        int mapId = mgr.getMapId(pointId);

        // A point on the current map is walked to directly; otherwise a path is requested and its
        // first point fed back into runTo, so the route proceeds hop by hop.
        if (mgr.getCurMapId() == mapId) {
            // 当前地图，直接到达
            XSprite btn = _pointBtnMap.get(pointId);
            if (btn == null) {
                // Logs every button's point id before failing, showing which points this map
                // actually has.
                int n = _pointBtnMap.size();
                for (int i = 0; i < n; i++) {
                    LOG.d("" + _pointBtnMap.valueAt(i).getTag(MapPoint.class).id);
                }
                throw new RuntimeException("找不到地图点：" + pointId);
            }
            runTo(btn);
        } else {
            // 根据寻路到达指定地图
            _pointsToGo = mgr.getPathTo(pointId);
            // A null or empty path leaves the avatar where it is.
            if (_pointsToGo != null && !_pointsToGo.isEmpty()) {
                final int nextPoint = _pointsToGo.removeFirst();
                runTo(nextPoint);
            }
        }
    }

    private void listenToRunTo() {
        listenTo(MapEvent.RUN_TO, new GameObserver<Integer>() {
            @Override
            public void update(GameObservable src, Integer pointId) {
                runTo(pointId);
            }
        });
    }

    private void runTo(XSprite btn) {
        _targetPoint = btn.getTag(MapPoint.class);
        int targetX = _targetPoint.posX;
        int targetY = _targetPoint.posY;
        int beginX = _avatar.getX();
        int beginY = _avatar.getY();
        // Keeps the point buttons clickable during the walk, so the player can pick another point.
        setMapPointClickable(true);
        _avatar.setDirection(beginX, beginY, targetX, targetY);

        int dx = targetX - beginX;
        int dy = targetY - beginY;
        // Integer arithmetic: a distance of 550 gives 550 * 1000 / 275 = 2000, two seconds at the
        // constant's 275 pixels per second.
        int runDuration = UiUtils.distance(dx, dy) * 1000 / RUN_SPEED;
        Ani moveAni = new AniMove(dx, dy, runDuration)
                .setFinishListener(POINT_ACTOR);
        _avatar.play(moveAni);
    }

    private void handlePoint(final MapPoint point, final MapPointActor actor) {
        post(new Runnable() {
            @Override
            public void run() {
                actor.act(point);
            }
        });
    }

    private void setMapPointClickable(boolean clickable) {
        int n = _pointBtnMap.size();
        for (int i = 0; i < n; i++) {
            _pointBtnMap.valueAt(i).setClickable(clickable);
        }
    }

    private LinkedList<Integer> _pointsToGo;

    private MapPoint _targetPoint;

    private SparseArray<XSprite> _pointBtnMap;

    private MapAvatar _avatar = new MapAvatar(this);

    /**
     * Seven slots, one per type code 0 to 6.
     */
    private MapPointActor[] _pointActors = new MapPointActor[MapMgr.MAP_POINT_TYPE_EDUNGEON + 1];

    private static final int RUN_SPEED = 275;// 275像素/秒
    /**
     * Delay before point buttons become clickable again after a point actor is posted.
     */
    private static final int POINT_ACT_INTERVAL = 600;

    private final Runnable POINT_ACTOR = new Runnable() {
        @Override
        public void run() {
            // _targetPoint is set per walk and cleared below, so the actor runs at most once per
            // arrival.
            if (_targetPoint != null) {
                LOG.d("到达点 " + _targetPoint.name + "(" + _targetPoint.id + ")");
                MapPointActor actor = _pointActors[_targetPoint.type];
                if (actor != null) {
                    // Buttons are locked while the actor is posted, and an AniFunction on the
                    // avatar unlocks them after POINT_ACT_INTERVAL.
                    setMapPointClickable(false);
                    handlePoint(_targetPoint, actor);
                    _avatar.play(new AniFunction() {
                        @Override
                        public void invoke(long time) {
                            setMapPointClickable(true);
                        }
                    }.setStartOffset(POINT_ACT_INTERVAL));
                }
                _targetPoint = null;
            }
        }
    };

    private final ClickListener POINT_CLICK = new ClickListener() {
        @Override
        public void onClick(XSprite sprite) {
            // A manual click abandons any cross-map route before walking to the clicked point.
            stopFinding();
            runTo(sprite);
        }
    };
}
