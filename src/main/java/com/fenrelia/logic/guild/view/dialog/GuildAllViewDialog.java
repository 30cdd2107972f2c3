/*
 * Lists guilds in a scrolling table, either all of them or a filtered set chosen by mAll. The
 * player can search for a guild by name, toggle the filter, or open guild creation. The rows live
 * in one container sprite, which is rebuilt from GuildMgr whenever GUILD_ALL_INFO fires or the
 * filter toggles. guildItemList keeps those same rows in display order, so a search can select a
 * row and scroll to it. Row placement and scroll offsets both use the fixed row height HEIGH. The
 * static MENU_CLICKED listener opens this dialog when the player has no guild and the guild window
 * otherwise.
 */
package com.fenrelia.logic.guild.view.dialog;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;
import com.fenrelia.logic.guild.view.GuildView;
import com.fenrelia.logic.guild.view.componet.GuildInfoItem;

import java.util.ArrayList;
import java.util.List;

public class GuildAllViewDialog extends XDialog {

    static final Logger LOG = LoggerFactory.get(GuildAllViewDialog.class);
    private XScroller mScroller;
    private XEdit mEdit;// 填写仙盟名称
    /**
     * Rows in display order, top to bottom; row i sits at y = i * HEIGH inside mPanel.
     */
    private List<GuildInfoItem> guildItemList = new ArrayList<GuildInfoItem>();
    /**
     * Row height in pixels, used both to place rows and to turn a row index into a scroll offset.
     */
    public static final int HEIGH=35;
    private XSprite mPanel;//item 布局
    private XButton mFilterBtn;
    /**
     * Passed unchanged to GuildMgr's list and search calls, so a search uses the same filter as
     * the visible list; it starts true.
     */
    private boolean mAll=true;

    public GuildAllViewDialog(XWindow parent) {
        super(parent);
        initBg();
        initScroller();
        listenToAllGuild();
        centerToWindow();
    }

    public void initScroller() {
        mScroller = createScroller(569, 280);
        // An empty placeholder child; the first updateAllGuild call removes it along with
        // everything else in the scroller.
        mScroller.addChild(createSprite());
        addChild(mScroller.setX(23).setY(73));
        addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(295).setY(68));
        addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(295).setY(352));
    }

    public void initBg() {
        addChild(createPanel(27, 607, 407));
        addChild(createPanel(42, 562, 363).setX(22).setY(32));

        addChild(createImage("res/img02/guild_biaoti_xianmengliebiao.png").setX(265).setY(12));
        addChild(createImage("res/img02/guild_biaoti_zhongbiankuang.png").setX(23).setY(32));
        addChild(createImage("res/img02/guild_biaoti_zuobiankuang.png").setX(22).setY(32));
        addChild(createImage("res/img02/guild_biaoti_youbiankuang.png").setX(581).setY(32));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(30);
        btn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
               close();
            }
        });
        addChild(btn.setShrinkOnClick(true).setX(561).setY(6));

        // HEAD and POINT are parallel arrays, so POINT must be at least as long as HEAD.
        for (int i = 0; i < HEAD.length; i++) {
            XText text = createText();
            text.setText(HEAD[i]);
            text.setTextColor(-10240);
            text.setBorderColor(-7845375);
            text.setBorderWidth(1);
            addChild(text.setX(POINT[i].x).setY(POINT[i].y));
        }

        XButton createBtn = createButton("res/img01/common_nr_anniu_huang_da.png");
        createBtn.setShrinkOnClick(true);
        createBtn.setText("创建仙盟");
        createBtn.setTextColor(-10531840);
        createBtn.setBorderColor(0xffffffff);
        createBtn.setTextSize(15);
        createBtn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                // Opens the creation form first, then requests its cost info under 3137; the form
                // fills its cost text once GUILD_CREATE_COST fires.
                ServiceMgr.getRenderer().showDialog(CreateGuildDialog.class, true);
                ServiceMgr.getCommunicator().send(3137);
                ServiceMgr.getRenderer().waitBegin();
            }
        });
        addChild(createBtn.setX(186).setY(358));

        XButton searchBtn = createButton("res/img01/common_naniu_sousuo.png");
        searchBtn.setText("搜索");
        searchBtn.setTextColor(0xffffffff);
        searchBtn.setTextSize(15);
        searchBtn.setBorderColor(-16760023);
        searchBtn.setBorderWidth(1);
        searchBtn.setShrinkOnClick(true);
        searchBtn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                if (null != mEdit) {
                    String guildName = mEdit.getText();
                    if (guildName.length() == 0) {
                        toast("请输入仙盟名称！");
                        return;
                    }

                    GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
                    long guildId = gMgr.SearchGuildName(guildName,mAll);
                    // A zero id is still passed on: PointToGuild then selects only rows tagged 0,
                    // if any exist, and does not scroll.
                    if (guildId == 0) {
                        toast("仙盟名称不存在！！！");
                    }
                    // 移动到选中的仙盟上面
                    PointToGuild(guildId);

                }
            }
        });

        addChild(searchBtn.setX(506).setY(359));

        addChild(createPanel(19, 145, 24).setX(360).setY(361));
        mEdit = createEdit(129, 18);
        mEdit.clipRect(0, 0, 129, 18);
        mEdit.setHint("请输入仙盟名称");
        mEdit.setTextSize(15);
        addChild(mEdit.setX(365).setY(364));
        
        mPanel=createSprite();
        
        //显示什么样式 
        mFilterBtn=createButton("res/img01/common_nr_anniu_chang.png");
        mFilterBtn.setText("可申请仙盟");
        mFilterBtn.setTextSize(15);
        mFilterBtn.setTextColor(0xffffffff);
        mFilterBtn.setBorderWidth(1);
        mFilterBtn.setBorderColor(-16761560);
        mFilterBtn.setShrinkOnClick(true);
        mFilterBtn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                // The button label names the view a further click will switch to, and the list is
                // rebuilt at the current scroll position.
                if (mAll) {
                    mAll=false;
                    mFilterBtn.setText("全部仙盟");
                }else {
                    mAll=true;
                    mFilterBtn.setText("可申请仙盟");
                }
                updateAllGuild();
                
            }
        });
        addChild(mFilterBtn.setX(43).setY(358));
        

    }

    /**
     * Rebuilds the rows from GuildMgr while keeping the scroll position. The offset is taken as
     * the negated Y of mPanel before it is cleared, so a Y of -70 gives offset 70, two rows down.
     * The panel is detached, refilled with one GuildInfoItem per guild, re-attached, and scrolled
     * back to that offset.
     */
    public void updateAllGuild() {
        guildItemList.clear();
        mScroller.removeAllChildren();
        int y=-mPanel.getY();
        mPanel.removeAllChildren();
        GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
        List<GuildRankPacketInfo> guildList = gMgr.GetAllGuildInfo(mAll);
        for (int i = 0; i < guildList.size(); i++) {
            GuildInfoItem item = new GuildInfoItem(this);
            // The second argument is the 1-based position, so the first guild gets 1, matching the
            // 排名 column.
            item.update(guildList.get(i), i + 1);
            // This guild id tag is what PointToGuild matches against.
            item.setTagLong(guildList.get(i).guildId);
            mPanel.addChild(item.setX(1).setY(i * HEIGH));
            guildItemList.add(item);
        }
        // 应该放在最后
        mScroller.addChild(mPanel);
        mScroller.scrollTo(0, y, 0);

    }

    public static final String[] HEAD = { "排名", "仙盟名称", "盟主", "仙盟等级", "仙盟人数", "操作" };
    public static final Point[] POINT = { new Point(45, 40), new Point(116, 40), new Point(245, 40),
            new Point(323, 40), new Point(412, 40), new Point(519, 40) };

    private void listenToAllGuild() {
        listenTo(GuildEvent.GUILD_ALL_INFO, new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                updateAllGuild();
            }

        });
    }

    /**
     * 通过名字自动滚动到选中的仙盟
     */
    public void PointToGuild(long guildId) {
        // Counts the rows before the first match, so with no match it ends equal to the row count.
        // For example, a match in the third row gives index 2 and a scroll offset of 70.
        int index = 0;
        for (int i = 0; i < guildItemList.size(); i++) {
            GuildInfoItem item = guildItemList.get(i);
            if (guildId == item.getTagLong()) {
                break;
            } else {
                index++;
            }
        }
        // 选中哪个
        for (int i = 0; i < guildItemList.size(); i++) {
            GuildInfoItem item = guildItemList.get(i);
            if (guildId == item.getTagLong()) {
                item.SetSelect(true);
            } else {
                item.SetSelect(false);
            }
        }

        // Nothing scrolls for a zero id, so a failed search leaves the view where it was.
        if (guildId!=0) {
            mPanel.setY(0);
            mScroller.scrollTo(0, index * HEIGH, 0);
        }

    }
    

    /**
     * Being static, it can be attached to a menu button without an instance of this dialog. A
     * guild id of 0 counts as having no guild, which picks the list dialog over the guild window,
     * and the guide advances on both branches.
     */
    public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
        
        @Override
        public void onClick(XSprite src) {
            // 新手指引关闭
            GuideEvent.GUIDE_CLOSE.notifyObservers();
            // 判断仙盟有没得有
            GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
            if (gMgr.getGuildId() == 0) {
                ServiceMgr.getRenderer().showDialog(GuildAllViewDialog.class, true);
                ServiceMgr.getCommunicator().send(3101);
            } else {
                ServiceMgr.getRenderer().showWindow(GuildView.class);
                ServiceMgr.getCommunicator().send(3109);
            }
            GuideViewMgr.nextGuide(22);
        }
    };
}
