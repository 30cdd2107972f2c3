/*
 * Builds a column of talisman compose rows, one per config entry, and keeps it in step with events
 * from the talisman manager. updateItem draws a row's fixed header, then a compose sub-sprite and
 * one sub-sprite per material, and stores each sub-sprite in a list so that listeners can later
 * clear and redraw it in place. Material cells and their selection rings are addressed by a flat
 * position: the column plus the material counts of all earlier talismans. That works only if
 * updateItem ran for indices 0..n-1 in the manager's config order. Clicks store the chosen id in
 * the manager and send a request, and the events that follow update the config array and redraw
 * only the affected sub-sprites.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanComposeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanMaterialReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanReq;
import com.fenrelia.logic.talisman.model.structure.MaterialCfgInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.logic.talisman.view.TalismanGradeView;
import com.fenrelia.logic.talisman.view.TalismanPanel;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TalismanComposeItem extends XSprite {
	static final Logger LOG = LoggerFactory.get(TalismanComposeItem.class);
	/**
	 * Material cell sprites in flat order: every cell of talisman 0, then every cell of talisman
	 * 1, and so on. Listeners reach a cell as base plus column.
	 */
	private List<XSprite> mPanelList = new ArrayList<XSprite>();
	/**
	 * One compose sub-sprite per talisman, indexed by the row index passed to updateItem.
	 */
	private List<XSprite> mCompanelList;	
	/**
	 * One selection ring per material cell, in the same flat order as mPanelList. After a click
	 * only the clicked cell's ring is visible.
	 */
	private List<XImage> mImageList;
	/**
	 * Registers the four event listeners once. Rows are added later through updateItem, and the
	 * listeners read the lists it fills.
	 */
	public TalismanComposeItem(XSprite creator) {
		super(creator);
		mPanelList.clear();
		mCompanelList = new ArrayList<XSprite>();
		mCompanelList.clear();
		mImageList = new ArrayList<XImage>();
		mImageList.clear();
		listenToPanel();
		listentoTalismanPanel();
		listentoComposePanel();
		listentoGetPanel();
	}
	
	/**
	 * Appends one row at a vertical offset of index times the row pitch. It must be called once
	 * per talisman with consecutive indices starting at 0, because the compose and material lists
	 * are appended here and read back by those indices.
	 */
	public void updateItem(final TalismanCfgInfo talisman, int index){
		addChild(createPanel(25, 328, 177).setX(0).setY(index * 184));
		addChild(createImage("res/img04/role_nr_ditu_xiao.png").setX(0).setY(index * 184));
		addChild(createText().setText(talisman.name).setTextColor(TalismanPanel.NAME_COLOR[talisman.color]).setBorderWidth(1).setBorderColor(TalismanPanel.NAME_BORD_COLOR[talisman.color])
		.setTextSize(20).setWidth(328).setX(0).setY(index * 184 + 4));
		
		addChild(createImage("res/img04/role_nr_fabao_landi.png").setX(13).setY(index * 183 + 44));
		
		addChild(createImage(UiUtils.getResId(A.img.class, talisman.icon)).setX(18).setY(index * 183 + 40));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").rotate(90, 0, 0).scaleWidth(138).setX(115).setY(index * 183 + 40));
		
		// The compose area gets its own sprite so it can be cleared and redrawn without touching
		// the header drawn above.
		final XSprite mComPanel = createSprite();
		addChild(mComPanel);
		updateCompose(mComPanel, talisman, index);
		mCompanelList.add(mComPanel);
				
		// One sprite per material, appended in column order, so a row's cells occupy consecutive
		// flat positions.
		for(int i = 0; i < talisman.materialList.length; i++){	
			final XSprite mPanel = createSprite();
			addChild(mPanel);
			updateMaterial(mPanel, talisman.materialList[i], index, i);
			mPanelList.add(mPanel);			
		}
	}
	
	/**
	 * Clears the sprite, then redraws the count label and action button from the talisman's
	 * status. Status 1 disables the button and starts a countdown, 0 and 2 enable a compose
	 * request, and any other value enables a GetTalismanReq. Because it clears first, it can be
	 * called again on the same sprite.
	 */
	public void updateCompose(final XSprite mComPanel, final TalismanCfgInfo talisman, final int index){
		mComPanel.removeAllChildren();
		mComPanel.addChild(createText().setText(talisman.num).setTextColor(0xffffffff).setTextSize(14).setBorderWidth(2)
				.setBorderColor(0xff3a0000).setX(25).setY(index * 183 + 49));
		
		XButton comBut = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		comBut.setTextColor(0xffffffff).setTextSize(14);
		comBut.setBorderWidth(1).setBorderColor(0xff843500);
		comBut.setShrinkOnClick(true);	
		
		comBut.setX(23).setY(index * 183 + 147);
	    
		// Status 1: the button is grayed and unclickable, and a countdown starts from
		// talisman.seconds.
		if(talisman.status == 1){
			comBut.setText("合成").setGrayscale(true).setClickable(false);
			mComPanel.addChild(createText().setText("合成中").setTextColor(0xff6fff2f).setTextSize(15).setX(160).setY(index * 183 + 156));
			XCountdown cDown = createCountdown();
			cDown.setTextColor(0xfffff600).setTextSize(15);
			cDown.setTextSize(15);
			cDown.setTime(talisman.seconds);
			cDown.start();
			
			mComPanel.addChild(cDown.setX(213).setY(index * 183 + 156));
		}
		else if(talisman.status == 0){
			comBut.setText("合成").setGrayscale(false).setClickable(true);
			// The id is stored in the manager before sending because the event handlers find the
			// row to redraw by matching that id. Only this branch also runs the guide check.
			comBut.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					
					TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
					tMgr.setTalismanId(talisman.id);
					GetTalismanComposeReq req = new GetTalismanComposeReq();
					req.talismanId = talisman.id;
					ServiceMgr.getCommunicator().send(11919, req);
					GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
					gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
				}
			});
		}
		else if(talisman.status == 2){
			// Status 2 sends the same compose request as status 0, without the guide check, and
			// adds a status label.
			comBut.setText("合成").setGrayscale(false).setClickable(true);
			comBut.setClickListener(new ClickListener() {			
				@Override
				public void onClick(XSprite src) {
					
					TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
					tMgr.setTalismanId(talisman.id);
					GetTalismanComposeReq req = new GetTalismanComposeReq();
					req.talismanId = talisman.id;
					ServiceMgr.getCommunicator().send(11919, req);
				}
			});
			mComPanel.addChild(createText().setText("合成失败").setTextColor(0xff6fff2f).setTextSize(15).setX(191).setY(index * 183 + 156));
		}
		else{
			// Any status other than 0, 1 or 2 sends a GetTalismanReq instead of the compose
			// request.
			comBut.setText("获得法宝").setGrayscale(false).setClickable(true);
			comBut.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					
					TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
					tMgr.setTalismanId(talisman.id);
					GetTalismanReq req = new GetTalismanReq();
					req.talismanId = talisman.id;
					ServiceMgr.getCommunicator().send(11921, req);
				}
			});
			mComPanel.addChild(createText().setText("合成完成").setTextColor(0xff6fff2f).setTextSize(15).setX(191).setY(index * 183 + 156));
		}
		mComPanel.addChild(comBut);
	}
	
	/**
	 * Draws one material cell and appends its ring to mImageList, so it suits only the first
	 * build. Redraws go through updateMaterialCompose, which replaces the ring at a fixed position
	 * instead of appending.
	 */
	public void updateMaterial(final XSprite mPanel, final MaterialCfgInfo material, final int index, final int col){
		mPanel.removeAllChildren();

		XImage img1 = createImage("res/img04/role_nr_quan_suipian.png");
		TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
		// The ring starts visible when this material is the one last selected in the manager, so
		// the highlight survives a redraw.
		if(material.id == tMg.getMaterialId()){
			img1.setVisible(true);
		}
		else{
			img1.setVisible(false);
		}
		mImageList.add(img1);
		
		// Hides every ring, then shows this cell's ring at its recomputed flat position, stores
		// the material id and sends the material request.
		ClickListener click = new ClickListener(){

			@Override
			public void onClick(XSprite src) {
				for(int i = 0; i < mImageList.size(); i++){
					mImageList.get(i).setVisible(false);
				}	
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);

				// Example: if talismans 0 and 1 have 4 and 6 materials, the cell at index 1, col 2
				// is entry 2 + 4 = 6.
				int m = col;
				for(int j = 0; j < index; j++){
					m += tMgr.getTalismanCfgInfo()[j].materialList.length;
				}
				mImageList.get(m).setVisible(true);
				
			    // The id is stored before the request because the TALISMAN_REFRESH_NUM handler
			    // matches cells against it.
			    tMgr.setMaterialId(material.id);
			    GetTalismanMaterialReq req = new GetTalismanMaterialReq();
				req.materialId = material.id;
				ServiceMgr.getCommunicator().send(11923, req);
			}	
		};
		
		// A zero count shows a clickable placeholder and a label instead of the material icon and
		// count. Both variants use the same click handler.
		if(material.num == 0){
			// Cells wrap after three columns. Cols 0 to 2 use x = col*66+131 on the first line.
			// Col 3 and above restart x at col-3 and sit 54 px lower. Example: col 4 gives x =
			// 197, y = index*183+94.
			if(col < 3){
				mPanel.addChild(img1.setX(col * 66 + 131).setY(index * 183 + 40));
				mPanel.addChild(createImage("res/img04/role_nr_tubiao_quqiangduo.png")
						.setClickable(true).setClickListener(click)
						.setX(col * 66 + 133).setY(index * 183 + 41));
				mPanel.addChild(createText().setText("去抢夺").setTextColor(0xfffcff00).setTextSize(13)
						.setBorderColor(0xff380000).setBorderWidth(1).setWidth(48).setX(col * 66 + 133).setY(index * 183 + 60));
			}
			else{
				mPanel.addChild(img1.setX((col - 3) * 66 + 131).setY(index * 183 + 94));
				mPanel.addChild(createImage("res/img04/role_nr_tubiao_quqiangduo.png")
						.setClickable(true).setClickListener(click)
						.setX((col - 3) * 66 + 133).setY(index * 183 + 95));
				mPanel.addChild(createText().setText("去抢夺").setTextColor(0xfffcff00).setTextSize(13)
						.setBorderColor(0xff380000).setBorderWidth(1).setWidth(48).setX((col - 3) * 66 + 133).setY(index * 183 + 114));
			}
		}
		else{	
			if(col < 3){
				mPanel.addChild(img1.setX(col * 66 + 131).setY(index * 183 + 40));
				
				mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.scaleX(0.7f, 0).scaleY(0.7f, 0)
						.setX(col * 66 + 137).setY(index * 183 + 45));
				mPanel.addChild(createImage(UiUtils.getResId(A.img.class, material.icon))
						.scaleX(0.7f, 0).scaleY(0.7f, 0).setClickable(true).setClickListener(click)
						.setX(col * 66 + 140).setY(index * 183 + 48));
				mPanel.addChild(createText().setText(material.num).setTextColor(0xff5aff44).setTextSize(14).setBorderWidth(2)
						.setBorderColor(0xff0e2400).setX(col * 66 + 134).setY(index * 183 + 43));
			}
			else{
				mPanel.addChild(img1.setX((col - 3) * 66 + 131).setY(index * 183 + 94));				
				mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.scaleX(0.7f, 0).scaleY(0.7f, 0)
						.setX((col - 3) * 66 + 137).setY(index * 183 + 99));
				mPanel.addChild(createImage(UiUtils.getResId(A.img.class, material.icon))
						.scaleX(0.7f, 0).scaleY(0.7f, 0).setClickable(true).setClickListener(click)
						.setX((col - 3) * 66 + 140).setY(index * 183 + 102));
				mPanel.addChild(createText().setText(material.num).setTextColor(0xff5aff44).setTextSize(14).setBorderWidth(2)
						.setBorderColor(0xff0e2400).setX((col - 3) * 66 + 134).setY(index * 183 + 97));
			}
		}		
	}
	
	/**
	 * Redraw variant of updateMaterial for an existing cell. listIndex is the cell's flat
	 * position, and the new ring replaces the old entry there so other cells keep their positions.
	 * Layout and click behaviour match updateMaterial.
	 */
	public void updateMaterialCompose(final XSprite mPanel, final MaterialCfgInfo material, final int index, final int col, int listIndex){
		mPanel.removeAllChildren();

		XImage img1 = createImage("res/img04/role_nr_quan_suipian.png");
		TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
		if(material.id == tMg.getMaterialId()){
			img1.setVisible(true);
		}
		else{
			img1.setVisible(false);
		}
		
		// Removing and then inserting at the same index keeps the list size constant. listIndex
		// must already exist, or ArrayList throws IndexOutOfBoundsException.
		mImageList.remove(listIndex);
		mImageList.add(listIndex, img1);
		
		ClickListener click = new ClickListener(){

			@Override
			public void onClick(XSprite src) {
				for(int i = 0; i < mImageList.size(); i++){
					mImageList.get(i).setVisible(false);
				}	
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);

				int m = col;
				for(int j = 0; j < index; j++){
					m += tMgr.getTalismanCfgInfo()[j].materialList.length;
				}
				mImageList.get(m).setVisible(true);
				
			    tMgr.setMaterialId(material.id);
			    GetTalismanMaterialReq req = new GetTalismanMaterialReq();
				req.materialId = material.id;
				ServiceMgr.getCommunicator().send(11923, req);
			}	
		};
		
		if(material.num == 0){
			if(col < 3){
				mPanel.addChild(img1.setX(col * 66 + 131).setY(index * 183 + 40));
				mPanel.addChild(createImage("res/img04/role_nr_tubiao_quqiangduo.png")
						.setClickable(true).setClickListener(click)
						.setX(col * 66 + 133).setY(index * 183 + 41));
				mPanel.addChild(createText().setText("去抢夺").setTextColor(0xfffcff00).setTextSize(13)
						.setBorderColor(0xff380000).setBorderWidth(1).setWidth(48).setX(col * 66 + 133).setY(index * 183 + 60));
			}
			else{
				mPanel.addChild(img1.setX((col - 3) * 66 + 131).setY(index * 183 + 94));
				mPanel.addChild(createImage("res/img04/role_nr_tubiao_quqiangduo.png")
						.setClickable(true).setClickListener(click)
						.setX((col - 3) * 66 + 133).setY(index * 183 + 95));
				mPanel.addChild(createText().setText("去抢夺").setTextColor(0xfffcff00).setTextSize(13)
						.setBorderColor(0xff380000).setBorderWidth(1).setWidth(48).setX((col - 3) * 66 + 133).setY(index * 183 + 114));
			}
		}
		else{	
			if(col < 3){
				mPanel.addChild(img1.setX(col * 66 + 131).setY(index * 183 + 40));
				
				mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.scaleX(0.7f, 0).scaleY(0.7f, 0)
						.setX(col * 66 + 137).setY(index * 183 + 45));
				mPanel.addChild(createImage(UiUtils.getResId(A.img.class, material.icon))
						.scaleX(0.7f, 0).scaleY(0.7f, 0).setClickable(true).setClickListener(click)
						.setX(col * 66 + 140).setY(index * 183 + 48));
				mPanel.addChild(createText().setText(material.num).setTextColor(0xff5aff44).setTextSize(14).setBorderWidth(2)
						.setBorderColor(0xff0e2400).setX(col * 66 + 134).setY(index * 183 + 43));
			}
			else{
				mPanel.addChild(img1.setX((col - 3) * 66 + 131).setY(index * 183 + 94));				
				mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png")
						.scaleX(0.7f, 0).scaleY(0.7f, 0)
						.setX((col - 3) * 66 + 137).setY(index * 183 + 99));
				mPanel.addChild(createImage(UiUtils.getResId(A.img.class, material.icon))
						.scaleX(0.7f, 0).scaleY(0.7f, 0).setClickable(true).setClickListener(click)
						.setX((col - 3) * 66 + 140).setY(index * 183 + 102));
				mPanel.addChild(createText().setText(material.num).setTextColor(0xff5aff44).setTextSize(14).setBorderWidth(2)
						.setBorderColor(0xff0e2400).setX((col - 3) * 66 + 134).setY(index * 183 + 97));
			}
		}		
	}
	
	/**
	 * Handles a count change for the selected material. It finds every talisman and material
	 * with that id, stores the manager's count in the config, and redraws each matching cell.
	 */
	private void updateNum(){
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		TalismanCfgInfo[] cfgTalisman = tMgr.getTalismanCfgInfo();
		int j = 0;
		int i;
		// panel index base: all materials of the preceding talismans
		int m = 0;
		boolean found = false;
		for(i = 0; i < cfgTalisman.length; i++){
			MaterialCfgInfo[] cfgMaterial = cfgTalisman[i].materialList;
			for(j = 0; j < cfgMaterial.length; j++){
				// Every matching cell is updated. If nothing matches, found stays false, which
				// also covers an empty config.
				if(cfgMaterial[j].id == tMgr.getMaterialId()){
					cfgMaterial[j].num = tMgr.getNum();
					updateMaterialCompose(mPanelList.get(m + j), cfgMaterial[j], i, j, m + j);
					found = true;
				}
			}
			// The base moves past this talisman's full material count whether or not anything
			// matched, which keeps m + j aligned with mPanelList.
			m += cfgMaterial.length;
		}

		if(!found){
			toast("更新失败，请退出该界面再进入");
		}
	}

	/**
	 * TALISMAN_REFRESH_NUM carries no payload, so the handler reads the selected id and the count
	 * from the manager.
	 */
	private void listenToPanel(){
		listenTo(TalismanEvent.TALISMAN_REFRESH_NUM, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateNum();
			}
		});
	}
	
	/**
	 * On TALISMAN_GET_COMPOSE, each row whose id equals the manager's talisman id is set to status
	 * 1 with the manager's countdown seconds and redrawn, which swaps its button for the
	 * countdown.
	 */
	private void listentoTalismanPanel(){
		listenTo(TalismanEvent.TALISMAN_GET_COMPOSE, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				TalismanCfgInfo[] talismanCfg = tMgr.getTalismanCfgInfo();
				for(int i = 0; i < talismanCfg.length; i++){
					if(talismanCfg[i].id == tMgr.getTalismanId()){
						talismanCfg[i].status = 1;
						talismanCfg[i].seconds = tMgr.getComSeconds();
	
						updateCompose(mCompanelList.get(i), talismanCfg[i], i);
					}
				}
			}
		});
	}
	
	/**
	 * On REFRESH_COMPOSE_INFO, finds the row whose id matches the manager's current cfg. If there
	 * is none, the loop ends with i equal to the length and a toast is shown.
	 */
	private void listentoComposePanel(){
		listenTo(TalismanEvent.REFRESH_COMPOSE_INFO, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data){
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				TalismanCfgInfo[] talismanCfg = tMgr.getTalismanCfgInfo();
				
				int i = 0;
				for(i = 0; i < talismanCfg.length; i++){
					if(talismanCfg[i].id == tMgr.getTalismanCfg().id){
						break;
					}
				}
				if(i == talismanCfg.length){
					toast("更新失败，退出后再进入。");
				}
				else{
					// Redraws from the manager's cfg object, not the array entry, then redraws
					// each of its material cells at base m + k. The cfg's material count must not
					// exceed the row's, or later rows' cells are overwritten.
					updateCompose(mCompanelList.get(i), tMgr.getTalismanCfg(), i);
						
					int m = 0;
					for(int j = 0; j < i; j++){
						m += talismanCfg[j].materialList.length;
					}
					for(int k = 0; k < tMgr.getTalismanCfg().materialList.length; k++){
						updateMaterialCompose(mPanelList.get(m + k), tMgr.getTalismanCfg().materialList[k], i, k, m + k);
					}
				}
			}
		});
	}
	
	/**
	 * On TALISMAN_GET_TALISMAN, copies the count from the manager's cfg into the first matching
	 * array entry and writes the array back. It then redraws that row from the manager's cfg, or
	 * shows a toast when no id matches.
	 */
	private void listentoGetPanel(){
		listenTo(TalismanEvent.TALISMAN_GET_TALISMAN, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				TalismanCfgInfo[] talismanCfg = tMgr.getTalismanCfgInfo();				
				int i;
				for(i = 0; i < talismanCfg.length; i++){
					if(talismanCfg[i].id == tMgr.getTalismanId()){
						talismanCfg[i].num = tMgr.getTalismanCfg().num;
						break;
					}
				}
				
				if(i == talismanCfg.length){
					toast("更新失败，退出后再进入。");
				}
				else{
					tMgr.setTalismanCfgInfo(talismanCfg);
					updateCompose(mCompanelList.get(i), tMgr.getTalismanCfg(), i);
				}
			}
		});
	}
	
	/**
	 * Returns the live ring list, not a copy, so callers see entries that updateMaterialCompose
	 * replaces.
	 */
	public List<XImage> getImageList(){
		return mImageList;
	}
}
