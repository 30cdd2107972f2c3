/*
 * Shows a confirmation popup for using a guild blessing, built from the BlessInfo that GuildMgr
 * holds as the pending confirmation. The constructor lays out the panels and two buttons. If that
 * info exists, it also draws the blessing's icon and a cost row for its gold and copper amounts.
 * Confirm re-reads the same info at click time, sends a UseBlessReq carrying its blessType under
 * message 3131, then closes; cancel only closes.
 */
package com.fenrelia.logic.guild.view.dialog;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.UseBlessReq;
import com.fenrelia.logic.guild.model.structure.BlessInfo;

public class BlessConfirmDialog extends XDialog {
    
    /**
     * Indexed by blessType minus one, so blessType must be 1 to 3; any other value throws
     * ArrayIndexOutOfBoundsException while the dialog is being built.
     */
    public static final String[] ICON = { "res/img02/guild_tubiao_zishanxiang.png",
            "res/img02/guild_tubiao_baishanxiang.png", "res/img02/guild_tubiao_chengxiang.png" };
    
    static final Logger LOG = LoggerFactory.get(BlessConfirmDialog.class);
    public BlessConfirmDialog(XWindow parent) {
        super(parent);
        initBg();
        centerToWindow();
    }
    
    public void initBg(){
        addChild(createPanel(27,333,181));
        addChild(createPanel(42,291,153).setX(22).setY(16));
        addChild(createPanel(20,287,9).setX(24).setY(124));
        
        XButton okBtn=createButton("res/img01/common_nr_anniu_xiao.png");
        okBtn.setShrinkOnClick(true);
        okBtn.setText("确认");
        okBtn.setTextSize(14);
        okBtn.setTextColor(0xffffffff);
        okBtn.setClickListener(new XSprite.ClickListener() {
            
            @Override
            public void onClick(XSprite src) {
                GuildMgr gMgr=GameModelMgr.get(GuildMgr.class);
                // The info is fetched again here rather than kept from construction, so the
                // request uses whatever GuildMgr holds at click time; if it is null the click does
                // nothing and the dialog stays open.
                BlessInfo info=gMgr.getConfirmBlessInfo();
                if(info!=null){
                    ServiceMgr.getRenderer().waitBegin();
                    UseBlessReq req=new UseBlessReq();
                    req.blessType=info.blessType;
                    ServiceMgr.getCommunicator().send(3131,req);
                    close();
                }
            }
        });
        addChild(okBtn.setX(74).setY(140));
        
        XButton cancelBtn=createButton("res/img01/common_nr_anniu_xiao.png");
        cancelBtn.setShrinkOnClick(true);
        cancelBtn.setText("取消");
        cancelBtn.setTextSize(14);
        cancelBtn.setTextColor(0xffffffff);
        cancelBtn.setClickListener(new XSprite.ClickListener() {
            
            @Override
            public void onClick(XSprite src) {
                close();
            }
        });
        addChild(cancelBtn.setX(199).setY(140));
        
        GuildMgr gMgr=GameModelMgr.get(GuildMgr.class);
        BlessInfo info=gMgr.getConfirmBlessInfo();
        // Without pending info only the frame and the two buttons are drawn, and no cost row
        // appears.
        if(info!=null){
            addChild(createImage(ICON[info.blessType-1]).setX(131).setY(30));
            
            XText cost=createText();
            cost.setText("花费");
            cost.setTextColor(-10002124);
            cost.setTextSize(15);
            addChild(cost.setX(95).setY(100));
            
            // Horizontal shift for the copper entry: 0 when gold is hidden, 90 once the gold entry
            // is drawn. With both amounts positive, copper's icon lands at 218, its label at 241
            // and its amount at 272; with only copper, they sit at 128, 151 and 182, the slots
            // gold would have used.
            int width=0;
            if(info.gold>0){
                XText goldDes=createText();
                goldDes.setTextColor(-10002124);
                goldDes.setTextSize(14);
                goldDes.setText("元宝");
                
                XText gold=createText();
                gold.setTextColor(-10002124);
                gold.setTextSize(14);
                gold.setText(info.gold+"");
                
                addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(128).setY(101));
                addChild(goldDes.setX(128+23).setY(101));
                addChild(gold.setX(182).setY(101));
                width=90;
            }
            
            // Each currency is shown only when its amount is above zero, so a blessing with
            // neither amount shows the 花费 label alone.
            if(info.copper>0){
                XText copperDes=createText();
                copperDes.setTextColor(-10002124);
                copperDes.setTextSize(14);
                copperDes.setText("铜钱");
                
                XText copper=createText();
                copper.setTextColor(-10002124);
                copper.setTextSize(14);
                copper.setText(info.copper+"");
                
                addChild(copperDes.setX(128+23+width).setY(101));
                addChild(createImage("res/img01/common_nr_tongqian.png").setX(128+width).setY(101));
                addChild(copper.setX(182+width).setY(101));
            }
        }
       
    }

}
