/*
 * Builds the guild-creation form: a name field, a notice field, and a cost line showing the
 * required VIP level and copper price. Both requirements come from the GetGuildCostRes held by
 * GuildMgr. The form reads it to refresh its text when GUILD_CREATE_COST fires, and again on each
 * create click to validate. A create click checks, in order, that the cost info exists, the VIP
 * level, the copper balance, and then the name and notice lengths. Only when all of them pass does
 * it close the dialog and send a CreateGuildReq under message 3105; GUILD_CREATE_CLOSE also closes
 * it.
 */
package com.fenrelia.logic.guild.view.dialog;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.CreateGuildReq;
import com.fenrelia.logic.guild.model.packet.GetGuildCostRes;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.vip.model.VipMgr;

public class CreateGuildDialog extends XDialog {

    static final Logger LOG = LoggerFactory.get(CreateGuildDialog.class);
    private XEdit mEditName;
    private XEdit mNotice;
    private XText mTextCopper;// 花费铜钱
    private XRichText mVipLevel;// vip等级

    public CreateGuildDialog(XWindow parent) {
        super(parent);
        initBg();
        centerToWindow();
        // The cost text stays blank until GUILD_CREATE_COST fires; the constructor never calls
        // updateText itself.
        listenToClose();
        listenToCost();

    }

    /**
     * 初始化背景
     */
    public void initBg() {
        addChild(createPanel(27, 345, 253));
        addChild(createPanel(42, 301, 226).setX(22).setY(16));
        addChild(createPanel(19, 147, 22).setX(125).setY(30));// 查看文本底框
        addChild(createPanel(6, 284, 99).setX(30).setY(88));

        // 仙盟名称
        XText name = createText();
        name.setText("仙盟名称");
        name.setTextColor(-10531840);
        name.setTextSize(15);
        addChild(name.setX(57).setY(34));

        // 仙盟公告
        XText notice = createText();
        notice.setText("仙盟公告");
        notice.setTextColor(-10531840);
        notice.setTextSize(15);
        addChild(notice.setX(142).setY(67));

        // vip等级
        mVipLevel = createRichText();
        mVipLevel.setTextSize(13);
        addChild(mVipLevel.setX(31).setY(199));

        // 花费
        XText costdes = createText();
        costdes.setText("花费");
        costdes.setTextColor(-13689088);
        costdes.setTextSize(13);
        addChild(costdes.setX(31).setY(217));
        // 铜钱
        XText copperDes = createText();
        copperDes.setText("铜钱");
        copperDes.setTextColor(-10002124);
        copperDes.setTextSize(13);
        addChild(copperDes.setX(82).setY(218));

        // Left empty here; updateText writes the copper price into it.
        mTextCopper = createText();
        mTextCopper.setTextColor(-3642368);
        mTextCopper.setTextSize(13);

        addChild(createImage("res/img01/common_nr_tongqian.png").setX(58).setY(217));
        addChild(mTextCopper.setX(110).setY(218));

        mEditName = createEdit(147, 22);
        mEditName.clipRect(0, 0, 110, 22);
        mEditName.setHintColor(-12043493);
        mEditName.setTextColor(-10002124);
        mEditName.setHint("请输入仙盟名称");
        mEditName.setTextSize(15);

        mNotice = createEdit(260, 75);
        mNotice.clipRect(0, 0, 260, 75);
        mNotice.setTextColor(-10002124);
        mNotice.setTextSize(15);

        addChild(mEditName.setX(149).setY(30));
        addChild(mNotice.setX(41).setY(98));

        // 创建
        XButton createBtn = createButton("res/img01/common_nr_anniu_huang_da.png");
        createBtn.setShrinkOnClick(true);
        createBtn.setText("创建");
        createBtn.setTextColor(0xffffffff);
        createBtn.setBorderColor(-8113152);
        createBtn.setBorderWidth(1);
        createBtn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
                GetGuildCostRes res = gMgr.getCreateGuildInfo();
                // A null cost info means no requirement can be checked, so the click shows a toast
                // and sends nothing.
                if (res == null) {
                    toast("获取创建仙盟信息失败！！");
                }else {
                    VipMgr vMgr=GameModelMgr.get(VipMgr.class);
                    // VIP is checked before copper, so a player short of both sees only the VIP
                    // toast.
                    if (vMgr.getVipLevel()<res.vipLevel) {
                        toast("仙友 vip等级不足，无法创建仙盟");
                    } else {
                        RoleMgr rMgr=GameModelMgr.get(RoleMgr.class);
                        // Too little copper raises no toast; PromptMgr's exchange confirmation
                        // opens instead, and this form stays open with its input.
                        if (rMgr.getMoneyCopper()<res.costCopper) {
                            PromptMgr pMgr=GameModelMgr.get(PromptMgr.class);
                            pMgr.confirmToMExchange();
                        }else {
                            if (mEditName.getText().length() > 0) {
                                // Names of 6 or more characters are rejected, so 1 to 5 pass: a
                                // 5-character name goes on to the notice check, while a
                                // 6-character one returns with a toast and the dialog still open.
                                if (mEditName.getText().length() >= 6) {
                                    ServiceMgr.getRenderer().toast("仙盟名称过长，最多能输入5个字符！");
                                    return;
                                }

                                // The notice may be empty or up to 40 characters; 41 or more is
                                // refused the same way.
                                if (mNotice.getText().length() >= 41) {
                                    ServiceMgr.getRenderer().toast("仙盟公告字数过长，最多能输入40个字符！");
                                    return;
                                }

                                // The dialog closes before the request goes out, so the typed name
                                // and notice are not kept on screen while the request is pending.
                                close();
                                ServiceMgr.getRenderer().waitBegin();
                                CreateGuildReq req = new CreateGuildReq();
                                // Name and notice are sent exactly as typed, with no trimming.
                                req.guildName = mEditName.getText();
                                req.guildNotice = mNotice.getText();
                                ServiceMgr.getCommunicator().send(3105, req);
                            } else {
                                ServiceMgr.getRenderer().toast("请输入仙盟名称");
                            }

                        }
                    }

                }

            }
        });
        addChild(createBtn.setX(224).setY(203));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(30);
        btn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                close();
            }
        });
        addChild(btn.setShrinkOnClick(true).setX(298).setY(11));

    }

    /**
     * 更新文本
     */
    public void updateText() {
        // Does nothing when the cost info is null, leaving any earlier text in place.
        GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
        GetGuildCostRes res = gMgr.getCreateGuildInfo();
        if (res != null) {
            // vip等级
            mVipLevel.setText(Html.fromHtml("<font color=\"#2f1f00\">需要</font> <font color=\"#c86c00\">VIP" + res.vipLevel + "</font>"));
            // 铜钱数
            mTextCopper.setText(res.costCopper + "");
        }
    }

    /**
     * 监听关闭创建仙盟界面
     */
    private void listenToClose() {
        // Any GUILD_CREATE_CLOSE notification closes this dialog, whatever has been typed.
        listenTo(GuildEvent.GUILD_CREATE_CLOSE, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                close();
            }
        });
    }

    /**
     * 更新消耗的铜钱
     */
    private void listenToCost() {
        // Refreshes both the VIP line and the copper amount through updateText, not only the
        // copper that the method's note mentions.
        listenTo(GuildEvent.GUILD_CREATE_COST, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                updateText();
            }
        });
    }
}
