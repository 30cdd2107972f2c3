/*
 * Displays the hot spring interaction log kept by HotSpringMgr in a scroller and manages the
 * scroll position as entries arrive. The constructor builds the frame, fills the list once, then
 * listens for UPDATE_MUTUAL_INFO to rebuild it and for CLOSE_HOT_SPRING to close. Every rebuild
 * refills the single m_sprite container, and m_isJustOpen makes only the first rebuild jump to the
 * bottom unconditionally.
 */
package com.fenrelia.logic.hotspring.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.logic.hotspring.view.component.MutualInfoItem;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class HotSpringMutualInfoDialog extends XDialog{

	public HotSpringMutualInfoDialog(XWindow parent) {
		super(parent);
		//初始化数据
		initData();
		//背景
		initBgPanel();
		//滚动条
		initScroller();
		//把互动信息显示到滚动条中
		updateScrollerWhenever();
		
		centerToWindow();
		
		//监听
		listenToUpdateWhenever();
		listenToClose();
	}
	private boolean m_isJustOpen;
	private XSprite m_sprite;
	private XScroller m_scroller;
	
	//初始化数据
	public void initData(){
		m_isJustOpen = true;
		m_sprite = createSprite();
	}
	
	public void initBgPanel(){
		//添加背景
		addChild(createPanel(27, 327, 306));
		addChild(createPanel(24, 286, 261).setX(20).setY(30));
		addChild(createImage("res/img02/hotspring_biaoti_jiaohuxinxi.png").setX(127).setY(12));
		
		//关闭按钮
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(283).setY(2).setClickPadding(20).setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		}));
	}
	
	public void initScroller(){
		//显示所有互动信息的滚动列表
		m_scroller = createScroller(286, 245);
		m_scroller.addChild(createSprite());
		addChild(m_scroller.setX(30).setY(39));
	}
	//显示更新互动信息
	public void updateScrollerWhenever(){
		//得到原来的高度--即相对原点移动的距离
		int lastHeight = -m_sprite.getY();
		int fallDist = 0;		
		//清除原数据
		m_scroller.removeAllChildren();
		m_sprite.removeAllChildren();
		
		//显示所有互动信息：如：邀请你一起泡汤等
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		List<HotSpringSbDoSomethingResPacket> sbDoSomethingList = mgr.getSbDoSomethingList();
		int size = sbDoSomethingList.size();
		
		int total = 0;  //总的互动信息的高度
		int height = 0; //每条信息的高度
		boolean isSelf = false; //自己是否在互动中
		
		// Each entry is placed at the running total, then measured, and the total grows by its
		// height plus a 6 pixel gap; heights 40 and 30 give rows at 0 and 46 and a total of 82.
		for(int i = 0; i < size; i++){
			HotSpringSbDoSomethingResPacket sbDoSomething = sbDoSomethingList.get(i);
			
			MutualInfoItem item = new MutualInfoItem(this);
			item.makeMutualInfoItem(sbDoSomething);
			m_sprite.addChild(item.setX(0).setY(total));
		    item.measureSize();
		    height = item.getHeight();
		    total = total + height + 6;//之间差6像素
		    
		    // Only the newest entry is checked: isSelf is set when the player's role name matches
		    // either of its two names, and fallDist becomes its height plus the gap.
		    if((i == size - 1)){        //返回的移动距离
		    	RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		    	String sbRoleName = roleMgr.getRoleName();
		    	
		    	if(sbRoleName.equals(sbDoSomething.roleName1) || sbRoleName.equals(sbDoSomething.roleName2)){
		    		isSelf = true;
		    	}
		    	fallDist = height + 6;
		    }
		}
		
		m_scroller.addChild(m_sprite.setX(0).setY(0));
		//第一次打开时，滚动到底部
		if(m_isJustOpen){
			m_scroller.scrollTo(0, total, 0);
			m_isJustOpen = false;
		}else if(isSelf){
			m_scroller.scrollTo(0, total, 0);
		}else{//保持原位置，只下移最新一条信息的高度
			m_scroller.scrollTo(0, lastHeight + fallDist, 0);
		}
	}

	//监听
	private void listenToUpdateWhenever(){
		this.listenTo(HotSpringEvent.UPDATE_MUTUAL_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						updateScrollerWhenever();
					}
				});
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
}
