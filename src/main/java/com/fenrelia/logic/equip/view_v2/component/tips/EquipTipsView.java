/*
 * Builds a tooltip dialog for the item held by PropsMgr.getItemSet(), then adds the action buttons
 * that fit the context where the tip was opened. The constructor draws the static frame first,
 * then the item's icon, name, star level, attribute lines and socketed stones, then picks a button
 * pair from EquipMgr.getTipsPanelType(). Each action handler closes the dialog through closePanel
 * and then reads the current item set from PropsMgr again. Depending on the button, it sends a
 * request packet to the server, opens the role window, or stores the item in an EquipMgr selection
 * slot and fires the matching EquipEvent so other views can refresh. Every "展示" button shares
 * OnSendShow, which posts a copy of the item instance to chat.
 */
package com.fenrelia.logic.equip.view_v2.component.tips;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.cloth.model.EquipPullOffReq;
import com.fenrelia.logic.cloth.model.EquipPullOnReq;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipUpUtil;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewReq;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.item.model.structure.SellItem;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.StoneTemplate;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.vip.model.VipMgr;

import java.util.List;

public class EquipTipsView extends XDialog
{
    static final Logger LOG = LoggerFactory.get(EquipTipsView.class);
    /**
     * Font size for every action button label. The static labels in initBg and initItem use their
     * own sizes of 12 to 15.
     */
    private static final int TEXT_SIZE = 17;

    /**
     * The steps run in a fixed order: background frame, item details, buttons, then centring. The
     * item and buttons are added after the frame, and centerToWindow runs only once all children
     * are in place.
     */
    public EquipTipsView(XWindow parent)
    {
        super(parent);
        initBg();
        initItem();
        initBtn();
        centerToWindow();
    }

    /**
     * Maps panel types 1 to 9 to a pair of buttons; for example, type 4 adds "强化" and "展示". Any
     * other value adds no buttons, so the only control left is the close button from initBg.
     */
    public void initBtn()
    {
        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        int type = eMgr.getTipsPanelType();
        switch (type)
        {
        case 1:
        {
            initBagBtn();
        }
            break;
        case 2:
        {
            initEquipPullOnBtn();
        }
            break;
        case 3:
        {
            initEquipPullOffBtn();
        }
            break;
        case 4:
        {
            initEquipPolishOnBtn();
        }
            break;
        case 5:
        {
            initEquipPolishOffBtn();
        }
            break;
        case 6:
        {
            initEquipInsertOnBtn();
        }
            break;
        case 7:
        {
            initEquipInsertOffBtn();
        }
            break;
        case 8:
        {
            initEquipFusionOnBtn();
        }
            break;
        case 9:
        {
            initEquipFusionOffBtn();
        }
            break;
        }
    }

    /**
     * Used by the corner close button. After closing, it calls GuideViewMgr.backGuide for guide
     * panel 3 or 5 when that is the active system panel. Action buttons call closePanel instead,
     * so proceeding with an action does not trigger backGuide.
     */
    @Override
    public void close()
    {
        super.close();
        GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
        if (gMgr.getSystemPanel() == 3)
        {
            GuideViewMgr.backGuide(3);
        }
        if (gMgr.getSystemPanel() == 5)
        {
            GuideViewMgr.backGuide(5);
        }
    }

    /**
     * Closes the dialog without the guide rollback done in close().
     */
    public void closePanel()
    {
        super.close();
    }

    /**
     * Type 1 buttons. "装备" only closes the tip and opens RoleView; it sends no request. "出售" asks
     * for confirmation and then sells a single unit from the bag cell.
     */
    public void initBagBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("装备");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                ServiceMgr.getRenderer().showWindow(RoleView.class);
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("出售");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                // Declared final so the confirmation listener can capture it. The sell request
                // therefore uses the grid read at click time, even if PropsMgr's item set changes
                // before the player answers.
                final ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
                    ItemTemplate temp = iMgr
                            .getItemTemplate(itemSet.itemInstance.itemId);
                    if (temp != null)
                    {
                        String str;
                        // The price text comes from the template's copper field. When
                        // checkPanelStone reports set stones, the message adds a warning that the
                        // stones will be lost; otherwise it uses the plain sell prompt.
                        if (iMgr.checkPanelStone(itemSet))
                        {
                            str = "镶嵌有宝石！" + "卖出获得" + temp.copper
                                    + "铜钱，宝石将会消失，确认卖出？";
                        }
                        else
                        {
                            str = "出售本物品将获得" + temp.copper
                                    + "铜钱，确认出售？";
                        }
                        GameModelMgr.get(PromptMgr.class).confirm(str,
                                new PromptMgr.ActionListener()
                                {
                                    @Override
                                    public void onAction(int actionId)
                                    {
                                        // Only action id 1 sends the sale; any other answer closes
                                        // the prompt with no request.
                                        if (actionId == 1)
                                        {
                                            // One SellItem with count 1 taken from the item's grid
                                            // cell, with bag type 0, sent with message id 210.
                                            TotalSellGoods req = new TotalSellGoods();
                                            req.bagType = 0;
                                            req.items = new SellItem[1];
                                            req.items[0] = new SellItem();
                                            req.items[0].cellId = itemSet.grid;
                                            req.items[0].count = 1;
                                            ServiceMgr
                                                    .getCommunicator()
                                                    .send(210,
                                                            req);
                                        }
                                    }
                                });

                    }
                }
            }
        });
        // Every init*Btn method uses the same layout: the secondary button on the left at x 37 and
        // the main action on the right at x 163, both at y 342 below the strip drawn in initBg.
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 2 buttons: "装备" sends an equip request for the selected role, and "展示" shares the item
     * in chat.
     */
    public void initEquipPullOnBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("装备");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    // The partner comes from EquipMgr's selected role, packetId is the bag grid
                    // and cellId is fixed at -1; the request is sent with id 2701.
                    EquipPullOnReq req = new EquipPullOnReq();
                    req.partnerId = eMgr.getSelectRoleId();
                    req.packetId = itemSet.grid;
                    req.cellId = -1;
                    ServiceMgr.getCommunicator().send(2701,
                            req);
                    // The guide advances only when guide panel 3 is active, and only after the
                    // equip request has gone out.
                    GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
                    if (gMgr.getSystemPanel() == 3)
                    {
                        GuideViewMgr.nextGuide(3);
                    }
                }
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("展示");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });

        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 3 buttons: "卸下" sends an unequip request (id 2702) built from the same fields as the
     * equip request. No guide step is taken here.
     */
    public void initEquipPullOffBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("卸下");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    EquipPullOffReq req = new EquipPullOffReq();
                    req.partnerId = eMgr.getSelectRoleId();
                    req.packetId = itemSet.grid;
                    req.cellId = -1;
                    ServiceMgr.getCommunicator().send(2702,
                            req);
                }
            }
        });
        final XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setText("展示");
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));

        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 4 buttons: "强化" stores the item set in EquipMgr's polish slot and notifies EQUIP_POLISH
     * observers.
     */
    public void initEquipPolishOnBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setTextSize(TEXT_SIZE);
        btn.setText("强化");
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setEquipPolishItemSet(itemSet);
                    EquipEvent.EQUIP_POLISH.notifyObservers();
                    // Unlike the equip button, this calls nextGuide(5) without first checking
                    // which guide panel is active.
                    GuideViewMgr.nextGuide(5);
                }
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setText("展示");
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 5 buttons: "取消" sets the polish slot to null and notifies EQUIP_POLISH, so observers
     * see an empty selection. It does not read PropsMgr's item set.
     */
    public void initEquipPolishOffBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setTextSize(TEXT_SIZE);
        btn.setText("取消");
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                GameModelMgr.get(EquipMgr.class).setEquipPolishItemSet(null);
                EquipEvent.EQUIP_POLISH.notifyObservers();
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setText("展示");
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 6 buttons: "镶嵌" stores the item set in EquipMgr's insert slot and notifies EQUIP_INSERT
     * observers.
     */
    public void initEquipInsertOnBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("镶嵌");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setEquipInsertItemSet(itemSet);
                    EquipEvent.EQUIP_INSERT.notifyObservers();
                }
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("展示");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 7 buttons: "取消" sets the insert slot to null and notifies EQUIP_INSERT.
     */
    public void initEquipInsertOffBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("取消");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                GameModelMgr.get(EquipMgr.class).setEquipInsertItemSet(null);
                EquipEvent.EQUIP_INSERT.notifyObservers();
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("展示");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 9 buttons: "取消" clears both merge slots before notifying EQUIP_MERGER. Observers
     * reading either slot therefore find null.
     */
    public void initEquipFusionOffBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("取消");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                eMgr.setEquipMergeItemSet(null);
                eMgr.setEquipSelectMergeItemSet(null);
                EquipEvent.EQUIP_MERGER.notifyObservers();
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("展示");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });
        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Type 8 buttons: "合成" stores the item as the selected merge item, then requests a merge
     * preview for up to five units.
     */
    public void initEquipFusionOnBtn()
    {
        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setText("合成");
        btn.setTextSize(TEXT_SIZE);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                closePanel();
                PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                ItemSet itemSet = pMgr.getItemSet();
                if (itemSet != null)
                {
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setEquipSelectMergeItemSet(itemSet);
                    ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
                    ItemTemplate temp = iMgr
                            .getItemTemplate(itemSet.itemInstance.itemId);
                    if (temp != null)
                    {
                        // The unit count depends on the item type. Type 13 uses this stack's own
                        // count, so a stack of 8 gives 5 and a stack of 3 gives 3. Type 12 uses
                        // the total held under this item id from getPkgCountById, also capped at
                        // 5. Any other type keeps a count of 0.
                        int type = iMgr.getItemType(itemSet);
                        int count = 0;
                        if (type == 13)
                        {
                            if (itemSet.itemInstance.count > 5)
                            {
                                count = 5;
                            }
                            else
                            {
                                count = itemSet.itemInstance.count;
                            }
                        }
                        else if (type == 12)
                        {
                            count = iMgr
                                    .getPkgCountById(itemSet.itemInstance.itemId);
                            if (count > 5)
                            {
                                count = 5;
                            }
                        }
                        // The preview request carries the item id and the capped count and is sent
                        // with id 2717. The renderer's waitBegin is called right after sending.
                        EquipMergerPurViewReq req = new EquipMergerPurViewReq();

                        req.itemId = itemSet.itemInstance.itemId;
                        req.itemNum = count;
                        ServiceMgr.getCommunicator().send(2717, req);
                        ServiceMgr.getRenderer().waitBegin();
                    }
                }
            }
        });
        XButton btn_show = createButton("res/img01/common_nr_anniu_xiao.png");
        btn_show.setShrinkOnClick(true);
        btn_show.setText("展示");
        btn_show.setTextSize(TEXT_SIZE);
        btn_show.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                OnSendShow();
            }
        });

        this.addChild(btn_show.setX(37).setY(342));
        this.addChild(btn.setX(163).setY(342));
    }

    /**
     * Draws the fixed frame: a 272x386 outer panel, an inner panel offset by 20,16, and the close
     * button at 231,11 whose click area is padded by 30. Two 223-wide dividers at y 109 and y 200
     * split the header, the attribute lines and the stone area, and a strip at y 329 sits above
     * the buttons.
     */
    public void initBg()
    {
        addChild(createPanel(27, 272, 386));
        addChild(createPanel(42, 232, 358).setX(20)
                .setY(16));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        // The padding enlarges the close button's click area beyond its image; its handler calls
        // close(), not closePanel, so the guide rollback runs.
        btn.setClickPadding(30);
        btn.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(XSprite source)
            {
                close();

            }
        });

        addChild(btn.setShrinkOnClick(true).setX(231).setY(11));
        addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(223)
                .setWidth(223).setX(27).setY(109));
        addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(223)
                .setWidth(223).setX(27).setY(200));
        addChild(createPanel(20, 226, 8).setX(21)
                .setY(329));
        addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44).setY(44));

        // Labels for the part and the required level. initItem places the matching values to their
        // right on the same rows, at y 67 and y 86.
        addChild(createText().setText("部位：").setTextColor(-13689088)
                .setTextSize(13).setX(115).setY(67));
        addChild(createText().setText("需求等级：").setTextColor(-3730688)
                .setTextSize(13).setX(115).setY(86));

        // Four empty gem slots at x = 63 + 39*i, which gives 63, 102, 141 and 180 at y 213.
        // initItem draws the filled slot image over the same positions for occupied holes.
        for (int i = 0; i < 4; i++)
        {
            addChild(createImage("res/img04/props_nr_bj_baoshi_0.png").setX(i * 39 + 63)
                    .setY(213));
        }
    }

    /**
     * Draws nothing when there is no current item set or no template for its item id, which leaves
     * an empty frame.
     */
    public void initItem()
    {
        PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
        ItemSet itemSet = pMgr.getItemSet();
        if (itemSet != null)
        {
            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
            ItemTemplate temp = iMgr
                    .getItemTemplate(itemSet.itemInstance.itemId);
            if (temp != null)
            {
                addChild(createImage(temp.icon).setX(48).setY(48));
                // With starCount 0 only the name is shown. Otherwise the name gets a "+N" suffix
                // and a "+N" number image is also drawn over the icon.
                if (itemSet.itemInstance.starCount == 0)
                {
                    addChild(createText()
                            .setTextColor(iMgr.getColorFormType(temp.color))
                            .setTextSize(15).setText(temp.name).setX(115)
                            .setY(47));
                }
                else
                {
                    addChild(createText()
                            .setTextColor(iMgr.getColorFormType(temp.color))
                            .setTextSize(15)
                            .setText(temp.name + "+"
                                    + itemSet.itemInstance.starCount)
                            .setX(115).setY(47));
                    // Below 10 the number image has two glyphs, as in "+9", and sits at x 85. From
                    // 10 upward it has three glyphs, as in "+10", and starts 8 pixels further left
                    // at x 77.
                    if (itemSet.itemInstance.starCount < 10)
                    {
                        // The mapping string lists the characters the number image can draw, '+'
                        // included, so the number passed in must use only those characters.
                        addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping(
                                "+0123456789").setDigitGap(-3).setNumber(
                                "+" + itemSet.itemInstance.starCount).setX(85)
                                .setY(48));
                    }
                    else
                    {
                        addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping(
                                "+0123456789").setDigitGap(-3).setNumber(
                                "+" + itemSet.itemInstance.starCount).setX(77)
                                .setY(48));
                    }
                }

                // The part name comes from the template's secondType and the required level from
                // its rank; both are drawn beside the labels from initBg.
                addChild(createText().setTextColor(-13689088).setTextSize(13)
                        .setText(iMgr.getStringByType(temp.secondType))
                        .setX(154).setY(67));
                addChild(createText().setTextColor(-13689088).setTextSize(13)
                        .setText("" + temp.rank).setX(179).setY(86));
                // Expects at least one entry, since get(0) is read without a size check. The first
                // line stands alone at y 120, and the rest fill two columns. Entry i+1 goes to x
                // 68 when i is even and to x 166 when i is odd, on row i/2 at y 140 + 20*row. For
                // 5 entries, entries 1 and 2 land at y 140 and entries 3 and 4 at y 160.
                List<String> strList = EquipUpUtil.getFromItem(temp,
                        itemSet.itemInstance.starCount,
                        itemSet.itemInstance.perfectValue);
                addChild(createText().setTextColor(-11585266).setTextSize(12)
                        .setText(strList.get(0)).setX(68).setY(120));
                for (int i = 0; i < strList.size() - 1; i++)
                {
                    if (i % 2 == 0)
                    {
                        addChild(createText().setTextColor(-16551369)
                                .setTextSize(12).setText(strList.get(i + 1))
                                .setX(68).setY(i / 2 * 20 + 140));
                    }
                    else
                    {
                        addChild(createText().setTextColor(-16551369)
                                .setTextSize(12).setText(strList.get(i + 1))
                                .setX(166).setY(i / 2 * 20 + 140));
                    }
                }
                // A hole is skipped when it is null, when its itemId is 0 or less, or when
                // PropsMgr has no stone template for it. An occupied hole j gets the filled slot
                // image at the same x used in initBg.
                int holeNum = itemSet.itemInstance.holes.length;
                for (int j = 0; j < holeNum; j++)
                {
                    if (itemSet.itemInstance.holes[j] != null)
                    {
                        int itemId = itemSet.itemInstance.holes[j].itemId;
                        if (itemId > 0)
                        {
                            StoneTemplate stoneTemp = pMgr
                                    .getStoneTemplateById(itemId);
                            if (stoneTemp != null)
                            {
                                addChild(createImage(
                                        "res/img04/props_nr_bj_baoshi_1.png")
                                        .setX(j * 39 + 63).setY(213));
                                XText xtext = createText()
                                        .setTextColor(-13219400).setTextSize(12)
                                        .setText(EquipUpUtil.getText(stoneTemp));
                                // Stone descriptions fill two columns: even j at x 66, odd j at x
                                // 162, on row j/2 at y 251 + 17*row. For example, hole 3 lands at
                                // x 162 and y 268.
                                if (j % 2 == 0)
                                {
                                    addChild(xtext.setX(66)
                                            .setY(j / 2 * 17 + 251));
                                }
                                else
                                {
                                    addChild(xtext.setX(162)
                                            .setY(j / 2 * 17 + 251));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares the current item in chat. It closes the dialog first, then sends a message of type 1
     * with no recipient (id 0, empty name), team 0 and empty text. The sender fields come from
     * RoleMgr and VipMgr.
     */
    public void OnSendShow()
    {
        closePanel();
        PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
        ItemSet itemSet = pMgr.getItemSet();
        if (itemSet != null)
        {
            RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
            VipMgr vMgr = GameModelMgr.get(VipMgr.class);
            ChatDataPacket packet = new ChatDataPacket();

            packet.teamId = 0;
            packet.messageType = 1;
            packet.msgContent = "";
            packet.recvRoleId = 0;
            packet.recvRoleName = "";

            packet.sendRoleId = mgr.getRoleId();
            packet.sendRoleName = mgr.getRoleName();
            packet.sendRoleSex = mgr.getSex();
            // The cast keeps only the low 8 bits of the VIP level, so any level must fit in a
            // byte.
            packet.sendVip = (byte) vMgr.getVipLevel();
            packet.sendRolePosition = 0;

            packet.items = new ItemInstance[1];
            // The packet carries the result of clone() on the item instance, not the bag's own
            // instance.
            packet.items[0] = itemSet.itemInstance.clone();

            ServiceMgr.getCommunicator().send(2801, packet);
            // The toast appears as soon as the packet has been handed to the communicator; it does
            // not wait for a server reply.
            ServiceMgr.getRenderer().toast("完成展示，请在聊天栏目中查看");
        }
    }
}
