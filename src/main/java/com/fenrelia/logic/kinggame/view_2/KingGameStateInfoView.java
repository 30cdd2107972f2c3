/*
 * Four-tab window for the king-game state screen, built on TabbedWindow. getTabNames and getTabs
 * supply titles and tab sprites that match by index. The constructor adds a title image and a help
 * button whose click shows the rule text through PromptMgr.
 */
package com.fenrelia.logic.kinggame.view_2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.kinggame.view_2.component.OfficerInfoPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class KingGameStateInfoView extends TabbedWindow {
	
	@Override
	public void close() {
		super.close();
	}

	@Override
	public String getSystemIcon() {
		return "";
	}

	@Override
	public String[] getTabNames() {
		// Titles pair by index with the sprites returned by getTabs, so reordering one array
		// requires reordering the other.
		return new String[] {"政务","官职","国库","参拜"};
	}
	
	@Override
	public XSprite[] getTabs() {
		// Each call builds new tab sprites, and each one is given this window as its creator.
		return new XSprite[]{new KingGameStateTechnologyView(this),
				             new OfficerInfoPanel(this),
				             new KingGameStateWealthView(this),
				             new KingGameStateView(this)};
	}
	
	public KingGameStateInfoView() {	
		InitBackgroud();	
		InitQuitBtn();
		
	}
	
	public void InitBackgroud() {				
		//国政标题

		XSprite guozhengPict = createImage("res/img03/king_biaoti_guozheng.png");
		guozhengPict.setX(32).setY(6);
		addChild(guozhengPict);		
		
	}
	
	//规则按钮
	private void InitQuitBtn() {
		// The button sits at the top right of the window, and clicking it opens the rule text
		// through the PromptMgr model obtained from GameModelMgr.
		XButton helpButton = createButton("res/img01/common_anniu_wehao.png");
		addChild(helpButton);
		helpButton.setX(696).setY(2);		
		
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				GameModelMgr.get(PromptMgr.class).showRule("1. 国王战在举行当天20点开始接受报名。每间隔3天举行一次。\n"
						+"2.\t国王战决出本阵营的国王，国王可以在国政界面执行封赏和领取参拜奖励。\n"
						+"3.\t国王以外的官职由捐献额度决定，官职决定每天可领取的元宝数量。\n"
						+"4.\t玩家可功能捐献阵营科技，阵营科技影响国王的封赏奖励。\n");
				
			}
		});
		
	}
	
}
