/*
 * Shows a two-tab window of daily missions and world activities, opened through MENU_CLICKED and
 * closed through close(), which bracket the guide check and guide quit for the same SYSTEMS_PANEL
 * ids. The static trace method takes a helper function id chosen in a tab and opens the matching
 * window or dialog, often together with one or more server requests. Ids that match no HelperFun
 * branch go to HelperMgr.goFunc.
 */
package com.fenrelia.logic.helper2.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.dart.view.DartView;
import com.fenrelia.logic.dungeon.view.DungeonEntranceView;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.structure.HelperFun;
import com.fenrelia.logic.helper2.view.conpment.NewDailyMissionSprite;
import com.fenrelia.logic.helper2.view.conpment.NewWorldActivitySprite;
import com.fenrelia.logic.mall.view_v2.MallView;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.mission.view.component.QuickMissionView;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendReq;
import com.fenrelia.logic.neighbor.view_v2.NearPlayerDialog;
import com.fenrelia.logic.perday.model.packet.UpdateReq;
import com.fenrelia.logic.perday.view.PerdayView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.vip.model.VipMgr;

public class NewHelperView extends TabbedWindow {
	static final Logger LOG = LoggerFactory.get(NewHelperView.class);

	@Override
	public String getSystemIcon() {
		return "res/img02/help_bt_xiaozhushou.png";
	}

	@Override
	public String[] getTabNames() {
		return new String[] { "日常任务", "世界活动" };
	}

	@Override
	public XSprite[] getTabs() {
		return new XSprite[] { new NewDailyMissionSprite(this),
				new NewWorldActivitySprite(this) };
	}

	/**
	 * Passed both to checkGuide when the menu opens the window and to quitGuide on close, so the
	 * two calls cover the same panels only while this public, non-final array is left unchanged.
	 */
	public static int[] SYSTEMS_PANEL = { 15, 16, 24, 9, 14 };

	@Override
	public void close() {
		// The window closes first and the guides for these panels are quit afterwards.
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		gMgr.quitGuide(SYSTEMS_PANEL);
	}

	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			// Any running guide is closed before the window opens; the renderer wait begins before
			// request 8250 is sent, and the guide check for this window runs last.
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showWindow(NewHelperView.class);
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(8250);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			gMgr.checkGuide(SYSTEMS_PANEL);
		}
	};
	/**
	 * An if/else chain over the HelperFun constants decides the route, and the first matching
	 * branch wins, so if two constants share a value only the earlier branch runs. Any id that
	 * matches no branch goes to HelperMgr.goFunc with a null second argument.
	 */
	static public void trace(int funId) {
		if (funId == HelperFun.BAIHUAN) {
			QuickMissionView.listenMissionId(0, true);
		} else if (funId == HelperFun.BUILD) {
			showWindow(EquipView.class);
		} else if (funId == HelperFun.CONTEXT) {
			// The wait state is started before request 4502 goes out, as the menu click does
			// before 8250.
			waitBegin();
			ServiceMgr.getCommunicator().send(4502);
		} else if (funId == HelperFun.DART) {
			showWindow(DartView.class);
			ServiceMgr.getCommunicator().send(3212);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			gMgr.checkGuide(DartView.SYSTEMS_PANEL);
		} else if (funId == HelperFun.FUBEN) {
			// 打开副本入口界面
			showWindow(DungeonEntranceView.class);
		} else if (funId == HelperFun.MONEY) {
			// 弹出充值界面
			GameModelMgr.get(VipMgr.class).showPay();
		} else if (funId == HelperFun.PERDAY) {
			// Sends two requests in a row: 1514 with no body, then 8305 carrying an UpdateReq
			// whose two flags are both false.
			ServiceMgr.getRenderer().showDialog(PerdayView.class, true);
			ServiceMgr.getCommunicator().send(1514);
			UpdateReq req = new UpdateReq();
			req.isUpdate = false;
			req.isCost = false;
			//开始获取 累充礼包 的内容  和  礼包的状态
			ServiceMgr.getCommunicator().send(8305,req);
		} else if (funId == HelperFun.QIAN) {
			// Tab index 1 is selected through the static TabbedWindow call before EquipView is
			// shown; the BUILD branch opens the same view without selecting a tab.
			TabbedWindow.selectTab(1);
			showWindow(EquipView.class);
		} else if (funId == HelperFun.SHOPDAOJU) {
			// 打开商店
			showDialog(MallView.class, true);
			// This branch and the SHOPHIT branch below run identical code: they open MallView as a
			// dialog and send 3701.
			ServiceMgr.getCommunicator().send(3701);
		} else if (funId == HelperFun.SHOPHIT) {
			// 打开商店
			showDialog(MallView.class, true);
			ServiceMgr.getCommunicator().send(3701);
		} else if (funId == HelperFun.TOUXI) {
			ServiceMgr.getRenderer().showDialog(NearPlayerDialog.class, true);
			// 发请求
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
			// Request 6208 carries the player's role name and the id of the map the player is
			// currently on.
			SnakeAttackFirstSendReq saFirstSendReq = new SnakeAttackFirstSendReq();
			saFirstSendReq.roleName = rMgr.getRoleName();
			saFirstSendReq.sceneId = mapMgr.getCurMapId();
			ServiceMgr.getCommunicator().send(6208,
					saFirstSendReq);
		} else if (funId == HelperFun.TRAIN) {
			// 角色界面
			showWindow(RoleView.class);
		} else {
			GameModelMgr.get(HelperMgr.class).goFunc(funId, null);
		}
	}
}
