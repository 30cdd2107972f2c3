/*
 * Lets the user edit their guild's notice and send it to the server. The constructor builds the
 * frame, edit box and save button first. Then update() fills in the guild name and current notice
 * from GuildMgr.GetMyGuildInfo(), and the dialog is centered last. Saving checks the length, sends
 * a SetGuildNoticeReq under code 3111 and closes the dialog.
 */
package com.fenrelia.logic.guild.view.dialog;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.SetGuildNoticeReq;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;

/**
 * 修改仙盟公告
 */
public class SettingDialog extends XDialog{
	
	static final Logger LOG = LoggerFactory.get(SettingDialog.class);
	/**
	 * Edit box holding the notice: created in intiBg, filled by update and read by the save
	 * button's listener.
	 */
	private XEdit mNotice;

	public SettingDialog(XWindow parent) {
		super(parent);	
		intiBg();
		// update must follow intiBg because it writes into mNotice, which stays null until intiBg
		// creates it.
		update();
		centerToWindow();
	}
	
	public void intiBg() {
		addChild(createPanel(27, 345, 253));
		addChild(createPanel(42, 301, 226).setX(22).setY(16));
		addChild(createPanel(6, 284, 110).setX(30).setY(84));
		addChild(createImage("res/img02/guild_tubiao_qizi.png").setX(99).setY(17));
				
		XText notice = createText();
		notice.setText("仙盟公告");
		notice.setTextColor(0xFF5F4C00);
		notice.setTextSize(16);
		addChild(notice.setX(140).setY(64));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite sprite) {
				SettingDialog.this.close();			
				}
		});
		addChild(btn.setShrinkOnClick(true).setX(298).setY(11));
		
		//限制编辑框大小，显示公告
		mNotice = createEdit(260, 75);
		// Clipping to the same 260x75 area keeps text that is longer than the box from drawing
		// outside it.
		mNotice.clipRect(0, 0, 260, 75);
		mNotice.setTextColor(0xFF676134);
		mNotice.setTextSize(15);
		addChild(mNotice.setX(41).setY(98));
		
		//保存修改按钮
		XButton createBtn = createButton("res/img01/common_nr_anniu_0.png");
		createBtn.setShrinkOnClick(true);
		createBtn.setText("保存修改");
		createBtn.setTextColor(0xFFFFFFFF);
		createBtn.setBorderColor(0xFF014B1D);
		createBtn.setBorderWidth(1);
		createBtn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite sprite) {
				// A notice of more than 40 characters is rejected with a toast, so at most 40 are
				// accepted. The dialog stays open so the text can be shortened.
				if(mNotice.getText().length() > 40){
					ServiceMgr.getRenderer().toast("仙盟公告字数过长，最多能输入40个字符！");
				}else{
					// If GuildMgr has no guild info, nothing is sent and the dialog stays open
					// without any message.
					GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
					MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
					if(myInfo != null){
						//修改公告
						SetGuildNoticeReq req = new SetGuildNoticeReq();
						req.guildId = myInfo.guildId;
						req.guildNotice = mNotice.getText();
						ServiceMgr.getCommunicator().send(3111, req);
						// The dialog closes as soon as send returns, not on any reply from the
						// server.
						SettingDialog.this.close();
					}	
				}
																		
			}
		});
		addChild(createBtn.setX(130).setY(210));
		
	}
	
	/**
	 * Each call adds another name text sprite, while the notice text is replaced. With no guild
	 * info, the edit box stays empty.
	 */
	public void update() {
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
		if(myInfo != null){	
			XText name = createText();
			name.setText(myInfo.guildName);
			name.setTextColor(0xFFFFF229);
			name.setBorderColor(0xFF773C03);
			name.setBorderWidth(1);
			name.setTextSize(18);
			name.setWidth(90);
			addChild(name.setX(137).setY(26));	
			
			mNotice.setText(myInfo.guildNotice);
		}
	}
	

}
