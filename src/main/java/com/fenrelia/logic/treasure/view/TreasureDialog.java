/*
 * Builds and refreshes a dialog that shows one treasure layer: twelve treasure slots, seven
 * property icons tied to groups of those slots, the current layer number, and buttons that request
 * the previous or next layer. The constructor lays out the fixed background once, while
 * updateTotal clears the shared mPanel container and rebuilds everything that depends on
 * TreasureMgr data whenever the OPEN_TREASURE or ITEM_CHANGED event fires. Inside updateTotal,
 * initTreasureBg must run before initPropertyBg, because it counts lit treasures into isLinghtNum,
 * which the property code reads. Clicks only send requests or open dialogs; the resulting data
 * comes back through those events.
 */
package com.fenrelia.logic.treasure.view;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.seeker.view_v2.SeekerView;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureEnterReq;
import com.fenrelia.logic.treasure.model.packet.TreasureShowReq;
import com.fenrelia.logic.treasure.model.structure.PropertyInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TreasureDialog extends P1_3 {

	static final Logger LOG = LoggerFactory.get(TreasureDialog.class);
	
	/**
	 * Holds every sprite rebuilt by updateTotal, so one removeAllChildren call clears the previous
	 * layer's view.
	 */
	private XSprite mPanel;
	/**
	 * Property animation slots, one per property list index, filled by initAnim and read by
	 * playSWF and by the propertyId 3 branch; cleared on every rebuild.
	 */
	private List<XAnimation> mList = new ArrayList<XAnimation>();
	/**
	 * Glow animations for the twelve treasure slots, created once in initGridBg and indexed by
	 * treasure list position; they live on the dialog, not on mPanel, so rebuilds only reset their
	 * alpha.
	 */
	private List<XAnimation> mTreasureList = new ArrayList<XAnimation>();
	/**
	 * Count of lit treasures in the current layer, from 0 to the treasure list size; static, so it
	 * is reset at the start of every updateTotal.
	 */
	private static int isLinghtNum;
	/**
	 * Top-left corner of each property icon; indexed by propertyGridId - 1 for the icon and by
	 * property list index for the animations.
	 */
	private static final Point[] PROPERTY_POINT ={
		new Point(187,39),new Point(32,138),new Point(177,184),
		new Point(339,138),new Point(32,249),new Point(187,346),
		new Point(339,249)
	};
	/**
	 * Flattened x,y pairs for the twelve treasure slots; slot n (1-based) uses indices 2(n-1) and
	 * 2(n-1)+1, e.g. slot 5 reads 290,142.
	 */
	private static final int[] GRID_POS = {
		193,94,  95,142,  160,142,  224,142,  290,142, 
		127,198,  257,198,  95,255,  160,255,  224,255,
		290,255,  193,301, 
	};
	/**
	 * For each property list index, the 1-based treasure positions that belong to it; row 2 covers
	 * all twelve.
	 */
	private static final int[][] PROPERTY_TOTAL = {
		{1,4,7,11},{2,3,4,5},{1,2,3,4,5,6,7,8,9,10,11,12},
		{5,7,10,12},{1,3,6,8},{2,6,9,12},{8,9,10,11}
	};
	/**
	 * Property background images indexed by propertyId - 1; PROPERTY_NAME and PROPERTY_ANIM use
	 * the same indexing.
	 */
	private static final String[] PROPERTY_BACK = {
		"res/img04/treasure_tubiao_gongji.png" ,
		"res/img04/treasure_tubiao_fangyu.png" ,
		"res/img04/treasure_tubiao_shengming_di.png" ,
		"res/img04/treasure_tubiao_baoji.png" ,
		"res/img04/treasure_tubiao_kangbao.png" ,
		"res/img04/treasure_tubiao_mingzhong.png" ,
		"res/img04/treasure_tubiao_shanbi.png" ,
	};
	private static final String[] PROPERTY_NAME = {
		"res/img04/treasure_tubiao_gongji_1.png" ,
		"res/img04/treasure_tubiao_fangyu_1.png" ,
		"res/img04/treasure_tubiao_shengming_1.png" ,
		"res/img04/treasure_tubiao_baoji_1.png" ,
		"res/img04/treasure_tubiao_kangbao_1.png" ,
		"res/img04/treasure_tubiao_mingzhong_1.png" ,
		"res/img04/treasure_tubiao_shanbi_1.png" ,
		
	};
	private static final String[] PROPERTY_ANIM = {
		"res/ani1/ztreasure_gongji.jta" ,
		"res/ani1/ztreasure_fangyuji.jta" ,
		"res/ani1/ztreasure_shengming.jta" ,
		"res/ani1/ztreasure_baoji.jta" ,
		"res/ani1/ztreasure_kangbao.jta" ,
		"res/ani1/ztreasure_mingzhong.jta" ,
		"res/ani1/ztreasure_shanbi.jta" ,
	};
	/**
	 * Shared listener that opens the dialog: it closes the guide, sends a TreasureEnterReq with
	 * layerId 0 under id 11201, shows the dialog and moves the guide on with step 21.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite xsprite) {
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			TreasureEnterReq req = new TreasureEnterReq();
			req.layerId = 0;
			ServiceMgr.getCommunicator().send(11201,req);
			ServiceMgr.getRenderer().showDialog(TreasureDialog.class , true);
			GuideViewMgr.nextGuide(21);
		}
	};
	/**
	 * initBg runs before the listeners are registered, so mPanel exists before any event can call
	 * updateTotal.
	 */
	public TreasureDialog(XWindow parent) {
		super(parent, 628, 411);
		initBg();
		listenToDialog();
		listenToUpdateDialog();
		setX(87);
		setY(48);
	}
	/**
	 * Rebuilds the layer view from TreasureMgr; safe to call repeatedly because it first clears
	 * mPanel, mList and the lit count and hides every slot glow.
	 */
	public void updateTotal(){
		mPanel.removeAllChildren();
		mList.clear();
		isLinghtNum = 0;
		for (int i = 0; i < mTreasureList.size(); i++) {
			mTreasureList.get(i).setAlpha(0);
		}
		TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		short layerId = tMgr.getLayerId();
		mPanel.addChild(this.createNumber("res/img04/treasure_nr_shuzi.png").setNumber(layerId).setX(26).setY(46));
		List<TreasureInfo> treasureInfo = tMgr.getTreasureInfo();
		// Must come before initPropertyBg, which relies on isLinghtNum being counted here.
		initTreasureBg(treasureInfo , layerId);
		List<PropertyInfo> propertyInfo = tMgr.getPropertyInfo();
		initPropertyBg(propertyInfo , treasureInfo);
		initLastLayerBt(layerId);
		initNextLayerBt(propertyInfo);
	}
	
	/**
	 * Adds parts that never change between layers directly to the dialog; only mPanel, created
	 * last, is cleared on refresh.
	 */
	private void initBg() {
		this.addChild(createPanel(24, 618, 376).setX(5).setY(31));
		this.addChild(this.createImage("res/img04/treasure_yibaoge.png").setX(276).setY(5));
		this.addChild(this.createImage("res/img04/treasure_nr_di.png").setX(21).setY(64));
		this.addChild(this.createImage("res/img04/treasure_nr_di_1.png").setX(104).setY(92));
		this.addChild(this.createImage("res/img04/treasure_cengshu_di.png").setX(17).setY(40));
		this.initGridBg();
		this.addChild(this.createPanel(25, 188, 267).setX(426).setY(92));
		this.addChild(this.createImage("res/img04/treasure_biaoti_wanfashuoming.png").setX(450).setY(96));//规则说明
		final XScroller mScroller = createScroller(177, 216);
		this.addChild(mScroller.setX(438).setY(128));
		mScroller.addChild(this.createRichText().setText(Html.fromHtml(
				"<font color=\"" + "#ffed00"+ "\">"+ "1、"+ "</font>"+" <font color=\"" + "#5ed5a7"+ "\"> " +"通过副本收集物品材料，满足条件时可以制作合成。</font>"
				+" <br><font color=\"" + "#ffed00" + "\">" + "2、"+"</font>"+ "<font color=\"" + "#5ed5a7"+ "\"> " +"每点亮一个异宝即可加成一定的生命属性，当满足对应的曲线异宝合成后，会激活对应的属性类型。</font>"+" </br> "
				+"<br><font color=\"" + "#ffed00" + "\">" + "3、"+"</font>"+ "<font color=\"" + "#5ed5a7"+ "\"> " +"点击对应异宝可查看，合成所需材料及个数。</font>"+" </br>"
				+"<br><font color=\"" + "#ffed00"+ "\">"+ "4、"+ "</font>"+"<font color=\"" + "#5ed5a7"+ "\"> " +"当第一层所有异宝都合成后，玩家可以激活第二层的异宝。</font>"+" </br> "
				+"<br><font color=\"" + "#ffed00" + "\">" + "5、"+"</font><font color=\"" + "#5ed5a7"+ "\"> " +"一键制作可以瞬间购买所有缺失材料，除卷轴外。</font>"+" </br>"
				+"<br><font color=\"" + "#ffed00"+ "\">"+ "6、"+ "</font>"+"<font color=\"" + "#5ed5a7"+ "\"> " +"卷轴可在黑市进行购买。</font>"+" </br> "
				)).setTextSize(15).setWidth(166));
		
		this.addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(515).setY(120));
		this.addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(515).setY(343));
		this.initShopBt();
		
		mPanel = createSprite();
		this.addChild(mPanel);
	}
	/**
	 * Appends one animation slot for property index i to mList, so index i in mList matches
	 * property list index i; index 2 gets a larger offset of (37,72) instead of (27,50).
	 */
	public void initAnim(short i) {
		if(i == 2){
			XAnimation mAnim = createAnimation();
			mPanel.addChild(mAnim.setX(PROPERTY_POINT[i].x + 37).setY(PROPERTY_POINT[i].y + 72));
			mList.add(mAnim);
		}
		else{
			XAnimation mAnim = createAnimation();
			mPanel.addChild(mAnim.setX(PROPERTY_POINT[i].x + 27).setY(PROPERTY_POINT[i].y + 50));
			mList.add(mAnim);
		}
	}
	/**
	 * Plays the property's looping animation in its mList slot and adds a second looping overlay
	 * 76 pixels below the PROPERTY_POINT entry for gridId.
	 */
	private void playSWF(short gridId , int propertyId) {
		XAnimation mAnim = mList.get(gridId);
		mAnim.play(AniFrame.create(this, PROPERTY_ANIM[propertyId - 1]).setPlayMode(Ani.PlayMode.REPEAT));
		XAnimation mAnim1 = createAnimation();
		mPanel.addChild(mAnim1.setX(PROPERTY_POINT[gridId].x + 27).setY(PROPERTY_POINT[gridId].y + 76));
		mAnim1.play(AniFrame.create(this, "res/ani1/ztreasure_xuanzhong.jta").setPlayMode(Ani.PlayMode.REPEAT));
	}
	/**
	 * Adds the icon, bonus text and animations for each property, in list order.
	 */
	private void initPropertyBg(List<PropertyInfo> propertyInfo ,
			final List<TreasureInfo> treasureInfo) {
		for (short i = 0; i < propertyInfo.size(); i++) {
			final short i1 = i;
			XSprite.ClickListener click = new ClickListener() {
				
				@Override
				public void onClick(XSprite xsprite) {
					// Clicking an icon flashes each of its unlit treasure slots: the glow fades in
					// over 1000 ms, then a second fade starting 1000 ms later takes it back to
					// alpha 0.
					for(int j = 0;j < PROPERTY_TOTAL[i1].length;j++){
						if(!treasureInfo.get(PROPERTY_TOTAL[i1][j] - 1).isLight){
							XAnimation anim = mTreasureList.get(PROPERTY_TOTAL[i1][j] - 1);
							anim.play(new AniAlpha(0.0f, 1.0f, 1000));
                            anim.play(new AniAlpha(1.0f, 0.0f, 1000).setStartOffset(1000));
						}
					} 
				}
			};
			// The icon is placed by propertyGridId - 1 and can be clicked only while the property
			// is not lit.
			mPanel.addChild(this.createImage(com.fenrelia.logic.treasure.view.TreasureDialog.PROPERTY_BACK[propertyInfo.get(i).propertyId - 1]).setClickable(!propertyInfo.get(i).isLight).setClickListener(click).setGrayscale(false).setX(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].x).setY(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].y));

			
			// A fill image is created for every property but only shown and clipped in the
			// propertyId 3 branch; for the others it stays hidden.
			XImage img = this.createImage("res/img04/treasure_tubiao_shengming_tu.png");
			mPanel.addChild(img.setX(181).setY(190).setVisible(false));
			// Called before the playSWF and mList.get(2) lookups below, which need this index's
			// slot to exist.
			initAnim(i);
			//点亮后播放动画
			if(propertyInfo.get(i).isLight){
				// propertyId 3 is left out here because its branch below plays its own animation
				// and overlay.
				if(propertyInfo.get(i).propertyId != 3){
					playSWF(i , propertyInfo.get(i).propertyId);
				}
			}
			
			// propertyId 3 shows a partial bonus that grows with the number of lit treasures, plus
			// a fill bar.
			if(propertyInfo.get(i).propertyId == 3){
				int num ;
				if(isLinghtNum == 12){
					num = propertyInfo.get(i).propertyAddNum;
				}
				else{
					// Integer division happens before the multiply: with propertyAddNum 100 and 5
					// lit, 100 / 12 = 8, then 8 * 5 = 40; with all 12 lit the full value is shown.
					num = propertyInfo.get(i).propertyAddNum / 12  * isLinghtNum;
				}
				if(propertyInfo.get(i).isLight){
					// Uses the slot created by initAnim(2) and PROPERTY_POINT[2], whatever this
					// property's own list index is.
					XAnimation mAnim = mList.get(2);
					mAnim.play(AniFrame.create(this, PROPERTY_ANIM[2]).setPlayMode(Ani.PlayMode.REPEAT));
					XAnimation mAnim1 = createAnimation();
					mPanel.addChild(mAnim1.setX(PROPERTY_POINT[2].x + 37).setY(PROPERTY_POINT[2].y + 96));
					mAnim1.play(AniFrame.create(this, "res/ani1/ztreasure_faguangkeli.jta").setPlayMode(Ani.PlayMode.REPEAT));
				}
				// Multiplies first, then divides, e.g. 6 lit with a 120-pixel image gives 6 * 120
				// / 12 = 60.
				int height = isLinghtNum * img.getHeight()/12;
				if(isLinghtNum == 0){
					img.setVisible(false);
				}
				else{
					img.setVisible(true);
					// Clips from the bottom, so the bar rises as more treasures are lit; with
					// height 60 on a 120-pixel image only the lower half shows.
					img.clipRect(0, img.getHeight() - height, img.getWidth(), height);
				}
				
				mPanel.addChild(this.createImage("res/img04/treasure_tubiao_shengming_gaoguang.png").setX(189).setY(191));
				mPanel.addChild(this.createImage(com.fenrelia.logic.treasure.view.TreasureDialog.PROPERTY_NAME[propertyInfo.get(i).propertyId - 1]).setGrayscale(false).setX(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].x + 14).setY(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].y + 14));
				mPanel.addChild(createText().setText("+" + num).setBorderColor(0xff861c00).setBorderWidth(2).setTextSize(15).setTextColor(0xffffffff).setWidth(85).setX(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].x - 5).setY(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].y + 43));
			}
			else{
				mPanel.addChild(this.createImage(com.fenrelia.logic.treasure.view.TreasureDialog.PROPERTY_NAME[propertyInfo.get(i).propertyId - 1]).setGrayscale(false).setX(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].x + 5).setY(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].y + 8));
				mPanel.addChild(createText().setText("+" + propertyInfo.get(i).propertyAddNum).setBorderColor(0xff000000).setBorderWidth(1).setTextSize(13).setTextColor(0xffffffff).setWidth(54).setX(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].x).setY(PROPERTY_POINT[propertyInfo.get(i).propertyGridId - 1].y + 30));
			}
		}
	
	}
	/**
	 * Creates the twelve slot glows (at alpha 0) and frames; each glow is offset by (-22,-23) from
	 * its GRID_POS point, so it surrounds the frame.
	 */
	private void initGridBg() {
		final int n = GRID_POS.length;
		for (int i = 0; i < n; i += 2) {
			final XAnimation anim = createAnimation();
			anim.addChild(createImage("res/img04/treasure_tubiao_faguang.png"));
			addChild(anim.setX(GRID_POS[i] - 22).setY(GRID_POS[i + 1] - 23).setAlpha(0.0f));
			mTreasureList.add(anim);
			addChild(createImage("res/img01/common_nr_bj_tubiao.png")
					.scaleX(0.7f, 0).scaleY(0.7f, 0).setX(GRID_POS[i]).setY(GRID_POS[i + 1]));
		}
	}
	/**
	 * Counts lit treasures, lights their glows, and places each treasure icon at its GRID_POS
	 * slot, e.g. treasureGridId 5 goes to (293,145).
	 */
	private void initTreasureBg(List<TreasureInfo> treasureInfo ,final short layerId) {
		for(int k = 0;k < treasureInfo.size();k++){
			if(treasureInfo.get(k).isLight){
				isLinghtNum++;
			}
			if(treasureInfo.get(k).isLight){
				// The glow is chosen by list index k, while the icon below is placed by
				// treasureGridId.
				mTreasureList.get(k).setAlpha(1.0f);
			}
			final short treasureGridId = treasureInfo.get(k).treasureGridId;
		    // Clicking an unlit treasure sends a TreasureShowReq with the current layer and slot
		    // under id 11203 and opens TreasureView.
		    XSprite.ClickListener click = new ClickListener() {
		    	
	            @Override
	            public void onClick(XSprite xsprite) {
	            	TreasureShowReq req = new TreasureShowReq();
	    			req.layerId = layerId;
	    			req.treasureGridId = treasureGridId;               
		        	   ServiceMgr.getCommunicator().send(11203, req);
		               ServiceMgr.getRenderer().showDialog(TreasureView.class, true);
	            }
	        };
	        XImage img1 =this.createImage(UiUtils.getResId(A.img.class, treasureInfo.get(k).treasureIcon ));
	        ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
	        RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
	        // Number of this treasure the role already holds; it changes how an unlit icon looks.
	        int m =iMgr.getCountById(rMgr.getRoleId(), 0, treasureInfo.get(k).treasureId);
			mPanel.addChild(img1.setClickable(!treasureInfo.get(k).isLight).setClickListener(click).setGrayscale(!treasureInfo.get(k).isLight).scaleX(0.7f, 0).scaleY(0.7f, 0).setX(GRID_POS[(treasureGridId - 1) * 2] + 3).setY(GRID_POS[(treasureGridId - 1) * 2 + 1] + 3));
			// An unlit treasure the player holds at least one of is drawn in color at half opacity
			// instead of gray.
			if(m != 0 && !treasureInfo.get(k).isLight){
				img1.setGrayscale(false);
				img1.setAlpha(0.5f);
			}
		}
	}
	private void initShopBt() {
		addChild(createButton("res/img01/common_tubiao_huodongshangcheng.png")
				.setClickListener(SeekerView.MENU_CLICKED).setShrinkOnClick(true).setX(496).setY(35));
	}
	/**
	 * The previous-layer button requests layerId - 1 under id 11201 and is disabled on layer 1,
	 * e.g. from layer 3 it requests layer 2.
	 */
	private void initLastLayerBt(final short layerId) {
		XSprite.ClickListener click = new ClickListener() {
        	
            @Override
            public void onClick(XSprite xsprite) {
            	short lastLayerId = (short)(layerId-1);
    			TreasureEnterReq req = new TreasureEnterReq();
    			req.layerId = lastLayerId;
    			ServiceMgr.getCommunicator().send(11201,req);
            }
        };
        boolean flag ;
        if(layerId == 1){
        	flag = false;
        }
        else{
        	flag = true;
        }
		mPanel.addChild(createButton("res/img01/common_nr_anniu_0.png").setText("上一层").setTextSize(15).setTextColor(0xffFFFFFF).setClickListener(click).setEnabled(flag).setShrinkOnClick(true).setX(428).setY(368));
	}
	/**
	 * The next-layer button requests layer + 1 and is enabled only when every property is lit.
	 */
	private void initNextLayerBt(List<PropertyInfo> propertyInfo) {
		TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		final short layerId = (short) (tMgr.getLayerId() + 1);
		XSprite.ClickListener click = new ClickListener() {
        	
            @Override
            public void onClick(XSprite xsprite) {
    			TreasureEnterReq req = new TreasureEnterReq();
    			req.layerId = layerId;
    			ServiceMgr.getCommunicator().send(11201,req);
            }
        };
		int i;
		// Stops at the first unlit property; if none is found, i ends equal to the list size, so
		// an empty list also counts as all lit.
		for (i = 0; i < propertyInfo.size(); i++) {
			if(!propertyInfo.get(i).isLight){
				break;
			}
		}
		//还有未点亮的属性
		if(i != propertyInfo.size()){
			mPanel.addChild(createButton("res/img01/common_nr_anniu_0.png").setText("下一层").setTextSize(15).setTextColor(0xffFFFFFF)
					.setClickListener(click).setShrinkOnClick(true).setEnabled(false)
					.setX(531).setY(368));
		}
		//全部点亮
		else{
			mPanel.addChild(createButton("res/img01/common_nr_anniu_0.png").setText("下一层").setTextSize(15).setTextColor(0xffFFFFFF)
					.setClickListener(click).setShrinkOnClick(true).setEnabled(true)
					.setX(531).setY(368));
		}
        
	}
	/**
	 * Any item change rebuilds the view, so held counts and icon tints stay current.
	 */
	private void listenToUpdateDialog(){
		listenTo(ItemEvent.ITEM_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateTotal();
			}
		});
	}
	/**
	 * Rebuilds the view when the treasure data for a layer arrives.
	 */
	private void listenToDialog() {
		listenTo(TreasureEvent.OPEN_TREASURE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateTotal();
			}
		});
	}
}
