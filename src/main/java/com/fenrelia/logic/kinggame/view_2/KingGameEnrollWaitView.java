/*
 * Builds the king-game enrollment waiting window: layered background panels, a countdown, a
 * scrolling list of enrolled players, a scrolling record of last game results, a chat panel, and
 * enroll and close buttons. The constructor subscribes to three GameTimeEvent topics. Each
 * listener reads the latest data from KingGameGameMgr, refreshes one widget, then calls waitEnd.
 * The enroll and close buttons only send message codes through the communicator, so the screen
 * changes only when a later event arrives.
 */
package com.fenrelia.logic.kinggame.view_2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.packet.GameResBriefBatch;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitInitItem;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitItem;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.view_2.component.EnrollNamePanel;
import com.fenrelia.logic.kinggame.view_2.component.GameRecordPanel;
import com.fenrelia.logic.main.view_v2.component.ChatPanel;

import java.util.ArrayList;
import java.util.List;

public class KingGameEnrollWaitView extends XWindow
{
	/**
	 * Two handlers restart this countdown, updateView and updateEnrollNameView, so the event that
	 * arrives last decides the time shown.
	 */
	private XCountdown gameStartRemainTime;
	/**
	 * Shared static listener that starts a renderer wait before it sends the quit code.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(final XSprite src) {
        	ServiceMgr.getRenderer().waitBegin();
        	// request to quit the scene
        	ServiceMgr.getCommunicator().send(12607);
        }
    };
    public GameRecordPanel _recordPanel;
    public EnrollNamePanel enrollNameKuang;
    /**
     * Scratch buffer used only inside updateEnrollNameView; it is filled, handed to the panel,
     * then emptied on each event.
     */
    public List<EnrollWaitItem> enrollInfoList;
    /**
     * Cleared at the start of each brief refresh, so every update replaces the old list instead of
     * adding to it.
     */
    public List<GameResBrief> resultBrief;
    
	/**
	 * InitBackgroud must run first: it creates the countdown, panels and lists that the listener
	 * callbacks later touch.
	 */
	public KingGameEnrollWaitView()
    {
		InitBackgroud();
		InitQuitBtn();
		UpdateeNROLLname();
		UpdateGameStartTime();
		UpdateLastGameBrief();
    }
	public void InitBackgroud()
    {
    	// 背景 国王战普通界面

		addChild(createPanel(1, 800, 480).setX(0).setY(0));
		// Panels are stacked in addChild order, so each later panel draws over the earlier ones.
		addChild(createPanel(24, 793, 465).setX(6).setY(6));
		addChild(createPanel(25, 230, 363).setX(16).setY(41));
		addChild(createPanel(25, 547, 390).setX(235).setY(14));
		
		XSprite shangjiezhanbao = createImage("res/img03/king_nr_shangjiezhanbao.png");
    	shangjiezhanbao.setX(15).setY(9);
    	addChild(shangjiezhanbao);
    	
    	XSprite ditu = createImage("res/img03/king_guowangzhan_di.png");
    	ditu.setX(247).setY(15);
    	addChild(ditu);
	 	
	 	 /*
	 	 * 文字
	 	 */
	 	 XText enrollNameList = createText();
		 enrollNameList.setTextSize(20).setTextColor(0xfffff000)
        .setText("\u9009\u624b\u5217\u8868").setBorderWidth(2).setBorderColor(0xff701a01)
        .setX(467).setY(26);
	 	  addChild(enrollNameList);
	 	  
		 XText text1 = createText();
		 text1.setTextSize(20).setTextColor(0xfffff000)
         .setText("\u79bb\u6bd4\u8d5b\u8fd8\u5269").setBorderWidth(2).setBorderColor(0xff701a01)
         .setX(432).setY(60);
	 	  addChild(text1);
		
	 	  
	 	 // Stays unstarted until an event supplies intervalSecs.
	 	 gameStartRemainTime = createCountdown();
	 	 gameStartRemainTime.setX(546).setY(60);
	 	gameStartRemainTime.setTextSize(20);
	 	gameStartRemainTime.setTextColor(0xfffff000);
	 	gameStartRemainTime.setBorderColor(0xff555b0a);
	 	
	 	gameStartRemainTime.setBorderWidth(1);
	 	addChild(gameStartRemainTime);
	     
	 	 XSprite text21 = createImage("res/img03/king_nr_kuang.png");
	 	 text21.setX(263).setY(88);
	     addChild(text21);
	 	 
	     // The assignment inside the call stores the panel in the field and also makes it the
	     // content of a 476 by 258 scroller.
	     addChild(createScroller(enrollNameKuang = new EnrollNamePanel(this), 476, 258).setX(268).setY(95));// 476, 258
	     enrollInfoList = new ArrayList<EnrollWaitItem>();
	     
	     // Same pattern: the record panel becomes both a field and the content of a 218 by 342
	     // scroller.
	     addChild(createScroller(_recordPanel = new GameRecordPanel(this), 218, 342).setX(18).setY(45));
	     resultBrief = new ArrayList<GameResBrief>();
	     final ChatPanel chatPanel = new ChatPanel(this);
	     addChild(chatPanel.setX(15).setY(395));

	     final XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
	     addChild(closeButton);
	     closeButton.setX(732);
	     closeButton.setY(0);
	     closeButton.setShrinkOnClick(true);
	     closeButton.setClickListener(new ClickListener() {

		 @Override
		 public void onClick(final XSprite src) {

		 // The window closes locally before the quit code is sent.
		 close();
		 // request to quit the scene
		 ServiceMgr.getCommunicator().send(12607);
		 }
	     });
    }	
	/**
	 * 获取国王战开始时间刷新入口消息
	 */
	
	 private void UpdateGameStartTime()
	 {
		 listenTo(GameTimeEvent.GAME_START_TIMER_READY,new GameObserver<Void>() {

			@Override 
			public void update(final GameObservable src, final Void data) {
					
				updateView();
				// Ends the wait once the view has been refreshed.
				waitEnd();
			}			
		 });
	 }
		
		/**
		 * 获取报名选手名单刷新入口消息
		 */

		 private void UpdateeNROLLname()
		 {
			 listenTo(GameTimeEvent.GAME_ENROLL_NAME_CHANGE,new GameObserver<Void>() {
		
				@Override 
				public void update(final GameObservable src, final Void data) {
						
					updateEnrollNameView();
					waitEnd();
				}			
			 });
		 }
		 
		 private void updateEnrollNameView()
		 {
		    final KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
	        final EnrollWaitInitItem tmpEnrollInfo = gameMgr.getEnrollWaitInitItem();
	        if (tmpEnrollInfo != null) {
	        // Restarts the countdown from the server interval; for example, intervalSecs of 90
	        // counts down from 90.
	        gameStartRemainTime.setTime(tmpEnrollInfo.intervalSecs).start();
	        // Slots with roleId 0 are dropped; for example, 8 slots with 3 zeros give 5 shown
	        // entries.
	        for(int i = 0; i<tmpEnrollInfo.enrollnfo.length;i++)
	        {
	        	// skip empty slots
	        	if(tmpEnrollInfo.enrollnfo[i].roleId != 0)
	        	enrollInfoList.add(tmpEnrollInfo.enrollnfo[i]);
	        }
	        enrollNameKuang.update(enrollInfoList);	
	        // Emptied so that the next event starts from nothing and entries never pile up across
	        // updates.
	        enrollInfoList.clear();
	       }
		 }
		 
		 /***
		  * 获取最近一次国王大战简要消息
		  */
		 
		 private void UpdateLastGameBrief()
		 {
			 listenTo(GameTimeEvent.GAME_LAST_FIGHT_RESULT_BRIEF_BATCH_CHANGE,new GameObserver<Void>() {
		
				@Override 
				public void update(final GameObservable src, final Void data) {
						
					updateLastBriefView();
					waitEnd();
				}			
			 });
		 }
		 
		 private void updateLastBriefView()
		 {
			 final KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
			 final GameResBriefBatch tmp = gameMgr.getLastGameResBriefBatch();
			 // The whole refresh is skipped when there is no batch or no array, so the panel keeps
			 // its previous content.
			 if( tmp != null && tmp.gameBriefArray != null )
			 {
				 resultBrief.clear();
				 for(int i=0;i<tmp.gameBriefArray.length;i++)
				 {
					 // Keeps an entry only when neither name equals the empty string; a null name
					 // still passes, because "".equals(null) is false.
					 if( !"".equals(tmp.gameBriefArray[i].winRoleName1) && !"".equals(tmp.gameBriefArray[i].failureRoleName1) )
					 {
					 resultBrief.add(tmp.gameBriefArray[i]);
					 }
				 }
				 // Receives only the filtered entries.
				 _recordPanel.update2(resultBrief);
			 }			 
		 }
		

    private void InitQuitBtn()
    {
		// The enroll button sits at the bottom right, at 703,402.
		XButton enrollButton = createButton("res/img03/king_anniu_baoming.png");	
		addChild(enrollButton);
		enrollButton.setX(703);
		enrollButton.setY(402);
		enrollButton.setShrinkOnClick(true);
		enrollButton.setClickListener(new ClickListener() {
		
		@Override
		public void onClick(final XSprite src)
		{
			// request to enroll
			ServiceMgr.getCommunicator().send(12701);
		}
		});	
		}
    
    /**
     * Lets outside code reach the countdown that the event handlers restart.
     */
    public XCountdown GetGameStartRemainTime()
    {
    	return gameStartRemainTime;
    }
    
    private void updateView()
    {
    	final KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
        final GameInitInfo initGameData = gameMgr.getNtfInit();
        // Without an init packet the countdown keeps whatever time it last had.
        if (initGameData != null) {
        	gameStartRemainTime.setTime(initGameData.intervalSecs).start();	
        }
    }
}
