/*
 * Shows a dialog with the reward for the helper point that is currently open. initItem reads that
 * point and the helper config from HelperMgr. It lays out gold, energy, experience and copper
 * tiles, plus one item tile, in a row. The point's state then decides the bottom area: a disabled
 * claim button for state 2, an enabled one for state 1, or a rich-text hint about the activity
 * still missing for state 0. The constructor runs init (frame and close button), then initItem
 * (contents), then centerToWindow. Claiming through REWARD_LISTEN sends a RewardReq with id 8253,
 * and the dialog closes on every click.
 */
package com.fenrelia.logic.helper2.view.conpment;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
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

public class NewShowDialog extends XDialog {

	
	static final Logger LOG = LoggerFactory.get(ShowDialog.class);
	/**
	 * Each value field is assigned by its init*View method; copperMoney is assigned again by
	 * initItemView, so once an item tile is built it refers to the item label.
	 */
	private XText copperMoney;
	private XText expMoney;
	private XText energyMoney;
	private XText goldMoney;
	/**
	 * Created only when initItem's guard passes, and attached only for states 1 and 2;
	 * REWARD_LISTEN disables it before sending a claim.
	 */
	private XButton btn_reward;

	public NewShowDialog(XWindow parent) {
		super(parent);
		init();
		initItem();
		centerToWindow();
	}

	public void init() {
		// An outer 492x245 panel, with a 447x202 inner panel offset by (22,30).
		addChild(createPanel(27, 492, 245));
		addChild(createPanel(24, 447, 202).setX(22).setY(30));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				close();
			}
		});

		addChild(btn.setShrinkOnClick(true).setX(446).setY(4));
		addChild(createImage("res/img02/help_nr_bt_xitongtishi.png").setX(210).setY(14));
	}
	public void initItem(){
		HelperMgr mgr = GameModelMgr.get(HelperMgr.class);
		PointInfo pointInfo = mgr.getOpenPointInfo();
		HelperConfig helperConfig = mgr.getConfig();
		// pointId is 1-based and 0 means no open point, so the entry is mItems[pointId-1], and the
		// length check keeps that index in range; for example, pointId 3 needs at least 3 entries
		// and reads mItems[2].
		if(helperConfig!=null&&pointInfo!=null&&pointInfo.pointId!=0&&helperConfig.mItems.length>=pointInfo.pointId){
			// Tiles sit at y 74 with x 47, 131, 217, 301 and then 385 for the item, roughly 84–86
			// px apart.
			initGoldView(47, 74, helperConfig.mItems[pointInfo.pointId-1].gold);
			initEnergyView(131, 74, helperConfig.mItems[pointInfo.pointId-1].energy);
			initExpView(217, 74, helperConfig.mItems[pointInfo.pointId-1].exp);
			initCopperView(301, 74, helperConfig.mItems[pointInfo.pointId-1].copper);
			// Built before the state is known; for any state other than 1 or 2 it is never added
			// to the dialog.
			btn_reward = createButton("res/img01/common_anniu_xunlianwei.png");
			 btn_reward.setTextSize(20).setText("领取奖励").setShrinkOnClick(true);
			 btn_reward.setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff7f0000).setX(179).setY(172).setClickListener(REWARD_LISTEN);
			if(pointInfo.state == 2){
				btn_reward.setEnabled(false);
				addChild(btn_reward);
			}
			if(pointInfo.state == 1){
					btn_reward.setEnabled(true);
					 addChild(btn_reward);
			}else if(pointInfo.state == 0){
				// The activity still missing is the point's target minus the player's current
				// activity; for example, value 100 and active 60 gives 40, shown in white between
				// the blue text.
				int delta = pointInfo.value - mgr.active;
				String s="<font color='#ffffff'>" + delta +"</font>";
				XRichText descirbe = createRichText();
				descirbe.setTextSize(16).setText(Html.fromHtml("<font color='#3e8bfe'>今日只要在获得</font>"+s+"<font color='#3e8bfe'>活跃度就可以获得该奖励啦！</font>"))
						.setX(71).setY(184);
				addChild(descirbe);
			}
			// Only the first goods entry is shown; an empty goods array leaves the item tile out.
			if(helperConfig.mItems[pointInfo.pointId-1].goods.length>=1){
				int itemId = helperConfig.mItems[pointInfo.pointId-1].goods[0].itemId;
				int count = helperConfig.mItems[pointInfo.pointId-1].goods[0].count;
				initItemView(385, 74, itemId, count);
			}
		}
	}
	
	/**
	 * Reads the open point again at click time rather than keeping the one from construction; only
	 * state 1 sends a claim, and the dialog closes whatever the state.
	 */
	public ClickListener REWARD_LISTEN = new ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			HelperMgr mgr = GameModelMgr.get(HelperMgr.class);
			PointInfo point = mgr.getOpenPointInfo();
			switch(point.state){
				case 1:
					btn_reward.setEnabled(false);
					RewardReq req = new RewardReq();
					// isAll false asks for this single point's reward, identified by posId.
					req.isAll = false;
					req.posId = point.pointId;
					ServiceMgr.getCommunicator().send(8253, req);
					break;
			}
			NewShowDialog.this.close();
		}
	};
	
/**
 * Every tile uses the same layout: a background at (x,y), the icon inset 5 px, a caption 18 px
 * above at x+15, and a 59 px wide value label 64 px below.
 */
private void initGoldView(int x,int y,int value){
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));
	
		
		addChild(createImage("res/img02/help_nr_yuanbao.png").setX(x+5).setY(y+5));
		
		XText copperValue = createText();
		copperValue.setX(x+15);
		copperValue.setY(y-18);
		copperValue.setText("元宝");
		copperValue.setTextSize(16);
		copperValue.setTextColor(0xffc87b12);
		addChild(copperValue);
		
		goldMoney = createText();
		addChild(goldMoney);
		goldMoney.setTextSize(16);
		goldMoney.setTextColor(0xfffdf088);
		goldMoney.setText(value+"");
		goldMoney.setX(x+1);
		goldMoney.setWidth(59);
		goldMoney.setY(y+64);
	}
	/**
	 * Same layout as the gold tile, using the copper icon and the copper value.
	 */
	private void initCopperView(int x,int y,int value){
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));
	
		
		addChild(createImage("res/img02/help_nr_tongqian.png").setX(x+5).setY(y+5));
		
		XText copperValue = createText();
		copperValue.setX(x+15);
		copperValue.setY(y-18);
		copperValue.setText("铜钱");
		copperValue.setTextSize(16);
		copperValue.setTextColor(0xffc87b12);
		addChild(copperValue);
		
		copperMoney = createText();
		addChild(copperMoney);
		copperMoney.setTextSize(16);
		copperMoney.setTextColor(0xfffdf088);
		copperMoney.setText(value+"");
		copperMoney.setX(x+1);
		copperMoney.setWidth(59);
		copperMoney.setY(y+64);
	}
	/**
	 * The icon path and the name come from the ItemTemplate looked up by itemId, and the label
	 * reads name*count, for example "name*5" for a count of 5.
	 */
	private void initItemView(int x,int y,int itemId,int count){
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));
		XText copperValue = createText();
		copperValue.setX(x+15);
		copperValue.setY(y-18);
		copperValue.setText("道具");
		copperValue.setTextSize(16);
		copperValue.setTextColor(0xffc87b12);
		addChild(copperValue);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate temp = iMgr.getItemTemplate(itemId);
		addChild(createImage(temp.icon).setX(x+5).setY(y+5));
		
		copperMoney = createText();
		addChild(copperMoney);
		copperMoney.setTextSize(16);
		copperMoney.setTextColor(0xfffdf088);
		copperMoney.setText(temp.name+"*"+count);
		copperMoney.setX(x+1);
		copperMoney.setWidth(59);
		copperMoney.setY(y+64);
	}
	/**
	 * Same tile layout, showing the experience value.
	 */
	private void initExpView(int x,int y,int value){
		
	
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));

		
		addChild(createImage("res/img02/help_nr_jingyan.png").setX(x+5).setY(y+5));
		
		XText copperValue = createText();
		copperValue.setX(x+15);
		copperValue.setY(y-18);
		copperValue.setText("经验");
		copperValue.setTextSize(16);
		copperValue.setTextColor(0xffc87b12);
		addChild(copperValue);
		
		expMoney = createText();
		addChild(expMoney);
		expMoney.setTextSize(16);
		expMoney.setTextColor(0xfffdf088);
		expMoney.setText(value+"");
		expMoney.setX(x+1);
		expMoney.setWidth(59);
		expMoney.setY(y+64);
	}
	/**
	 * Same tile layout, showing the energy value.
	 */
	private void initEnergyView(int x,int y,int value){
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(x).setY(y));

		addChild(createImage("res/img02/help_nr_jingli.png").setX(x+5).setY(y+5));
		
		XText copperValue = createText();
		copperValue.setX(x+15);
		copperValue.setY(y-18);
		copperValue.setText("精力");
		copperValue.setTextSize(16);
		copperValue.setTextColor(0xffc87b12);
		addChild(copperValue);
		
		energyMoney = createText();
		addChild(energyMoney);
		energyMoney.setTextSize(16);
		energyMoney.setTextColor(0xfffdf088);
		energyMoney.setText(value+"");
		energyMoney.setX(x+1);
		energyMoney.setWidth(59);
		energyMoney.setY(y+64);
	}
}
