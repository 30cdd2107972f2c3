/*
 * Builds the boss-fight result dialog each time a BATTLE_FINISH event arrives, choosing a win or
 * lose layout from the event's Boolean. Both layouts share the same frame, divider lines, reward
 * rows from BattleMgr and two buttons, and differ only in the title image and the closing message,
 * which initAward picks from the stored _win flag. Replay closes the dialog and raises REPLAY;
 * exit raises BATTLE_EXIT and BOSS_OPEN, plus BOSS_ATTACK_CLOSE after a win.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;

public class BossBattleDialog extends XDialog
{
	
	static final Logger LOG = LoggerFactory.get(BossBattleDialog.class);
	/**
	 * Result of the last finished battle, read by initAward and by the exit button's click
	 * handler, so it must be set before the layout is rebuilt.
	 */
	private boolean _win;
	
	
	public BossBattleDialog(XWindow window)
	{
		super(window);
		listenTo(BattleEvent.BATTLE_FINISH, new GameObserver<Boolean>()
			{
				@Override
				public void update(GameObservable src, Boolean win)
				{
					// _win is stored before showWin or showLose runs because initAward inside them
					// reads it; the old layout is cleared first so a second finish event doesn't
					// stack two result screens.
					_win = win;
					BossBattleDialog.this.removeAllChildren();
					if (_win)
					{
						showWin();
					}
					else
					{
						
						showLose();
					}
					centerToWindow();
				}
			});
	}
	
	public void showWin()
	{
		int bgW = 320;
		int bgH = 311;
		addBg(bgW,bgH);
		addChild(createImage("res/img01/common_biaoti_zhandou.png")
				.setX((bgW-112)/2)
				.setY(39)
				);
		addLine(87, 276);
		addLine(175, 276);
		initAward();
		addChild(createPanel(20, 276, 8).setX(22).setY(254));
		// add replay button
		addReplayBtn(this).setX(66).setY(270);
		// add exit button
		addExitBtn(this).setX(183).setY(269);
	}
	private void showLose()
	{
		int bgW = 320;
		int bgH = 311;
		addBg(bgW, bgH);
		addChild(createImage("res/img01/common_shibai.png")
				.setX((bgW-112)/2)
				.setY(39)
				);
		addLine(87, 276);
		addLine(175, 276);
		initAward();
		
		addChild(createPanel(20, 276, 8).setX(22).setY(254));
		// add replay button
		addReplayBtn(this).setX(66).setY(270);
		// add exit button
		addExitBtn(this).setX(183).setY(269);
	}
	
	/**
	 * Outer panel of bgW by bgH, the header image, then an inner panel inset 21 px and shrunk by
	 * 42 on each axis: 320 by 311 gives 278 by 269.
	 */
	private void addBg(int bgW, int bgH)
	{
		addChild(createPanel(27, bgW, bgH));
		
		
		addChild(createImage("res/img01/common_biaoti_zhandou_tongji.png").setX(21).setY(12));
		addChild(createPanel(42, bgW - 42, bgH - 42).setX(21).setY(30));
	}
	
	/**
	 * Reward values come from BattleMgr for the battle just fought; after a loss the message shows
	 * the damage total from BossMgr.getHurt() instead of the kill text.
	 */
	public void initAward()
	{
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		
		addAwardDesc("经验奖励").setX(67).setY(102);
		addAwardDesc("铜钱奖励").setX(67).setY(125);
		addAwardDesc("声望奖励").setX(67).setY(148);
		
		addAwardValue(bMgr.getDropExp()).setX(189).setY(102);
		addAwardValue(bMgr.getDropCopper()).setX(189).setY(125);
		addAwardValue(bMgr.getDropPrestige()).setX(189).setY(148);
		if (_win)
		{
			XText txt = createText();
			txt.setTextColor(0xff5f4c00);
			txt.setTextSize(16);
			txt.setText("恭喜您击杀了神兽");
			txt.setWidth(270);
			addChild(txt.setX(22).setY(208));
		}
		else
		{
			BossMgr bossMgr = GameModelMgr.get(BossMgr.class);
			XText txt = createText();
			txt.setTextColor(0xff5f4c00);
			txt.setTextSize(16);
			txt.setText("您对神兽造成了"+bossMgr.getHurt()+"伤害！！");
			txt.setWidth(270);
			addChild(txt.setX(22).setY(208));
		}
	}
	
	
	protected XText addAwardDesc(String desc)
	{
		final int font_size = 14;
		
		XText txt = createText();
		addChild(txt.setText(desc)
				 .setTextSize(font_size)
				 .setTextColor(0xff676134));
		
		return txt;
	}
	
	protected XText addAwardValue(int value)
	{
		final int font_size = 14;
		
		XText txt = createText();
		addChild(txt.setText(value)
				 .setTextSize(font_size)
				 .setTextColor(0xffc86c00)
				 .setWidth(61));
		
		return txt;
	}
	
	
	
	/**
	 * Stretches the divider image to width pixels, scaling the bitmap and setting the sprite
	 * width, placed at x 22 and the given y.
	 */
	private XSprite addLine(int y, int width)
	{
		XSprite line = createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(width)
				.setWidth(width)
				.setX(22)
				.setY(y);
		addChild(line);
		return line;
	}

	
	
	private XButton addReplayBtn(XSprite parent)
	{
		final ClickListener click = new ClickListener()
		{
			@Override
			public void onClick(XSprite btn)
			{
				// The dialog closes before REPLAY is raised, so replay observers run with it
				// already closed.
				close();
				BattleEvent.REPLAY.notifyObservers();
			}
		};
		final XButton btn = createButton("res/img01/common_nr_anniu_xiao.png")
				.setText("重播")
				.setTextSize(14);

		parent.addChild(btn
					.setClickPadding(20)
					.setShrinkOnClick(true)
					.setClickListener(click));
		return btn;
	}

	
	private XButton addExitBtn(XSprite parent)
	{
		final ClickListener click = new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				BattleEvent.BATTLE_EXIT.notifyObservers();
				BossEvent.BOSS_OPEN.notifyObservers();
				// After a loss only BATTLE_EXIT and BOSS_OPEN are raised; a win also raises
				// BOSS_ATTACK_CLOSE, using the _win saved by the finish handler.
				if (_win)
					BossEvent.BOSS_ATTACK_CLOSE.notifyObservers();
			}
		};
		final XButton btn = createButton("res/img01/common_nr_anniu_xiao.png")
				.setText("退出")
				.setTextSize(14);
		            
		parent.addChild(btn
					.setClickPadding(20)
					.setShrinkOnClick(true)
					.setClickListener(click));
		return btn;
	}
}
