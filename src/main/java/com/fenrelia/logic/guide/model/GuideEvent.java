/*
 * Three shared observables that GuideNewMgr and GuideViewMgr fire with no data, to open or close
 * the mission panel and to close the guide animation.
 */
package com.fenrelia.logic.guide.model;

import com.fenrelia.data.GameObservable;

/**
 * 通知事件
 * GUIDE_OPEN_MISSION:打开任务面板
 * GUIDE_CLOSE_MISSION:关闭任务面板
 * GUIDE_CLOSE:关闭新手引导动画
 */
public class GuideEvent {
	public static final GameObservable GUIDE_OPEN_MISSION = new GameObservable();
	public static final GameObservable GUIDE_CLOSE_MISSION = new GameObservable();
	public static final GameObservable GUIDE_CLOSE = new GameObservable();
}
