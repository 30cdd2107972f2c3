/*
 * Builds the equipment transfer screen: a role selector, the selected role's equipment panel, a
 * transfer panel with source and destination slots, and a paged bag of equipment taken from item
 * package 0. The constructor creates four invisible drop areas first and hands them to the child
 * panels and bag pages, so items dropped there land in the right slot. Choosing a role button
 * stores that role's id in EquipMgr, and TransferBagItem reads it back when it builds a request.
 * When EquipEvent.EQUIP_TRANSFER_PANEL fires, the filtered item list, the bag pages and the role
 * panel are rebuilt in that order.
 */
package com.fenrelia.logic.equip.view_v2.component.transfer;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.EquipRoleClothPanel;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;

import java.util.ArrayList;
import java.util.List;

public class EquipTransferPanel extends XSprite
{

    static final Logger LOG = LoggerFactory.get(EquipTransferPanel.class);

    /**
     * Items per bag page; it matches the 2 by 4 slot grid that TransferBagItem draws, so no page
     * gets more items than it has slots.
     */
    private static final int GRID_NUM = 8;

    private XSlider mSlider;
    private XPageIndicator _pointPi;
    private EquipRoleClothPanel mRoleCloth;
    private TransferPanel mInsert;
    private RoleButtonGroup mRBG;
    /**
     * Equipment filtered from package 0 by getFilterItem; updaBag cuts it into pages of GRID_NUM.
     */
    private List<ItemSet> mItemList;
    /**
     * Position in the deployed-partner list, set by the role button group, and used by
     * updateFigureInfo to pick the role.
     */
    private int mRoleIndex = 0;
    private XAnimation mAnim;
    // drag area
    private XSprite mSourcArea;
    /**
     * Drop area for the destination slot; the source, destination and role areas are all passed to
     * every bag page as drop targets.
     */
    private XSprite mDesArea;
    private XSprite mRoleArea;
    private XSprite mEquipArea;

    /**
     * The call order matters: drag areas must exist before the transfer panel, role panel and bag
     * take them; the item list is filled before updaBag pages it; mSlider is created in initBag
     * before updaBag uses it; and mRoleCloth exists before updateRoleGroup ends up calling
     * updateFigureInfo.
     */
    public EquipTransferPanel(XSprite creator)
    {
        super(creator);
        initDragArea();
        mItemList = new ArrayList<ItemSet>();
        getFilterItem();
        initBg();
        initRoleGroup();
        initFigureInfo();
        initInsertPanel();
        initBag();
        updaBag();
        initAnim();
        updateRoleGroup();
        listenToInsert();
        listenToSWF();
    }

    /**
     * The four sprites only mark rectangles at fixed positions; they are handed to other
     * components as drop targets and draw nothing themselves.
     */
    public void initDragArea()
    {
        this.mSourcArea = this.createSprite();
        this.addChild(this.mSourcArea.setWidth(129).setHeight(127).setX(445).setY(24));
        this.mDesArea = this.createSprite();
        this.addChild(this.mDesArea.setWidth(129).setHeight(127).setX(591).setY(24));
        this.mRoleArea = this.createSprite();
        this.addChild(this.mRoleArea.setWidth(319).setHeight(438).setX(87).setY(31));
        this.mEquipArea = this.createSprite();
        this.addChild(this.mEquipArea.setWidth(340).setHeight(160).setX(422).setY(289));
    }

    public void initBg()
    {
        this.addChild(this.createPanel(42, 703, 442).setX(89).setY(31));
        this.addChild(this.createPanel(3, 364, 188).setX(415).setY(265));
    }

    public void initInsertPanel()
    {
        mInsert = new TransferPanel(this, mSourcArea, mDesArea);
        this.addChild(mInsert.setX(415).setY(53));
    }

    public void initRoleGroup()
    {
        mRBG = new RoleButtonGroup(this);
        this.addChild(mRBG.setX(8).setY(31));
    }

    /**
     * Adds one button per deployed partner. The listener keeps the list taken here, so its bounds
     * check runs against the partner count from when the buttons were built.
     */
    public void updateRoleGroup()
    {
        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class)
                .getDeployedPartners(true);

        for (int i = 0; i < partnerInfo.size(); i++)
        {
            RoleButton rBtn = new RoleButton(mRBG);
            rBtn.SetPartnerInfo(partnerInfo.get(i));
            mRBG.addPartner(rBtn);
        }
        mRBG.setChangeListener(new XButtonGroup.ChangeListener()
        {

            @Override
            public void onChange(XButtonGroup src, int oldIndex, int newIndex)
            {
                mRoleIndex = newIndex;
                if (newIndex < partnerInfo.size())
                {
                    updateFigureInfo();
                }
            }
        });
        // updateFigureInfo is also called directly after selecting tab 0, so the first role's
        // panel is filled when the screen opens.
        mRBG.selectTab(0);
        updateFigureInfo();
    }

    /**
     * Fetches the deployed partners again and does nothing if mRoleIndex is out of range, for
     * example when no partners are deployed.
     */
    public void updateFigureInfo()
    {
        List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class)
                .getDeployedPartners(true);
        if (partnerInfo.size() > mRoleIndex)
        {
            ScenePartnerInfo selectRole = partnerInfo.get(mRoleIndex);
            EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
            // Saves the selected role id in EquipMgr, where TransferBagItem.send reads it for the
            // insert request.
            eMgr.setV2SelectRoleId(selectRole.roleId);
            mRoleCloth.updatePanel(selectRole);
        }
    }

    public void initFigureInfo()
    {
        mRoleCloth = new EquipRoleClothPanel(this, 3);
        // The role panel gets the equipment, source and destination areas so that its own items
        // can also be dragged into the transfer slots.
        mRoleCloth.addDragArea(mEquipArea, mSourcArea, mDesArea);
        addChild(mRoleCloth.setX(9).setY(32));
    }

    public void initBag()
    {
        mSlider = this.createSlider();
        this.addChild(mSlider.setX(422).setY(268));
        this.addChild(
                _pointPi = this
                        .createPageIndicator("res/img01/common_nr_yedian_1.png",
                                "res/img01/common_nr_yedian_0.png").connect(mSlider));
    }

    /**
     * Rebuilds every page from mItemList but remembers the current page index first, so the bag
     * stays on the same page after a refresh.
     */
    public void updaBag()
    {
        int index = mSlider.getCurrentIndex();
        if (mSlider.getChildCount() > 0)
        {
            mSlider.removeAllChildren();
            _pointPi.removeAllChildren();
        }

        int roleTotalNum = mItemList.size();
        // Ceiling division: 17 items gives 16/8+1 = 3 pages (8, 8 and 1 items). With 0 items, -1/8
        // truncates to 0, so one empty page is still built.
        int page = (roleTotalNum - 1) / GRID_NUM + 1;
        for (int i = 0; i < page; i++)
        {
            List<ItemSet> itemList = new ArrayList<ItemSet>();
            for (int j = 0; j < GRID_NUM; j++)
            {
                if (i * GRID_NUM + j < roleTotalNum)
                {
                    itemList.add(mItemList.get(i * GRID_NUM + j));
                }
            }
            TransferBagItem bagPage = new TransferBagItem(this, mRoleArea, mSourcArea, mDesArea);
            bagPage.update(itemList);
            mSlider.addChild(bagPage);
        }
        // Slides back to the remembered page without animation, and then centres the page
        // indicator under the slider again after its dots were cleared.
        mSlider.slideTo(index, false);
        _pointPi.measureSize().centerXTo(mSlider).setY(427);
    }

    /**
     * Clears the list first, so repeated calls from the event handler don't duplicate items.
     */
    public void getFilterItem()
    {
        mItemList.clear();
        ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
        ItemContainerModel model = mgr.getPkg(0);
        if (model != null)
        {
            int length = model.sets.size();
            // A SparseArray is walked by position: keyAt(i) gives the key for the i-th entry,
            // which is then looked up with get.
            SparseArray<ItemSet> set = model.sets;
            for (int i = 0; i < length; i++)
            {
                int key = set.keyAt(i);
                ItemSet item = set.get(key);
                ItemTemplate tmp = mgr.getItemTemplate(item.itemInstance.itemId);
                if (tmp == null)
                {
                    continue;
                }
                // Only items whose template firstType is 0 are kept; items without a template were
                // skipped above.
                if (tmp.firstType == 0)
                {
                    mItemList.add(item);
                }
            }
        }
    }

    public void initAnim()
    {
        mAnim = createAnimation();
        this.addChild(mAnim.setX(595).setY(115));
    }

    /**
     * The animation is shown only while it plays; the finish listener hides it again.
     */
    public void playSWF()
    {
        mAnim.setVisible(true);
        mAnim.play(
                AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setFinishListener(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        mAnim.setVisible(false);
                    }
                })
                );
    }

    private void listenToInsert()
    {

        // When the transfer-panel event fires, the refresh is posted to run later instead of
        // inside the observer callback, and it reloads the items, then the bag pages, then the
        // role panel.
        listenTo(EquipEvent.EQUIP_TRANSFER_PANEL, new GameObserver<Void>()
        {
            @Override
            public void update(GameObservable src, Void arg1)
            {

                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getFilterItem();
                        updaBag();
                        updateFigureInfo();
                    }
                });
            }
        });

    }

    private void listenToSWF()
    {

        listenTo(EquipEvent.EQUIP_TRANS_SWF, new GameObserver<Void>()
        {
            @Override
            public void update(GameObservable src, Void arg1)
            {

                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                });
            }
        });

    }
}
