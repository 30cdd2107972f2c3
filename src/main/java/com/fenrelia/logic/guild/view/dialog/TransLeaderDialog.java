/*
 * Shows the guild's vice members as RoleHeaderPanel headers inside a dedicated container sprite.
 * The constructor builds the frame and container and fills the container from
 * GuildMgr.getViceMember(). It then centers the dialog and subscribes to
 * GuildEvent.GUILD_CLOSE_TRANS, which closes the dialog when raised.
 */
package com.fenrelia.logic.guild.view.dialog;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.view.componet.RoleHeaderPanel;

import java.util.List;

public class TransLeaderDialog extends XDialog{
	
	static final Logger LOG = LoggerFactory.get(TransLeaderDialog.class);
	
	/**
	 * Holds only the member headers, so updateVice can clear and rebuild them without touching the
	 * frame. It must exist before updateVice runs.
	 */
	private XSprite mPanel;

	public TransLeaderDialog(XWindow parent) {
		super(parent);
		initBg();
		updateVice();
		centerToWindow();
		listenToClose();
	}
	
	public void initBg() {
		addChild(createPanel(27, 284, 213));
		addChild(createPanel(42, 241, 186).setX(22).setY(16));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(237).setX(26).setY(59));
		
		addChild(createText().setText("盟主转让").setTextColor(0xFF037237).setTextSize(16).setX(112).setY(35));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite sprite) {
				TransLeaderDialog.this.close();			
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(241).setY(6));
		addChild(mPanel = createSprite());
		
	}
	
	public void updateVice() {
		// Clearing first lets repeated calls replace the headers instead of stacking them.
		mPanel.removeAllChildren();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		List<GuildMemberPacketInfo> viceMem = gMgr.getViceMember();
		if(viceMem != null){
			// Only lists of exactly one or two members are drawn: one header centered at x=102, or
			// two headers at x=46 and x=156. A null or empty list, or one with three or more
			// members, leaves the container empty.
			if(viceMem.size() == 1){
				//更新头像,名称
				RoleHeaderPanel rolePanel= new RoleHeaderPanel(this);
				rolePanel.updateHeader(viceMem.get(0));
				mPanel.addChild(rolePanel.setX(102).setY(57));
			}
			if(viceMem.size() == 2){
				//更新头像,名称
				RoleHeaderPanel rolePanel= new RoleHeaderPanel(this);
				rolePanel.updateHeader(viceMem.get(0));
				mPanel.addChild(rolePanel.setX(46).setY(57));
				
				RoleHeaderPanel rolePanel2= new RoleHeaderPanel(this);
				rolePanel2.updateHeader(viceMem.get(1));
				mPanel.addChild(rolePanel2.setX(156).setY(57));
			}
		}
	}
	
	private void listenToClose() {
		// The observer ignores its parameter, so any GUILD_CLOSE_TRANS notification closes this
		// dialog.
		listenTo(GuildEvent.GUILD_CLOSE_TRANS, new GameObserver<Void>() {

			@Override
			public void update(GameObservable observable, Void param) {
				TransLeaderDialog.this.close();
			}
		});
	}
	

}
