/*
 * Builds and refreshes a two-slot panel that moves enhancement (perfection and star count) from a
 * source equipment item to a destination item. The chosen items, their owner info and the transfer
 * preview live in EquipMgr, and updateTran rebuilds every child sprite from that model. Dragging
 * an icon onto the opposite area, or off any target, changes the model in onDrop, which fires
 * EQUIP_TRANSFER. The listener attached in the constructor then posts updateTran to redraw. The
 * button checks both slots and sends the transfer packet.
 */
package com.fenrelia.logic.equip.view_v2.component.transfer;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipPreTranInfo;
import com.fenrelia.logic.equip.model.EquipTranInfo;
import com.fenrelia.logic.equip.model.EquipUpUtil;
import com.fenrelia.logic.equip.model.packet.EquipPreTransReq;
import com.fenrelia.logic.equip.model.packet.EquipTransReq;
import com.fenrelia.logic.equip.view_v2.component.insert.InsertPanel;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;

/**
 * The panel is its own drag listener, so drops of either slot icon arrive in onDrop.
 */
public class TransferPanel extends XSprite implements XDrag.DragAndDropListener {
    /**
     * Drop targets: the source icon can only land on mDesArea and the destination icon only on
     * mSourceArea, which makes a drop a swap.
     */
    private XSprite mSourceArea;
    private XSprite mDesArea;
    public static final int SOURCE_INDEX = 1;
    public static final int DES_INDEX = 2;
    /**
     * Opaque ARGB forms of the value colors. GREEN_1 and YELLOW_1 hold the same RGB as hex text
     * for the HTML spans, though the rows pass matching literals directly.
     */
    public static final int GREEN = 0xFF37894F;
    public static final int YELLOW = 0xFFC97510;
    public static final String GREEN_1 = "37894f";
    public static final String YELLOW_1 = "c97510";
    /**
     * Row labels are perfection, equipment level and enhancement level. The fourth label is drawn
     * only in an empty slot, at the row that a filled slot uses for its attribute.
     */
    public static final String HEAD[] = { new String("完美度"),
            new String("装备等级"), new String("强化等级"), new String("无") };

    static final Logger LOG = LoggerFactory.get(InsertPanel.class);
    
    // 存放动画帧
    private AniFrame mAni;
    /**
     * updateTran calls this right after clearing children, so every rebuild recreates the
     * background, the title icons and the looping arrow. mAni loads the same animation file with
     * preload set, but it is a separate instance from the one that is played.
     */
    public void initBg() {
        // 背景
        addChild(createPanel(4, 364, 208));

        // 标题
         addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(63).setY(11));
         addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(242).setY(11));
        

        // 动画
        mAni = AniFrame.create(this, "res/ani1/zrole_jiantou.jta");
        mAni.setPreload(true);
        XAnimation ani = createAnimation();
        ani.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta")
                .setPlayMode(Ani.PlayMode.REPEAT));
        addChild(ani.setX(180).setY(65));

    }

    /**
     * Builds one slot row: a background strip, a dark label at (7,4), and a 90-wide rich text at
     * (70,5) with two font spans separated by a space. Colors are six-digit hex without '#',
     * because '#' is prepended here. The strings go into the HTML as they are.
     */
    public XSprite createItem(String preStr, String proStr, String nextStr,
            String preColor, String nextColor) {
        XSprite item = createSprite();
        XImage img = createImage("res/img02/equip_nr_bj_shuxingzhidi.png");
        item.addChild(img);

        XText text = createText();
        text.setTextColor(0xff2f1f00);
        text.setTextSize(13);
        text.setText(preStr);
        item.addChild(text.setX(7).setY(4));

        XRichText value = createRichText();
        value.setText(Html.fromHtml("<font color=\"#" + preColor + "\">"
                + proStr + "</font> <font color=\"#" + nextColor + "\">"
                + nextStr + "</font>"));

        value.setTextSize(13);
        value.setWidth(90);
        item.addChild(value.setX(70).setY(5));
        return item;
    }

    /**
     * Same layout as createItem, except that the text size is set before the text. Both attribute
     * rows use it.
     */
    public XSprite createRichItem(String preStr, String proStr1,
            String proStr2, String color1, String color2) {
        XSprite item = createSprite();
        XImage img = createImage("res/img02/equip_nr_bj_shuxingzhidi.png");
        item.addChild(img);

        XText text = createText();
        text.setTextColor(0xff2f1f00);
        text.setTextSize(13);
        text.setText(preStr);
        item.addChild(text.setX(7).setY(4));

        XRichText value = createRichText();
        value.setTextSize(13);
        value.setText(Html.fromHtml("<font color=\"#" + color1 + "\">"
                + proStr1 + "</font> <font color=\"#" + color2 + "\">"
                + proStr2 + "</font>"));
        value.setWidth(90);
        item.addChild(value.setX(70).setY(5));
        return item;
    }

    /**
     * Draws both slots from EquipMgr: the left column at x=10 and the right at x=192. Rows sit at
     * y = i*21+92, so 92, 113, 134 and 155. An empty slot gets all four labels with blank values.
     * A filled slot gets its icon, an optional star badge, its name, three labelled rows and an
     * attribute row at 155.
     */
    public void updateTransItem() {

        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        ItemSet sourItem = eMgr.GetEquipTransSour();
        if (sourItem == null) {

            for (int i = 0; i < HEAD.length; i++) {
                addChild(createItem(HEAD[i], "", "", "000000",
                        "000000").setX(10).setY(i * 21 + 92));
            }

        } else {
            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

            ItemTemplate temp = iMgr
                    .getItemTemplate(sourItem.itemInstance.itemId);
            // Returning here also skips the destination half, so a source with no template leaves
            // the right side undrawn.
            if (temp == null) {
                return;
            }
            // 物品图标
            XImage img = createImage(temp.icon);
            // The tag carries the item and the slot it came from. onDrop reads both back to decide
            // the swap.
            XDrag drag = createDrag(img);
            drag.setTag(sourItem);
            drag.setTagInt(SOURCE_INDEX);
            // Tapping instead of dragging opens the tips dialog for this item, handed over through
            // PropsMgr with tips panel type 0.
            drag.setClickListener(new ClickListener() {
                @Override
                public void onClick(XSprite src) {
                    PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                    pMgr.setItemSet(sourItem);
                    EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                    eMgr.setTipsPanelType(0);
                    ServiceMgr.getRenderer().showDialog(EquipTipsView.class,true);
                }
            });

            // Releasing anywhere other than the destination area reaches onDrop with a null
            // target.
            drag.addDropTarget(mDesArea);
            drag.setDragAndDropListener(this);

            addChild(drag.setX(67).setY(15));

            // 强化星数
            if (sourItem.itemInstance.starCount != 0) {
                addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
                        .setMapping("+0123456789").setDigitGap(-3)
                        .setNumber("+" + (int) sourItem.itemInstance.starCount)
                        .setX(110).setY(16));
            }
            // 名字
            addChild(createText().setText(temp.name)
                    .setTextColor(iMgr.getColorFormType(temp.color))
                    .setTextSize(13).setWidth(73 - 12).setX(65).setY(71));
            // 完美度
            addChild(createItem(HEAD[0],
                    (int) sourItem.itemInstance.perfectValue + "%", "", "c97510",
                    "c97510").setX(10).setY(92));
            // 装备等级
            XSprite item2 = createItem(HEAD[1], "" + temp.rank, "", "37894f",
                    "c97510");
            addChild(item2.setX(10).setY(113));

            // 强化等级
            XSprite item3 = createItem(HEAD[2],
                    "" + (int) sourItem.itemInstance.starCount, "", "c97510",
                    "c97510");
            addChild(item3.setX(10).setY(134));

            // 属性
            XSprite item4 = createRichItem(
                    EquipUpUtil.getInitTextName(temp),
                    "" + EquipUpUtil.getInitTextValue(temp),
                    ""
                            + EquipUpUtil.getAppendText(temp,
                                    sourItem.itemInstance.starCount,
                                    sourItem.itemInstance.perfectValue),
                    "c97510", "37894f");
            addChild(item4.setX(10).setY(155));
        }

        // 目标装备
        ItemSet desItem = eMgr.GetEquipTransDes();
        if (desItem == null) {

            for (int i = 0; i < HEAD.length; i++) {
                addChild(createItem(HEAD[i], "", "", "000000",
                        "000000").setX(192).setY(i * 21 + 92));
            }

        } else {

            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
            ItemTemplate temp = iMgr
                    .getItemTemplate(desItem.itemInstance.itemId);

            // A destination whose template is missing draws nothing on the right, not even blank
            // rows.
            if (temp != null) {
                XImage img = createImage(temp.icon);

                XDrag drag = createDrag(img);

                drag.setTag(desItem);
                drag.setTagInt(DES_INDEX);
                drag.setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite src) {
                        PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                        pMgr.setItemSet(desItem);
                        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                        eMgr.setTipsPanelType(0);
                        ServiceMgr.getRenderer().showDialog(EquipTipsView.class,true);
                    }
                });

                // Mirrors the source icon: this icon can only be dropped on the source area.
                drag.addDropTarget(mSourceArea);
                drag.setDragAndDropListener(this);
                addChild(drag.setX(245).setY(15));
                addChild(createText().setText(temp.name)
                        .setTextColor(iMgr.getColorFormType(temp.color))
                        .setTextSize(13).setWidth(73 - 12).setX(243).setY(71));
                // 强化星数
                if (desItem.itemInstance.starCount != 0) {
                    addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
                            .setMapping("+0123456789").setDigitGap(-3)
                            .setNumber("+" + (int) desItem.itemInstance.starCount)
                            .setX(284).setY(16));
                }

                // The preview values are read from EquipMgr, and onDrop zeros them when a slot is
                // emptied. Each row shows the current value, then the preview in green. For
                // example, perfection 40 with preview 20 gives "40% +20%", and stars 3 with
                // preview 2 give "3+ 2".
                EquipPreTranInfo preInfo = eMgr.GetEquipPreTran();

                // 完美度
                addChild(createItem(HEAD[0],
                        (int) desItem.itemInstance.perfectValue + "%", "+"
                                + (int) preInfo.perfectValue + "%", "c97510",
                        "37894f").setX(192).setY(92));
                // 装备等级
                XSprite item2 = createItem(HEAD[1],"" + temp.rank, "", "37894f",
                        "37894f");
                addChild(item2.setX(192).setY(113));

                // 强化等级
                XSprite item3 = createItem(HEAD[2],
                        (int) desItem.itemInstance.starCount + "+",
                        "" + (int) preInfo.starValue, "c97510",
                        "37894f");
                addChild(item3.setX(192).setY(134));

                // 属性
                XSprite item4 = createRichItem(
                        EquipUpUtil.getInitTextName(temp),
                        EquipUpUtil.getTotalText(temp,
                                desItem.itemInstance.starCount,
                                desItem.itemInstance.perfectValue), "+"
                                + EquipUpUtil.getPreText(temp,
                                        desItem.itemInstance.starCount,
                                        desItem.itemInstance.perfectValue,
                                        preInfo.starValue, preInfo.perfectValue),
                        "c97510", "37894f");
                addChild(item4.setX(192).setY(155));

            }
        }
    }

     /**
      * The click handler reads EquipMgr at press time, not the values that were drawn. It toasts
      * and stops at the first missing item or owner info.
      */
     public void initBtn(){
        
        // 按钮
        final XButton btn = createButton("res/img01/common_nr_anniu_0.png");
        btn.setText("强化转移");
        btn.setShrinkOnClick(true);
        btn.setTextSize(15);
        btn.setClickListener(new ClickListener() {
                    @Override
                    public void onClick(XSprite src) {
                        // 传送完美度和等级
                        
                        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
                        
                        ItemSet sourItem = eMgr.GetEquipTransSour();
                        if (sourItem == null) {
                            toast("请选择需要转移的物品");
                            return;
                        }
                        
                        ItemSet desItem = eMgr.GetEquipTransDes();
                        if (desItem == null) {
                            toast("请选择需要转移的装备");
                            return;
                        }
                        
                        // Both owner infos are dereferenced when the request is built, so either
                        // one missing aborts here.
                        EquipTranInfo sour = eMgr.GetEquipTransSourInfo();
                        if (sour == null) {
                            toast("请选择需要转移的物品");
                            return;                   
                        }
                        
                        EquipTranInfo des = eMgr.GetEquipTransDesInfo();
                        if (des == null) {
                            toast("请选择需要转移的物品");
                            return;                   
                        }

                        // A source with neither perfection nor stars has nothing to move. It is
                        // rejected with a prompt to drag an enhanced item into this slot.
                        if ( sourItem.itemInstance.perfectValue == 0
                                && sourItem.itemInstance.starCount == 0) {
                            toast("该装备没强化,请拖动强化后的装备到该位置");
                            return;
                        }

                        // Each side is identified by owner id, view type narrowed to a byte, and
                        // grid slot. The request goes out as message 2768, after which the
                        // renderer's waitBegin is called.
                        EquipTransReq req = new EquipTransReq();
                        req.sourcePartnerId = sour.roleId;
                        req.sourceViewType = (byte)sour.type;
                        req.sourceGridId = sourItem.grid;
                        
                        req.desPartnerId = des.roleId;
                        req.desViewType = (byte)des.type;
                        req.desGridId = desItem.grid;
                        ServiceMgr.getCommunicator().send(2768,
                                req);
                        ServiceMgr.getRenderer().waitBegin();
                    }
                });

        // 转移
        addChild(btn.setX(139).setY(176));
    }
    
    /**
     * Children are removed first so repeated calls don't stack sprites. Then the background, slots
     * and button are added again in that order. The grayscale reset runs after initBg, so it
     * applies to the newly created mAni.
     */
    public void updateTran() {
        removeAllChildren();
        initBg();
        updateTransItem();
        mAni.getFrame(0).setGrayscale(false);
        initBtn();
    }

    /**
     * Sends preview request 2770 for the current pair. Every getter result is used without a null
     * check, so both items and both owner infos must be set first. onDrop asks for previews
     * through eMgr.PreTransSend instead.
     */
    public void SendPreTrans() {
        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        EquipPreTransReq req = new EquipPreTransReq();

        req.sourceGridId = eMgr.GetEquipTransSour().grid;
        req.sourceViewType  = (byte) eMgr.GetEquipTransSourInfo().type;
        req.sourcePartnerId = eMgr.GetEquipTransSourInfo().roleId;
        req.desViewType  = (byte) eMgr.GetEquipTransDesInfo().type;
        req.desGridId = eMgr.GetEquipTransDes().grid;
        req.desPartnerId =  eMgr.GetEquipTransDesInfo().roleId;
        ServiceMgr.getCommunicator().send(2770,
                req);
    }

    /**
     * A null target empties the slot the icon came from and zeros the preview. A real target (the
     * opposite area) swaps the two items and also their owner infos, so each info stays with its
     * item. Observers are notified before the preview is requested. The request is skipped when
     * the other slot was empty, because a preview needs both items.
     */
    @Override
    public void onDrop(XDrag src, XSprite from, XSprite to) {
        ItemSet item = src.getTag(ItemSet.class);
        int index = src.getTagInt();
        EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
        
        if ( index== SOURCE_INDEX) {
            if (to == null) {
                eMgr.SetEquipTransSour(null);
                eMgr.SetEquipPreTran((short) 0 , (short)0);
                EquipEvent.EQUIP_TRANSFER.notifyObservers();
            } else {
                // For example, source A dropped on an empty destination gives source null and
                // destination A, and then returns before any preview is requested.
                ItemSet des = eMgr.GetEquipTransDes();
                eMgr.SetEquipTransSour(des);
                eMgr.SetEquipTransDes(item);
                
                EquipTranInfo roleInfo = eMgr.GetEquipTransDesInfo();
                eMgr.SetEquipTransDesInfo(eMgr.GetEquipTransSourInfo());
                eMgr.SetEquipTransSourInfo(roleInfo);
                EquipEvent.EQUIP_TRANSFER.notifyObservers();
                if (des == null) {
                    return;
                }
                eMgr.PreTransSend();
               
            }
        }
        // The destination icon case: the dragged item becomes the source and the old source
        // becomes the destination. A preview is sent only if that old source existed.
        if (index == DES_INDEX) {
            if (to == null) {
                eMgr.SetEquipTransDes(null);
                eMgr.SetEquipPreTran((short) 0 , (short)0);
                EquipEvent.EQUIP_TRANSFER.notifyObservers();
            } else {
                ItemSet sour = eMgr.GetEquipTransSour();
                eMgr.SetEquipTransSour(item);
                eMgr.SetEquipTransDes(sour);
                
                EquipTranInfo roleInfo = eMgr.GetEquipTransDesInfo();
                eMgr.SetEquipTransDesInfo(eMgr.GetEquipTransSourInfo());
                eMgr.SetEquipTransSourInfo(roleInfo);
                
                EquipEvent.EQUIP_TRANSFER.notifyObservers();
                 
                if (sour != null) {
                    eMgr.PreTransSend();
                }
            }
        }
        
    }

    /**
     * The areas must be stored before updateTran, because updateTransItem registers them as drop
     * targets. The observer is attached afterwards, so the first draw happens directly.
     */
    public TransferPanel(XSprite creator, XSprite sourceArea, XSprite desArea) {
        super(creator);
        mSourceArea = sourceArea;
        mDesArea = desArea;
        updateTran();
        listenToTransfer();

    }
    
    /**
     * Every EQUIP_TRANSFER notification, including the ones onDrop fires, queues updateTran
     * through post. This keeps the rebuild, which removes every child including the dragged icon,
     * out of the onDrop call that fired the event.
     */
    private void listenToTransfer() {
        listenTo(EquipEvent.EQUIP_TRANSFER, new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                post(new Runnable() {
                    @Override  
                    public void run() {
                        updateTran();
                    }
                });      
            }
        });      
    }
}
