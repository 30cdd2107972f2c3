/*
 * Dialog where the player types an amount and sends it as a PresentGoldItem, and which also shows
 * the accumulated state wealth. The text listener keeps the edit field and mNum in step, and the
 * confirm button sends whatever mNum holds at click time. The constructor runs init before
 * updateStateWealth subscribes to the success event, so text2 already exists, when a wealth item
 * was present, before any refresh can arrive. On each success notification, updateView reads the
 * wealth item from KingGameGameMgr again and rewrites the label.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import android.text.InputType;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.PresentGoldItem;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;

public class PresentGoldsDialog extends XDialog {
    
    final static Logger LOG = LoggerFactory.get(PresentGoldsDialog.class);
    /**
     * Wealth label, written again by updateView; init only creates it when the manager already
     * holds a StateWealthItem.
     */
    private XText text2;
    
    /**
     * Amount to send; starts at 0 and then follows the edit field through its text listener.
     */
    private int mNum = 0;
    
    public PresentGoldsDialog(XWindow context) {
        super(context);
        init();
        updateStateWealth();
    }
    
    private XEdit xEdit;
    
    public void init(){
        addChild(createPanel(27, 300, 183).setX(248).setY(149));
        addChild(createPanel(42, 261, 138).setX(269).setY(180));
        
        addChild(createPanel(19, 222, 30).setX(290).setY(223));
        
        addChild(createImage("res/img03/king_biaoti_juanxianguoku.png").setX(364).setY(162));
        
        XText text = createText();
        text.setTextSize(15).setTextColor(0xff5f4c00).setText("请输入您捐献的元宝数量：").setX(290).setY(198);
        addChild(text);
        
        
        xEdit = createEdit(96, 16);
        xEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        xEdit.setTextColor(0xff2f1f00);
        xEdit.setTextSize(18);
        xEdit.setTextCenter(true);
        xEdit.setClickPadding(70, 15, 50, 15);
        xEdit.setText(mNum + "");
        // Empty text sets mNum to 0 and leaves the field empty. A parsed value below 1 becomes 1
        // and the field is rewritten, so typing 0 shows 1. Text that fails to parse leaves mNum at
        // its previous value, and updateNum puts that value back in the field.
        xEdit.setTextChangedListener(new XEdit.TextChangedListener() {
            
            @Override
            public void onTextChanged(XEdit src, String oldText, String newText) {
                try{
                    if(newText.length() <= 0){
                        mNum = 0;
                    }else{
                        mNum = Integer.parseInt(newText);
                        if(mNum < 1){
                            mNum = 1;
                        }
                        updateNum();
                    }
                }catch(NumberFormatException e){
                    updateNum();
                }
            }
        });
        addChild(xEdit.setX(357).setY(231));
        
        XButton presentOKbtn = createButton("res/img01/common_nr_anniu_0.png");
        presentOKbtn.setText("确定").setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff003b28).setClickPadding(5);
        XSprite.ClickListener presentGoldOKlistener = new XSprite.ClickListener() {
            
            @Override
            public void onClick(XSprite p0) {
                //取得数量发送协议
                PresentGoldItem goldItem = new PresentGoldItem();
                // Takes mNum as it is now, which is 0 if the field was cleared; the item goes
                // through the communicator under code 12710.
                goldItem.presentGold = mNum;
                ServiceMgr.getCommunicator().send(12710, goldItem);
            }
        };
        presentOKbtn.setClickListener(presentGoldOKlistener);
        addChild(presentOKbtn.setShrinkOnClick(true).setX(366).setY(289));
        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(10);
        btn.setTextSize(15);
        btn.setClickListener(new XSprite.ClickListener() {
            @Override
            public void onClick(XSprite xSprite) {
                close();
            }
        });
        addChild(btn.setShrinkOnClick(true).setX(508).setY(154));
        
        KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
        final StateWealthItem tmpStateWealth  = gameMgr.getStateWealthItem();
        
        // Without a wealth item at construction, no wealth label is added.
        if (tmpStateWealth != null){
            text2 = createText();
            text2.setTextSize(15).setTextColor(0xff5f4c00).setText("当前累计国库财富值："+ tmpStateWealth.wealthValue +"点").setX(290).setY(258);;
            addChild(text2);
        }
        
    }
    
    /**
     * 更新当前储藏值
     */
    private void updateStateWealth() {
        // Subscribes through listenTo to GameTimeEvent.STATE_PRESENT_GOLD_SUCCESS_INFO; each
        // notification refreshes the wealth label via updateView.
        listenTo(
                GameTimeEvent.STATE_PRESENT_GOLD_SUCCESS_INFO,
                new GameObserver<Void>() {
                    @Override
                    public void update(GameObservable arg0, Void arg1) {
                        updateView();
                    }
                });
    }

    /**
     * Reads the manager's current StateWealthItem on every call instead of keeping a copy, so the
     * label shows the value the manager holds after the success event.
     */
    public void updateView(){
        KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
        StateWealthItem tmp  = gameMgr.getStateWealthItem();
        text2.setText("当前累计国库财富值："+ tmp.wealthValue +"点");
    }
    
    /**
     * Writes mNum back into the edit field as decimal text.
     */
    public void updateNum(){
        xEdit.setText(mNum + "");
    }
    
}
