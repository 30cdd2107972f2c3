/*
 * Builds a small panel for one subsystem with two text pairs: a label and value for the remaining
 * free uses that cost no energy, and a label and value for the energy the next use costs. The
 * constructor picks label positions from the subsystem number and places each value at a fixed
 * offset right of its label. It fills the values once, then re-reads EnergyMgr each time
 * ENERGY_ROLE_INFO_CHANGED fires.
 */
package com.fenrelia.logic.energy.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.energy.model.EnergyEvent;
import com.fenrelia.logic.energy.model.EnergyMgr;

public class EnergyPanel extends XSprite {

    static final Logger LOG = LoggerFactory.get(EnergyPanel.class);
    /**
     * Fixed at construction; it is the key for every EnergyMgr query in updateView and also
     * selects the layout below.
     */
    private int subSysNum_ = 0;
    private XText timesValues_;
    private XText consumeValues_;

    public EnergyPanel(XSprite creator, int subSysNum) {
        super(creator);
        subSysNum_ = subSysNum;
        int timesPromptX = 0;
        int timesPromptY = 0;
        int consumePromptX = 0;
        int consumePromptY = 0;

        // Only 10, 13, 14, 16 and 17 have their own coordinates; any other number falls to the
        // default, with the cost label 150 pixels right of the times label on row 0.
        switch (subSysNum) {
        case 10:
            timesPromptX = 168;
            timesPromptY = 39;
            consumePromptX = 323;
            consumePromptY = 39;
            break;
        case 13:
        case 14:
            timesPromptX = 0;
            timesPromptY = 0;
            consumePromptX = 0;
            consumePromptY = 20;
            break;
        case 16:
            timesPromptX = 57;
            timesPromptY = 258;
            consumePromptX = 57;
            consumePromptY = 241;
            break;
        case 17:
            timesPromptX = 165;
            timesPromptY = 0;
            consumePromptX = 35;
            consumePromptY = 0;
            break;
        default:
            timesPromptX = 0;
            timesPromptY = 0;
            consumePromptX = 150;
            consumePromptY = 0;
            break;
        }

        XText timesPrompt = createText();
        addChild(timesPrompt);
        timesPrompt.setText("免精力值次数");
        timesPrompt.setTextColor(0xff2f1f00);
        timesPrompt.setTextSize(13);
        timesPrompt.setX(timesPromptX);
        timesPrompt.setY(timesPromptY);
        addChild(timesPrompt);

        timesValues_ = createText();
        timesValues_.setTextSize(13);
        timesValues_.setTextColor(0xff056c00);
        // The value sits 89 pixels right of its label's x on the same y, so subsystem 10 puts it
        // at (257, 39).
        timesValues_.setX(timesPromptX + 89);
        timesValues_.setY(timesPromptY);
        addChild(timesValues_);

        XText consumePrompt = createText();
        addChild(consumePrompt);
        consumePrompt.setText("本次消耗　精力值");
        consumePrompt.setTextColor(0xff2f1f00);
        consumePrompt.setTextSize(13);
        consumePrompt.setX(consumePromptX);
        consumePrompt.setY(consumePromptY);
        addChild(consumePrompt);

        consumeValues_ = createText();
        consumeValues_.setTextSize(13);
        consumeValues_.setTextColor(0xffc86c00);
        // The cost value sits 50 pixels right of its label on the same y; subsystem 17 puts it at
        // (85, 0).
        consumeValues_.setX(consumePromptX + 50);
        consumeValues_.setY(consumePromptY);
        consumeValues_.setWidth(18);
        addChild(consumeValues_);

        // Fills both values now, so the panel shows data before any ENERGY_ROLE_INFO_CHANGED event
        // arrives.
        updateView();

        // 监听
        listenTo(EnergyEvent.ENERGY_ROLE_INFO_CHANGED,
                new GameObserver<Void>() {

                    @Override
                    public void update(GameObservable src, Void data) {
                        updateView();
                    }

                });

    }

    private void updateView() {
        EnergyMgr energyMgr = GameModelMgr.get(EnergyMgr.class);
        int subNum = subSysNum_;
        int uesdTimes = energyMgr.getRoleUsedTime(subNum);
        int freeTimes = energyMgr.getConvertConfigFreeTime(subNum);
        int consumeValues = energyMgr.getConvertConfigInfo(uesdTimes, subNum);
        // Remaining free uses, clamped to zero below so uses beyond the allowance never show a
        // negative count.
        int show_values = freeTimes - uesdTimes;

        if (show_values < 0) {
            show_values = 0;
        }

        // Shown as (remaining/total): with 5 free and 2 used it reads (3/5), and with 7 used it
        // reads (0/5).
        timesValues_.setText("("+String.valueOf(show_values)+"/"+String.valueOf(freeTimes) +")");
        consumeValues_.setText(consumeValues+"");

    }
}
