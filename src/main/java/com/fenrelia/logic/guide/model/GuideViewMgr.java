/*
 * Static entry points that start, step, rewind and end guides by updating GuideNewMgr, firing
 * GuideEvent notifications and re-showing GuideArrowDialog. Stepping acts only when a guide is
 * active and the given panel type is ANY_PANEL (0) or the current guide's system panel; calls with
 * any other panel type do nothing. Each step first closes the guide animation and the mission
 * panel. It then reopens the mission panel if the guide ended, or shows the arrow dialog for the
 * new step.
 */
package com.fenrelia.logic.guide.model;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.view.GuideArrowDialog;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 启动新的引导
 * 停止任务
 * 向下引导
 * 向上引导
 * 并联动的任务系统做调整
 * 
 */
public class GuideViewMgr {
	public static final int ANY_PANEL = 0;
	static final Logger LOG = LoggerFactory.get(GuideViewMgr.class);
	/** 启动新的引导
	 * missionId:任务id
	 * missionStatus：任务的状态。
	 * 
	 */
	public static void startGuide(int missionId, int missionStatus) {
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		int mainGuideId = gMgr.getGuideId(missionId, missionStatus);
		// A mission with no matching template leaves the current guide untouched.
		if(mainGuideId != GuideNewMgr.GUIDE_INVALIDE) {
			//关闭任务面板、显示面板、开始显示箭头
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			GuideEvent.GUIDE_CLOSE_MISSION.notifyObservers();
			gMgr.setMainGuideId(mainGuideId);
			gMgr.setSubGuideId(0);
			gMgr.setMissionShow(false);
			ServiceMgr.getRenderer().showDialog(GuideArrowDialog.class,
					false);
		}
	}

	/**
	 * 进入下一个任务
	 * 关闭任务面板
	 * 关闭显示面板
	 * panelType:打开面板的类型
	 */
	public static void nextGuide(final int panelType) {
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getMainGuideId() != GuideNewMgr.GUIDE_INVALIDE) {
			if ((panelType == ANY_PANEL) || (panelType == gMgr.getSystemPanel())) {

				// 关闭引导动画、任务面板
				GuideEvent.GUIDE_CLOSE.notifyObservers();
				GuideEvent.GUIDE_CLOSE_MISSION.notifyObservers();
				gMgr.nextGuide();
				// gMgr.nextGuide clears the id once the guide passes its last arrow, and this
				// check detects that.
				if (gMgr.getMainGuideId() == GuideNewMgr.GUIDE_INVALIDE) {
					//新手支线完成，打开主页任务面板
					GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
				} else {
					// 主菜单不显示向下
					ServiceMgr.getRenderer().showDialog(
							GuideArrowDialog.class, false);
				}
			}
		}
	}

	/**
	 * 向上引导
	 * 
	 */
	public static void backGuide(final int panelType) {
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getMainGuideId() != GuideNewMgr.GUIDE_INVALIDE) {
			if ((panelType == ANY_PANEL)
					|| (panelType == gMgr.getSystemPanel())) {

				// 关闭引导动画、任务面板
				GuideEvent.GUIDE_CLOSE.notifyObservers();
				GuideEvent.GUIDE_CLOSE_MISSION.notifyObservers();
				gMgr.backGuide();
				if (gMgr.getMainGuideId() == GuideNewMgr.GUIDE_INVALIDE) {
					// 主菜单打开主页任务面板
					GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
				} else {
					// 主菜单不显示向下
					ServiceMgr.getRenderer().showDialog(
							GuideArrowDialog.class, false);
				}
			}
		}
	}

	/**
	 * 等级最小时，接入流程
	 */
	public static void startGuideMission(){
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// Runs only at level 9 or below, with the mission flag on and no guide active, and starts
		// guide id 1 at step 0.
		if(rMgr.getLevel() <= 9) {
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			if(gMgr.getMissionShow() && gMgr.getMainGuideId() == GuideNewMgr.GUIDE_INVALIDE) {
				gMgr.setMainGuideId(1);
				gMgr.setSubGuideId(0);

				GuideEvent.GUIDE_CLOSE.notifyObservers();
				// 显示向下
				ServiceMgr.getRenderer().showDialog(
						GuideArrowDialog.class, false);
			}
		}
	}
	
	/**
	 * 等级最小时，退出流程
	 */
	public static void stopGuideMission() {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		if(rMgr.getLevel() <= 10) {
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			// Clears the guide, up to level 10, only when none is active or guide 1 is the active
			// one.
			if(gMgr.getMainGuideId() <= 1) {
				gMgr.setMainGuideId(GuideNewMgr.GUIDE_INVALIDE);
				gMgr.setSubGuideId(0);

				GuideEvent.GUIDE_CLOSE.notifyObservers();
			}
		}
	}
	
	/**
	 * 退出新手支线流程
	 * 打开任务面板
	 */
	public static void backToMain(final int panelType) {
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		// With no guide active, this turns the mission flag back on and opens the mission panel,
		// ignoring panelType.
		if (gMgr.getMainGuideId() == GuideNewMgr.GUIDE_INVALIDE) {
			gMgr.setMissionShow(true);
			GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
		} else {
			if ((panelType == ANY_PANEL)
					|| (panelType == gMgr.getSystemPanel())) {
				// 关闭引导动画、任务面板
				GuideEvent.GUIDE_CLOSE.notifyObservers();
				GuideEvent.GUIDE_CLOSE_MISSION.notifyObservers();
				gMgr.backMainGuide();
				ServiceMgr.getRenderer().showDialog(
						GuideArrowDialog.class, false);
			}
		}
	}
}
