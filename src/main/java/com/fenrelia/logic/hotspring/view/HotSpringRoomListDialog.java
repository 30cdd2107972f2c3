/*
 * Lets the player pick a hot spring room from pages of five rooms in a slider, with a page
 * indicator connected to the slider. No pages exist until ALL_ROOM_INFO builds them from
 * HotSpringMgr; PART_ROOM_INFO then patches one room's occupancy text and state on an existing
 * page. m_pageItems keeps the pages in slider order so a room id can be mapped back to its page.
 * The dialog closes on ALL_POSITION_INFO or CLOSE_HOT_SPRING, and its close button sends a message
 * before closing, while the one-key button only sends one.
 */
package com.fenrelia.logic.hotspring.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateRoomInfoResPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringRoomInfo;
import com.fenrelia.logic.hotspring.view.component.PageRoomItems;

import java.util.ArrayList;
import java.util.List;

public class HotSpringRoomListDialog extends XDialog{

	public HotSpringRoomListDialog(XWindow parent) {
		super(parent);
		//初始化数据
		initPageItems();
		//背景面板
		initPanel();
		//关闭按钮
		initCloseBtn();
		//滑动条
		initSlider();
		//一键入浴按钮
		initOnekeyButton();
		//提示文本
		initHintText();
		
		centerToWindow();
		
		//监听
		listenToShowAllRoom();
		listenToUpdatePart();
		listenToPositionViewOpen();
		listenToClose();
	}
	private XSlider m_slider;
	private XPageIndicator m_pageIndicator;
	
	/**
	 * Rooms per slider page; page building and room id lookup both divide by it, so they stay
	 * consistent only through this one value.
	 */
	private static final int PAGE_ROOM_NUM = 5;
	/**
	 * Pages in the same order they were added to the slider, so an index here is also a slide
	 * index.
	 */
	private List<PageRoomItems> m_pageItems;
	
	private void initPageItems(){
		m_pageItems = new ArrayList<PageRoomItems>();
	}
	
	private void initPanel(){
		//背景——3层
		addChild(createPanel(1, 546, 326));
		addChild(createPanel(21, 546, 323).setX(0).setY(0));
		addChild(createPanel(2, 529, 284).setX(9).setY(32));
		//选择灵池标题
		addChild(createImage("res/img03/hotspring_xuanzelingchi.png").setX(227).setY(4));
		addChild(createPanel(20, 526, 7).setX(10).setY(267));
	}
	
	private void initCloseBtn(){	
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// Sends a bodiless message through the communicator before closing; the one-key
				// button below sends a different one and leaves the dialog open.
				ServiceMgr.getCommunicator().send(11120);
				close();
			}
		};
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		closeBtn.setClickListener(click).setShrinkOnClick(true).setX(516).setY(1);
		addChild(closeBtn);
	}
	
	private void initSlider(){
		m_slider = createSlider();
		addChild(m_slider.setX(17).setY(62));
		m_pageIndicator = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png");
		addChild(m_pageIndicator.connect(m_slider));
	}
	
	private void initOnekeyButton(){
		XSprite.ClickListener listener = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getCommunicator().send(11107);
			}
		};
		XButton onekey = createButton("res/img01/common_nr_anniu_0.png");
		onekey.setText("一键入浴").setTextColor(-1).setTextSize(15)
		.setBorderColor(-16762072).setBorderWidth(1).setShrinkOnClick(true).setClickListener(listener);
		addChild(onekey.setX(233).setY(283));
	}
	
	private void initHintText(){
		addChild(createText().setTextColor(-10531840).setTextSize(13).setText("灵池内位置满时，可进入抢座").setWidth(165).setX(38).setY(292));
		addChild(createText().setTextColor(-10531840).setTextSize(13).setText("VIP玩家会优先选择VIP房间").setWidth(165).setX(360).setY(292));
	}
	
	private void listenToShowAllRoom(){
		this.listenTo(HotSpringEvent.ALL_ROOM_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showAllRoom();
			}
		});
	}
	
	private void listenToUpdatePart(){
		this.listenTo(HotSpringEvent.PART_ROOM_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updatePartRoomInfo();
			}
		});
	}
	
	private void listenToPositionViewOpen(){
		this.listenTo(HotSpringEvent.ALL_POSITION_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				close();
			}
		});
	}
	
	private void listenToClose(){
		this.listenTo(HotSpringEvent.CLOSE_HOT_SPRING, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				close();
			}
		});
	}
	
	private void showAllRoom(){
		// Removes earlier pages so a repeated ALL_ROOM_INFO does not stack them; m_pageItems is
		// cleared together with the slider so page indexes stay aligned.
		if(m_slider.getChildCount() > 0){
			m_slider.removeAllChildren();
			m_pageIndicator.removeAllChildren();
			m_pageItems.clear();
		}
		
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringRoomInfo[] roomInfos = mgr.getAllRoomInfo();
		// Array entry 0 is never shown: the count leaves it out and the inner loop reads from
		// index 1.
		int roomNum = roomInfos.length - 1;
		//页数
		int page = (roomNum - 1) / PAGE_ROOM_NUM + 1;
		
		for(int i = 0; i < page; i++){
			List<HotSpringRoomInfo> items = new ArrayList<HotSpringRoomInfo>();
			for(int j = 1; j <= PAGE_ROOM_NUM; j++){
				if(i * PAGE_ROOM_NUM + j <= roomNum){
					items.add(roomInfos[i * PAGE_ROOM_NUM + j]);
				}
			}
			
			PageRoomItems pageItems = new PageRoomItems(this);
			pageItems.updatePageRoomInfo(items);
			m_pageItems.add(pageItems);
			
			m_slider.addChild(pageItems);
		}
		
		m_slider.slideTo(0, false);
		// The indicator is measured only after every page exists, then centred under the slider.
		m_pageIndicator.measureSize().centerXTo(m_slider).setY(252);
	}
	
	private void updatePartRoomInfo(){
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringUpdateRoomInfoResPacket room = mgr.getNeedUpdateRoomInfo();
		
		// Room id 7 maps to page (7 - 1) / 5 = 1 and slot (7 - 1) % 5 = 1, the same place
		// showAllRoom gave array entry 7. showAllRoom must have run first, since get fails when
		// the page is missing.
		int pageNum = (room.roomId - 1) / PAGE_ROOM_NUM;//slideindex
		int itemNum = (room.roomId - 1) % PAGE_ROOM_NUM;
		
		PageRoomItems pageItems = m_pageItems.get(pageNum);
		XText[] texts = pageItems.getTexts();
		
		// Text is occupied common seats over HotSpringMgr's common seat count, such as 3/10.
		String str = room.occupiedComPosNum + "/" + mgr.getComPosNum();
		texts[itemNum].setText(str);
		
		pageItems.doSanling(room.isInRoomAddExpState, itemNum);
	}
	
}
