/*
 * Builds the skill configuration screen: a paged slider of the selected partner's skills, a row of
 * role buttons, a skill slot panel, and a quick-cooldown countdown with its pay button. The
 * constructor order matters because initRoleGroup already calls updateSkillPanel and
 * updateContainer, which need the slider, page indicator and container created just before it.
 * Choosing a role stores its roleId in SkillMgr, and every rebuild reads that role's skills back
 * from SkillMgr. SKILL_NTY, SKILL_CONTAINOR and COOL_EVENT notifications each rebuild the matching
 * part through post. mSkillList is shared: getFilterSkill refills it and updateSkillPanel splits
 * it into pages.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.cool.model.CoolEvent;
import com.fenrelia.logic.cool.model.CoolMgr;
import com.fenrelia.logic.cool.model.packet.KillCdReq;
import com.fenrelia.logic.cool.model.structure.CoolSlot;
import com.fenrelia.logic.cool.model.structure.CoolSlotGroup;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.logic.skill.model.structure.RoleSkillStruture;
import com.fenrelia.logic.skill.view_v2.SkillView;

import java.util.ArrayList;
import java.util.List;

/**
 * Child sprites are placed in absolute pixels relative to this panel, and the slider and the large
 * drag area both sit at (96, 32).
 */
public class SkillPanel extends XSprite {

    private XSlider    mSlider;     // 滑动条
    private RoleButtonGroup mRBG;       // 角色按钮
    private XPageIndicator _pointPi;    // 点点数

    private XCountdown  mTimer;

    private XButton     mKillCd;        // 快速冷却

    private SkillContainerPanel    mContainerPanel;    // 技能槽

    /**
     * Index of the selected role button, which also indexes the deployed-partner list captured in
     * initRoleGroup; it starts at 0, so the first partner is selected when the panel opens.
     */
    private int         mRoleIndex = 0;

    /**
     * Holds the selected role's non-normal skills that are activated or studied, in SkillMgr's
     * array order; getFilterSkill clears and refills it on every panel rebuild.
     */
    private List<RoleShowSkill> mSkillList = new ArrayList<RoleShowSkill>();

    static final Logger LOG = LoggerFactory.get(SkillPanel.class);
    /**
     * Number of skills per slider page, and also the number of small drop cells under the slots.
     */
    private static final int GRID_NUM = 4;

    public SkillPanel(XSprite parent) {

        super(parent);

        initDragSprite();

        initBg();

        initSkillInfo();

        initContainer();

        initRoleGroup();

        initKillCD();

        listenToSkill();

        listenToCool();
        
        listenToContainor();

    }

    /*
     * 初始化拖动sprite
     * */
    public void initDragSprite() {

        // Drop targets handed to SkillMgr: the first entry is the large skill area tagged 100,
        // followed by the slot cells tagged 1 to 4.
        List<XSprite> mSpriteList = new ArrayList<XSprite>();

        XSprite mainSprite = createSprite();
        mainSprite.setTagInt(100);
        mainSprite.setWidth(676);
        mainSprite.setHeight(327);
        mSpriteList.add(mainSprite);
        addChild(mainSprite.setX(96).setY(32));

        for (int i = 0; i < GRID_NUM; i++) {
            XSprite littleSprite = createSprite();
            littleSprite.setTagInt(i + 1);        // id为 1-4
            littleSprite.setWidth(154);
            littleSprite.setHeight(94);
            mSpriteList.add(littleSprite);
            // The cells are 154 px wide and placed edge to edge from x = 130, so tags 1 to 4 land
            // at x = 130, 284, 438 and 592.
            addChild(littleSprite.setX(i * 154 + 130).setY(378));
        }

        SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
        // SkillMgr receives the list in this order, so the main area comes first, ahead of the
        // four cells.
        sMgr.addSpriteList(mSpriteList);
    }

    /*
     * 初始化背景
     * */
    public void initBg() {
        addChild(createPanel(42, 703, 440).setX(89).setY(31));
        addChild(createPanel(8, 700, 11).setX(91).setY(362));
        addChild(createText().setText("拖动图标至空格配置技能").setTextColor(0xff676134).setTextSize(15).setX(121).setY(330));
        addChild(createText().setText("升级剩余冷却：").setTextColor(0xff2F1F00).setTextSize(15).setX(506).setY(333));
    }

    /*
     * 初始化角色按钮组
     * */
    public void initRoleGroup() {
        mRBG = new RoleButtonGroup(this);
        // At least one deployed partner is needed, because the entry at mRoleIndex (0) is read
        // straight after the loop.
        final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
        for (int i = 0; i < partnerInfo.size(); i++) {
            RoleButton rBtn = new RoleButton(mRBG);
            rBtn.SetPartnerInfo(partnerInfo.get(i));
            mRBG.addPartner(rBtn);
        }

        final SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
        // The role id must be stored before updateSkillPanel runs, because getFilterSkill and
        // setStudySkill read the selected role's skills from SkillMgr.
        sMgr.setSelectRoleId(partnerInfo.get(mRoleIndex).roleId);
        mRBG.setChangeListener(new XButtonGroup.ChangeListener() {
            @Override
            public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
                mRoleIndex = newIndex;
                // mRoleIndex is updated first, but an index past the captured list changes nothing
                // else.
                if (newIndex < partnerInfo.size()) {
                    sMgr.setSelectRoleId(partnerInfo.get(mRoleIndex).roleId);
                    updateSkillPanel();
                    updateContainer();
                    GuideViewMgr.nextGuide(2);
                }
            }
        });

        mRBG.selectTab(0);

        // Fills the slider and the slots for the first partner, whose role id was stored above.
        updateSkillPanel();     // 更新技能列表
        updateContainer();

        addChild(mRBG.setX(8).setY(31));
    }

    /*
     * 初始化技能信息
     * */
    public void initSkillInfo() {

        mSlider = createSlider();
        addChild(mSlider.setX(96).setY(32));

        addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(mSlider));

    }

    /*
     * 更新技能面板
     * */
    public void updateSkillPanel() {
        // Old pages and their indicator dots are dropped, so each rebuild starts from an empty
        // slider.
        if (mSlider.getChildCount() > 0) {
            mSlider.removeAllChildren();
            _pointPi.removeAllChildren();
        }
        getFilterSkill();   // 获取已激活及已学习的技能
        // setStudySkill does not touch mSkillList; it only refreshes SkillMgr's study list, which
        // the study dialog reads.
        setStudySkill();    // 设置可学习的技能
        int roleTotalNum = mSkillList.size();       // 获得该角色筛选后的技能数
        // Ceiling division with at least one page: 0 skills gives (-1)/4 + 1 = 1 empty page, 4
        // skills give 1 page, and 5 give 2.
        int page = (roleTotalNum - 1) / GRID_NUM + 1;
        for (int i = 0; i < page; i++) {
            List<RoleShowSkill> itemList = new ArrayList<RoleShowSkill>();
            for (int j = 0; j < GRID_NUM; j++) {
                // The last page takes only the remaining skills; for example, with 6 skills the
                // second page gets indexes 4 and 5.
                if (i * GRID_NUM + j < roleTotalNum) {
                    itemList.add(mSkillList.get(i * GRID_NUM + j));
                }
            }
            SkillItemPanel bagPage = new SkillItemPanel(this);
            bagPage.updateSkillInfo(itemList);
            mSlider.addChild(bagPage);
        }
        // Returns to the first page without animation, then re-centres the dot indicator over the
        // slider, since the dot count may have changed.
        mSlider.slideTo(0, false);
        _pointPi.measureSize().centerXTo(mSlider).setY(331);
    }

    /*
     * 初始化技能槽
     * */
    public void initContainer() {
        mContainerPanel = new SkillContainerPanel(this);
        addChild(mContainerPanel.setX(92).setY(362));
    }

    /*
     * 更新技能槽
     * */
    public void updateContainer() {
        mContainerPanel.updatePanel();
    }

    /*
     * 获取筛选后的技能（已激活或已学习的非普通技能）
     * */
    public void getFilterSkill() {
        // Cleared first, so a role with no skill structure ends up with an empty list rather than
        // the previous role's skills.
        mSkillList.clear();
        SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
        RoleSkillStruture skillInfolist = sMgr.getSelectRoleSkill();
        if (skillInfolist == null)
            return;
        for (int i = 0; i < skillInfolist.mShowSkill.length; i++) {
            // Normal skills are skipped, and the two conditions below cannot both hold, so each
            // activated skill or studied-but-inactive skill is added exactly once, in array order.
            if (skillInfolist.mShowSkill[i].mIsNormal == false) {
                if (skillInfolist.mShowSkill[i].isActivaty) {
                    mSkillList.add(skillInfolist.mShowSkill[i]);
                }
                if (skillInfolist.mShowSkill[i].isActivaty == false && skillInfolist.mShowSkill[i].isStudied == true) {
                    mSkillList.add(skillInfolist.mShowSkill[i]); // 加入已学习且未激活的技能
                }
            }
        }
    }

    /*
     * 设置未学习且未激活的技能
     * */
    public void setStudySkill() {
        SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
        RoleSkillStruture skillInfolist = sMgr.getSelectRoleSkill();
        // With no skill structure, SkillMgr's study list keeps its previous content.
        if (skillInfolist == null)
            return;
        List<RoleShowSkill> studySkill = new ArrayList<RoleShowSkill>();
        for (int i = 0; i < skillInfolist.mShowSkill.length; i++) {
            // There is no mIsNormal check here, unlike getFilterSkill, so any skill that is
            // neither activated nor studied is collected.
            if (skillInfolist.mShowSkill[i].isActivaty == false && skillInfolist.mShowSkill[i].isStudied == false) {
                studySkill.add(skillInfolist.mShowSkill[i]);
            }
        }
        sMgr.setStudyActiveList(studySkill);
    }

    /*
     *  初始化快速冷却
     * */
    public void initKillCD() {

        mTimer = createCountdown();
        // This starting time is replaced by updateCool at the end of this method whenever the
        // cooldown slot exists.
        mTimer.setTime(100);
        mTimer.setTextColor(0xffC86C00);
        mTimer.setTextSize(13);
        // When the countdown runs out, the quick-cooldown button is disabled and the text goes
        // back to the in-use colour.
        mTimer.setFinishListener(new Runnable() {
            @Override
            public void run() {
                mKillCd.setEnabled(false);
                mTimer.setTextColor(0xffC86C00);
            }
        });
        addChild(mTimer.setX(610).setY(334));

        mKillCd = createButton("res/img01/common_nr_anniu_0.png");
        mKillCd.setText("快速冷却");
        mKillCd.setTextSize(15);
        mKillCd.setTextColor(0xffffffff);
        mKillCd.setShrinkOnClick(true);
        mKillCd.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite source) {
                CoolMgr cMgr = GameModelMgr.get(CoolMgr.class);
                // Group 100, slot 1 is the cooldown this panel shows; updateCool and the request
                // below use the same ids.
                final CoolSlotGroup coolGroup = cMgr.getSlotGroupById(100);
                if (coolGroup == null) {
                    ServiceMgr.getRenderer().toast("获取冷却组失败");
                    return;
                }
                CoolSlot coolSlot = cMgr.getSlotByID(100, 1);
                if (coolSlot == null) {
                    ServiceMgr.getRenderer().toast("获取冷却组失败");
                    return;
                }
                // Only a negative time is rejected; updateCool disables the button when the time
                // is 0.
                if (coolSlot.getCoolTime() < 0) {
                    ServiceMgr.getRenderer().toast("冷却槽为0");
                    return;
                }
                // Converts seconds to whole minutes, rounding up: 60 s gives 59/60 + 1 = 1, 61 s
                // gives 2, and 130 s gives 3.
                int minute = (coolSlot.getCoolTime() - 1) / 60 + 1;
                double coolGold = minute * coolGroup.getGold();
                // The remainder of coolGold times 10 is positive only when coolGold has a
                // fractional part, and adding 1 before the later (int) cast rounds the shown price
                // up; for example, 1.5 becomes 2.5 and is shown as 2.
                if (coolGold * 10 % 10 > 0) {
                    coolGold += 1;
                }

                final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
                RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
                // If the player lacks enough gold, the recharge prompt opens instead of the
                // confirmation.
                if (coolGold > rMgr.getMoneyGold()) {
                    pMgr.confirmToRecharge();
                } else {
                    // The prompt is keyed by SkillView.class, and a KillCdReq for group 100, slot
                    // 1 is sent with message id 401 for any action id except 2.
                    pMgr.confirmDontBother(SkillView.class, "快速冷却耗费" + (int) coolGold + "元宝", new PromptMgr.ActionListener() {
                        @Override
                        public void onAction(int actionId) {
                            if (actionId != 2) {
                                KillCdReq req = new KillCdReq();
                                req.groupId = 100;
                                req.slotId = 1;
                                ServiceMgr.getCommunicator().send(401, req);
                            }
                        }
                    });

                }
            }
        });

        addChild(mKillCd.setX(676).setY(326));

        // Runs after both mTimer and mKillCd exist, because it sets the timer and enables or
        // disables the button.
        updateCool();

    }

    /*
     * 更新CD面板
     * */
    public void updateCool() {
        CoolMgr cMgr = GameModelMgr.get(CoolMgr.class);
        CoolSlot coolSlot = cMgr.getSlotByID(100, 1);
        // A missing slot leaves the timer and the button as they were.
        if (coolSlot != null) {
            // A slot in use shows orange countdown text; otherwise the text is red.
            if (coolSlot.getUse())
                mTimer.setTextColor(0xffC86C00);
            else
                mTimer.setTextColor(0xffC30202);
            // The countdown is reset and restarted on every cool event, so the shown time follows
            // CoolMgr's current value.
            mTimer.setTime(coolSlot.getCoolTime());
            mTimer.start();
            // The button is enabled only while there is time left to clear.
            if (coolSlot.getCoolTime() == 0)
                mKillCd.setEnabled(false);
            else
                mKillCd.setEnabled(true);
        }
    }

    /*
     * 监听冷却更新
     * */
    private void listenToCool() {

        listenTo(CoolEvent.COOL_EVENT, new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                // post hands the refresh off instead of running it inside the notifying call.
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateCool();
                    }

                });
            }
        });
    }

    /*
     * 监听技能更新
     * */
    private void listenToSkill() {
        // A skill notification rebuilds both the skill pages and the slots, since either can
        // change.
        listenTo(SkillEvent.SKILL_NTY, new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateSkillPanel();
                        updateContainer();
                    }

                });
            }
        });
    }

    /*
     * 监听技能容器更新
     * */
    private void listenToContainor() {
        // A slot change rebuilds only the container, so the slider keeps its current page.
        listenTo(SkillEvent.SKILL_CONTAINOR, new GameObserver<Void>() {
            @Override
            public void update(GameObservable source, Void data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateContainer();
                    }

                });
            }
        });
    }

}
