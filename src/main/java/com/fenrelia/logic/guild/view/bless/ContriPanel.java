/*
 * Shows the player's total contribution and the remaining blessing uses, both read from GuildMgr's
 * BlessSubInfo. The constructor builds the labels first and then listens for GUILD_SUB_NTY, whose
 * handler posts updateCon. The MoneyPanel-style layout uses absolute x positions along one row, so
 * the panel is placed at x 0 by its parent.
 */
package com.fenrelia.logic.guild.view.bless;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.logic.role.model.RoleMgr;

public class ContriPanel extends XSprite {

	public ContriPanel(XSprite creator) {
		super(creator);
		initBg();
		listenToCon();
	}
	
	public void initBg(){
		addChild(createImage("res/img01/common_tubiao_gongxian.png").setX(579));
		
		XText text = createText();
		text.setTextSize(16);
		text.setTextColor(0xFF5F4C00);
		text.setText("总贡献");
		addChild(text.setX(601).setY(1));
		
		XText num = createText();
		num.setTextSize(13);
		num.setTextColor(0xFF5F4C00);
		num.setText("剩余次数");
		addChild(num.setX(346).setY(3));
		
		// Both values show 0 until updateCon fills them.
		mNum = createText();
		mNum.setText("0");
		mNum.setTextColor(0xFFC86C00);
		mNum.setTextSize(13);
		addChild(mNum.setX(402).setY(3));
		
		mText = createText();
		mText.setText("0");
		mText.setTextColor(0xFFFFE785);
		mText.setTextSize(16);
		mText.setBorderColor(0xFF714000);
		mText.setBorderWidth(1);
		addChild(mText.setX(660).setY(1));
	}
	
	public void updateCon(){
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		BlessSubInfo info = gMgr.GetBlessSubInfo();
		// When there is no sub info, the previous values stay on screen.
		if(null == info)	return;
		
		mText.setWidth(0);
		mNum.setWidth(0);
		mText.setText("" + info.myCon);
		// Shows remaining over maximum: with mUseBlessMaxNum 5 and mUseBlessNum 2, the text is
		// 3/5. The subtraction is evaluated as arithmetic first because it sits left of the first
		// string operand.
		mNum.setText(info.mUseBlessMaxNum - info.mUseBlessNum + "/" + info.mUseBlessMaxNum);
	}
	
	private void listenToCon(){
		listenTo(GuildEvent.GUILD_SUB_NTY, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable source, RoleMgr data) {
				// post defers the refresh instead of running it inside the notification callback.
				post(new Runnable() {
					@Override
					public void run() {
						updateCon();
					}
				});
			}
		});
	}
	private XText mNum;
	private XText mText;
	static final Logger LOG = LoggerFactory.get(ContriPanel.class);
}
