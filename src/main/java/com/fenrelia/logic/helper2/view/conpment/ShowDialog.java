/*
 * Builds a reward dialog for the currently open helper point. The constructor runs init first,
 * which draws the fixed frame, the close button and the price header. It then runs initItem, which
 * reads the open point and the config from HelperMgr and adds the gold, copper, energy and exp
 * rows, the item preview and the claim button. centerToWindow runs last, once every child has been
 * added. The claim listener reads the open point again when clicked, and only when its state is 1
 * does it disable the button and send a reward request for that point.
 */
package com.fenrelia.logic.helper2.view.conpment;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.packet.HelperConfig;
import com.fenrelia.logic.helper2.model.packet.RewardReq;
import com.fenrelia.logic.helper2.model.structure.PointInfo;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

public class ShowDialog extends XDialog {
     static final  Logger LOG = LoggerFactory.get(ShowDialog.class);
	 private XText goldMoney;
	 private XText copperMoney;
	 private XText expMoney;
	 private XText energyMoney;
	 /**
	  * Kept as a field so REWARD_LISTEN can disable the same button that initItem created; it
	  * stays null if initItem returns early.
	  */
	 private XButton btn_reward;

	public ShowDialog(XWindow parent) {
		  super(parent);
		  // init must run before initItem because initItem's children are added on top of the
		  // frame that init builds.
		  init();
		  initItem();
		  centerToWindow();
	}

	public void init() {
		addChild(createPanel(27, 271, 290));
		addChild(createPanel(42, 232, 262).setX(19).setY(14));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		// Enlarges the hit area of the small close icon by 30 pixels so it is easier to tap.
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(225).setY(11));
		addChild(createImage("res/img01/common_nr_tiaobian.png")
				.scaleWidth(219).setWidth(219).setX(27).setY(100));
		addChild(createPanel(
				20,
				231,
				8)
				.setX(20).setY(231));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44)
				.setY(35));
		addChild(createText().setText("价格").setTextColor(-10531840)
				.setTextSize(15).setX(113).setY(69));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(151).setY(70));
		
		
	}
	
	
				
	public  void initItem(){
		// The open point selects a 1-based entry in the config: pointId 3 reads mItems[2].
		HelperMgr mgr = GameModelMgr.get(HelperMgr.class);
		PointInfo pointInfo = mgr.getOpenPointInfo();
		HelperConfig  helperConfig = mgr.getConfig();
		// The guard needs pointId to be non-zero and at most mItems.length, so pointId 3 needs at
		// least three entries. On return, only the static frame from init is shown and no claim
		// button exists.
		if(helperConfig==null||pointInfo==null||pointInfo.pointId==0||helperConfig.mItems.length<pointInfo.pointId){
			return;
		}
    	
		// The four reward rows share x 78 and sit 20 pixels apart, from y 140 down to y 200.
		initGoldView(78, 140,helperConfig.mItems[pointInfo.pointId-1].gold);
	    initCopperView(78, 160,helperConfig.mItems[pointInfo.pointId-1].copper);
	    initEnergyView(78, 180,helperConfig.mItems[pointInfo.pointId-1].energy);
	    initExpView(78, 200, helperConfig.mItems[pointInfo.pointId-1].exp);
	    btn_reward = createButton("res/img01/common_nr_anniu_xiao.png");
	    addChild(btn_reward);
    	btn_reward.setTextSize(17).setText("领取")
    	.setShrinkOnClick(true)
    	.setX(100)
    	.setY(247)
    	.setClickListener(REWARD_LISTEN);
    	
    	// 状态 1 表示可领取
    	if(pointInfo.state!=1){
    		btn_reward.setEnabled(false);
    	}
    	
    	// With no goods configured, the preview shows a placeholder price of "0" and an empty
    	// description. Otherwise only the first goods entry is shown.
    	if(helperConfig.mItems[pointInfo.pointId-1].goods.length<1){
    		addChild(createText().setTextColor(-10002124).setTextSize(15).setText("活跃度礼包").setX(110).setY(50));
            addChild(createImage("res/img13/zztdj502012.png").setX(48).setY(39));
            addChild(createText().setTextColor(-3575028).setTextSize(13).setText("0").setX(175).setY(73));
            addChild(createRichText().setTextColor(-10002124).setTextSize(15).setText("").setWidth(180).setHeight(76).setX(46).setY(125));
    	}else{
    		int itemId = helperConfig.mItems[pointInfo.pointId-1].goods[0].itemId;
    		int count = helperConfig.mItems[pointInfo.pointId-1].goods[0].count;
    		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
    		// The template supplies the title colour (through getColorFormType), the unit price
    		// and the display name.
    		ItemTemplate temp = iMgr.getItemTemplate(itemId);
    		
    		addChild(createText().setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setText("活跃度礼包").setX(110).setY(50));
            addChild(createImage("res/img13/zztdj502012.png").setX(48).setY(39));//道具的样子
            
            // The shown price is the unit copper times the count; for example, copper 50 and count
            // 3 display "150".
            addChild(createText().setTextColor(-3575028).setTextSize(13).setText(temp.copper*count+"").setX(175).setY(73));//道具钱数
            
            // The description reads as name*count, for example "Herb*3" when the name is Herb and
            // the count is 3.
            addChild(createRichText().setTextColor(-10002124).setTextSize(15).setText(temp.name+"*"+count)
            .setWidth(180).setHeight(76).setX(80).setY(115));//道具文字
            
    	}
    	

		
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this listener already exists
	 * when initItem attaches it to the claim button.
	 */
	public ClickListener REWARD_LISTEN = new ClickListener() {
		@Override
		public void onClick(XSprite xSprite) {
			HelperMgr mgr  = GameModelMgr.get(HelperMgr.class);
			// The point is read again at click time rather than taken from initItem, so the
			// request uses whatever point HelperMgr holds now.
			PointInfo point = mgr.getOpenPointInfo();
			switch (point.state) {
			case 1:
				// 发送领取请求前先禁用领取按钮
				btn_reward.setEnabled(false);
				RewardReq req = new RewardReq();
				// isAll is false, so the request names a single point, identified by posId.
				req.isAll =false;
			    req.posId = point.pointId;
				ServiceMgr.getCommunicator().send(8253, req);
				break;
			}
		}
	};

	/**
	 * Each row helper places the icon at x, the label at x+30 and the value at x+60 on the same y,
	 * and keeps the value text in a field.
	 */
	private void initGoldView(int x,int y,int value) {
		XImage  copperType = createImage("res/img01/common_nr_yuanbao_1.png");
		addChild(copperType);
		copperType.setX(x);
		copperType.setY(y);
		
		XText copperValue = createText();
		addChild(copperValue);
		copperValue.setX(x+30);
		copperValue.setY(y);
		copperValue.setText("元宝");
		copperValue.setTextSize(13);
		copperValue.setTextColor(-10002124);
		
		goldMoney = createText();
		addChild(goldMoney);
		goldMoney.setTextSize(13);
		goldMoney.setTextColor(-3642368);
		goldMoney.setText(""+value);
		goldMoney.setX(x+60);
		goldMoney.setY(y);
	}
	
	private void initCopperView(int x,int y,int value) {
		XImage  copperType = createImage("res/img01/common_nr_tongqian.png");
		addChild(copperType);
		copperType.setX(x);
		copperType.setY(y);
		
		
		XText copperValue = createText();
		addChild(copperValue);
		copperValue.setX(x+30);
		copperValue.setY(y);
		copperValue.setText("铜钱");
		copperValue.setTextSize(13);
		copperValue.setTextColor(-10002124);
		
		copperMoney = createText();
		addChild(copperMoney);
		copperMoney.setTextSize(13);
		copperMoney.setTextColor(-3642368);
		copperMoney.setText(""+value);
		copperMoney.setX(x+60);
		copperMoney.setY(y);
	}
	

	private void initExpView(int x,int y, int value) {
		XImage  copperType = createImage("res/img01/common_nr_jingyan.png");
		addChild(copperType);
		// The exp icon alone is shifted 3 pixels left of the shared icon column.
		copperType.setX(x-3);
		copperType.setY(y);
		
		XText copperValue = createText();
		addChild(copperValue);
		copperValue.setX(x+30);
		copperValue.setY(y);
		copperValue.setTextSize(13);
		copperValue.setTextColor(-10002124);
		copperValue.setText("经验");
		
		expMoney = createText();
		addChild(expMoney);
		expMoney.setTextSize(13);
		expMoney.setText(""+value);
		expMoney.setTextColor(-3642368);
		expMoney.setX(x+60);
		expMoney.setY(y);
		
	}

	private void initEnergyView(int x,int y,int value) {
		XImage  copperType = createImage("res/img01/common_nr_jingli.png");
		addChild(copperType);
		copperType.setX(x);
		copperType.setY(y);
		
		XText  copperValue = createText();
		addChild(copperValue);
		copperValue.setX(x+30);
		copperValue.setY(y);
		copperValue.setTextSize(13);
		copperValue.setTextColor(-10002124);
		copperValue.setText("精力");
		
		energyMoney = createText();
		addChild(energyMoney);
		energyMoney.setTextSize(13);
		energyMoney.setText(""+value);
		energyMoney.setTextColor(-3642368);
		energyMoney.setX(x+60);
		energyMoney.setY(y);
	}

	
}
