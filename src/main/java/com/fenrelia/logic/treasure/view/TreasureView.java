/*
 * Builds a fixed-size panel for making a treasure from materials. The static background is made
 * once in the constructor, while everything that depends on the model lives in mPanel and is
 * rebuilt by updateTreasure whenever TREASURE_ITEM_INFO fires. updateTreasure reads the current
 * treasure and material list from TreasureMgr and hands them to the three builders. A material
 * click stores that material in TreasureMgr, opens MaterialDialog and fires MATERIAL_ITEM_INFO.
 * Both make buttons send a TreasureComposeReq on 11205 with the treasure id and the layer id from
 * TreasureMgr.
 */
package com.fenrelia.logic.treasure.view;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.ResourceIds;
import com.fenrelia.logic.panel.PanelDialog;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeReq;
import com.fenrelia.logic.treasure.model.structure.MaterialInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.util.UiUtils;

import java.util.List;

public class TreasureView extends PanelDialog{
	/**
	 * Holds only the model-dependent content, so clearing it on refresh replaces the old content
	 * instead of stacking new sprites on top.
	 */
	public XSprite mPanel;
	
	/**
	 * Top-left corners of six material slots in two rows of three, 74 px apart across and 92 px
	 * apart down; the list index of a material picks its slot.
	 */
	private static final Point[] MATERIAL_POINT = { new Point(391, 206),
			new Point(465, 206), new Point(539, 206), new Point(391, 298),
			new Point(465, 298), new Point(539, 298), };

	
	/**
	 * updateTreasure is not called here, so the dynamic content appears only after the first
	 * TREASURE_ITEM_INFO notification.
	 */
	public TreasureView(XWindow parent) {
		super(parent, 628, 411);

		initBg();
		listenToShow();
		
		setX(87);
		setY(48);
	}
	
	private void initBg(){
		addChild(createPanel(24, 618, 376).setX(5).setY(31));
		addChild(createImage("res/img04/treasure_yibaoge.png").setX(276).setY(5));
		addChild(createImage("res/img04/treasure_nr_di.png").setX(2).setY(55));
		addChild(createText().setText("制作卷轴")
						.setTextSize(16).setTextColor(0xFFFFA200).setX(164).setY(43));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(165).setY(180));
		
		mPanel = createSprite();
		addChild(mPanel);
	}
	
	public void updateTreasure() {
		// Must run first; without it, each event would add another full set of children.
		mPanel.removeAllChildren();
		
		final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		final TreasureInfo treasureItem = tMgr.getTreasureItem();
		final List<MaterialInfo> materialInfo = tMgr.getMaterialInfo();
		
		// The listeners built by these calls capture this treasure and this list, so a later click
		// acts on the data from the most recent rebuild.
		initTreasureBg(treasureItem);
		initMaterialBg(materialInfo);
		initMakeupBt(treasureItem, materialInfo);
	}
		
	private void initTreasureBg(TreasureInfo teasureItem){
		// The icon is drawn in grayscale while isLight is false. When isLight is true, a one-shot
		// animation plays over it instead, and elsewhere the material clicks and both make buttons
		// are turned off.
		mPanel.addChild(createImage(UiUtils.getResId(ResourceIds.img.class,teasureItem.treasureIcon)).setGrayscale(!teasureItem.isLight)
				.setX(169).setY(184));
		if (teasureItem.isLight) {
			XAnimation ani = createAnimation();
			ani.setX(189).setY(204);
			mPanel.addChild(ani);
			ani.play(AniFrame.create(this, "res/ani1/ztreasure_hecheng.jta")
					.setPlayMode(Ani.PlayMode.ONE_SHOT));
		}
		
		mPanel.addChild(createPanel(25, 233, 122).setX(379).setY(45));
		mPanel.addChild(createText().setText(teasureItem.treasureName)
						.setBorderColor(0xff025902).setBorderWidth(3)
						.setTextSize(20).setTextColor(0xff54ff00).setX(457).setY(58));
		
		mPanel.addChild(createRichText().setText(teasureItem.treasureDesc)
				.setTextSize(15).setTextColor(0xff5ed5a7).setWidth(211).setX(390).setY(88));
	}
	private void initMaterialBg(final List<MaterialInfo> materialInfo){
		mPanel.addChild(createPanel(25, 233, 219).setX(379).setY(174));
		mPanel.addChild(createText().setText("需求材料（点击材料可快速引导）")
						.setTextSize(15).setTextColor(0xffeccd00).setWidth(192).setX(402).setY(182));
		
		for(short i = 0;i < materialInfo.size();i++){
			final MaterialInfo item = materialInfo.get(i);
			// Sets the material item before showing the dialog and notifying, so that observers of
			// MATERIAL_ITEM_INFO read the material that was just clicked.
			ClickListener click = new ClickListener() {

				@Override
				public void onClick(XSprite s) {
					TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
					tMgr.setMaterialItem(item);
					ServiceMgr.getRenderer().showDialog(MaterialDialog.class, true);
					TreasureEvent.MATERIAL_ITEM_INFO.notifyObservers();
				}
				
			};
			// The frame sits at the slot corner, the icon 4 px inside it, the name 63 px down and
			// the owned/needed count 78 px down.
			mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(MATERIAL_POINT[i].x).setY(MATERIAL_POINT[i].y));
			final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			final ItemTemplate itemTemp = iMgr.getItemTemplate(item.materialId);

			final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
			final TreasureInfo treasureItem = tMgr.getTreasureItem();			
			mPanel.addChild(createImage(itemTemp.icon).setClickable(!treasureItem.isLight)
					.setClickListener(click).setX(MATERIAL_POINT[i].x + 4).setY(MATERIAL_POINT[i].y + 4));
			final int dungeonId = item.dungeonId;
			// Only the colours depend on dungeonId: non-zero gives a blue name and a white count,
			// zero gives an orange name and a yellow count. The one-key handler also treats
			// zero-dungeon materials differently.
			if (dungeonId != 0) {
				mPanel.addChild(createText().setText(itemTemp.name)
						.setTextSize(13).setTextColor(0xff63b0ff).setWidth(51).setX(MATERIAL_POINT[i].x + 6).setY(MATERIAL_POINT[i].y + 63));
				mPanel.addChild(createText().setText(materialInfo.get(i).materialOwnNum + "/" + materialInfo.get(i).materialNeedAmout)
								.setTextSize(12).setTextColor(0xffffffff).setWidth(46).setX(MATERIAL_POINT[i].x + 8).setY(MATERIAL_POINT[i].y + 78));
			}else{
				mPanel.addChild(createText().setText(itemTemp.name)
						.setTextSize(13).setTextColor(0xfffa8f12).setWidth(51).setX(MATERIAL_POINT[i].x + 6).setY(MATERIAL_POINT[i].y + 63));
				mPanel.addChild(createText().setText(materialInfo.get(i).materialOwnNum + "/" + materialInfo.get(i).materialNeedAmout)
								.setTextSize(12).setTextColor(0xfffdee00).setWidth(46).setX(MATERIAL_POINT[i].x + 8).setY(MATERIAL_POINT[i].y + 78));
			}
		}
	}
	/**
	 * Builds the one-key button, which may charge gold for missing materials, and the plain make
	 * button, which sends makeType 0 with no check.
	 */
	private void initMakeupBt(final TreasureInfo treasureItem, final List<MaterialInfo> materialInfo){
		ClickListener Vipclick = new ClickListener() {

			@Override
			public void onClick(XSprite s) {
				int totalGold = 0;
				for(int i = 0;i < materialInfo.size();i++){
					// A zero-dungeon material with none owned cannot be bought, so the handler
					// shows a toast and returns before sending anything. Gold already summed for
					// earlier materials is dropped.
					if(materialInfo.get(i).dungeonId == 0&&materialInfo.get(i).materialOwnNum == 0){
						String msg = "缺少"+treasureItem.treasureName+"卷轴，无法一键制作";
						toast(msg);
						return;
					}
					
					int needNum = materialInfo.get(i).materialNeedAmout;
					int ownNum = materialInfo.get(i).materialOwnNum;
					// Only materials with a dungeon add to the cost. For example, gold 10, need 5
					// and own 2 add 10*(5-2)=30.
					if(materialInfo.get(i).dungeonId != 0){
						if(needNum > ownNum){
							totalGold += materialInfo.get(i).gold * (needNum - ownNum);
						}
					}
				}
				
				// No shortfall to pay for, so the request goes out at once with no prompt.
				if(totalGold == 0){
					final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
					TreasureComposeReq req = new TreasureComposeReq();
					req.treasureId = treasureItem.treasureId;
					req.makeType = 1;
					req.layerId = tMgr.getLayerId();
					ServiceMgr.getCommunicator().send(11205, req);
				}else{
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("您是否愿意花"+totalGold+"元宝合成该材料？", new PromptMgr.ActionListener() {
						
						@Override
						public void onAction(int actionId) {
							// Any action id except 2 sends the same makeType 1 request as the
							// no-cost path.
							if(actionId != 2){
								final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
								TreasureComposeReq req = new TreasureComposeReq();
								req.treasureId = treasureItem.treasureId;
								req.makeType = 1;
								req.layerId = tMgr.getLayerId();
								ServiceMgr.getCommunicator().send(11205, req);
							}
						}
					});
				}
			}
			
		};
		ClickListener Comclick = new ClickListener() {

			@Override
			public void onClick(XSprite s) {
				final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
				TreasureComposeReq req = new TreasureComposeReq();
				req.treasureId = treasureItem.treasureId;
				req.makeType = 0;
				req.layerId = tMgr.getLayerId();
				ServiceMgr.getCommunicator().send(11205, req);
			}
			
		};
		final VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		final TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		// Below the VIP limit the button is disabled whatever isLight is. At or above the limit it
		// is enabled only while the treasure is not lit.
		if(vMgr.getVipLevel() < tMgr.getVipLevelLimit()){
			mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png").setText("一键制作")
					.setBorderColor(0xff843500).setBorderWidth(1).setTextSize(15).setTextColor(0xffffffff)
					.setClickListener(Vipclick).setEnabled(false).setX(78).setY(351));
		}else{
			mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png").setText("一键制作")
					.setBorderColor(0xff843500).setBorderWidth(1).setTextSize(15).setTextColor(0xffffffff)
					.setClickListener(Vipclick).setShrinkOnClick(true).setEnabled(!treasureItem.isLight).setX(78).setY(351));
		}
		
		// Always shown, so the required VIP level is visible even when the button is disabled.
		mPanel.addChild(createText().setText("（VIP"+tMgr.getVipLevelLimit()+"可使用）")
						.setTextSize(13).setTextColor(0xff47c736).setX(75).setY(380));
		mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png").setText("制作")
				.setBorderColor(0xff843500).setBorderWidth(1).setTextSize(15).setTextColor(0xffffffff)
				.setClickListener(Comclick).setEnabled(!treasureItem.isLight?true:false).setShrinkOnClick(true).setX(231).setY(351));
		
	}
	
	private void listenToShow() {
		listenTo(TreasureEvent.TREASURE_ITEM_INFO, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				updateTreasure();
			}
		});
	}

}
