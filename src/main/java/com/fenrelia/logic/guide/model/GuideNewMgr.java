/*
 * Holds the state of the step-by-step guide: the active guide id (0 means none), the step index
 * into that guide's subArrow list, and flags for the mission panel, the main panel and first
 * entry. The constructor subscribes to main-panel, menu-button and battle-exit events, turning
 * them into mission-panel notifications or guide steps through GuideViewMgr. loadConfig must run
 * before any template lookup, since every lookup reads mGuideList. nextGuide, backGuide and
 * backMainGuide move the step index, and nextGuide clears the guide once it passes the last step.
 */
package com.fenrelia.logic.guide.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.guide.GuideTemplateFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.main.model.MainPanelEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class GuideNewMgr implements GameModel {
	
	static final Logger LOG = LoggerFactory.get(GuideNewMgr.class);
	/** 任务面板开关 */
	private boolean mIsShow;
	/** 新账号首次进入游戏 */
	private boolean mFirst;
	/** 是否在首页 */
	private boolean mIsMainPanel;
	/** 打开任务面板 */
	private GameObserver<Boolean> _mainMissionPanelListener;
	/** 打开菜单栏 */
	private GameObserver<Boolean> _mainMenuBtnListener;
	/** 显示首页 */
	private GameObserver<Void> _mainPanelListener;
	/** 战斗结束 */
	private GameObserver<Void> _battleExitListener;

	
	public Boolean GetFirst() {
		return mFirst;
	}
	
	public void setFirst(boolean isFirst) {
		mFirst = isFirst;
	}
	/**
	 * 设置是否在首页
	 * @param isMain
	 */
	public void setIsMainPanel(boolean isMain) {
		mIsMainPanel = isMain;
	}
	/**
	 * 获取是否在首页
	 * @return
	 */
	public boolean getIsMainPanel() {
		return mIsMainPanel;
	}

	/**
	 * 监听退出战斗
	 * @return
	 */
	private GameObserver<Void> listenToBattleExit() {
		_battleExitListener = new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				// After a battle, the mission panel is reopened only while the main-panel flag is
				// set.
				if (getIsMainPanel()) {
					// 退出战斗，打开任务面板
					GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
				}
			}
		};
		return _battleExitListener;
	}
	/**
	 * 监听是否打开首页
	 * @return
	 */
	private GameObserver<Void> listenToMainPanelShow() {
		_mainPanelListener = new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// Non-new roles route through the mission-panel listener with true, which sets the
				// show flag and fires GUIDE_OPEN_MISSION. The constructor builds that listener
				// before registering this one, so it is set by the time this runs.
				if(!rMgr.isNewRole()) {
					_mainMissionPanelListener.update(src, true);
				}
				// The first show after construction only clears mFirst; later shows reopen the
				// mission panel while its flag is on.
				if(mFirst) {
					mFirst = false;
				} else {
					if(getMissionShow()) {
						GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
					}
				} 
			}
		};
		return _mainPanelListener;
	}
	/**
	 * 监听主界面任务面板
	 * @return
	 */
	private GameObserver<Boolean> listenToMainMissionPanel() {
		_mainMissionPanelListener = new GameObserver<Boolean>() {

			@Override
			public void update(GameObservable src, Boolean data) {
				if(data) {
					setMissionShow(true);
					GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
				} else {
					setMissionShow(false);
					GuideEvent.GUIDE_CLOSE_MISSION.notifyObservers();
				}
			}
		};
		return _mainMissionPanelListener;
	}
	/**
	 * 监听主菜单状态
	 * @return
	 */
	private GameObserver<Boolean> listenToMainMenuBtn() {
		_mainMenuBtnListener = new GameObserver<Boolean>() {
			@Override
			public void update(GameObservable src, Boolean data) {
				// Menu toggles only move a guide that is active and whose template marks the main
				// menu. Opening steps forward and closing steps back, using ANY_PANEL so the panel
				// check passes.
				if(getMainGuideId() != 0 && getMenuPanel() == GuideMenuType.MAIN_MENU) {
					if(data) {
						//显示功能菜单，进入下一步
						GuideViewMgr.nextGuide(GuidePanelType.ANY_PANEL);
					} else {
						//关闭功能菜单，后退一步
						GuideViewMgr.backGuide(GuidePanelType.ANY_PANEL);
					}
				}
			}
		};
		return _mainMenuBtnListener;
	}

	/**
	 * 主流程引导id
	 */
	private int mMainGuide = GuideNewMgr.GUIDE_INVALIDE;
	
	/**
	 * 流程中一次引导id
	 */
	private int mGuideSubIndex = GuideNewMgr.GUIDE_INVALIDE;

	/**
	 * 配置文件初始化
	 */
	private GameCfgMap<GuideTemplate> mGuideList;

	public static final int GUIDE_INVALIDE = 0;

	public GuideNewMgr() {
		mIsShow = true;
		mIsMainPanel = true;
		mFirst = true;
		MainPanelEvent.MISSION_PANEL_TOGGLED.addObserver(listenToMainMissionPanel());
		MainPanelEvent.MENU_BTN_TOGGLED.addObserver(listenToMainMenuBtn());
		MainPanelEvent.ON_SHOWED.addObserver(listenToMainPanelShow());
		BattleEvent.BATTLE_EXIT.addObserver(listenToBattleExit());
	}  

	@Override
	public void loadConfig(Context context) throws Exception {
		//读取配置文件
		mGuideList = BinCfgMap.create(GuideTemplateFactory.I, "res/cfg/cfg_33_guide_c.cfg");
	}
	
	/**
	 * 获取面板显示开关
	 * @return
	 */
	public boolean getMissionShow() {
		return mIsShow;
	}
	
	/**
	 * 设置开关
	 * @param isShow
	 */
	public void setMissionShow(boolean isShow) {
		mIsShow = isShow;
	}
	
	/**
	 * 根据任务id和状态，获取guideId
	 * 
	 * @param missionId
	 * @param missionStatus
	 * @return
	 */
	public int getGuideId(int missionId, int missionStatus) {
		// Scans in map order and returns the id of the first template matching both mission id and
		// status, or 0 when none matches.
		int guideId = 0;
		for (int i = 0; i < mGuideList.size(); i++) {
			GuideTemplate guideTemp = mGuideList.valueAt(i);
			if (guideTemp != null && guideTemp.missionId == missionId
					&& guideTemp.missionStatus == missionStatus) {
				guideId = guideTemp.id;
				break;
			}
		}
		return guideId;
	}

	/**
	 * 根据guideId获取导航对象
	 * 
	 * @param guideId
	 * @return
	 */
	public GuideTemplate getGuideTemp(int guideId) {
		return mGuideList.get(guideId);
	}

	/**
	 * 根据guideId和subId获取子箭头
	 * 
	 * @param guideId
	 * @param subId
	 * @return
	 */
	public GuideSubArrow getGuideSubTemp(int guideId, int subId) {
		GuideSubArrow arrow = null;
		GuideTemplate temp = getGuideTemp(guideId);
		// Returns null when the guide has no template or when subId is at or past the end of its
		// arrows.
		if (temp != null && subId < temp.subArrow.length)
			arrow = temp.subArrow[subId];
		return arrow;
	}
	
	public boolean isLastSubIndex() {
		// True when no guide is active or its template is missing; otherwise true only at index
		// length-1, for example step 3 of a 4-arrow guide.
		boolean isLast = true;
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if (temp != null && mGuideSubIndex != (temp.subArrow.length-1)) {
				isLast = false;
			}
		}
		return isLast;
	}

	/**
	 * 设置总流程id
	 * 
	 * @param guideId
	 */
	public void setMainGuideId(int guideId) {
		mMainGuide = guideId;
	}

	/**
	 * 根据guideId获取SystemPanel
	 * 
	 * @return
	 */
	public int getSystemPanel() {
		// Returns -1, the value of GuidePanelType.INVALIDE_PANEL, when no guide is active or its
		// template is missing.
		int isMainPanel = -1;
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if (temp != null) {
				isMainPanel = temp.systemType;
			}
		}
		return isMainPanel;
	}
	
	public void checkGuide(int[] systemPanel) {
		if (systemPanel != null) {
			int systemType = getSystemPanel();
			for (int i = 0;i < systemPanel.length; i++) {
				// Each matching entry asks GuideViewMgr to advance, so an array that lists the
				// current panel twice can advance two steps.
				if (systemType == systemPanel[i]) {
					GuideViewMgr.nextGuide(systemPanel[i]);
				}
			}
		}
	}
	
	public void quitGuide(int[] systemPanel) {
		if(systemPanel != null) {
			int systemType = getSystemPanel();
			for (int i = 0; i< systemPanel.length; i++) {
				if(systemType == systemPanel[i]) {
					// Acts on the first matching entry: on the last step it sets the mission flag
					// and advances, which ends the guide; otherwise the guide drops back to step
					// 0.
					if(isLastSubIndex()) {
						setMissionShow(true);
						GuideViewMgr.nextGuide(systemPanel[i]);
						return;
					} else {
						GuideViewMgr.backToMain(systemPanel[i]);
						return;
					}
				}
			}
			// No entry matched, so backToMain receives the current panel type itself. With a guide
			// active this returns it to step 0, and with none it opens the mission panel.
			GuideViewMgr.backToMain(systemType);
		}
	}

	/**
	 * 获取主页面板
	 * 1 主菜单栏
	 * 2 次菜单栏
	 * @return
	 */
	public int getMenuPanel() {
		// Defaults to SUB_MENU when no guide is active or its template is missing.
		int isMainPanel = GuideMenuType.SUB_MENU;
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if (temp != null) {
				isMainPanel = temp.mainMenu;
			}
		}
		return isMainPanel;
	}

	/** 获得总流程id */
	public int getMainGuideId() {
		return mMainGuide;
	}

	/** 设置子流程id */
	public void setSubGuideId(int subId) {
		mGuideSubIndex = subId;
	}

	/** 获取子流程id */
	public int getSubGuideId() {
		return mGuideSubIndex;
	}

	/**
	 * 下一步
	 */
	public void nextGuide() {
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if (temp != null) {
				// At or past the last arrow the guide ends and both ids reset to 0. For example,
				// with 3 arrows, step 2 ends the guide and step 1 moves to 2.
				if (mGuideSubIndex >= temp.subArrow.length - 1) {
					mMainGuide = 0;
					mGuideSubIndex = 0;
				} else {
					mGuideSubIndex++;
				}
			}
		}
	}
	
	/** 返回上个流程 */
	public void backGuide() {
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if(temp != null) {
				// An index past the end clears the guide; otherwise the index steps back by one,
				// stopping at 0.
				if (mGuideSubIndex > temp.subArrow.length - 1) {
					mMainGuide = 0;
					mGuideSubIndex = 0;
				} else if (mGuideSubIndex > 0) {
					mGuideSubIndex--;
				}
			}
		}
	}
	
	/** 返回主菜单 */
	public void backMainGuide() {
		if (mMainGuide != GuideNewMgr.GUIDE_INVALIDE) {
			GuideTemplate temp = getGuideTemp(mMainGuide);
			if (temp != null) {
				// Same bounds as backGuide, but jumps straight to step 0 instead of going back one
				// step.
				if (mGuideSubIndex > temp.subArrow.length - 1) {
					mMainGuide = 0;
					mGuideSubIndex = 0;
				} else if (mGuideSubIndex > 0) {
					mGuideSubIndex = 0;
				}
			}
		}
	}
}
