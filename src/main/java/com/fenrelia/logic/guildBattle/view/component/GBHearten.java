/*
 * Shows the two buttons for boosting the guild battle and labels with the current attack and
 * defence totals. Each button looks up its hearten entry by type, blocks the request when the
 * count equals the maximum, and asks for confirmation with the cost. After confirmation it sends
 * AddHeartenReq. The labels start at zero and change only when BATTLE_HEARTEN fires, which makes
 * updateHearten reread the manager's list.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenReq;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleHeartenInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;

import java.util.List;

public class GBHearten extends XSprite{
	final static Logger LOG = LoggerFactory.get(GBHearten.class);
	/**
	 * Both labels are created in initBg, which the constructor runs before updateHearten can be
	 * triggered.
	 */
	private XText mAttack;
	private XText mDefend;
	public GBHearten(XSprite creator) {
		super(creator);
		initBg();
		listenToHearten();
	}

	public void initBg()
	{
		addChild(createImage("res/img02/guild_nr_ditu_3.png").setY(61));
		XButton cHeartenBtn = createButton("res/img02/guild_nr_tubiao_putongguwu.png");
		cHeartenBtn.setShrinkOnClick(true);
		cHeartenBtn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {

				toast("普通鼓舞！！");
				GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
				// The left button always queries hearten type 2; the right button queries type 1.
				final GuildBattleHeartenInfo info = gbMgr.GetHeartenByType((byte)2);
				if(null == info)
				{
					return;
				}
				
				// Only an exact match of curNum and maxNum blocks the request, and the user then
				// gets a toast instead of the prompt.
				if(info.maxNum == info.curNum)
				{
					toast("普通鼓舞次数已满！！");
					return;
				}
						
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				// The prompt text joins the numeric cost with the currency string that the manager
				// returns for heartenCostType.
				pMgr.confirm("确认花费"+info.heartenCostValue
						+gbMgr.getMoneyStrByType(info.heartenCostType),
							new PromptMgr.ActionListener(){
					@Override
					public void onAction(int actionId) 
					{
						// Every action id except 2 sends the request. The type sent is taken from
						// the looked-up entry, not from the literal used in the lookup.
						if (2 != actionId) 
						{
							AddHeartenReq req = new AddHeartenReq();
							req.heartenType = info.heartenType;
							// Sent under message code 11704, the same code the second button uses.
							ServiceMgr.getCommunicator().send(11704, req);
						}						
					}				
				});	
			}			
		});
		addChild(cHeartenBtn.setX(16));
		
		XButton gHeartenBtn = createButton("res/img02/guild_nr_tubiao_yuanbaoguwu.png");
		gHeartenBtn.setShrinkOnClick(true);
		gHeartenBtn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				
				toast("元宝鼓舞！！");
				GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
				final GuildBattleHeartenInfo info = gbMgr.GetHeartenByType((byte)1);
				if(null == info)
				{
					return;
				}			
				if(info.maxNum == info.curNum)
				{
					toast("元宝鼓舞次数已满！！");
					return;
				}
						
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirm("确认花费"+info.heartenCostValue
						+gbMgr.getMoneyStrByType(info.heartenCostType),
							new PromptMgr.ActionListener(){
					@Override
					public void onAction(int actionId) 
					{
						if (2 != actionId) 
						{
							AddHeartenReq req = new AddHeartenReq();
							req.heartenType = info.heartenType;
							ServiceMgr.getCommunicator().send(11704, req);
						}
						
					}
				
				});
								
			}			
		});
		addChild(gHeartenBtn.setX(110));
		
		mAttack = createText();
		mAttack.setText("攻击 0");
		mAttack.setTextSize(16);
		mAttack.setTextColor(0xffffffff);
		// Both labels sit at y 68 on the background image placed at y 61, spaced 92 pixels apart.
		addChild(mAttack.setX(41).setY(68));
		
		mDefend = createText();
		mDefend.setText("防御 0");
		mDefend.setTextSize(16);
		mDefend.setTextColor(0xffffffff);
		addChild(mDefend.setX(133).setY(68));
		
	}
	/**
	 * Uses the list by position: entry 0 feeds the attack label and entry 1 the defence label,
	 * whatever their types are. Each label shows the type's prefix string followed by heartenValue
	 * times curNum, for example 5 × 3 shows 15. With fewer than two entries the labels keep their
	 * previous text.
	 */
	public void updateHearten()
	{
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		List<GuildBattleHeartenInfo> heartenList = gMgr.GetHearten();
		if(heartenList.size() >= 2)
		{
			mAttack.setText(gMgr.GetHeartenStrByType(heartenList.get(0).heartenType)+(heartenList.get(0).heartenValue *heartenList.get(0).curNum));
			mDefend.setText(gMgr.GetHeartenStrByType(heartenList.get(1).heartenType)+(heartenList.get(1).heartenValue *heartenList.get(1).curNum));

		}
	}
	
	private void listenToHearten()
	{
		listenTo(GuildBattleEvent.BATTLE_HEARTEN, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// Deferred through post, like the fight log refresh.
				post(new Runnable() {
					@Override
					public void run() { 		
						updateHearten();
					}
				});				
			}
		});	
	}
}
