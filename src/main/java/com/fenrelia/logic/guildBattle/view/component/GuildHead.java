/*
 * Draws the guild-battle header: the left guild's name and its [battle/total] count, a round label
 * such as "8强" for mRank 8, then the right guild's name and count. It redraws from
 * GuildBattleMgr.GetGuildInfo whenever the header notification fires, deferred through post.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleInfo;

public class GuildHead extends XSprite {
	static final Logger LOG = LoggerFactory.get(GuildHead.class);
	public GuildHead(XSprite creator) {
		super(creator);
		listenToHead();
		
	}
	public void UpdateGuildInfo()
	{
		// Old labels are removed first, so a null GuildBattleInfo leaves the header empty rather
		// than stale.
		removeAllChildren();
		
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		GuildBattleInfo info = gMgr.GetGuildInfo();
		if (info != null)
		{
			//添加左边帮会的信息
			addChild(createText().setText(info.leftGuildName).setTextSize(16).setTextColor(0xfffcff00).setBorderColor(0xff753500).setBorderWidth(1).setX(0).setY(0));
			// With leftBattleNum 3 and leftTotalNum 10 this reads "[3/10]".
			addChild(createText().setText(("["+info.leftBattleNum+"/"+info.leftTotalNum+"]")).setTextSize(16).setTextColor(0xffffffff).setBorderColor(0xff753500).setBorderWidth(1).setX(84).setY(0));
			// The rank label uses a larger text size than the names, has a fixed width and is
			// drawn at y 4, between the two guilds.
			addChild(createText().setText((info.mRank+"强")).setTextSize(20).setTextColor(0xffffffff).setBorderColor(0xff8a0a00).setBorderWidth(1).setWidth(58).setX(166).setY(4));
			addChild(createText().setText(info.rightGuildName).setTextSize(16).setTextColor(0xff00eaff).setBorderColor(0xff192433).setBorderWidth(1).setX(247).setY(0));
			addChild(createText().setText(("["+info.rightBattleNum+"/"+info.rightTotalNum+"]")).setTextSize(16).setTextColor(0xffffffff).setBorderColor(0xff753500).setBorderWidth(1).setX(332).setY(0));
		}
	}
	/**
	 * 监听帮会头nty
	 */
	private void listenToHead()
	{
		listenTo(GuildBattleEvent.BATTLE_HEAD_NTY, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable gameObservable, Void data) {
				post(new Runnable() {
					
					@Override
					public void run() {
						UpdateGuildInfo();
					}
				});
			}
			
		});
	}


}
