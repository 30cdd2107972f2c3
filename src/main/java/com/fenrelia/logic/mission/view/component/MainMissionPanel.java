/*
 * A slide-out mission list panel. The constructor builds the layout and a guide layer, shows the
 * top mission, and subscribes to mission-changed and guide open/close events. Role level at
 * construction picks the content container: below 30 the quick mission view is added directly and
 * clipped; otherwise a scroller is created and `showMission` puts the view into it. `hide` and
 * `show` slide the whole panel horizontally and swap the content for a pulsing cover arrow. Both
 * rely on the shared `_showed` flag, which the arrow button toggles and then broadcasts.
 */
package com.fenrelia.logic.mission.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.main.model.MainPanelEvent;
import com.fenrelia.logic.mission.model.MissionEvent;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.role.model.RoleMgr;

public class MainMissionPanel extends XAnimation {
	static final Logger LOG = LoggerFactory.get(MainMissionPanel.class);
	
	private static final int PANEL_W = 174;
	private static final int BTN_W = 23;
	
	private XImage _showBtn;
	private boolean _showed = true;
	private XAnimation _coverAni;
	private XSprite mGuidePanel;
	
	private XScroller _scroller;
	private QuickMissionView _acceptablePanel;
	
	public MainMissionPanel(XSprite creator) {
		super(creator);
		
		init();
		initGuild();
		showMission();
		listenToMissionUpdate();
		listenToCloseGuild();
		listenToOpenGuild();
	}
	
	public void initGuild(){
		mGuidePanel = createSprite();
		addChild(mGuidePanel.setX(0).setY(0));
	}
	
	public void removeGuild(){
		mGuidePanel.removeAllChildren();
	}
	
	/**
	 * Clears the guide layer first, so repeated open events do not stack highlights. It then adds
	 * a pulsing highlight at (23, 25) and a mirrored arrow that slides 20 px back and forth.
	 */
	public void addGuide(){
		mGuidePanel.removeAllChildren();
		XAnimation ani = createAnimation();
		PanelStyle.inflate(ani, 23, 175, 52);
		ani.play(new AniAlpha(0.1f, 1.0f, 240).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		mGuidePanel.addChild(ani.setX(23).setY(25));
		XAnimation aniArrow = createAnimation();
		aniArrow.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").flipX().setX(-63).setY(21));
		aniArrow.play(new AniMove(20, 0, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		mGuidePanel.addChild(aniArrow);
	}
	
	public void hide() {
		if (!_showed) {
			return;
		}
		
		// The flag is set before the animation starts, so a second `hide` during the slide returns
		// at once.
		_showed = false;
		
		Runnable flipper = new Runnable() {
			@Override
			public void run() {
				_showBtn.flipX();
				// `show` may have run during the 250 ms slide. In that case the content stays
				// visible and only the button is flipped.
				if (_showed) {
					return;
				}
				
				if (_scroller != null) {
					_scroller.setVisible(false);
				} else {
					_acceptablePanel.setVisible(false);
				}
				
				_coverAni.setVisible(true);
				_coverAni.clearAnimation();
				_coverAni.play(new AniAlpha(0.8f, 0, 400).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			}
		};
		
		// Slides 197 px (`PANEL_W` + `BTN_W`) out, then 23 px back after 250 ms, for a net 174 px.
		// This matches the `-PANEL_W` move in `show`.
		play(new AniMove(197, 0, 250).setFinishListener(flipper));
		play(new AniMove(-23, 0, 100).setStartOffset(250));
	}

	public void show() {
		if (_showed) {
			return;
		}
		
		_showed = true;
		
		if (_scroller != null) {
			_scroller.setVisible(true);
		} else {
			_acceptablePanel.setVisible(true);
		}
		// Stops the cover's repeating pulse before hiding it.
		_coverAni.clearAnimation();
		_coverAni.setVisible(false);
		
		play(new AniMove(-PANEL_W, 0, 250).setFinishListener(new Runnable() {
			@Override
			public void run() {
				_showBtn.flipX();
			}
		}));
	}
	
	public boolean isShowed() {
		return _showed;
	}

	private void init() {
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				if (_showed) {
					hide();
				} else {
					show();
				}
				
				MainPanelEvent.MISSION_PANEL_TOGGLED.notifyObservers(Boolean.valueOf(_showed));
			}
		};
		
		_acceptablePanel = new QuickMissionView(this);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The level is read only here, so the container choice does not change if the role levels
		// up later.
		if (rMgr.getLevel() < 30) {
			addChild(_acceptablePanel.clipRect(0, 0, 176, 221).setX(BTN_W).setY(24));
		} else {
		_scroller = createScroller(176, 221);
		addChild(_scroller.setX(BTN_W).setY(24));
		}
		addChild(createImage("res/img03/main_nr_renwuliebiao.png").setX(BTN_W + 1).setY(1));
		
		addChild((_showBtn = createImage("res/img01/common_anniu_jiantou.png"))
				.setClickable(true)
				.setShrinkOnClick(true)
				.setClickPadding(20, 20, 0, 20)
				.setClickListener(click));
		
		addChild((_coverAni = createAnimation(createImage("res/img01/common_anniu_jiantou_1.png")))
				.setVisible(false).setX(3).setY(4));
	}
	
	/**
	 * Does nothing when there is no top mission. With a scroller, the view is placed as the
	 * scroller's first child before it is refreshed.
	 */
	private void showMission() {
		MissionInstance mission = MissionInstanceMgr.instance().getTopMission();
		if (mission != null) {
			if (_scroller != null) {
				_scroller.replaceChild(0, _acceptablePanel);
			}
			_acceptablePanel.initMission();
		}
	}
	
	private void listenToMissionUpdate() {
		listenTo(MissionEvent.MISSION_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showMission();
			}
		});
	}
	
	private void listenToCloseGuild(){
		listenTo(GuideEvent.GUIDE_CLOSE_MISSION, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
						removeGuild();	
					}
		});
	}
	
	private void listenToOpenGuild(){
		listenTo(GuideEvent.GUIDE_OPEN_MISSION, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// At level 11 or higher the guide is removed instead of shown.
				if (rMgr.getLevel()>10){
				
					removeGuild();
					
				} else {
				
				addGuide();
				}
			}
		});
	}
}
