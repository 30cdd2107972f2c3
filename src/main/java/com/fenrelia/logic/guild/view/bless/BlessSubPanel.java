/*
 * Shows the guild blessing building's level with its current and next effect percentages, plus an
 * upgrade button. initBg creates the text fields, and updateSub later fills them from GuildMgr's
 * BlessSubInfo. Each GUILD_SUB_NTY event posts a fresh updateSub. The upgrade click checks the
 * member's position and the guild funds, asks for confirmation, and only then sends the upgrade
 * request.
 */
package com.fenrelia.logic.guild.view.bless;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class BlessSubPanel extends XSprite {

	public BlessSubPanel(XSprite creator) {
		super(creator);
		// initBg must run before listenToCon, because updateSub writes to mLevel, mCurText and
		// mNextText.
		initBg();
		listenToCon();
	}
	
	public void initBg(){
		addChild(createImage("res/img02/guild_tubiao_shengji.png"));
		
		mLevel = createText();
		mLevel.setTextSize(14);
		mLevel.setTextColor(0xFFFFF553);
		mLevel.setBorderColor(0xFF451C00);
		mLevel.setBorderWidth(1);
		// This is a placeholder until updateSub replaces it with the real level, such as LV3.
		mLevel.setText("LV");
		mLevel.setWidth(41);
		addChild(mLevel.setX(0).setY(25));
		
		XText curDes = createText();
		curDes.setText("当前效果");
		curDes.setTextColor(0xFF5F4C00);
		curDes.setTextSize(15);
		addChild(curDes.setX(47).setY(16));
		
		XText nextDes = createText();
		nextDes.setText("下级效果");
		nextDes.setTextColor(0xFF5F4C00);
		nextDes.setTextSize(13);
		addChild(nextDes.setX(251).setY(17));
		
		mCurText = createText();
		mCurText.setText("");
		mCurText.setTextColor(0xFFC86C00);
		mCurText.setTextSize(15);
		addChild(mCurText.setX(115).setY(16));
		
		mNextText = createText();
		mNextText.setText("");
		mNextText.setTextColor(0xFFC86C00);
		mNextText.setTextSize(13);
		addChild(mNextText.setX(310).setY(17));
		
		mUpgradeBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		mUpgradeBtn.setShrinkOnClick(true);
		mUpgradeBtn.setText("升级");
		mUpgradeBtn.setTextColor(0xFFFFFFFF);
		mUpgradeBtn.setBorderColor(0xFF843500);
		mUpgradeBtn.setBorderWidth(1);
		mUpgradeBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
				BlessSubInfo info = gMgr.GetBlessSubInfo();
				// The click silently does nothing when either the sub info or the member's guild
				// info is missing.
				if(null == info)	return;
				MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
				if(null == myInfo)	return;
				final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				// Positions above 2 are refused with an alert, and no request is sent.
				if(myInfo.position > 2){
					pMgr.alert("只有盟主和副盟主才能升级！！");
					return;
				}
				// Funds are checked on the client. With 800 held and 1000 required, the alert
				// reports both numbers and the click ends here.
				if(info.mCurBlessNum < info.mMaxBlessNum){
					pMgr.alert("当前拥有仙盟资金" + info.mCurBlessNum + "资金，升级所需" + info.mMaxBlessNum + "资金");
					return;
				}
				pMgr.confirm("升级当前建筑需要" + info.mMaxBlessNum + "资金", new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						// An action id of 2 ends the flow without sending anything. Any other
						// action id sends the upgrade request.
						if(actionId == 2)	return;
						ServiceMgr.getCommunicator().send(3133);
					}
				});
			}
		});
		addChild(mUpgradeBtn.setX(642).setY(14));
	}
	
	/**
	 * Returns without changes when either the sub info or the member's guild info is null, even
	 * though only the sub info's fields are displayed.
	 */
	public void updateSub(){
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		BlessSubInfo info = gMgr.GetBlessSubInfo();
		if(null == info)	return;
		MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
		if(null == myInfo)	return;
		
		mLevel.setText("LV" + info.mLevel);
		mCurText.setText("祝福效果增加" + info.curBless + "%");
		mNextText.setText("祝福效果增加" + info.nextBless + "%");
	}
	
	private void listenToCon(){
		listenTo(GuildEvent.GUILD_SUB_NTY, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable source, RoleMgr data) {
				// The refresh is posted rather than run directly inside the observer callback.
				post(new Runnable() {
					@Override
					public void run() {
						updateSub();
					}
				});
			}
		});
		
	}
	
	private XButton mUpgradeBtn;
	private XText mCurText;
	private XText mNextText;
	private XText mLevel;
	static final Logger LOG = LoggerFactory.get(BlessSubPanel.class);
}
