/*
 * Modal dialog that lists the conquered award of the dungeon currently selected in DungeonMgr: up
 * to three items, then experience, copper and prestige. The constructor first builds the static
 * frame, labels, three icon backgrounds and an exit button. It then reads the award through
 * DungeonMgr and ItemMgr and adds the value sprites. MENU_CLICKED opens the dialog through the
 * renderer. The exit button closes the dialog and then closes both the elite and the normal
 * dungeon entrance windows.
 */
package com.fenrelia.logic.dungeon.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.view_elite.EliteDungeonEntranceView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

public class DungeonCompletedDialog extends XDialog {
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showDialog(DungeonCompletedDialog.class, true);
		}
	};
	static final Logger LOG = LoggerFactory.get(DungeonCompletedDialog.class);
	/**
	 *         icon   x     y
	 * 奖励物品1 {65,  188,  61, 240};
	 * 奖励物品2 {137, 188,  133,240};
	 * 奖励物品3 {209, 188,  205,240};
	 */
	private static final int[][] POS = {{65, 188, 61, 240}, 
		{137, 188, 133,240},
		{209, 188, 205,240}};
	/**
	 * Three-slot arrays that match the POS rows; a slot stays null when the award has fewer than
	 * three items.
	 */
	private XImage[] _itemIcons;
	private XText[] _itemNames;
	private XText _expView;
	private XText _copperView;
	private XText _prestigeView;
	/**
	 * initBg runs before initCtnt, so the frame and icon backgrounds are added as children before
	 * any award sprite.
	 */
	public DungeonCompletedDialog(XWindow parent) {
		super(parent);
		initBg();
		initCtnt();
	}
	private void initBg() {
		addChild(createPanel(27, 320, 311));
		addChild(createPanel(42, 278, 269).setX(21).setY(30));
		//图片
		addChild(createImage("res/img01/common_biaoti_zhandou_tongji.png").scaleX(0.8f, 0).scaleY(0.8f, 0)
				.setX(21).setY(12));
		addChild(createImage("res/img02/dungeon_biaoti_fubentongguan.png").setX(85).setY(36));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(269).setWidth(269).setX(21).setY(87));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(269).setWidth(269).setX(21).setY(175));
		addChild(createPanel(20, 276, 8).setX(22).setY(254));
		addChild(createText().setTextSize(14).setTextColor(0xff676134)
				.setText("经验奖励").setX(67).setY(102));
		addChild(createText().setTextSize(14).setTextColor(0xff676134)
				.setText("铜钱奖励").setX(67).setY(125));
		addChild(createText().setTextSize(14).setTextColor(0xff676134)
				.setText("声望奖励").setX(67).setY(148));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleWidth(52).scaleHeight(52)
				.setX(61).setY(185));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleWidth(52).scaleHeight(52)
				.setX(133).setY(185));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleWidth(52).scaleHeight(52)
				.setX(205).setY(185));
		addChild(createButton("res/img01/common_nr_anniu_xiao.png").setTextSize(17)
				.setText("退出").setShrinkOnClick(true).setClickPadding(20).setClickListener(
						new ClickListener() {
							@Override
							public void onClick(XSprite src) {
								close();
								// closeWindow returns the renderer, so the second close chains;
								// both entrance views are closed whichever of them started the
								// fight.
								ServiceMgr.getRenderer().closeWindow(EliteDungeonEntranceView.class).closeWindow(DungeonEntranceView.class);
							}
						}).setX(125).setY(269));
		centerToWindow();
	}
	private void initCtnt(){
		_itemIcons = new XImage[3];
		_itemNames = new XText[3];
		
		final DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		final ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		// Uses the award of whatever dungeon id DungeonMgr currently holds. With no such dungeon
		// or no award, only the static frame, labels and exit button appear.
		DungeonInfo dunInfo = dunMgr.getDungeon(dunMgr.getDungeonId());
		if(null != dunInfo && null != dunInfo.conqueredAward){
			//物品
			if(null != dunInfo.conqueredAward.items){
				int n = dunInfo.conqueredAward.items.length;
				// Capped at three because POS and both arrays have three slots; an award of five
				// items shows only the first three.
				for(int i = 0; i < Math.min(3, n); i++){
					int itemId = dunInfo.conqueredAward.items[i];
					ItemTemplate itemTemplate = itemMgr.getItemTemplate(itemId);
					addChild(_itemIcons[i] = createImage(itemTemplate.icon));
					_itemIcons[i].scaleWidth(46).scaleHeight(46).setX(POS[i][0]).setY(POS[i][1]);
					addChild(_itemNames[i] = createText());
					_itemNames[i].setTextSize(12).setTextColor(0xff2f1f00)
							.setText(itemTemplate.name).setWidth(53).setX(POS[i][2]).setY(POS[i][3]);
				}
				// The full-bag toast is checked only when the award has an item array, and only
				// after the icons are built; it does not change what is listed.
				if (itemMgr.isPacketFull()) {
					ServiceMgr.getRenderer().toast("背包已满，未能获得所有掉落物品");
				}
			}
			//经验
			addChild(_expView = createText());
			_expView.setTextSize(14).setTextColor(0xffc86c00)
					.setText(""+dunInfo.conqueredAward.experience).setX(189).setY(102);
			//铜钱
			addChild(_copperView = createText());
			_copperView.setTextSize(14).setTextColor(0xffc86c00)
					.setText(""+dunInfo.conqueredAward.copper).setX(189).setY(125);
			//威望
			addChild(_prestigeView = createText());
			_prestigeView.setTextSize(14).setTextColor(0xffc86c00)
					.setText(""+dunInfo.conqueredAward.prestige).setX(189).setY(148);
		}
		
	}

}
