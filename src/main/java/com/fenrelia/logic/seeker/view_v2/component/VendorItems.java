/*
 * Builds one purchasable vendor tile for a config entry id and handles its buy button. The
 * constructor looks up the entry in SeekerMgr's config to get the item id, currency type and
 * price. init then draws the frame, the item icon with its optional elixir overlay, the name, the
 * price row and the button. Pressing the button checks the player's copper or gold balance in
 * RoleMgr and asks PromptMgr for confirmation. On confirmation it sends a purchase request
 * carrying the entry id. A non-zero state disables the button, and the listener also refuses the
 * purchase.
 */
package com.fenrelia.logic.seeker.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.seeker.model.SeekerMgr;
import com.fenrelia.logic.seeker.model.packet.NtfConfigInfo;
import com.fenrelia.logic.seeker.model.packet.PurchaseReq;
import com.fenrelia.logic.seeker.model.structure.VendorItemsInfo;
import com.fenrelia.logic.seeker.view_v2.SeekerView;

public class VendorItems extends XSprite {

    private XSprite _iconImg;
    private XNumber _amountNum;
    private int _itemId;
    private int _amount;
    private int _id;
    /**
     * 0 means the entry can still be bought; any other value disables the button and makes a tap
     * show a toast instead.
     */
    private int _state;
    private int _currency_type;
    private int _currency_value;
    public VendorItems(XSprite parent, int id, int state) {
        super(parent);
        _id = id;
        _state = state;
        _amount = 1;
        _itemId = 0;
        _currency_type = 0;
        _currency_value = 0;
        SeekerMgr seekerMgr = GameModelMgr.get(SeekerMgr.class);
        NtfConfigInfo configInfo = seekerMgr.getConfigInfo();
        if(configInfo != null){
        	// The first entry whose id_ equals the given id wins. If none matches or there is no
        	// config, the item id stays 0 and the price defaults to copper type with value 0.
        	for(int i = 0 ; i < configInfo.vendor_itmes_.length  ; i++){
        		VendorItemsInfo array_element = configInfo.vendor_itmes_[i];
        		if(array_element.id_ == _id){
        			_itemId = array_element.items_id_;
        			_currency_type = array_element.currency_type_;
        			_currency_value = array_element.currency_value_;
        			break;
        		}
        	}
        }
        init();
    }

    void init() {
    	addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(3).setY(0));
        // An item id of 0 means no entry was found, so the icon, overlay and name are skipped
        // while the frame, price row and button are still drawn.
        if(_itemId != 0){
        	ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
        	ItemTemplate itemTempl = itemMgr.getItemTemplate(_itemId);
        	// A missing template throws out of the constructor with the item id in the message.
        	if(itemTempl == null){
        		throw new NullPointerException("找不到物品 itemId: " + _itemId);
        	}

        	_iconImg = createImage(itemTempl.icon);
        	_iconImg.setX(7);
        	_iconImg.setY(4);
        	_iconImg.setClickable(true);
        	_iconImg.setClickListener(new ClickListener() {
        		@Override
        		public void onClick(XSprite src) {
        			PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
        			// Details are requested by the item id, whereas a purchase sends the entry id.
        			pMgr.showItemSet(_itemId);
        		}
        	});
        	addChild(_iconImg);
        	PropsMgr propsMgr = GameModelMgr.get(PropsMgr.class);
        	InteriorElixirTemplate elixirTemp = propsMgr.getInteriorElixirTemplateById(_itemId);
        	// Only items that PropsMgr also knows as interior elixirs get the sparkle animation,
        	// the type label and the star marker.
        	if(elixirTemp != null){
                //内丹闪烁效果
        		addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta").setPreload(true).setPlayMode(Ani.PlayMode.REPEAT)).setX(30).setY(56));
                //内丹类型文字
                addChild(createText().setTextSize(15).setTextColor(0xfff9ff47).setBorderWidth(2).setBorderColor(0xff803c00).setText(elixirTemp.thirdType).setX(11).setY(10));
                //内丹标记
                addChild(createImage("res/img04/role_nr_xing.png").setX(21).setY(10));
        	}
        	//物品名字
        	ItemTemplate temp = itemMgr.getItemTemplate(_itemId);			
        	addChild(createText().setTextColor(itemMgr.getColorFormType(temp.color)).setTextSize(14).setText(temp.name).setX(1).setY(66).setWidth(68));
        }
        _amountNum = createNumber("res/img03/pack_nr_shuzi_2.png");
        _amountNum.setMapping("0123456789").setDigitGap(-2).setY(30);
        // The count is added only when it is above 1. A single digit sits at x 30 and two or more
        // digits at x 25.
        if (_amount > 1) {
            if (_amount < 10) {
                _amountNum.setX(30);
            } else {
                _amountNum.setX(25);
            }

            _amountNum.setNumber(_amount);
            addChild(_amountNum);
        }  
        // Type 0 shows the copper icon and type 1 the gold icon, each followed by the price as
        // text; any other type draws no price row.
        switch(_currency_type){
        case 0:
        	addChild(createImage("res/img01/common_nr_tongqian.png").setX(4).setY(84));
        	XText text = createText();
        	text.setTextSize(13).setTextColor(0xffc86c00).setText(""+_currency_value).setX(26).setY(87);
        	addChild(text);
        	break;
        case 1:
        	addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(2).setY(84));
        	XText text1 = createText();
        	text1.setTextSize(13).setTextColor(0xffc86c00).setText(""+_currency_value).setX(26).setY(87);
        	addChild(text1);
        	break;
        }
        XButton btn = createButton("res/img01/common_nr_anniu_0.png");
        btn.setShrinkOnClick(true);
        btn.setClickPadding(10);
        btn.setTextSize(15);
        btn.setTextColor(0xffffffff);
        btn.setText("购买");
        btn.setClickListener(CLICK_LISTENER);
        addChild(btn.setX(0).setY(106));
        // The button is disabled after it has been added, and the listener repeats the same state
        // check.
        if(_state != 0){
        	btn.setEnabled(false);
        }
    }

    /**
     * This is a field initializer, which runs before the constructor body, so it is already set
     * when init attaches it to the button.
     */
    private final ClickListener CLICK_LISTENER = new ClickListener() {// 购买按钮点击事件
        @Override
        public void onClick(XSprite src) {
            if(_state == 0){
            	// Both known currency types use the entry's value as the cost; an unknown type
            	// leaves the cost at 0.
            	int cost = 0;
            	int falgs = _currency_type;
            	switch(falgs){
            	case 0:
            		cost = _currency_value;
            		break;
            	case 1:
            		cost = _currency_value;
            		break;
            	}
            	RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
            	PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
            	String res = new String();
            	switch(falgs){
            	case 0:
            		res += "确认花费";
            		res += String.valueOf(cost);
            		res += "铜钱购买吗？";
            		// Short on copper: a toast plus PromptMgr's exchange prompt, with no
            		// confirmation and no request.
            		if(cost > rMgr.getMoneyCopper()){
            			ServiceMgr.getRenderer().toast("铜钱不足！！");
            			pMgr.confirmToMExchange();
            			return;
            		}
            		break;
            	case 1:
            		res += "确认花费";
            		res += String.valueOf(cost);
            		res += "元宝购买吗？";
            		// Short on gold goes straight to the recharge prompt without a toast.
            		if(cost > rMgr.getMoneyGold()){
            			pMgr.confirmToRecharge();
            			return;
            		}
                	break;
            	} 		            	
            	// The confirmation is tied to SeekerView. Only action id 1 sends the request, so
            	// any other action leaves the purchase undone.
            	pMgr.confirmDontBother(SeekerView.class, res, new PromptMgr.ActionListener() {
                    
                    @Override
                    public void onAction(int actionId) {
                        if (actionId == 1) {
                            PurchaseReq req = new PurchaseReq();
                            // The request carries the vendor entry id, not the item id.
                            req.id_ = _id;
                            ServiceMgr.getCommunicator().send(12065, req);
                        }
                    }
                });
            } else {
            	ServiceMgr.getRenderer().toast("该物品已购买");
            }
        }
    };
}
