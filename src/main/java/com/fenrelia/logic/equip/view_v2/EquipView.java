/*
 * Runs the equipment window: a tabbed panel whose seven tab sprites come from getTabs, labelled by
 * getTabNames in the same positions. MENU_CLICKED opens the window and, while the new-player guide
 * is on system panel 3, 5 or 8, advances that guide step. close hands control back to the guide in
 * a similar way. Each tab switch resets the matching selection state held in the shared EquipMgr
 * and fires its event, so that tab's panel redraws from an empty selection.
 */
package com.fenrelia.logic.equip.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.equip.model.CellInfo;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.decom.DecomPanel;
import com.fenrelia.logic.equip.view_v2.component.fusion.EquipFusionPanel;
import com.fenrelia.logic.equip.view_v2.component.insert.EquipInsertPanel;
import com.fenrelia.logic.equip.view_v2.component.polish.EquipPolishPanel;
import com.fenrelia.logic.equip.view_v2.component.transfer.EquipTransferPanel;
import com.fenrelia.logic.equip.view_v2.component.upgrade.EquipUpgradePanel;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.view_v2.compont.RolePanel;

import java.util.Map;

public class EquipView extends P1_1 {

    /**
     * Shared click handler for the menu entry. It opens the window first, then checks the guide's
     * system panel against 3, 8 and 5 in separate ifs, each reading getSystemPanel again; a
     * matching value calls nextGuide with that same number.
     */
    public static final ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(XSprite src) {
            ServiceMgr.getRenderer().showWindow(EquipView.class);
            GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
            if (gMgr.getSystemPanel() == 3) {
                GuideViewMgr.nextGuide(3);
            }
            if (gMgr.getSystemPanel() == 8) {
                GuideViewMgr.nextGuide(8);
            }
            if (gMgr.getSystemPanel() == 5) {
                GuideViewMgr.nextGuide(5);
            }
        }
    };

    static final Logger LOG = LoggerFactory.get(EquipView.class);

    @Override
    public String getSystemIcon() {
        return "res/img02/equip_biaoti_zhuangbei.png";
    }

    @Override
    public String[] getTabNames() {
        // Labels are matched to getTabs by position, so both arrays must keep seven entries in the
        // same order; the index passed to onChange counts through this same order.
        return new String[] { "强化", "镶嵌", "合成", "强化转移", "换装", "分解", "升级" };
    }

    @Override
    public void close() {
        // The base close runs first. Then, for guide panels 5, 3 and 8, the guide moves on only
        // when its last sub-step is reached, and the mission is shown again first; otherwise it
        // returns to the main screen for that panel.
        super.close();
        GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
        if (gMgr.getSystemPanel() == 5) {
            if (gMgr.isLastSubIndex()) {
                gMgr.setMissionShow(true);
                GuideViewMgr.nextGuide(5);
            } else {
                GuideViewMgr.backToMain(5);
            }
        } else if (gMgr.getSystemPanel() == 3) {
            if (gMgr.isLastSubIndex()) {
                gMgr.setMissionShow(true);
                GuideViewMgr.nextGuide(3);
            } else {
                GuideViewMgr.backToMain(3);
            }
        } else if (gMgr.getSystemPanel() == 8) {
            if (gMgr.isLastSubIndex()) {
                gMgr.setMissionShow(true);
                GuideViewMgr.nextGuide(8);
            } else {
                GuideViewMgr.backToMain(8);
            }
        } else {
            // Any other panel value goes straight back to main with whatever getSystemPanel
            // reports.
            GuideViewMgr.backToMain(gMgr.getSystemPanel());
        }
    }

    /**
     * Tab indices follow the getTabs order: 0 polish, 1 insert, 2 fusion, 3 transfer, 4 role
     * panel, 5 decompose, 6 upgrade. Switching to a tab clears that tab's selection in EquipMgr and
     * notifies, so the tab redraws with nothing selected.
     */
    @Override
    public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
        // Base handling runs before the resets below, which test only newIndex. Leaving a tab
        // keeps its state until that tab is selected again.
        super.onChange(src, oldIndex, newIndex);
        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        if (newIndex == 0) {

            eMgr.setEquipPolishItemSet(null);
            EquipEvent.EQUIP_POLISH.notifyObservers();
        }
        if (newIndex == 1) {
            eMgr.setEquipInsertItemSet(null);
            EquipEvent.EQUIP_INSERT.notifyObservers();
        }
        if (newIndex == 2) {
            eMgr.setEquipSelectMergeItemSet(null);
            eMgr.setEquipMergeItemSet(null);
            // 合成数据重置
            Map<Integer, CellInfo> setMap = eMgr.getFusionSeatMap();
            // The map EquipMgr returns is cleared in place rather than replaced, so any panel that
            // holds this same map sees it empty.
            setMap.clear();
            EquipEvent.EQUIP_MERGER.notifyObservers();
        }
        if (newIndex == 3) {
            // 强化转移重置
            eMgr.SetEquipTransDes(null);
            eMgr.SetEquipTransDesInfo(null);
            eMgr.SetEquipTransSour(null);
            eMgr.SetEquipTransSourInfo(null);
            EquipEvent.EQUIP_TRANSFER.notifyObservers();
            EquipEvent.EQUIP_TRANSFER_PANEL.notifyObservers();
        }
        if (newIndex == 4) {
            // The role panel has no selection to clear here; it only gets the PULL_ONOFF signal.
            RoleEvent.PULL_ONOFF.notifyObservers();
        }
        if (newIndex == 5) {
            // The decompose list is emptied in place and, unlike the other tabs, no event is
            // fired.
            eMgr.getEquipDecomList().clear();
        }
        if (newIndex == 6) {
            eMgr.setUpgradeSrcItem(null);
            eMgr.setUpgradeDesItem(null);
            EquipEvent.EQUIP_UPGRADE2.notifyObservers();
        }
    }

    @Override
    public XSprite[] getTabs() {
        // Every call builds fresh panel instances, each created with this window as its parent
        // sprite.
        return new XSprite[] { new EquipPolishPanel(this), new EquipInsertPanel(this),
                new EquipFusionPanel(this), new EquipTransferPanel(this),
                new RolePanel(this), new DecomPanel(this), new EquipUpgradePanel(this) };
    }
}
