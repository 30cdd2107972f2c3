/*
 * Shows a skill tooltip dialog with the skill's icon, name and level, and the effect text for the
 * current and the next level. initBg builds the static frame and labels once; everything taken
 * from a GetSkillTipPacket goes into mPanel, so it can be cleared and redrawn on each update. A
 * SKILL_TIPS notification makes the dialog read the latest packet from SkillMgr and redraw through
 * post. SkillMgr.getSkillDes produces the effect text from the skill data in the packet.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.GetSkillTipPacket;
import com.fenrelia.util.UiUtils;

public class SkillTipsDialog extends XDialog {

    /**
     * Holds the packet-driven children; it is added after the frame and labels, so clearing it
     * leaves them in place.
     */
    private XSprite mPanel;

    static final Logger LOG = LoggerFactory.get(SkillTipsDialog.class);

    public SkillTipsDialog(XWindow parent) {
        super(parent);
        initBg();
        listenToSkillTips();
        centerToWindow();
    }

    /*
     * 初始化Bg
     * */
    public void initBg() {

        addChild(createPanel(27, 271, 337));
        addChild(createPanel(42, 229, 312).setX(22).setY(14));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite source) {
                close();
            }
        });
        addChild(btn.setClickPadding(25).setShrinkOnClick(true).setX(227).setY(12));

        // An empty icon frame; updateTips places the skill icon 4 px right and 4 px down inside
        // it, at (48, 44).
        addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44).setY(40));

        // Two separator lines split the dialog into header, current-effect and next-effect
        // sections, matching the labels at y = 119 and y = 218.
        addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(219).setWidth(219).setX(24).setY(106));
        addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(219).setWidth(219).setX(24).setY(206));

        addChild(createText().setTextColor(0xff000000).setText("等级").setTextSize(13).setX(114).setY(77));
        addChild(createText().setTextColor(0xff000000).setText("本级效果").setTextSize(13).setX(40).setY(119));
        addChild(createText().setTextColor(0xff000000).setText("下级效果").setTextSize(13).setX(40).setY(218));

        mPanel = createSprite();
        addChild(mPanel);
    }

    /*
     * 更新Tips
     * */
    public void updateTips(GetSkillTipPacket packet) {
        // A null packet leaves the previous tip on screen.
        if (packet != null) {
            // Clearing first means repeated SKILL_TIPS notifications replace the content instead
            // of stacking it.
            mPanel.removeAllChildren();
            SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
            // UiUtils.getResId turns the icon name from the packet into a resource id, looked up
            // against A.img.
            mPanel.addChild(createImage(UiUtils.getResId(A.img.class, packet.mSkillRole.skillIcon)).setX(48).setY(44));

            XText name = createText();
            name.setTextColor(0xff000000);
            name.setTextSize(13);
            name.setText(packet.mSkillRole.skillName);
            mPanel.addChild(name.setX(114).setY(56));

            XText level = createText();
            level.setTextColor(0xffC86C00);
            level.setTextSize(13);
            // Placed to the right of the static level label at (114, 77).
            level.setText(packet.mSkillRole.skillLevel);
            mPanel.addChild(level.setX(150).setY(79));

            XRichText curDes = createRichText();
            curDes.setTextColor(0xff037237);
            curDes.setTextSize(12);
            // The width is kept at 195 px, inside the 229 px inner panel.
            curDes.setWidth(195);
            
            curDes.setText(sMgr.getSkillDes(packet.mSkillRole));
            mPanel.addChild(curDes.setX(40).setY(139));

            XRichText nextDes = createRichText();
            nextDes.setTextColor(0xff037237);
            nextDes.setTextSize(12);
            nextDes.setWidth(195);
            // Uses mNextSkillRole, so the lower block shows the next level's effect under its
            // label.
            nextDes.setText(sMgr.getSkillDes(packet.mNextSkillRole));
            mPanel.addChild(nextDes.setX(40).setY(237));
        }
    }

    /*
     * 监听Tips
     * */
    private void listenToSkillTips() {
        listenTo(SkillEvent.SKILL_TIPS, new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the tip SkillMgr holds when notified; if it is null, updateTips
                        // does nothing.
                        SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
                        updateTips(sMgr.getSkillTips());
                    }

                });
            }
        });
    }

}
