/*
 * Shows the bag window: copper and gold balances, a used/total capacity line, five item tabs and
 * two buttons. ItemMgr holds the shared state: curIndex is the selected tab, and isBlack switches
 * between normal mode (bulk sell, sort bag) and sell mode (back, sell). Most refreshes run through
 * updateSlider, which redraws the current tab, its checkboxes, the capacity text and the button
 * labels. Money, capacity and item events from the model keep the view current. Sorting sends
 * message 202, and selling sends message 210 after the player confirms.
 */
package com.fenrelia.logic.item.view_2;

import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.CapacityEvent;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.packet.TrimContainerGoodsReq;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.item.model.structure.SellItem;
import com.fenrelia.logic.item.view_2.component.ItemPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class ItemView extends TabbedWindow {

    /**
     * Shared listener that other menus can attach to open this window through the renderer.
     */
    public static final ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(XSprite source) {
            ServiceMgr.getRenderer().showWindow(ItemView.class);
        }
    };

    static final Logger LOG = LoggerFactory.get(ItemView.class);

    private XText copperMoney;

    private XText goalMoney;

    private XText rongValue; // 容量

    /**
     * Filled by getTabs and indexed by ItemMgr.curIndex; updateSlider reads it, so it must be set
     * before the first refresh.
     */
    private ItemPanel[] _tabs;

    private XButton button1; // 批量出售

    private XButton button2; // 整理背包

    /**
     * Builds the widgets and fills them before registering listeners, so the first event finds
     * every text field already created.
     */
    public ItemView() {
        init();
        listenToMoneyChange();
        listenToCapacity();
        listenToItemChange();
    }

    public void init() {
        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        // ItemMgr outlives this window, so its mode and tab are reset here; the window always
        // opens in normal mode on the first tab.
        itemMgr.isBlack = false;
        itemMgr.curIndex = 0;
        initCopperView();
        initGoldView();
        initContainerView();
        initButtonLay();

        // Balances are read once here; later changes arrive through the MONEY_CHANGED listener.
        RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
        copperMoney.setText(String.valueOf(mgr.getMoneyCopper()));
        goalMoney.setText(String.valueOf(mgr.getMoneyGold()));
        showExtandView();
        updateSlider();
    }

    public void listenToCapacity() {
        listenTo(CapacityEvent.CAPACITY_CHANGED, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                updateSlider();
            }

        });
    }

    private void listenToItemChange() {
        listenTo(ItemEvent.ITEM_CHANGED, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                updateSlider();
            }
        });

    }

    /**
     * Asks the server to sort the bag. Nothing changes locally; the view redraws when a later item
     * or capacity event arrives.
     */
    private ClickListener zhengliListener = new ClickListener() {

        @Override
        public void onClick(XSprite source) {
            TrimContainerGoodsReq req = new TrimContainerGoodsReq();
            req.type = 0;
            ServiceMgr.getCommunicator().send(202, req);
        }
    };

    /**
     * Redraws only the selected panel; other tabs catch up when onChange selects them and calls
     * this again.
     */
    public void updateSlider() {
        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        ItemPanel itemPanel = this._tabs[itemMgr.curIndex];
        itemPanel.update();
        itemPanel.showCheck(itemMgr.isBlack);
        showExtandView();
        updateButtonLay();
    }

    /** 显示容量 */
    public void showExtandView() {
        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        // Both numbers come from package 0. For example, 12 occupied sets in a capacity of 40 show
        // "12/40".
        int total = itemMgr.getPkg(0).capacity;
        int count = itemMgr.getPkg(0).sets.size();
        String rongV = count + "/" + total;
        this.rongValue.setText(rongV);
    }

    private void initContainerView() {

        XText rongqi = createText();
        addChild(rongqi);
        rongqi.setX(501);
        rongqi.setY(438);
        rongqi.setTextSize(13);
        rongqi.setTextColor(0xff2f1f00);
        rongqi.setText("容量");
        rongValue = createText();
        addChild(rongValue);
        rongValue.setX(532);
        rongValue.setY(439);
        rongValue.setTextSize(13);
        rongValue.setTextColor(0xffc86c00);
    }

    private void listenToMoneyChange() {

        // The observer receives the RoleMgr itself as its data, so it reads the new balances
        // straight from it.
        listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>() {

            @Override
            public void update(GameObservable src, RoleMgr mgr) {
                copperMoney.setText(mgr.getMoneyCopper());
                goalMoney.setText(mgr.getMoneyGold());
            }
        });
    }

    /**
     * Both buttons start with their normal-mode labels and listeners; updateButtonLay later swaps
     * them in place.
     */
    private void initButtonLay() {
        button1 = createButton("res/img01/common_nr_anniu_0.png");
        addChild(button1);
        button1.setShrinkOnClick(true);
        button1.setX(595);
        button1.setY(429);
        button1.setTextSize(15);
        button1.setText("批量出售");
        button1.setClickListener(saleListener);
        button2 = createButton("res/img01/common_nr_anniu_0.png");
        addChild(button2);
        button2.setShrinkOnClick(true);
        button2.setX(688);
        button2.setY(429);
        button2.setTextSize(15);
        button2.setText("整理背包");
        button2.setClickListener(zhengliListener);

    }

    /**
     * Sell mode reuses the same two buttons and only swaps their text and click listeners, so no
     * widget is created or removed.
     */
    private void updateButtonLay() {
        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        if (!itemMgr.isBlack) {
            button1.setText("批量出售");
            button1.setClickListener(saleListener);
            button2.setText("整理背包");
            button2.setClickListener(zhengliListener);
        } else {
            button1.setText("返回");
            button1.setClickListener(backListener);
            button2.setText("出售");
            button2.setClickListener(actionListener);
        }
    }

    /**
     * Leaves sell mode, and the refresh hides the checkboxes and restores the normal buttons.
     */
    private ClickListener backListener = new ClickListener() {
        @Override
        public void onClick(XSprite source) {
            GameModelMgr.get(ItemMgr.class).isBlack = false;
            updateSlider();
        }
    };

    /**
     * Collects the checked cells of package 0 as shown on the current tab, checks them, totals the
     * copper they would fetch, then asks for confirmation before sending the sale.
     */
    private ClickListener actionListener = new ClickListener() {

        @Override
        public void onClick(XSprite source) {
            ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
            EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
            ItemContainerModel model = itemMgr.getPkg(0);
            // Keyed by each set's position in model.sets, so the sale keeps the bag's order.
            SparseArray<ItemSet> tempSets = new SparseArray<ItemSet>();
            for (int i = 0; i < model.sets.size(); i++) {
                ItemSet itemSet = model.sets.valueAt(i);
                if (_tabs[itemMgr.curIndex].isCheck(itemSet.grid)) {
                    tempSets.put(i, itemSet);
                }
            }
            TotalSellGoods req = new TotalSellGoods();
            // The array is sized before the stone check runs, so a rejected sale builds nothing
            // that is ever sent.
            req.items = new SellItem[tempSets.size()];
            int money = 0;
            for (int i = 0; i < tempSets.size(); i++) {
                ItemSet itemSet = tempSets.valueAt(i);
                // One equipment item with a stone in it cancels the whole sale, not only that
                // item.
                if (eMgr.checkItemSetStone(itemSet)) {
                    // Grid indices start at 0, so 1 is added to show the cell number to the
                    // player.
                    toast("第" + (itemSet.grid + 1) + "个格子中的装备镶嵌有宝石，无法出售");
                    return;
                }
                req.items[i] = new SellItem();
                req.items[i].cellId = itemSet.grid;
                req.items[i].count = itemSet.itemInstance.count;
                req.bagType = 0;
                ItemTemplate temp = itemMgr.getItemTemplate(itemSet.itemInstance.itemId);
                // Price is the template copper times the stack size. For example, a stack of 3 at
                // 50 plus a single item at 50 totals 200.
                money += temp.copper * itemSet.itemInstance.count;
            }

            String res = "确定批量卖出获取";
            res += String.valueOf(money);
            res += "铜钱？";
            // An empty selection shows a toast instead of the confirmation dialog, and nothing is
            // sent.
            if (tempSets.size() != 0) {
                GameModelMgr.get(PromptMgr.class).confirm(res, new PromptMgr.ActionListener() {

                    @Override
                    public void onAction(int actionId) {
                        if (actionId != 2) {// 点取消返回
                            ServiceMgr.getCommunicator().send(210, req);
                        }
                    }
                });
            } else {
                toast("没有选中复选框");
            }
        }
    };

    public void isCheck(int grid) {

    }

    /**
     * Enters sell mode; the refresh shows the checkboxes and turns the buttons into back and sell.
     */
    private ClickListener saleListener = new ClickListener() {

        @Override
        public void onClick(XSprite source) {
            GameModelMgr.get(ItemMgr.class).isBlack = true;
            updateSlider();
        }
    };

    /**
     * Draws the copper icon and label, and creates copperMoney, which init and the money listener
     * fill in.
     */
    private void initCopperView() {
        XImage copperType = createImage("res/img01/common_nr_tongqian.png");
        addChild(copperType);
        copperType.setX(30);
        copperType.setY(434);

        XText copperValue = createText();
        addChild(copperValue);
        copperValue.setX(52);
        copperValue.setY(437);
        copperValue.setText("铜钱");
        copperValue.setTextSize(13);
        copperValue.setTextColor(0xff676134);
        copperMoney = createText();
        addChild(copperMoney);
        copperMoney.setTextSize(13);
        copperMoney.setTextColor(0xffc86c00);
        copperMoney.setX(82);
        copperMoney.setY(437);
    }

    /**
     * Same layout as the copper row, shifted right for the gold balance shown in goalMoney.
     */
    private void initGoldView() {
        XImage copperType = createImage("res/img01/common_nr_yuanbao.png");
        addChild(copperType);
        copperType.setX(145);
        copperType.setY(434);

        XText copperValue = createText();
        addChild(copperValue);
        copperValue.setX(174);
        copperValue.setY(437);
        copperValue.setTextSize(13);
        copperValue.setTextColor(0xff676134);
        copperValue.setText("元宝");
        goalMoney = createText();
        addChild(goalMoney);
        goalMoney.setTextSize(13);
        goalMoney.setTextColor(0xffc86c00);
        goalMoney.setX(201);
        goalMoney.setY(437);
    }

    @Override
    public String getSystemIcon() {
        return "res/img03/pack_beibao.png";
    }

    @Override
    public String[] getTabNames() {
        // The names follow the ItemPanel indices 0 to 4 that getTabs creates.
        return new String[] { "全部", "装备", "宝石", "消耗", "其他" };
    }

    @Override
    public void close() {
        super.close();
        GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
        // After closing, the guide returns to the main screen for the current system panel.
        GuideViewMgr.backToMain(gMgr.getSystemPanel());
    }

    @Override
    public XSprite[] getTabs() {
        // Each call builds new panels and replaces _tabs; each panel gets its tab index.
        this._tabs = new ItemPanel[] { new ItemPanel(this, 0), new ItemPanel(this, 1),
                new ItemPanel(this, 2), new ItemPanel(this, 3),
                new ItemPanel(this, 4)
                };
        return this._tabs;
    }

    @Override
    public void onChange(XButtonGroup source, int oldId, int newId) {
        super.onChange(source, oldId, newId);
        ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        // curIndex is stored before the refresh, so updateSlider draws the newly selected panel.
        itemMgr.curIndex = newId;

        updateSlider();
        this._tabs[itemMgr.curIndex].showCheck(itemMgr.isBlack);
    }

}
