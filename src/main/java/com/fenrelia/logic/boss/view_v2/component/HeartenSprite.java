/*
 * Shows the current attack bonus from heartening and offers two buttons to buy more, the hor
 * button and the gold button. Each click reads the cost from BossMgr's BossHeartenInfo, asks for
 * confirmation through PromptMgr and sends a BossHeartenReq with code 6070, type 2 from the hor
 * button and type 1 from the gold button. When a BOSS_HEARTEN event arrives the label is refreshed
 * from the same info through post.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossHeartenReq;
import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class HeartenSprite extends XSprite
{
	static final Logger LOG = LoggerFactory.get(HeartenSprite.class);
	/**
	 * Bonus label, created in initBg, which is why the constructor calls initBg before
	 * updateHearten.
	 */
	private XText mAttrNum;
	public HeartenSprite(XSprite creator)
	{
		super(creator);
		initBg();
		updateHearten();
		listenToHearten();
	}
	public void initBg()
	{
		//horButton
		final XButton horBtn = createButton("res/img00/boss_anniu_rongyuguwu.png");
		horBtn.setShrinkOnClick(true);
		horBtn.setClickListener(new ClickListener()
			{

				@Override
				public void onClick(XSprite src)
				{
					BossMgr bMgr = GameModelMgr.get(BossMgr.class);
					// The cost in the prompt is read at click time, so it reflects the latest info
					// held by BossMgr.
					BossHeartenInfo heartenInfo = bMgr.getBossHeartenInfo();
					// With no hearten info yet the click does nothing: no prompt and no request.
					if (heartenInfo != null)
					{
						PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						pMgr.confirm("确认花费"+heartenInfo.horCost+"荣誉鼓舞？", new PromptMgr.ActionListener()
							{
	
								@Override
								public void onAction(int actionId)
								{
									// Any action id other than 2 sends the request; 2 sends
									// nothing.
									if (actionId != 2)
									{
										//花费类型（1元宝, 2荣誉）
										BossHeartenReq req = new BossHeartenReq();
										req.type = 2;
										ServiceMgr.getCommunicator().send(6070, req);
									}
								}
								
							});
						
					}
					
				}
				
			});
		addChild(horBtn.setX(0).setY(24));
		//goldButton
		final XButton goldBtn = createButton("res/img01/common_anniu_yuanbaoguwu.png");
		goldBtn.setShrinkOnClick(true);
		goldBtn.setClickListener(new ClickListener()
			{
				
				@Override
				public void onClick(XSprite src)
				{
					BossMgr bMgr = GameModelMgr.get(BossMgr.class);
					// Same flow as the hor button, but quoting goldCost and sending type 1.
					BossHeartenInfo heartenInfo = bMgr.getBossHeartenInfo();
					if (heartenInfo != null)
					{
						PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						pMgr.confirm("确认花费"+heartenInfo.goldCost+"元宝鼓舞？", new PromptMgr.ActionListener()
							{
	
								@Override
								public void onAction(int actionId)
								{
									if (actionId != 2)
									{
										//花费类型（1元宝, 2荣誉）
										BossHeartenReq req = new BossHeartenReq();
										req.type = 1;
										ServiceMgr.getCommunicator().send(6070, req);
									}
								}
								
							});
						
					}
					
					
				}
			});
		addChild(goldBtn.setX(99).setY(21));
		//background
		addChild(createImage("res/img00/boss_nr_ditu.png").setX(10).setY(0));
		
		addChild(createText()
				.setText("攻击")
				.setTextColor(0xff00ff3c)
				.setTextSize(15)
				.setX(44).setY(4));
		
		mAttrNum = createText();
		// Stays +0% until updateHearten finds hearten info.
		mAttrNum.setText("+0%");
		mAttrNum.setTextColor(0xffffffff);
		mAttrNum.setTextSize(15);
		addChild(mAttrNum.setX(78).setY(4));
	}
	public void updateHearten()
	{
		final BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		BossHeartenInfo heartenInfo = bMgr.getBossHeartenInfo();
		// The label shows the two rates added: horTotalRate 10 and goldTotalRate 20 give +30%;
		// with no info the previous text is kept.
		if (heartenInfo != null)
			mAttrNum.setText("+"+( heartenInfo.horTotalRate+heartenInfo.goldTotalRate)+"%");
		
	}
	private void listenToHearten()
	{
		listenTo(BossEvent.BOSS_HEARTEN, new GameObserver<Void>()
			{

				@Override
				public void update(GameObservable src, Void data)
				{
					post(new Runnable()
						{

							@Override
							public void run()
							{
								updateHearten();
							}
							
						});
					
				}
			});
	}
}
