/*
 * Shows one material's icon, name, copper price and description, together with where it can be
 * obtained and a button that leads there. The constructor draws the static frame and close button
 * and subscribes to MATERIAL_ITEM_INFO. Each notification calls updateMaterial, which reads the
 * selected material from TreasureMgr and adds its content. Closing the dialog sends a show request
 * for the stored layer and grid and fires OPEN_TREASURE.
 */
package com.fenrelia.logic.treasure.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.dungeon.view.DungeonEntranceView;
import com.fenrelia.logic.dungeon.view_elite.EliteDungeonEntranceView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.seeker.view_v2.SeekerView;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureShowReq;
import com.fenrelia.logic.treasure.model.structure.MaterialInfo;

/**
 * 显示材料的详细信息及获取途径
 */
public class MaterialDialog extends XDialog {

	public MaterialDialog(XWindow parent) {
		super(parent);
		initBg();
		// Material content appears only after MATERIAL_ITEM_INFO is notified or updateMaterial is
		// called directly; the constructor draws just the frame.
		listenToDialog();
		centerToWindow();
	}
	
	public void updateMaterial(){
		final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		MaterialInfo materialItem = tMgr.getMaterialItem();
		initMaterialBg(materialItem);
	}

	public void initBg() {
		// 外边框
		addChild(createPanel(27, 271, 291));
		addChild(createPanel(42, 232, 262).setX(20).setY(16));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				// Closes first, then sends request 11203 carrying the layer and grid id held in
				// TreasureMgr, then notifies OPEN_TREASURE observers.
				MaterialDialog.this.close();
				final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
				TreasureShowReq req = new TreasureShowReq();
				req.layerId = tMgr.getLayerId();
				req.treasureGridId = tMgr.getTreasureGridId();
				ServiceMgr.getCommunicator().send(11203, req);
				TreasureEvent.OPEN_TREASURE.notifyObservers();
			}

		});
		addChild(btn.setShrinkOnClick(true).setX(227).setY(4));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(43).setY(38));
		addChild(createPanel(20, 228, 8).setX(22).setY(232));
	}


	private void initMaterialBg(MaterialInfo materialItem) {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// The material id selects the item template whose icon, name, copper price and description
		// fill the upper part of the dialog.
		ItemTemplate itemTemp = iMgr.getItemTemplate(materialItem.materialId);
		addChild(createImage(itemTemp.icon).setX(48).setY(43));
		addChild(createText().setText(itemTemp.name ).setTextSize(15).setTextColor(0XFF2F1F00).setX(115).setY(49));
		addChild(createText().setText("价格").setTextSize(15).setTextColor(0XFF5F4C00).setX(115).setY(70));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(153).setY(69));
		addChild(createText().setText(itemTemp.copper).setTextSize(13).setTextColor(0XFFC9730C).setX(175).setY(73));
		addChild(createRichText().setText(itemTemp.desc).setTextSize(15).setTextColor(0XFF5F4C00).setWidth(208).setX(36).setY(121));
		
		// Built before the branch below but attached only in its else branch, so it runs only for
		// dungeon ids other than 0 and 1.
		XSprite.ClickListener Dungeonclick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
				int dungeonId = materialItem.dungeonId;
				// An id that DungeonMgr reports as a normal or an elite dungeon is stored as the
				// current dungeon and opens the matching entrance window. Any other id is sent in
				// packet 5108 and recorded as the dungeon being entered.
				if(dMgr.isIDungeon(dungeonId) || dMgr.isEliteDungeon(dungeonId)){
				    dMgr.setDungeonId(dungeonId);
				    if(dMgr.isIDungeon(dungeonId)){
				        ServiceMgr.getRenderer().showWindow(DungeonEntranceView.class);
				    }else{
				        ServiceMgr.getRenderer().showWindow(EliteDungeonEntranceView.class);
				    }
				}else{
				    DungeonCommonPacket req = new DungeonCommonPacket();
				    req.dungeonId = dungeonId;
				    ServiceMgr.getCommunicator().send(5108, req);
				    dMgr.setEnteringDungeon(dungeonId);
				}
			}
		};
		int dungeonId = materialItem.dungeonId;
		// Ids 0 and 1 both show the black-market text, and their button reuses
		// SeekerView.MENU_CLICKED with no dungeon lookup. For example, dungeonId 5 takes the else
		// branch and shows the dungeon name from DungeonMgr.
		if(dungeonId == 0 || dungeonId == 1){
			addChild(createText().setText("在黑市中购买").setTextSize(13).setTextColor(0XFF5F4C00).setX(96).setY(220));
			addChild(createButton("res/img01/common_nr_anniu_xiao.png").setText("进入").setTextSize(14).setTextColor(0XFFFFFFFF).setBorderWidth(1).setBorderColor(0XFF003B28).setClickListener(SeekerView.MENU_CLICKED).setShrinkOnClick(true).setX(100).setY(248));
		}else{
			DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
			String dungeonName = dMgr.getDungeonName(materialItem.dungeonId);
			// The dungeon name is placed inside an HTML string parsed by Html.fromHtml, giving the
			// label its mixed font colours.
			addChild(createRichText().setText(Html.fromHtml("<font color=\"#5f4c00\">副本</font> <font color=\"#037237\">[" + dungeonName + "]</font> <font color=\"#5f4c00\">掉落</font>")).setTextSize(13).centerXTo(getWindow()).setX(77).setY(220));
			addChild(createButton("res/img01/common_nr_anniu_xiao.png").setText("进入").setTextSize(14).setTextColor(0XFFFFFFFF).setBorderWidth(1).setBorderColor(0XFF003B28).setClickListener(Dungeonclick).setShrinkOnClick(true).setX(100).setY(248));
		
		}
	}
	

	private void listenToDialog() {
		// Each notification re-runs updateMaterial against whatever material item TreasureMgr
		// holds at that moment.
		listenTo(TreasureEvent.MATERIAL_ITEM_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				MaterialDialog.this.updateMaterial();
			}
		});
	}

}
