/*
 * Builds the role screen: a column of buttons for the deployed partners, a cloth/figure panel for
 * the selected partner, a paged bag of filtered items and a toggleable attribute panel. The
 * constructor creates every child and then registers event listeners, which later rebuild the
 * parts that changed. Selection state lives in mIndex (an index into the current deployed-partner
 * list) and isOpen (whether the attribute panel shows), both reset whenever the role group is
 * rebuilt. Item data flows from getFilterItem into mItemList and then into slider pages in
 * updaBag.
 */
package com.fenrelia.logic.role.view_v2.compont;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.lineup.model.LineupEvent;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;

import java.util.ArrayList;
import java.util.List;

public class RolePanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(RolePanel.class);
    public static final int PAGE_NUM = 5;
    /**
     * Items per bag page; updaBag cuts mItemList into chunks of this size, one RoleBagItem per
     * chunk.
     */
    public static final int GRID_NUM = 16;

    /**
     * Tracks whether mAttrPanel is shown; flipped by playAnimation and forced back to false
     * whenever a partner tab is selected.
     */
    private boolean isOpen = false;
    private RoleButtonGroup mRBG;
    private RoleClothPanel mRoleClothPanel;
    private RoleAttrPanel mAttrPanel;
    private XAnimation mRoleAttrAni;
    private XSlider mSlider;
    private XPageIndicator _pointPi;
    /**
     * Filled by getFilterItem and read only by updaBag, so the two must run in that order to show
     * fresh items.
     */
    private List<ItemSet> mItemList = new ArrayList<ItemSet>();
    /**
     * Position of the selected tab in the deployed-partner list; listeners re-fetch that list and
     * index it with this value.
     */
    private int mIndex = 0;
    /**
     * Parent sprite handed to every RoleBagItem page built in updaBag.
     */
    private XSprite bagArea;

    public RolePanel(XSprite creator) {
        super(creator);
        // Same size and position as the slider created in initBag; it is given to RoleClothPanel
        // as its creator.
        XSprite dropArea = createSprite();
        addChild(dropArea.setWidth(360).setHeight(402).setX(418).setY(49));
        bagArea = createSprite();
        addChild(bagArea.setWidth(319).setHeight(438).setX(87).setY(31));
        // Order matters: mItemList is filled before updaBag reads it, initBag creates the slider
        // and indicator updaBag rebuilds, and initAnim creates mAttrPanel before updateRoleGroup
        // hides it.
        getFilterItem();
        initBg();
        initFigureInfo(dropArea);
        initRoleGroup();
        initBag();
        initAnim();
        updaBag();
        updateRoleGroup();
        // Listeners are registered last, once mRBG, mSlider and mAttrPanel exist, because every
        // handler touches them.
        listenToPullOnOff();
        listenToPartner();
        listenToMoreAttr();
        listenToAttr();
        listenToLineChange();
        listenToRoleFight();
        listenToPartnerInherit();
        listenToUpgradeStar();
    }

    // 点击 展开属性面板
    public void initAnim() {
        mRoleAttrAni = createAnimation();

        mAttrPanel = new RoleAttrPanel(this);
        mRoleAttrAni.addChild(mAttrPanel);

        // The attribute panel sits inside the animation sprite; playAnimation toggles the panel's
        // own visibility, not the wrapper's.
        this.addChild(mRoleAttrAni.setX(9).setY(32));
    }

    public void playAnimation() {
        if (!isOpen) {
            mAttrPanel.setVisible(true);
        } else {
            mAttrPanel.setVisible(false);
        }
        // Flips the flag after setting visibility, so calls alternate: closed shows the panel and
        // sets true, the next call hides it and sets false.
        isOpen = isOpen ? false : true;
    }

    public void updateAttrPanel(long roleId) {
        mAttrPanel.updatePanel(roleId);
    }

    public void initBg() {
        this.addChild(createPanel(42, 703, 442).setX(89).setY(31));
        this.addChild(createPanel(3, 365, 408).setX(410).setY(51));

    }

    public void initRoleGroup() {
        mRBG = new RoleButtonGroup(this);
        this.addChild(mRBG.setX(8).setY(31));
    }

    public void updateRoleGroup() {
        // Clears old buttons and group state first so repeated rebuilds do not stack duplicate
        // buttons.
        mRBG.removeAllChildren();
        mRBG.resetRoleGroup();
        // The list is captured by the listener below, so tab indexes always refer to the snapshot
        // taken in this rebuild; the next rebuild installs a new listener with a new snapshot.
        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                PartnerMgr.class)
                .getDeployedPartners(true);

        for (int i = 0; i < partnerInfo.size(); i++) {
            RoleButton rBtn = new RoleButton(mRBG);
            rBtn.SetPartnerInfo(partnerInfo.get(i));
            mRBG.addPartner(rBtn);
        }
        mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
            @Override
            public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
                mIndex = newIndex;
                // Ignores tab indexes beyond the snapshot, so only real partners are shown.
                if (newIndex < partnerInfo.size()) {
                    updateFigureInfo(partnerInfo.get(newIndex));
                    mAttrPanel.setVisible(false);
                    isOpen = false;
                }
            }
        });
        // Always returns to the first tab and needs at least one deployed partner, since get(0) on
        // an empty list throws.
        mRBG.selectTab(0);
        updateFigureInfo(partnerInfo.get(0));
        mAttrPanel.setVisible(false);
        isOpen = false;
        mIndex = 0;
    }

    public void updateWhenInherit() {
        // Remembers the selected tab before rebuilding so an inherit keeps the same partner
        // selected; the new list must still have more than page entries.
        int page = mRBG.getTab();
        mRBG.removeAllChildren();
        mRBG.resetRoleGroup();
        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                PartnerMgr.class)
                .getDeployedPartners(true);

        for (int i = 0; i < partnerInfo.size(); i++) {
            RoleButton rBtn = new RoleButton(mRBG);
            rBtn.SetPartnerInfo(partnerInfo.get(i));
            mRBG.addPartner(rBtn);
        }
        mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
            @Override
            public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
                mIndex = newIndex;
                if (newIndex < partnerInfo.size()) {
                    updateFigureInfo(partnerInfo.get(newIndex));
                    mAttrPanel.setVisible(false);
                    isOpen = false;
                }
            }
        });
        mRBG.selectTab(page);
        updateFigureInfo(partnerInfo.get(page));
        mAttrPanel.setVisible(false);
        isOpen = false;
        // keep the index in step with the re-selected tab
        mIndex = page;
    }

    public void initFigureInfo(XSprite dropArea) {
        mRoleClothPanel = new RoleClothPanel(dropArea);
        this.addChild(mRoleClothPanel.setX(87).setY(31));
    }

    public void updateFigureInfo(ScenePartnerInfo partner) {
        // The selected role id is pushed into EquipMgr before the cloth panel updates, so both
        // refer to the same partner.
        if (mRoleClothPanel != null) {
            EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
            eMgr.setSelectRoleId(partner.roleId);
            mRoleClothPanel.updatePanel(partner);
        }
    }

    public void initBag() {
        mSlider = this.createSlider();
        addChild(mSlider.setWidth(360).setHeight(402).setX(418).setY(49));
        addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png",
                "res/img01/common_nr_yedian_0.png").connect(mSlider));
    }

    public void updaBag() {
        // Remembers the current page so slideTo can return to it after the pages are rebuilt.
        int index = mSlider.getCurrentIndex();
        if (mSlider.getChildCount() > 0) {
            mSlider.removeAllChildren();
            // Indicator dots are cleared together with the slider pages so their counts stay
            // equal.
            _pointPi.removeAllChildren();
        }
        int roleTotalNum = mItemList.size();
        // Page count by integer division: 0 items gives (-1)/16+1 = 1 because Java truncates
        // toward zero, so an empty bag still gets one empty page; 16 items give 1 page, 17 give 2.
        int page = (roleTotalNum - 1) / GRID_NUM + 1;
        for (int i = 0; i < page; i++) {
            List<ItemSet> itemList = new ArrayList<ItemSet>();
            for (int j = 0; j < RolePanel.GRID_NUM; j++) {
               // Only the last page can be partial; with 17 items page 1 holds just index 16.
               if ( i * GRID_NUM + j < roleTotalNum) {
                   itemList.add(mItemList.get(i * GRID_NUM + j));
               }
            }
            RoleBagItem rolePage = new RoleBagItem(bagArea);
            rolePage.update(itemList);
            mSlider.addChild(rolePage);
        }
        mSlider.slideTo(index, false);
        // The indicator is re-measured after its dots change and centred under the slider at a
        // fixed y.
        _pointPi.measureSize().centerXTo(mSlider).setY(437);

    }

    // collects the items of package 0 whose template has first type 0
    public void getFilterItem() {
        // Cleared first so repeated calls replace the list instead of appending duplicates.
        mItemList.clear();
        final ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
        ItemContainerModel model = mgr.getPkg(0);
        // A missing package leaves mItemList empty, which updaBag turns into one empty page.
        if (model != null) {
            int length = model.sets.size();
            final SparseArray<ItemSet> set = model.sets;
            // SparseArray is walked by position: keyAt(i) gives the key, then get(key) the set,
            // keeping the container's key order.
            for (int i = 0; i < length; i++) {
                final int key = set.keyAt(i);
                final ItemSet item = set.get(key);
                final ItemTemplate tmp = mgr.getItemTemplate(item.itemInstance.itemId);
                // Items whose template is not found are left out.
                if (tmp != null && tmp.firstType == 0) {
                    mItemList.add(item);
                }
            }
        }
    }

    private void listenToMoreAttr() {
        listenTo(RoleEvent.ANI_ATTR_NTY, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                // Every handler defers its work through post instead of rebuilding inside the
                // notification call.
                post(new Runnable() {

                    @Override
                    public void run() {
                        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                                PartnerMgr.class)
                                .getDeployedPartners(true);
                        // Loads attributes for the role of the selected tab before toggling, so
                        // the panel is filled before it appears.
                        updateAttrPanel(partnerInfo.get(mIndex).roleId);
                        playAnimation();
                    }
                });

            }
        });
    }

    private void listenToPullOnOff() {
        listenTo(RoleEvent.PULL_ONOFF, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                                PartnerMgr.class)
                                .getDeployedPartners(true);
                        // Pulling on or off refreshes the figure, re-filters and rebuilds the bag,
                        // then reloads attributes, all for the selected partner.
                        updateFigureInfo(partnerInfo.get(mIndex));
                        getFilterItem();
                        updaBag();
                        updateAttrPanel(partnerInfo.get(mIndex).roleId);
                    }
                });

            }
        });
    }

    private void listenToPartner() {
        this.listenTo(PartnerEvent.PARTNER_CHANGE, new GameObserver<PartnerMgr>() {

            @Override
            public void update(GameObservable src, PartnerMgr data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        // A partner change rebuilds the group, which resets selection to the first
                        // tab.
                        updateRoleGroup();
                    }
                });
            }
        });
    }
    
    private void listenToPartnerInherit() {
        this.listenTo(PartnerEvent.PARTNER_INHERIT, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void v) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        // Unlike the other rebuilds, an inherit keeps the currently selected tab.
                        updateWhenInherit();
                    }
                });
            }
        });
    }
    
    private void listenToUpgradeStar() {
        this.listenTo(UpgradeStarEvent.UP_STAR, new GameObserver<UpgradeStarMgr>() {

            @Override
            public void update(GameObservable src, UpgradeStarMgr usMgr) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A star upgrade rebuilds the group and returns to the first tab.
                        updateRoleGroup();
                    }
                });
            }
        });
    }

    private void listenToAttr() {
        this.listenTo(RoleEvent.ATTR_CHANGED, new GameObserver<RoleMgr>() {

            @Override
            public void update(GameObservable src, RoleMgr data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                                PartnerMgr.class)
                                .getDeployedPartners(true);
                        // Falls back to the first partner when the list has shrunk; with 3
                        // partners and mIndex 4, mIndex becomes 0.
                        if (partnerInfo.size() <= mIndex) {
                            mIndex = 0;
                        }
                        updateAttrPanel(partnerInfo.get(mIndex).roleId);
                    }
                });
            }
        });
    }

    private void listenToLineChange() {
        this.listenTo(LineupEvent.LINEUP_CHANGE, new GameObserver<LineupMgr>() {

            @Override
            public void update(GameObservable src, LineupMgr data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        // A lineup change rebuilds the group and returns to the first tab.
                        updateRoleGroup();
                    }
                });
            }
        });
    }

    private void listenToRoleFight() {
        this.listenTo(RoleEvent.ROLE_FIGHT, new GameObserver<LineupMgr>() {

            @Override
            public void update(GameObservable src, LineupMgr data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(
                                PartnerMgr.class)
                                .getDeployedPartners(true);
                        // Same fallback as listenToAttr, but here the figure panel is refreshed
                        // instead of the attributes.
                        if (partnerInfo.size() <= mIndex) {
                            mIndex = 0;
                        }
                        updateFigureInfo(partnerInfo.get(mIndex));
                    }
                });
            }
        });
    }
}
