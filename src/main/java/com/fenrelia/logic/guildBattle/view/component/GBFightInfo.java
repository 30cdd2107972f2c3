/*
 * Shows the latest guild-battle fight log as a scrolling list of clickable rows. The
 * GUILD_BATTLE_ROLE_FIGHT event triggers a rebuild from the manager's current GB2Result. Each
 * rebuild puts one GBFightRoleItem per action into a fresh panel and scrolls to its bottom.
 * Clicking a row asks for that fight's details.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GB2Result;
import com.fenrelia.logic.guildBattle.model.packet.GBFightRoleReq;
import com.fenrelia.logic.guildBattle.model.structure.GB2Action;

public class GBFightInfo extends XSprite {
	final static Logger LOG = LoggerFactory.get(GBFightInfo.class);
	private XScroller mScroller;
	
	public GBFightInfo(XSprite creator) {
		super(creator);
		initBg();
		listenToRoleFight();
		
	}
	
	public void initBg()
	{
		addChild(createImage("res/img02/guild_nr_ditu.png"));
		// The scroller is the only container that UpdateFightInfo clears and refills; the
		// background image stays outside it.
		mScroller = this.createScroller(342, 92);
		addChild(mScroller);	
	}
	
	public void UpdateFightInfo()
	{
		// Clearing happens before the null checks, so a missing result or action array leaves the
		// list empty instead of stale.
		mScroller.removeAllChildren();	
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		GB2Result result = gMgr.getGB2Result();
		if(null != result)
		{
			if(null == result.resultAction)
			{
				return;
			}
			XSprite panel = createSprite();
			// The loop runs backwards, but each row is placed at i * 30. Screen order therefore
			// follows array order: with three actions, index 0 sits at y 0 and index 2 at y 60.
			// Only the order in which children are added is reversed.
			for(int i = result.resultAction.length - 1; i >= 0; i--)
			{
				// Declared final so each row's click listener keeps its own action's battleId.
				final GB2Action info = result.resultAction[i];
				GBFightRoleItem item = new GBFightRoleItem(this);
				item.updateRoleItem(info);
				item.measureSize();
				item.setClickable(true);
				item.setClickListener(new ClickListener() {				
					@Override
					public void onClick(XSprite source) {	
						GBFightRoleReq req = new GBFightRoleReq();
						req.battleId = info.battleId;
						ServiceMgr.getCommunicator().send(11706, req);
					}
				});
				panel.addChild(item.setX(0).setY(i * 30));
			}	
			mScroller.addChild(panel);	
			// Scrolling to the panel's full height brings the last rows into view after each
			// refresh.
			mScroller.scrollTo(0, panel.getHeight(), 1000);
		}
	
	}
	
	private void listenToRoleFight()
	{
		listenTo(GuildBattleEvent.GUILD_BATTLE_ROLE_FIGHT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// The refresh is handed to post rather than run inside the observer callback.
				post(new Runnable() {
					@Override
					public void run() { 		
						UpdateFightInfo();
					}
				});				
			}
		});	
	}
	


}
