/*
 * Dialog that lists four fixed options, each pairing an item template id with an experience
 * divisor. Each option shows the item icon, its name and how many of it the stored experience
 * covers, and is greyed out when that count is zero. Clicking an icon opens the item's tips.
 * Clicking the option row sends the option index to the server and closes the dialog. The
 * experience figure comes from the static mExpValue, which has to be set before construction
 * because init reads it.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.ExchangeExpReq;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.view_v2.PropView;

public class ExpExchangeDialog extends XDialog {
	final static Logger LOG = LoggerFactory.get(ExpExchangeDialog.class);
	/**
	 * Static, so the value carries over between openings. It starts at 0, which disables every
	 * option.
	 */
	private static int mExpValue = 0;
	public static void setExpValue(int pExpValue){
		mExpValue = pExpValue;
	}
	public ExpExchangeDialog(XWindow parent) {
		super(parent);
		// init runs after the field initializers, so EXCHANGE_LISTENER is non-null when the option
		// rows are wired.
		init();
		centerToWindow();
	}
	void init(){
		//大框架
	    addChild(createPanel(0x1B, 328, 315));
	    addChild(createPanel(2, 290, 271).setX(19).setY(30));
	   
	    //兑换标签
	    addChild(createImage("res/img00/call_duihuan.png").setX(145).setY(13));
	    
	    //经验兑换选项
	    addOptionsItem(0);
	    addOptionsItem(1);
	    addOptionsItem(2);
	    addOptionsItem(3);
	    
	    //提示文字
	    addChild(createText().setText("好友来自家修炼可带来经验收益").setTextSize(15).setTextColor(0xff2f1f00).setX(60).setY(268));
	    initClose();
	}
	void addOptionsItem(int index) {
		// The two arrays run in parallel by index: option i shows item itemsId[i] and divides the
		// experience by itemsValue[i].
		int[] itemsId = {401004,401005,401002,401003};
		int[] itemsValue = {150000,300000,1500000,5000000};
	    // Rows sit 55 pixels apart starting at y 37, so index 2 lands at 147. The tag carries the
	    // index that EXCHANGE_LISTENER reads back. The row is added and clickable even when the
	    // template lookup fails.
	    XSprite childSprite = createPanel(37, 276, 50).setClickable(true).setShrinkOnClick(true).setTagInt(index).setClickListener(EXCHANGE_LISTENER).setX(26).setY(index*55 + 37);
	    addChild(childSprite);
	    // init only passes 0 to 3, which matches the lengths of both arrays.
	    if(index <= 3){
	    	ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		    ItemTemplate temp = iMgr.getItemTemplate(itemsId[index]);
		    if(temp != null){
		    	// Copied into a final local so the anonymous listener can capture it.
		    	final int tempItemsId = itemsId[index];
		    	XImage img = createImage(temp.icon);
		    	img.setClickable(true);//设置可点击
		    	img.setClickListener(new XSprite.ClickListener() {
					@Override
					public void onClick(XSprite source) {
						//设置查看tips
						ItemSet info = new ItemSet();
						info.grid = 0;
						info.itemInstance = new ItemInstance();
						info.itemInstance.count = 0;
						info.itemInstance.perfectValue = 0;
						info.itemInstance.itemId = tempItemsId;
						info.itemInstance.specialData = 0L;
						info.itemInstance.holes = new ItemHole[0];
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.setItemSet(info);
						//区分道具和装备
						if(12 == GameModelMgr.get(ItemMgr.class).getItemType(info)){
							//装备tips区分
							EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
							//tips,不要出现卸装按钮
							eMgr.setTipsPanelType(0);
							ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
						}else{
							pMgr.setPropBtn(1);
							ServiceMgr.getRenderer().showDialog(PropView.class,true);
						}
					}
				});
		    	addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f,0).setX(44).setY(index*55 + 42));
		    	addChild(img.scaleX(0.7f, 0).scaleY(0.7f, 0).setX(47).setY(index*55 + 45));
		    	
	    	    final StringBuilder sb = new StringBuilder();
	    	    String name = "兑换"+temp.name;
	    	    // Integer division. With 400,000 experience, option 0 (150,000) yields 2, while
	    	    // option 3 (5,000,000) yields 0 and disables that row.
	    	    int num = mExpValue/itemsValue[index];
	    	    if(num == 0){
	    	    	childSprite.setEnabled(false);
	    	    }
	    	    // The markup is parsed by Html.fromHtml into the rich text, with the count shown
	    	    // in a different colour from the name.
	    	    sb.append("<font color='#5f4c00'>" + name+ "</font>");
	    	    sb.append("<font color='#c86c00'>" + num + "</font>");
	    	    sb.append("<font color='#5f4c00'>个</font>");
	    	    
	    	    XRichText richText = createRichText();
	    	    richText.setTextSize(16).setTextColor(0xffffffff)
				    .setText(Html.fromHtml(sb.toString()))
			    .setX(106).setY(index*55 + 54);
	    	    addChild(richText);
	    	    }
	    }
	    
	}
	void initClose(){
	    XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(283).setY(4));
	}
	
	private final XSprite.ClickListener EXCHANGE_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			// Only the index is sent, not the count or the experience. The dialog closes right
			// after sending, without waiting for a reply.
			int index = source.getTagInt();
			ExchangeExpReq req = new ExchangeExpReq();
			req.mIndex = index;
			ServiceMgr.getCommunicator().send(12441, req);
			close();
		}
	};
}
