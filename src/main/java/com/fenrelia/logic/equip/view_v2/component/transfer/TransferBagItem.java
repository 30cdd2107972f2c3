/*
 * Draws one bag page as a 2 by 4 grid of item slots and handles what the user does with each item.
 * Dragging an item onto the source or destination area of the transfer panel records it in
 * EquipMgr. Once both slots are filled and the items match, EquipMgr.PreTransSend is called.
 * Clicking the icon sends a stone-insert request for the equipment EquipMgr holds, and clicking
 * the drag wrapper opens the equipment tips dialog.
 */
package com.fenrelia.logic.equip.view_v2.component.transfer;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipTranInfo;
import com.fenrelia.logic.equip.model.packet.EquipInsertStoneReq;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class TransferBagItem extends XSprite implements XDrag.DragAndDropListener
{

    static final Logger LOG = LoggerFactory.get(TransferBagItem.class);

    /**
     * Rows and columns of the slot grid; together they hold 8 items, which matches the page size
     * used by EquipTransferPanel.
     */
    public static final int ROW_NUM = 2;
    public static final int COL_NUM = 4;
    /**
     * Fills the unused positions of the insert request's bag cell array.
     */
    public static final short INVILID_GRID_ID = -1;

    /**
     * Drop areas owned by the parent panel; onDrop compares the target against them by reference
     * to decide which branch runs.
     */
    private XSprite mRoleDrag;
    private XSprite mSourceDrag;
    private XSprite mDesDrag;

    /**
     * The dropped item comes from the drag's tag, which initItemList sets to the ItemSet for that
     * slot. A drop outside every target (to is null) does nothing.
     */
    @Override
    public void onDrop(XDrag src, XSprite from, XSprite to)
    {
        if (to != null)
        {
            EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
            ItemSet item = src.getTag(ItemSet.class);
            RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);

            if (to == mRoleDrag)
            {

            }

            if (to == mSourceDrag)
            {

                // If the destination is empty, this only records the source (current role id, type
                // 0) and notifies EQUIP_TRANSFER, without checking anything.
                if (eMgr.GetEquipTransDes() == null)
                {
                    EquipTranInfo info = new EquipTranInfo();
                    info.roleId = rMgr.getRoleId();
                    info.type = 0;
                    eMgr.SetEquipTransSourInfo(info);
                    eMgr.SetEquipTransSour(item);
                    EquipEvent.EQUIP_TRANSFER.notifyObservers();
                }
                else
                {
                    ItemSet des = eMgr.GetEquipTransDes();
                    EquipTranInfo desInfo = eMgr.GetEquipTransDesInfo();
                    // Rejects dropping the item that already sits in the destination slot, which
                    // is matched by bag grid while the destination info has type 0.
                    if (des.grid == item.grid && desInfo.type == 0)
                    {
                        toast("该物品已经在转化位置中");
                    }
                    else
                    {
                        ItemTemplate sourTemp = iMgr
                                .getItemTemplate(item.itemInstance.itemId);
                        ItemTemplate desTemp = iMgr.getItemTemplate(des.itemInstance.itemId);
                        // Source and destination must agree on all three template type levels; if
                        // any one differs the drop is refused with a message.
                        if (sourTemp.firstType != desTemp.firstType
                                || sourTemp.secondType != desTemp.secondType
                                || sourTemp.thirdType != desTemp.thirdType)
                        {

                            toast("该装备与转化装备类型不符");
                        }
                        else
                        {
                            EquipTranInfo info = new EquipTranInfo();
                            info.roleId = rMgr.getRoleId();
                            info.type = 0;
                            eMgr.SetEquipTransSourInfo(info);
                            eMgr.SetEquipTransSour(item);
                            // Both slots are now filled with compatible items, so the source is
                            // stored and EquipMgr prepares the transfer send.
                            eMgr.PreTransSend();
                        }
                    }
                }
            }

            if (to == mDesDrag)
            {

                // Mirror of the source branch: with no source yet, only the destination is
                // recorded and observers are notified.
                if (eMgr.GetEquipTransSour() == null)
                {
                    EquipTranInfo info = new EquipTranInfo();
                    info.roleId = rMgr.getRoleId();
                    info.type = 0;
                    eMgr.SetEquipTransDesInfo(info);
                    eMgr.SetEquipTransDes(item);
                    EquipEvent.EQUIP_TRANSFER.notifyObservers();
                }
                else
                {
                    ItemSet sour = eMgr.GetEquipTransSour();
                    EquipTranInfo sourInfo = eMgr.GetEquipTransSourInfo();
                    // Same duplicate check as above, but in the other direction: same grid as the
                    // stored source, and the source info has type 0.
                    if (eMgr.GetEquipTransSour().grid == item.grid && sourInfo.type == 0)
                    {
                        toast("该物品已经在转化位置中");
                    }
                    else
                    {
                        ItemTemplate desTemp = iMgr
                                .getItemTemplate(item.itemInstance.itemId);
                        ItemTemplate sourTemp = iMgr.getItemTemplate(sour.itemInstance.itemId);
                        if (sourTemp.firstType != desTemp.firstType
                                || sourTemp.secondType != desTemp.secondType
                                || sourTemp.thirdType != desTemp.thirdType)
                        {

                            toast("该装备与转化装备类型不符");
                        }
                        else
                        {
                            EquipTranInfo info = new EquipTranInfo();
                            info.roleId = rMgr.getRoleId();
                            info.type = 0;
                            eMgr.SetEquipTransDesInfo(info);
                            eMgr.SetEquipTransDes(item);
                            eMgr.PreTransSend();
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the three drop areas for the drag targets and draws the empty slot backgrounds at
     * once, so a page shows its grid before update is called.
     */
    public TransferBagItem(XSprite parent, XSprite roleArea, XSprite sourArea, XSprite desArea)
    {
        super(parent);

        mRoleDrag = roleArea;
        mSourceDrag = sourArea;
        mDesDrag = desArea;

        this.setWidth(340).setHeight(160);

        initBg();
    }

    public void update(List<ItemSet> itemList)
    {
        this.removeAllChildren();
        initBg();
        initItemList(itemList);
    }

    /**
     * Slot background positions step 80 px per column and 77 px per row; for example, row 1,
     * column 3 sits at x = 267, y = 89.
     */
    public void initBg()
    {
        for (int i = 0; i < ROW_NUM; i++)
        {
            for (int j = 0; j < COL_NUM; j++)
            {
                this.addChild(createImage("res/img01/common_nr_bj_tubiao.png")
                        .setX(j * 80 + 27).setY(i * 77 + 12));
            }
        }
    }

    /**
     * Item i goes to row i / 4 and column i % 4; item 5 goes to row 1, column 1, with its icon at
     * x = 111, y = 93. An item without a template is skipped but still uses up its index, so its
     * slot stays empty.
     */
    public void initItemList(List<ItemSet> itemList)
    {
        if (itemList != null)
        {
            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
            final int num = itemList.size();
            for (int i = 0; i < num; i++)
            {
                int row = i / COL_NUM;
                int col = i % COL_NUM;

                final ItemSet itemSet = itemList.get(i);
                ItemTemplate itemTemp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);

                if (itemTemp != null)
                {
                    final XImage btn = this.createImage(itemTemp.icon);
                    btn.setClickable(true);
                    btn.setTag(itemSet);
                    // A click on the bare icon tries to put this item into a hole of the equipment
                    // set in EquipMgr.
                    btn.setClickListener(new ClickListener()
                    {

                        @Override
                        public void onClick(XSprite source)
                        {
                            send(itemSet);
                        }
                    });
                    // The icon is wrapped in a drag that can drop onto the role, source or
                    // destination area, and this page gets the drop callback.
                    final XDrag drag = createDrag(btn).addDropTarget(mRoleDrag)
                            .addDropTarget(mSourceDrag).addDropTarget(mDesDrag)
                            .setDragAndDropListener(this);
                    drag.setTag(itemSet);

                    // A click on the drag wrapper puts the item in PropsMgr, sets tips panel type
                    // 0 and opens EquipTipsView, which reads the item from there.
                    drag.setClickListener(new ClickListener()
                    {
                        @Override
                        public void onClick(XSprite source)
                        {
                            PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                            pMgr.setItemSet(itemSet);
                            GameModelMgr.get(EquipMgr.class).setTipsPanelType(0);
                            ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
                        }
                    });
                    this.addChild(drag.setX(col * 80 + 31).setY(row * 77 + 16));
                    this.addChild(createNumber("res/img01/common_nr_shuzi_2.png")
                            .setNumber(itemSet.itemInstance.count).setX(col * 80 + 70)
                            .setY(row * 77 + 54));
                    this.addChild(createText().setText(itemTemp.name)
                            .setTextColor(iMgr.getColorFormType(itemTemp.color)).setTextSize(13)
                            .setWidth(80).setX(col * 80 + 16).setY(row * 77 + 70));
                    // The "+N" overlay is drawn only for items with a nonzero star count; the
                    // digit mapping includes "+" so the sign is drawn from the same image.
                    if (itemSet.itemInstance.starCount != 0)
                    {
                        this.addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
                                .setMapping("+0123456789").setDigitGap(-3)
                                .setNumber("+" + (int) itemSet.itemInstance.starCount).setX(col * 80 + 65)
                                .setY(row * 77 + 16));
                    }

                }
            }
        }
    }

    /**
     * Does nothing when EquipMgr has no equipment item set, and shows a message when that
     * equipment has no holes.
     */
    public void send(ItemSet itemSet)
    {
        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        ItemSet equipItemSet = eMgr.getEquipInsertItemSet();
        if (equipItemSet != null)
        {
            int numHole = equipItemSet.itemInstance.holes.length;
            if (numHole != 0)
            {
                int index = 0;
                boolean isOk = false;
                // index ends on the first hole whose itemId is 0; when isOk stays false it points
                // at the last hole but is not used.
                for (int j = 0; j < numHole; j++)
                {
                    index = j;
                    if (equipItemSet.itemInstance.holes[j].itemId == 0)
                    {
                        isOk = true;
                        break;
                    }
                }
                if (!isOk)
                {
                    ServiceMgr.getRenderer().toast("该装备孔已经全部镶嵌");
                }
                else
                {
                    EquipInsertStoneReq packet = new EquipInsertStoneReq();
                    packet.roleId = eMgr.getV2SelectRoleId();
                    packet.containType = 2;
                    packet.cellId = equipItemSet.grid;
                    // The array has one entry per hole, and only the chosen hole gets the clicked
                    // item's grid. With holes [filled, empty, empty], index is 1 and the array is
                    // [-1, grid, -1].
                    packet.bagCellIds = new short[numHole];
                    for (int j = 0; j < numHole; j++)
                    {
                        packet.bagCellIds[j] = INVILID_GRID_ID;
                    }
                    packet.bagCellIds[index] = itemSet.grid;
                    ServiceMgr.getCommunicator().send(2706, packet);
                }
            }
            else
            {
                ServiceMgr.getRenderer().toast("该装备无法打孔");
            }
        }
    }
}
