/*
 * Holds a damage-ranking board that fades in and out behind a toggle button. Clicking the button
 * sends a request with code 6056 and raises ROLE_RANK_SWITCH, which this panel also hears and
 * answers with openClose; a ROLE_RANK event rebuilds the rows from BossMgr's hurt list. Both
 * events are handled through post, so the rebuild and the fade run later rather than inside the
 * notifying call.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.structure.HurtInfo;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class BossRankPanel extends XSprite
{
	static final Logger LOG = LoggerFactory.get(BossRankPanel.class);
	private XAnimation mAni;
	private XSprite mPanel;
	/**
	 * Starts true while the board is at alpha 0; openClose reads it to pick the fade direction.
	 */
	private boolean mIsOpen;
	public BossRankPanel(XSprite creator)
	{
		super(creator);
		mIsOpen = true;
		initBg();
		listenToRank();
		listenToSwitch();
	}
	public void initBg()
	{
		final XButton btn = createButton("res/img00/boss_anniu_shanghaipaiming.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setClickListener(new ClickListener()
				{
					
					@Override
					public void onClick(XSprite src)
					{
						ServiceMgr.getCommunicator().send(6056);
						BossEvent.ROLE_RANK_SWITCH.notifyObservers();
					}
				});
		mPanel = createSprite();
		mAni = createAnimation();
		mAni.addChild(createImage("res/img00/boss_nr_bj_ditu.png"));
		mAni.addChild(mPanel);
		mAni.setAlpha(0);
		addChild(mAni
				.setX(0).setY(13));
		addChild(btn.setX(229));
	}
	
	public void openClose()
	{
		// Trace: the first call sees mIsOpen true, fades 0 to 1 and sets it false; the second
		// fades 1 to 0 and sets it true again.
		if (!mIsOpen)
			mAni.play(new AniAlpha(1, 0, 500));
		else 
			mAni.play(new AniAlpha(0, 1, 500));
		mIsOpen = !mIsOpen;
	}
	public void updateRank()
	{
		// Old rows are removed first because each rebuild creates new RoleRankItem objects.
		mPanel.removeAllChildren();
		final BossMgr bossMgr = GameModelMgr.get(BossMgr.class);
		List<HurtInfo> hurtList  = bossMgr.getHurtInfo();
		if (hurtList != null && hurtList.size() >  0)
		{
			// the last entry is the player's own ranking
			for (int i = 0; i < hurtList.size()-1; i++)
			{
				HurtInfo info  =  hurtList.get(i);
				// At most 10 rows (indices 0 to 9), 30 px apart from y 33, so the last one lands
				// at y 303.
				if (i > 9)
					break;
				RoleRankItem rolePanel = new RoleRankItem(this);
				
				rolePanel.update(info);
				mPanel.addChild(rolePanel.setX(0).setY(i*30+33));
			}
			// With a one-entry list the loop adds no rows and only this trailing entry is
			// considered.
			HurtInfo myInfo = hurtList.get(hurtList.size()-1);
			RoleRankItem  rolePanel = new RoleRankItem(this);
			
			rolePanel.update(myInfo);
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			// The trailing entry is shown at y 337, below the top rows, only when its roleId
			// matches the role id from RoleMgr; otherwise it is dropped.
			if (myInfo.roleId ==  rMgr.getRoleId())
				mPanel.addChild(rolePanel.setX(0).setY(337));
		}
	}
	private void listenToRank()
	{
		listenTo(BossEvent.ROLE_RANK, new GameObserver<Void>()
			{

				@Override
				public void update(GameObservable src, Void data)
				{
					post(new Runnable()
						{

							@Override
							public void run()
							{
								
								updateRank();
							}
						});
					
				}
			});
	}
	private void listenToSwitch()
	{
		listenTo(BossEvent.ROLE_RANK_SWITCH, new GameObserver<Void>()
			{

				@Override
				public void update(GameObservable src, Void data)
				{
					post(new Runnable()
						{

							@Override
							public void run()
							{
								
								openClose();
							}
						});
					
				}
			});
	}
}
