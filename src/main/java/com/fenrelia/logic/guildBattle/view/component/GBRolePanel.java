/*
 * Shows a fading roster pop-up for one side of a guild battle, chosen by the left flag: the left
 * side lists the player's own guild, the right side the opposing guild. A toggle button notifies a
 * side-specific switch event. Every panel listens to both switch events but reacts only to its own
 * side, flipping mIsOpen and fading the pop-up. When the roster notification arrives,
 * updateRoleInfo rebuilds a scrolling list of GBRoleItem rows from GuildBattleMgr. The constructor
 * runs initBg before registering listeners, so mPanel and mAni exist before any deferred callback
 * uses them.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;

import java.util.List;

public class GBRolePanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(GBRolePanel.class);
	/**
	 * Holder for the scrolling list; it sits inside mAni, so fades apply to the list too.
	 */
	private XSprite mPanel;	//板子
	private boolean mIsLeft;
	/**
	 * Starts true even though mAni starts at alpha 0; openClose and updateRoleInfo pick their
	 * AniAlpha arguments from this flag.
	 */
	private boolean mIsOpen; 
	private XAnimation mAni;
	public GBRolePanel(XSprite creator, boolean left) {
		super(creator);
		mIsLeft = left;
		mIsOpen = true;
		initBg();
		listenToRank();
		listenToLSwitch();
		listenToRSwitch();
		
	}
	public void initBg()
	{
		if (mIsLeft) {
			XButton btn = createButton("res/img02/guild_nr_tubiao_wofangduiwu.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite source) {
					// Every panel hears this event, but only panels created with left=true act on
					// it, so a right panel ignores it.
					GuildBattleEvent.ROLE_RANK_LEFT_SWITCH.notifyObservers();
					//派发一个事件。
					GuildBattleEvent.GUILD_BATTLE_MY_ROLE_SWITCH.notifyObservers();
				}
			});
			mPanel = createSprite();
			
			mAni = createAnimation();
			mAni.addChild(createImage("res/img02/guild_nr_danchukuang.png"));
			mAni.addChild(mPanel);
			mAni.setAlpha(0);
			addChild(mAni.setX(0).setY(6));
			addChild(btn.setX(262));
		} else {
			XButton btn = createButton("res/img02/guild_nr_tubiao_dirduiwu.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite source) {
					GuildBattleEvent.ROLE_RANK_RIGHT_SWITCH.notifyObservers();
					//派发一个事件。
					GuildBattleEvent.GUILD_BATTLE_ARMY_ROLE_SWITCH.notifyObservers();
				}
			});
			
			mPanel = createSprite();
			
			mAni = createAnimation();
			mAni.addChild(createImage("res/img02/guild_nr_danchukuang.png"));
			mAni.addChild(mPanel);
			mAni.setAlpha(0);
			addChild(mAni.setX(40).setY(6));
			addChild(btn.setX(0));
			
		}
	}
	public void openClose()
	{
		if (!mIsOpen) {
			mAni.play(new AniAlpha(1.0f, 0, 500));
		} else {
			mAni.play(new AniAlpha(0, 1.0f, 500));
		}
		// The flag is flipped after the animation is chosen, so the branch reflects the state
		// before the click.
		mIsOpen = !mIsOpen;
	}
	public void updateRoleInfo() {
		mPanel.removeAllChildren();
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
	
		if (mIsLeft) {
			List<GBRoleInfo> myRoleInfo = gMgr.getGuildMyRoleInfo();
			
			// An empty roster leaves mPanel cleared and returns before the alpha is re-applied.
			if (myRoleInfo.size() <= 0)
				return;
			XScroller scroller = createScroller(280, 188);
			XSprite panel = createSprite();
			for(int i =0;i< myRoleInfo.size();i++)
			{
				// Rows are placed at y = 10 + 31*i, so the first row is at 10 and the third at 72;
				// the spacing of 31 matches the y where GBRoleItem draws its bottom strip.
				GBRoleItem item = new GBRoleItem(this);
				item.UpdateRole(myRoleInfo.get(i));
				//设置item
				
				panel.addChild(item.setY(20+i*31-10));
			}
			scroller.addChild(panel);
			mPanel.addChild(scroller.setY(32));
		} else {
			List<GBRoleInfo> armyRoleInfo = gMgr.getGuildArmyRoleInfo();
			
			if (armyRoleInfo.size() <= 0)
				return;
			XScroller scroller = createScroller(268, 188);
			XSprite panel = createSprite();
			for(int i =0;i< armyRoleInfo.size();i++)
			{
				GBRoleItem item = new GBRoleItem(this);
				item.UpdateRole(armyRoleInfo.get(i));
				//设置item
				
				panel.addChild(item.setY(20+i*31-10));
			}
			scroller.addChild(panel);
			mPanel.addChild(scroller.setY(32));
		}
		// Re-applies an alpha chosen from mIsOpen with zero duration, so the rebuild does not play
		// a visible fade.
		if (mIsOpen) {
			mAni.play(new AniAlpha(1.0f, 0, 0));
		} else {
			mAni.play(new AniAlpha(0, 1.0f, 0));
		}
	}
	/**
	 * 监听人员nty
	 */
	private void listenToRank()
	{
		listenTo(GuildBattleEvent.GUILD_BATTLE_ROLE_NTY, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable gameObservable, Void data) {
				// The rebuild is deferred through post instead of running inside the observer
				// callback.
				post(new Runnable() {
					
					@Override
					public void run() {
						updateRoleInfo();
					}
				});
			}
		});
	}
	//开关方阵
	private void listenToLSwitch()
	{
		listenTo(GuildBattleEvent.ROLE_RANK_LEFT_SWITCH, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable gameObservable, Void data) {
				post(new Runnable() {
					
					@Override
					public void run() {
						if(mIsLeft)
							openClose();
					}
				});
			}
		});
	}
	//开关方阵
	private void listenToRSwitch()
	{
		listenTo(GuildBattleEvent.ROLE_RANK_RIGHT_SWITCH, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable gameObservable, Void data) {
				post(new Runnable() {
					
					@Override
					public void run() {
						if(!mIsLeft)
							openClose();
					}
				});
			}
		});
	}

}
