/*
 * Shows the guild battle report dialog, which lists every guild's record in a scroller on the left
 * and draws bracket names, date and time on the right. Clicking MENU_CLICKED sends 11707 and opens
 * the dialog. Its content is only built when GUILD_BATTLE_SUB_MAIN fires, which calls
 * UpdateBattleResult and then UpdateWin. Both rebuild their area from GuildBattleMgr lists, and a
 * null list leaves that area as it was.
 */
package com.fenrelia.logic.guildBattle.view;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GBGuildFightInfo;
import com.fenrelia.logic.guildBattle.view.component.GBItem;
import com.fenrelia.logic.guildBattle.view.component.GBReslutBg;

import java.util.List;

/*
 *	 仙盟战战斗报告主界面 
 * */

public class GuildResultView extends XDialog {
	static final Logger LOG = LoggerFactory.get(GuildResultView.class);
	private XScroller mScroller;
	private XSprite mPanel;
	/**
	 * Holds two points per bracket entry: entry i puts its left name at index 2i and its right
	 * name at 2i+1. Only the first four entries are read, so all eight points are used.
	 */
	public static final Point[] NAME_POINT = { new Point(5, 59), new Point(5, 162)
		,new Point(438, 59),new Point(438, 162)
		,new Point(5, 239),new Point(5, 337)
		,new Point(438, 239),new Point(438, 337)};
	 /**
	  * The request goes out before the dialog is shown, so the dialog may appear empty until the
	  * GUILD_BATTLE_SUB_MAIN event fills it.
	  */
	 public static final ClickListener MENU_CLICKED = new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getCommunicator().send(11707);
				ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
			}
		};

	/**
	 * The layout is built before centering, and the listener is added last, after mScroller and
	 * mPanel exist.
	 */
	public GuildResultView(XWindow parent) {
		super(parent);
		initBg();
		centerToWindow();
		listenToGuild();
	}
	
	public void initBg(){
		//背景
		XSprite bg = createPanel(1, 800, 480);
		addChild(bg);	
		
		XSprite panel = createPanel(24, 784, 465);
		addChild(panel.setX(9).setY(9));
		//记录板
		XSprite panel4 = createPanel(25, 
								213, 420);
		addChild(panel4.setX(15).setY(41));
		
		XSprite panel5 = createPanel(25, 
								547, 399);
		addChild(panel5.setX(235).setY(14));
		//上届战报
		addChild(createImage("res/img02/guild_nr_shangjiezhanbao.png").setX(17).setY(12));
		//地图
		addChild(createImage("res/img02/guild_nr_ditu_da.png").setX(347).setY(58));
		//标题
		addChild(createImage("res/img02/guild_nr_biaoti_xianmengzhengba.png").setX(352).setY(14));
		//上翻页
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(115).setY(53));
		//下翻页
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(115).setY(437));
		//关闭按钮
		XButton btn = createButton("res/img01/common_nr_anniu_likai.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(738).setY(7));
		
		// The 218 by 370 scroller sits over the record board drawn at x 15, between the up and
		// down page arrows.
		mScroller = createScroller(218, 370);
		addChild(mScroller.setX(14).setY(63));
		
		mPanel = createSprite();
		addChild(mPanel.setX(234).setY(14));
	}
	
	/**
	 * Rebuilds the record list from GetGBResult; an empty list still replaces the old rows with an
	 * empty panel.
	 */
	public void UpdateBattleResult(){
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		List<GBGuildFightInfo> rankList = gMgr.GetGBResult();

		if(rankList != null){
			// 添加战绩条目
			mScroller.removeAllChildren();
			XSprite panel = createSprite();
			for(int i = 0; i < rankList.size(); ++i){
				GBItem item = new GBItem(this);
				GBGuildFightInfo fightInfo = rankList.get(i);
				item.UpdateGB(fightInfo);
				item.measureSize();
				item.setClickable(true);
				
				item.setClickListener(new ClickListener() {
					
					@Override
					public void onClick(XSprite source) {
					}
				});
				
				// Rows are 54 px apart, so the third entry (i = 2) sits at y 108 inside the
				// scrolled panel.
				panel.addChild(item.setX(4).setY(i * 54));
			}
			mScroller.addChild(panel);
		}
	}
	
	/**
	 * Redraws the right panel from GetGBRank: a fresh background, then guild names, date, time and
	 * a label.
	 */
	public void UpdateWin(){
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		
		List<GBGuildFightInfo> rankList = gMgr.GetGBRank();
		
		//change Bg
		if(rankList != null){
			mPanel.removeAllChildren();
			GBReslutBg bg = new GBReslutBg(mPanel);
			bg.UpdateBg();
			mPanel.addChild(bg);
			int size = rankList.size();
			// At most four entries are drawn, because NAME_POINT holds pairs for four; a shorter
			// list skips the missing slots and a longer one ignores the rest.
			for(int i = 0; i < 4; ++i){
				if(i < size){
					GBGuildFightInfo info= rankList.get(i);
					// add name
					if(info.rountNum == 8){				
						mPanel.addChild(createText().setTextSize(16).setTextColor(0xffffffff).setBorderWidth(1).
								setBorderColor(0xff8E2F00).setText(info.leftGuildName).
								setX(NAME_POINT[i * 2].x + 14).setY(NAME_POINT[i * 2].y + 12));
						
						mPanel.addChild(createText().setTextSize(16).setTextColor(0xffffffff).setBorderWidth(1).
								setBorderColor(0xff8E2F00).setText(info.rightGuildName).
								setX(NAME_POINT[i * 2 + 1].x + 14).setY(NAME_POINT[i * 2 + 1].y + 12));
					}
				}
			}
			
			// The date, time and label sit in one row at y 416 and are drawn whenever the rank
			// list is not null, even when no name was placed.
			final String date = gMgr.getDate();
			mPanel.addChild(createText().setText(date).setTextSize(20).setTextColor(0xfffffd78).
					setBorderColor(0xff751510).setBorderWidth(1).setX(116).setY(416));

			final String time =gMgr.getTime();
			mPanel.addChild(createText().setText(time).setTextSize(20).setTextColor(0xffffffff).
					setBorderColor(0xff551B0A).setBorderWidth(1).setX(240).setY(416));
			
			mPanel.addChild(createText().setText("开启").setTextSize(20).setTextColor(0xfffffd78).
					setBorderColor(0xff751510).setBorderWidth(1).setX(314).setY(416));
			
		}
		
	}
	
	private void listenToGuild(){
		// The observer calls both updates directly, without post, with the record list first and
		// the bracket second.
		listenTo(GuildBattleEvent.GUILD_BATTLE_SUB_MAIN, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				UpdateBattleResult();
				UpdateWin();
			}
		});
	}
	
}
