/*
 * Top-level map window stacking the map panel, the main panel and two overlay animations, then
 * reacting to model events. On MAP_CHANGED it either opens a first-visit scene drama or rebuilds
 * the panel for the new map and fades out the map's intro image. Mission accept and submit events
 * replay a one-shot clip on a shared overlay.
 */
package com.fenrelia.logic.map.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.drama.model.DramaMgr;
import com.fenrelia.logic.main.model.MainPanelEvent;
import com.fenrelia.logic.main.view_v2.MainPanel;
import com.fenrelia.logic.map.model.MapEvent;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapInfo;
import com.fenrelia.logic.map.view_v2.component.MapPanel;
import com.fenrelia.logic.mission.model.MissionEvent;

public class MapView extends XWindow {
    static final Logger LOG = LoggerFactory.get(MapView.class);

    /**
     * _mapPanel comes from its field initializer, which runs before this body, so it already
     * exists here and is the first child added.
     */
    public MapView() {
        addChild(_mapPanel);
        addChild(new MainPanel(this));

        _introAni = createAnimation();
        addChild(_introAni.setVisible(false).setY(160));

        _missionAni = createAnimation();
        addChild(_missionAni.setVisible(false).setX(389).setY(200));

        listenToMapChange();

        listenToMissionAccepted();
        listenToMissionSubmitted();
    }

    @Override
    protected void onShowed() {
        MainPanelEvent.ON_SHOWED.notifyObservers();
    }

    private void listenToMapChange() {
        listenTo(MapEvent.MAP_CHANGED, new GameObserver<MapMgr>() {
            @Override
            public void update(GameObservable src, MapMgr mgr) {
                int mapId = mgr.getCurMapId();

                // Only the first entry can trigger a drama; when the drama manager has a window
                // for this map it is shown and the method returns without rebuilding the panel or
                // showing the intro.
                if (mgr.getEnterCount() == 1) {
                    // 第一次进图的剧情
                    DramaMgr dmMgr = GameModelMgr.get(DramaMgr.class);
                    Class<? extends XWindow> d = dmMgr.getSceneDrama(mapId);
                    if (d != null) {
                        showWindow(d);
                        return;
                    }
                }

                _mapPanel.changeMap(mapId, mgr.getCurPointId());

                waitEnd();

                MapInfo map = mgr.getMap(mgr.getCurMapId());
                // A null or empty intro id means this map shows no intro overlay.
                if (map.introImgId != null && map.introImgId.length() > 0) {
                    // The overlay is reused, so the old image and any running fade are dropped
                    // before the new image is added, measured and centered.
                    _introAni.removeAllChildren();
                    _introAni.clearAnimation();
                    _introAni.addChild(createImage(map.introImgId));
                    _introAni.setAlpha(1);
                    _introAni.setVisible(true);
                    _introAni.measureSize();
                    _introAni.centerXTo(MapView.this);
                    // Holds fully opaque for the 1000 start offset, fades alpha from 1 to 0 over
                    // 1000, then the finish listener hides the overlay.
                    _introAni.play(new AniAlpha(1, 0, 1000).setStartOffset(1000)
                                    .setFinishListener(new Runnable() {
                                        @Override
                                        public void run() {
                                            _introAni.setVisible(false);
                                        }
                                    }));
                }
            }
        });
    }

    private void listenToMissionAccepted() {
        listenTo(MissionEvent.MISSION_ACCEPTED, new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                playAni("res/ani1/zmission_jieshou.jta");
            }
        });
    }

    private void listenToMissionSubmitted() {
        listenTo(MissionEvent.MISSION_SUBMITTED, new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                playAni("res/ani1/zmission_wancheng.jta");
            }
        });
    }

    /**
     * Clears the previous clip before playing, so a second mission event restarts the overlay with
     * the new clip rather than stacking; it hides itself when the clip ends.
     */
    private void playAni(String jtaId) {
        _missionAni.setVisible(true);
        _missionAni.clearAnimation();
        _missionAni.removeAllChildren();
        _missionAni.play(AniFrame.create(MapView.this, jtaId)
                .setFinishListener(new Runnable() {
                    @Override
                    public void run() {
                        _missionAni.setVisible(false);
                    }
                }));
    }

    private MapPanel _mapPanel = new MapPanel(this);

    private XAnimation _introAni;
    private XAnimation _missionAni;
}
