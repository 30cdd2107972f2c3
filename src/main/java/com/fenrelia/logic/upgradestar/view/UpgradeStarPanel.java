/*
 * Builds and refreshes a star-upgrade screen with four areas: a paged bag of elixir item sets from
 * item container 3, a paged list of the player's partners, five upgrade slots with a success-rate
 * label, and a tripod level and experience readout. The constructor lays out each area and then
 * subscribes to model events; the partner-change and tripod observers also run once at once, so
 * the screen is filled before any event arrives. In this panel, elixirs enter or leave slots only
 * through requests sent via the communicator, and the slots are redrawn from UpgradeStarMgr when
 * PRE_UP_STAR or UP_STAR fires. The areas share state through UpgradeStarMgr (selected partner,
 * elixirs in use, success percentage), and bag pages also receive the slot images built here.
 */
package com.fenrelia.logic.upgradestar.view;

import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarReq;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeStarReq;
import com.fenrelia.logic.upgradestar.view.component.ElixirBagPage;
import com.fenrelia.logic.upgradestar.view.component.PartnerInfoPage;
import com.fenrelia.logic.upgradestar.view.popup.UnuseElixirDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UpgradeStarPanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(UpgradeStarPanel.class);
    /**
     * Screen position of each upgrade slot, as x then y. Its length sets how many slot images and
     * slot icons exist, and row i pairs with ANI_ROTATE_DEGREE[i].
     */
    private static final int[][] UP_STAR_GRID_POS = { { 487, 129 },
            { 453, 236 }, { 560, 315 }, { 669, 236 }, { 639, 129 } };

    /**
     * Rotation in degrees of the success animation for each slot, indexed like UP_STAR_GRID_POS,
     * so the two arrays must keep the same length and order.
     */
    private static final float[] ANI_ROTATE_DEGREE = { -147.7f, 149.0f, 75.7f,
            0.0f, -59.199997f };

    /**
     * Number of item sets per bag page; updateElixirBag cuts the sorted list into pages of this
     * size.
     */
    private static final int BAG_PAGE_GRID_NUM = 16;

    /**
     * Fixed slot background images, created once; they are handed to every bag page on each
     * rebuild.
     */
    private XImage[] mUpStarGridImgs;
    /**
     * One success animation per slot, kept so that each animation's finish listener can remove
     * that same instance.
     */
    private XAnimation[] mAni;
    /**
     * Draggable icons for filled slots, thrown away and recreated on every updateUpgradeStarInfo
     * call.
     */
    private XDrag[] mUpStarElixirIcons;
    private XText mSuccessRateTxt;

    private XText mTripodExpTxt;
    private XText mTripodLvTxt;

    private XSlider mPartnerSlider;
    private XPageIndicator mPartnerPi;
    /**
     * Partner pages in the same order as the partner slider's children, so a slider index selects
     * the matching page and its partner id.
     */
    private List<PartnerInfoPage> mPartnerInfpPages;
    private List<ElixirBagPage> mElixirBagPages;

    public UpgradeStarPanel(XSprite p) {
        super(p);
        // Clearing in-use elixirs first empties the slots and lets the first bag build show every
        // item set at its full count.
        clearElixirsUsing();
        initElixirBag();
        initOneKeyPullOnBtn();
        initPartnerPanel();
        initUpgradeStarInfo();
        initTripodInfo();
        initDropTarget();
        listenToPreUpStar();
        listenToUpStar();
        listenToUpTripod();
        // listenToPartnerChange runs its observer at once, which calls updateElixirBag and passes
        // mUpStarGridImgs to each bag page. It must therefore come after initUpgradeStarInfo has
        // created those images.
        listenToPartnerChange();
        listenToItemChanged();
    }

    private void clearElixirsUsing() {
        final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
        usMgr.unuseElixirs();
    }

    private XSlider mElixirSlider;
    private XPageIndicator mElixirPi;

    private void initElixirBag() {
        // Background panel drawn behind the elixir slider, which is placed at the same origin.
        addChild(createPanel(42, 376, 442).setX(8).setY(31));

        addChild(mElixirSlider = createSlider());
        mElixirSlider.setX(8).setY(31);
        // Connecting the indicator to the slider lets it follow the bag's current page.
        addChild(mElixirPi = createPageIndicator("res/img01/common_nr_yedian_1.png",
                "res/img01/common_nr_yedian_0.png").connect(mElixirSlider));
        mElixirBagPages = new ArrayList<ElixirBagPage>();
    }

    private void initOneKeyPullOnBtn() {
        addChild(createButton("res/img01/common_nr_anniu_huang_da.png").setTextSize(15)
                .setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff843500).setText("一键放入")
                .setShrinkOnClick(true).setClickPadding(20).setX(155).setY(415)
                .setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite p) {
                        final UpgradeStarMgr usMgr = GameModelMgr
                                .get(UpgradeStarMgr.class);
                        // The selected partner id comes from the manager. If it matches no
                        // partner, getPartner gives null and the button stops with a toast.
                        final long partnerId = usMgr.getPartnerSelected();
                        final PartnerMgr partnerMgr = GameModelMgr
                                .get(PartnerMgr.class);
                        final ScenePartnerInfo partner = partnerMgr
                                .getPartner(partnerId);
                        if (partner == null) {
                            toast("请先招募伙伴");
                            return;
                        }
                        final PartnerType partnerType = partnerMgr
                                .getPartnerType(partner.baseInfo.typeId,
                                        partner.baseInfo.star);
                        // A partner already at its type's maximum star cannot be upgraded, so no
                        // request is built.
                        if (partner.baseInfo.star == partnerType.maxStar) {
                            toast("该伙伴已经达到最大星阶值，不能再升星");
                            return;
                        }

                        // 开始选择
                        int neededStar = partner.baseInfo.star;
                        {
                            // Only elixirs whose thirdType equals half the current star, rounded
                            // up, are chosen. For example, star 3 gives (3 + 1) / 2 = 2, star 4
                            // gives 5 / 2 = 2 in integer division, and star 1 gives 1.
                            neededStar = (neededStar + 1) / 2;
                        }

                        final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
                        final PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                        // Container 3 is the same source that updateElixirBag shows as the bag.
                        final ItemContainerModel model = iMgr
                                .getItemContainer(3);
                        final SparseArray<ItemSet> items = model.sets;
                        List<ItemSet> neededItems = new ArrayList<ItemSet>();
                        for (int i = 0, n = items.size(); i < n; i++) {
                            ItemSet itemSet = items.valueAt(i);
                            final InteriorElixirTemplate elixirTemp = pMgr
                                    .getInteriorElixirTemplateById(itemSet.itemInstance.itemId);
                            // Every set in the container is looked up as an elixir template, and
                            // only those with the needed thirdType are kept.
                            if (elixirTemp.thirdType == neededStar) {
                                neededItems.add(itemSet);
                            }
                        }
                        if (neededItems.size() <= 0) {
                            toast("没有合适的内丹");
                            return;
                        }
                        // Reversing the comparator sorts by pro in descending order, so the
                        // highest-pro elixirs fill the slots first.
                        Collections
                                .sort(neededItems,
                                        Collections
                                                .reverseOrder(new Comparator<ItemSet>() {
                                                    @Override
                                                    public int compare(ItemSet lhs,
                                                            ItemSet rhs) {
                                                        final InteriorElixirTemplate lTemp = pMgr.getInteriorElixirTemplateById(lhs.itemInstance.itemId);
                                                        final InteriorElixirTemplate rTemp = pMgr.getInteriorElixirTemplateById(rhs.itemInstance.itemId);
                                                        return lTemp.pro
                                                                - rTemp.pro;
                                                    }
                                                }));

                        // send server
                        int itemCount = 0;
                        // Counts single units across all matching stacks, since each slot takes
                        // one unit and not one stack.
                        for (int i = 0, n = neededItems.size(); i < n; i++) {
                            itemCount += neededItems.get(i).itemInstance.count;
                        }

                        // At most five units are sent, one per slot. For example, stack A at grid
                        // 7 with count 2 and stack B at grid 9 with count 4 give 6 units, so
                        // cellCount is 5, srcCellIds is [7,7,9,9,9] and dstGridIndexes is
                        // [0,1,2,3,4].
                        final int cellCount = Math.min(itemCount, 5);
                        short[] srcCellIds = new short[cellCount];
                        short[] dstGridIndexes = new short[cellCount];
                        int idx = 0;
                        // Both loops stop once idx reaches cellCount. A stack with several units
                        // adds its grid id once per unit, in the pro order set above.
                        for (int i = 0, n = neededItems.size(); i < n
                                && idx < cellCount; i++) {
                            for (int j = 0, m = neededItems.get(i).itemInstance.count; j < m
                                    && idx < cellCount; j++, idx++) {
                                srcCellIds[idx] = neededItems.get(i).grid;
                                dstGridIndexes[idx] = (short) idx;
                            }
                        }

                        PreUpgradeStarReq req = new PreUpgradeStarReq();
                        req.partnerId = partnerId;
                        req.elixirCellIds = usMgr.getElixirCellIdsUsing();
                        // Flag 1 marks this one-key request; the drag-off path in
                        // updateUpgradeStarInfo sends flag 2 instead.
                        req.flag = 1;
                        req.srcCellIds = srcCellIds;
                        req.dstGridIndexes = dstGridIndexes;
                        req.dstCellIds = usMgr.getElixirCellIdsUsing();
                        // Sends message 11304 and then calls waitBegin; the slots are only redrawn
                        // from the manager when PRE_UP_STAR fires.
                        ServiceMgr.getCommunicator().send(11304, req);
                        waitBegin();
                    }
                }));
    }

    private void initPartnerPanel() {
        addChild(createPanel(266, 402, 442).setX(390).setY(31));

        addChild(mPartnerSlider = createSlider());
        mPartnerSlider.setX(392).setY(31);

        // Turning to another partner page changes the selection, empties the slots and zeroes the
        // rate. It then fires PRE_UP_STAR locally, so the PRE_UP_STAR observer rebuilds the bag
        // and slots with no server round trip.
        mPartnerSlider.addSlideListener(new XSlider.SlideListener() {
            @Override
            public void onSlide(XSlider source, int oldIndex, int newIndex) {
                final UpgradeStarMgr usMgr = GameModelMgr
                        .get(UpgradeStarMgr.class);
                // newIndex matches mPartnerInfpPages because updatePartnerPanel adds each page to
                // the list and to the slider in the same order.
                PartnerInfoPage piPage = mPartnerInfpPages.get(newIndex);
                usMgr.selectPartner(piPage.getTagLong());
                usMgr.unuseElixirs();
                usMgr.setSuccessPercentage((short) 0);
                UpgradeStarEvent.PRE_UP_STAR.notifyObservers(usMgr);
            }
        });

        addChild(mPartnerPi = createPageIndicator(
                "res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png")
                .connect(mPartnerSlider));
        mPartnerInfpPages = new ArrayList<PartnerInfoPage>();
    }

    private void initUpgradeStarInfo() {
        // Each slot background is tagged with its slot index; the same index is used for the slot
        // icons and animations.
        final int num = UP_STAR_GRID_POS.length;
        mUpStarGridImgs = new XImage[num];
        mUpStarElixirIcons = new XDrag[num];
        for (int i = 0; i < num; i++) {
            addChild(mUpStarGridImgs[i] = createImage(
                    "res/img01/common_nr_bj_tubiao.png"));
            mUpStarGridImgs[i].setTagInt(i)
                    .setX(UP_STAR_GRID_POS[i][0])
                    .setY(UP_STAR_GRID_POS[i][1]);
        }
        mAni = new XAnimation[num];

        addChild(mSuccessRateTxt = createText());
        mSuccessRateTxt.setTextSize(16).setTextColor(0xff013ead).setText("当前成功率:0%")
                .setX(538).setY(395);

        // Start is refused when no partner is selected (id 0) or when no elixir cell ids are in
        // use, whether the array is null or empty.
        final ClickListener upStarListener = new ClickListener() {
            @Override
            public void onClick(XSprite p) {
                final UpgradeStarMgr usMgr = GameModelMgr
                        .get(UpgradeStarMgr.class);
                final long partnerId = usMgr.getPartnerSelected();
                if (partnerId == 0) {
                    toast("请选择伙伴");
                    return;
                }

                final short[] elixirCellIds = usMgr.getElixirCellIdsUsing();
                if (elixirCellIds == null || elixirCellIds.length == 0) {
                    toast("请提供内丹");
                    return;
                }

                UpgradeStarReq req = new UpgradeStarReq();
                req.partnerId = partnerId;
                req.elixirCellIds = elixirCellIds;
                // Sends the partner id and the bag cell ids of the elixirs in use as message
                // 11306. The outcome is handled by the UP_STAR observer.
                ServiceMgr.getCommunicator().send(11306, req);
                waitBegin();
            }
        };
        addChild(createButton("res/img01/common_nr_anniu_0.png").setTextSize(15)
                .setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff003d28).setText("开始渡劫")
                .setShrinkOnClick(true).setClickListener(upStarListener)
                .setX(551).setY(415));

        addChild(createText().setTextSize(16).setTextColor(0xff037237)
                .setText("规则说明").setUnderline(true).setX(700).setY(424)
                .measureSize().setClickable(true).setClickPadding(30)
                .setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite p) {
                        // Opens the rule popup; this text is made clickable with a wide click
                        // padding because it has no button image.
                        showDialog(UpgradeStarRulePopupView.class, true);
                    }
                }));
    }

    private void initTripodInfo() {
        // Clicking the tripod image opens the upgrade dialog; the readouts below it are updated
        // only by updateTripodInfo.
        addChild(createImage("res/img04/role_nr_ding.png").setClickable(true)
                .setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite p) {
                        showDialog(UpgradeTripodDialog.class, true);
                    }
                }).setX(405).setY(328));

        // Looping decorative animation under the tripod, created once and never refreshed.
        addChild(createAnimation()
                .play(AniFrame.create(this, "res/ani1/zrole_keli.jta").setPreload(true)
                        .setPlayMode(Ani.PlayMode.REPEAT)).setX(455).setY(436));
        addChild(mTripodExpTxt = createText());
        mTripodExpTxt.setTextSize(15).setTextColor(0xffffffff)
                .setBorderWidth(1).setBorderColor(0xff964300).setWidth(103)
                .setX(405).setY(414);

        addChild(mTripodLvTxt = createText());
        mTripodLvTxt.setTextSize(15).setTextColor(0xfffff000).setBorderWidth(2)
                .setBorderColor(0xff5c2401).setWidth(103).setX(405).setY(429);
    }

    private void initDropTarget() {
    }

    /**
     * Rebuilds every partner page from scratch, so the page list, the slider children and the
     * indicator always hold the same partners in the same order.
     */
    private void updatePartnerPanel() {
        mPartnerSlider.removeAllChildren();
        mPartnerPi.removeAllChildren();
        mPartnerInfpPages.clear();

        final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
        final long partnerId = usMgr.getPartnerSelected();
        // Stays 0 when the selected partner is not in the list, so the first page is shown.
        int index = 0;

        final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
        final List<ScenePartnerInfo> partners = pMgr.getPartners(false);
        if (partners.size() > 0) {
            for (int i = 0, n = partners.size(); i < n; i++) {
                final ScenePartnerInfo partner = partners.get(i);
                final PartnerType partnerType = pMgr.getPartnerType(
                        partner.baseInfo.typeId, partner.baseInfo.star);
                PartnerInfoPage piPage = new PartnerInfoPage(this);
                piPage.fill(partner, partnerType);
                // Each page is tagged with its partner's roleId, which the slide listener reads
                // back to select that partner.
                piPage.setTagLong(partner.roleId);

                mPartnerSlider.addChild(piPage);
                mPartnerInfpPages.add(piPage);
                if (partner.roleId == partnerId) {
                    index = i;
                }
            }
            // The indicator is only set and placed when at least one partner exists; with none,
            // the slider and indicator stay empty.
            mPartnerSlider.slideTo(index, false);
            mPartnerPi.setPage(index).measureSize().centerXTo(mPartnerSlider)
                    .setY(452);
        }
    }

    /**
     * Rebuilds the bag pages while keeping the page the user was on, clamped to the new page
     * count.
     */
    private void updateElixirBag() {
        // Read before the children are removed, so the current page survives the rebuild.
        int index = mElixirSlider.getCurrentIndex();
        mElixirSlider.removeAllChildren();
        mElixirPi.removeAllChildren();
        mElixirBagPages.clear();

        final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
        final ItemContainerModel model = iMgr
                .getItemContainer(3);
        final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
        final SparseArray<ItemSet> rawItemSetArray = model.sets;
        List<ItemSet> itemSetList = new ArrayList<ItemSet>();
        for (int i = 0, n = rawItemSetArray.size(); i < n; i++) {
            final ItemSet itemSet = rawItemSetArray.valueAt(i);
            final short usingCount = usMgr.getElixirsUsingCount(itemSet.grid);
            // A set is shown only while some of its units are not in slots. For example, count 3
            // with 1 in use stays visible, and count 1 with 1 in use is hidden.
            if (usingCount < itemSet.itemInstance.count) {
                itemSetList.add(itemSet);
            }
        }
        final PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
        // The reversed comparator orders sets by thirdType descending, then pro descending, then
        // count descending.
        Collections.sort(itemSetList,
                Collections.reverseOrder(new Comparator<ItemSet>() {
                    @Override
                    public int compare(ItemSet lhs, ItemSet rhs) {
                        final InteriorElixirTemplate lTemp = pMgr
                                .getInteriorElixirTemplateById(lhs.itemInstance.itemId);
                        final InteriorElixirTemplate rTemp = pMgr
                                .getInteriorElixirTemplateById(rhs.itemInstance.itemId);
                        if (lTemp.thirdType == rTemp.thirdType) {
                            if (lTemp.pro == rTemp.pro) {
                                return lhs.itemInstance.count
                                        - rhs.itemInstance.count;
                            } else {
                                return lTemp.pro - rTemp.pro;
                            }
                        } else {
                            return lTemp.thirdType - rTemp.thirdType;
                        }
                    }
                }));
        final int itemSetCount = itemSetList.size();
        // Integer division truncates toward zero, so 0 sets give (−1) / 16 + 1 = 1 empty page, 16
        // sets give 1 page and 17 give 2. There is always at least one page.
        final int pageCount = (itemSetCount - 1) / BAG_PAGE_GRID_NUM + 1;
        for (int i = 0; i < pageCount; i++) {
            List<ItemSet> itemList = new ArrayList<ItemSet>();
            for (int j = 0; j < BAG_PAGE_GRID_NUM
                    && i * BAG_PAGE_GRID_NUM + j < itemSetCount; j++) {
                itemList.add(itemSetList.get(i * BAG_PAGE_GRID_NUM + j));
            }
            ElixirBagPage bagPage = new ElixirBagPage(this);
            bagPage.fill(itemList, mUpStarGridImgs);
            mElixirSlider.addChild(bagPage);
            mElixirBagPages.add(bagPage);
        }
        // The clamp keeps the saved page in range; since at least one page exists, index ends at 0
        // or more and slideTo always runs.
        if (index < 0) {
            index = 0;
        }
        if (index >= mElixirBagPages.size()) {
            index = mElixirBagPages.size() - 1;
        }
        if (index >= 0) {
            mElixirSlider.slideTo(index, false);
        }
        mElixirPi.measureSize().centerXTo(mElixirSlider).setY(452);

    }

    /**
     * Redraws the five slots from the manager's in-use elixirs and refreshes the success-rate
     * label.
     */
    private void updateUpgradeStarInfo() {
        final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
        final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
        final PropsMgr propsMgr = GameModelMgr.get(PropsMgr.class);
        final ItemSet[] itemSets = usMgr.getElixirsUsing();
        // mUpStarElixirIcons has one entry per UP_STAR_GRID_POS row, so the in-use array from the
        // manager must not be longer than that.
        for (int i = 0, n = itemSets.length; i < n; i++) {
            // The old icon for this slot is removed before a new one is built, so a slot that
            // became empty shows only its background.
            removeChild(mUpStarElixirIcons[i]);
            final short gridIndex = (short) i;
            final ItemSet itemSet = itemSets[i];
            if (itemSet != null) {
                final ItemTemplate itemTemp = iMgr
                        .getItemTemplate(itemSet.itemInstance.itemId);
                final InteriorElixirTemplate elixirTemp = propsMgr
                        .getInteriorElixirTemplateById(itemSet.itemInstance.itemId);
                // Icon image from the item template, with a looping shine animation, the elixir's
                // thirdType as text and a star image placed over it.
                addChild(mUpStarElixirIcons[i] = createDrag(createImage(itemTemp.icon)));
                mUpStarElixirIcons[i].addChild(createAnimation()
                        .play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta")
                                .setPreload(true).setPlayMode(Ani.PlayMode.REPEAT))
                        .setX(26).setY(52));
                mUpStarElixirIcons[i].addChild(createText().setTextSize(15)
                        .setTextColor(0xfff9ff47).setBorderWidth(1)
                        .setBorderColor(0xff974700)
                        .setText(elixirTemp.thirdType).setX(7).setY(6));
                mUpStarElixirIcons[i].addChild(createImage("res/img04/role_nr_xing.png")
                        .setX(16).setY(8));
                // Every grid image of every current bag page is a drop target, so updateElixirBag
                // must run before this for the targets to match the pages on screen.
                for (int j = 0, m = mElixirBagPages.size(); j < m; j++) {
                    XImage[] gridImgs = mElixirBagPages.get(j).getGridImgs();
                    if (gridImgs != null) {
                        for (int k = 0, o = gridImgs.length; k < o; k++) {
                            mUpStarElixirIcons[i].addDropTarget(gridImgs[k]);
                        }
                    }
                }
                mUpStarElixirIcons[i]
                        .setDragAndDropListener(new XDrag.DragAndDropListener() {
                            @Override
                            public void onDrop(final XDrag p, XSprite from,
                                    XSprite to) {
                                // The tag is the slot index set below, which tells which slot the
                                // icon was dragged from.
                                final short grid = p.getTagShort();

                                final ItemSet itemSetUsing = usMgr
                                        .getElixirUsing(grid);
                                short[] srcCellIds;
                                short[] dstGridIndexes;
                                // If the manager has no elixir in that slot, the request carries
                                // empty source and destination arrays. Otherwise it names the
                                // elixir's bag cell and the slot it leaves.
                                if (itemSetUsing == null) {
                                    srcCellIds = new short[0];
                                    dstGridIndexes = new short[0];
                                } else {
                                    srcCellIds = new short[] { itemSetUsing.grid };
                                    dstGridIndexes = new short[] { grid };
                                }

                                PreUpgradeStarReq req = new PreUpgradeStarReq();
                                req.partnerId = usMgr.getPartnerSelected();
                                req.elixirCellIds = usMgr
                                        .getElixirCellIdsUsing();
                                // Flag 2 with empty dstCellIds separates this drag-off request
                                // from the one-key request, which uses flag 1.
                                req.flag = 2;
                                req.srcCellIds = srcCellIds;
                                req.dstGridIndexes = dstGridIndexes;
                                req.dstCellIds = new short[] {};
                                ServiceMgr.getCommunicator()
                                        .send(11304, req);
                                waitBegin();
                            }
                        });
                // Records the clicked elixir and its slot index in the manager before opening the
                // dialog; itemSet and gridIndex are copies captured for this slot.
                mUpStarElixirIcons[i].setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite p) {
                        usMgr.setShowedElixir(itemSet);
                        usMgr.setShowedElixirGridIndex(gridIndex);
                        showDialog(UnuseElixirDialog.class, true);
                    }
                });
                // Icons sit 4 pixels right of and below their slot background, and carry their
                // slot index for the drop handler.
                mUpStarElixirIcons[i].setTagShort(gridIndex)
                        .setX(UP_STAR_GRID_POS[i][0] + 4)
                        .setY(UP_STAR_GRID_POS[i][1] + 4);
            }

        }
        mSuccessRateTxt.setText("当前成功率:" + usMgr.getSuccessPercentage() + "%");
    }

    private void updateTripodInfo() {
        final UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
        final int exp = usMgr.getTripodExp();
        final int maxExp = usMgr.getTripodMaxExp();
        // A maximum of 0 blanks the text instead of dividing by zero.
        if (maxExp == 0) {
            mTripodExpTxt.setText("");
        } else {
            final double rate = (double) exp / maxExp;
            // The percent pattern multiplies by 100 and keeps one to two decimals. For example,
            // exp 37 of 200 gives 0.185, shown as 18.5%, and 1 of 3 shows as 33.33%.
            mTripodExpTxt.setText(new DecimalFormat("0.0#%").format(rate));
        }
        mTripodLvTxt.setText("等级 Lv" + usMgr.getTripodLv());
    }

    private void listenToPreUpStar() {
        GameObserver<UpgradeStarMgr> listener = new GameObserver<UpgradeStarMgr>() {
            @Override
            public void update(GameObservable source, UpgradeStarMgr data) {
                // The bag is rebuilt before the slots because the slot icons take the new bag
                // pages' grid images as drop targets.
                updateElixirBag();
                updateUpgradeStarInfo();
            }
        };
        listenTo(UpgradeStarEvent.PRE_UP_STAR, listener);
    }

    private void listenToUpStar() {
        GameObserver<UpgradeStarMgr> listener = new GameObserver<UpgradeStarMgr>() {
            @Override
            public void update(GameObservable source, final UpgradeStarMgr usMgr) {
                if (usMgr.isSuccessful()) {
                    // The in-use elixirs are read before unuseElixirs below clears them, so only
                    // filled slots get an animation.
                    final ItemSet[] itemSets = usMgr.getElixirsUsing();
                    for (int i = 0, n = itemSets.length; i < n; i++) {
                        final int idx = i;
                        final ItemSet itemSet = itemSets[idx];
                        if (itemSet != null) {
                            // Each slot's one-shot animation removes itself when finished, through
                            // its own index into mAni.
                            mAni[idx] = createAnimation();
                            mAni[idx]
                                    .play(AniFrame.create(UpgradeStarPanel.this,
                                            "res/ani1/zrole_jiaxingji.jta")
                                            .setPreload(true)
                                            .setPlayMode(Ani.PlayMode.ONE_SHOT)
                                            .setFinishListener(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UpgradeStarPanel.this
                                                            .removeChild(mAni[idx]);
                                                }
                                            }))
                                    .rotate(ANI_ROTATE_DEGREE[i], 33, 85)
                                    .setX(558).setY(150);
                            addChild(mAni[i]);
                        }
                    }
                }
                // In-use elixirs are cleared whether the upgrade succeeded or failed; the full
                // rebuild that follows shows the bag without slot markings.
                usMgr.unuseElixirs();
                updateElixirBag();
                updatePartnerPanel();
                updateUpgradeStarInfo();
                // The partner page plays its upgrade animation only on success, and only if the
                // slider's current index is valid after updatePartnerPanel rebuilt the pages.
                if (usMgr.isSuccessful()) {
                    final int partnerIndex = mPartnerSlider.getCurrentIndex();
                    if (partnerIndex >= 0
                            && partnerIndex < mPartnerInfpPages.size()) {
                        mPartnerInfpPages.get(partnerIndex).playUpAni(450);
                    }
                }
            }
        };
        listenTo(UpgradeStarEvent.UP_STAR, listener);
    }

    private void listenToUpTripod() {
        GameObserver<UpgradeStarMgr> listener = new GameObserver<UpgradeStarMgr>() {
            @Override
            public void update(GameObservable source, UpgradeStarMgr data) {
                updateTripodInfo();
            }
        };
        // Called once with nulls so the tripod texts are filled at construction; the observer
        // ignores both arguments.
        listener.update(null, null);
        listenTo(UpgradeStarEvent.UP_TRIPOD, listener);
    }

    private void listenToPartnerChange() {
        GameObserver<PartnerMgr> listener = new GameObserver<PartnerMgr>() {
            @Override
            public void update(GameObservable source, PartnerMgr data) {
                updateElixirBag();
                updatePartnerPanel();
            }
        };
        // Running once at construction builds the bag and partner pages before any PARTNER_CHANGE
        // event.
        listener.update(null, null);
        listenTo(PartnerEvent.PARTNER_CHANGE, listener);
    }

    /**
     * Item changes only affect the bag; the slots and partner pages are not redrawn here.
     */
    private void listenToItemChanged() {
        GameObserver<Void> listener = new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                updateElixirBag();
            }
        };
        listenTo(ItemEvent.ITEM_CHANGED, listener);
    }
}
