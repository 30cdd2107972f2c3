/*
 * Shows a small status badge for the guild battle phase: registration, ready, fighting, rest or
 * finished. Each of the five BATTLE_ICON events replaces all children with that phase's text and
 * re-measures the sprite. The registration phase also runs a countdown. When it ends, the
 * countdown fires BATTLE_ICON_START, which this same icon receives, so the badge switches to the
 * fighting text without a server event. Unlike the fight log and hearten views, these observers
 * update the sprite directly without post.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;

public class GBIcon extends XSprite {
	final static Logger LOG = LoggerFactory.get(GBIcon.class);

	public GBIcon(XSprite creator) {
		super(creator);
		initBg();
		listenToGuildReg();
		listenToGuildReady();
		listenToGuildStart();
		listenToGuildRest();
		listenToGuildFinish();
	
	}

	public void initBg() {
	
			
	}
	/**
	 * Clears first, so repeated registration events never stack countdowns or labels.
	 */
	public void UpdateReg()
	{
		removeAllChildren();
		addChild(createText().setText("报名中").setTextColor(-1).setTextSize(10));

		GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
		XCountdown coolDown = createCountdown();
		coolDown.setTextColor(-10422);
		coolDown.setTextSize(14);
		coolDown.setBorderColor(-16753009);
		coolDown.setBorderWidth(1);
		// The countdown length comes from getTimeNty, read once when this method runs.
		coolDown.setTime(gbMgr.getTimeNty());
		coolDown.start();
		// The finish listener is set after start(). The event it fires reaches every
		// BATTLE_ICON_START observer, including this icon's own listener, which calls UpdateStart.
		coolDown.setFinishListener(new Runnable() {		
			@Override
			public void run() {
				GuildBattleEvent.BATTLE_ICON_START.notifyObservers();
			}
		});

		addChild(coolDown.setX(0).setY(19));
		// Re-measuring after each rebuild keeps the sprite's size in step with its new children.
		// The countdown at y 19 makes this badge taller than the single-line states.
		measureSize();
			
	}
	
	public void UpdateStart()
	{
		removeAllChildren();
		addChild(createText().setText("战斗中").setTextColor(-1).setTextSize(10));
		measureSize();
	}
	
	public void UpdateFinish()
	{
		removeAllChildren();
		addChild(createText().setText("已经结束").setTextColor(-1).setTextSize(10));
		measureSize();

	}
	
	public void UpdateRest()
	{
		removeAllChildren();
		addChild(createText().setText("战斗休息").setTextColor(-1).setTextSize(10));
		measureSize();
	}
	
	public void UpdateReady()
	{
		removeAllChildren();
		addChild(createText().setText("战斗准备").setTextColor(-1).setTextSize(10));
		measureSize();

	}
	private void listenToGuildReady()
	{
		listenTo(GuildBattleEvent.BATTLE_ICON_READY, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {					
				UpdateReady();				
			}
		});	
	}
	
	private void listenToGuildReg()
	{
		
		listenTo(GuildBattleEvent.BATTLE_ICON_REG, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {	
				UpdateReg();	
							
			}
		});	
	}
	
	private void listenToGuildRest()
	{
		listenTo(GuildBattleEvent.BATTLE_ICON_REST, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				UpdateRest();				
			}
		});	
	}
	
	private void listenToGuildStart()
	{
		listenTo(GuildBattleEvent.BATTLE_ICON_START, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				UpdateStart();				
			}
		});	
	}
	
	private void listenToGuildFinish()
	{
		listenTo(GuildBattleEvent.BATTLE_ICON_FINISH, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
						
				UpdateFinish();
			}
		});		
	}

}
