/*
 * Shows the player's own guild summary: fixed labels, value texts filled from the guild manager's
 * guild info, a link that opens an item dialog, and a row of action buttons. initBg must run
 * before updateMyInfo, because it creates the text fields and the button holder that the updates
 * write into. Each guild info notification calls updateMyInfo, which rebuilds the buttons for the
 * player's position and refreshes every value. Button clicks either open dialogs or, after a
 * confirm prompt, send requests through the communicator.
 */
package com.fenrelia.logic.guild.view.info;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.FireGuildReq;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.logic.guild.view.dialog.SettingDialog;
import com.fenrelia.logic.guild.view.dialog.ShowItemDialog;
import com.fenrelia.logic.guild.view.dialog.TransLeaderDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;

import java.util.List;

public class MyGuildInfoPanel extends XSprite{

	/**
	 * Button type codes are compared only inside createButtonByType, where they pick each button's
	 * text and click action.
	 */
	private static final int BUTTON_TYPE_FIRE = 1;
	private static final int BUTTON_TYPE_TRAN = 2;
	private static final int BUTTON_TYPE_SET = 3;
	private static final int BUTTON_TYPE_QUIT = 4;
	private static final int TEXT_SIZE = 16;
	private static final int TEXT_COLOR = 0xff5f4c00;
	
	/**
	 * Label texts are drawn at the same index of POINT; both arrays hold six entries.
	 */
	private static final String[] TEXT = { "盟主", "人数", "等级", "资金", "仙盟经验(贡献)", "仙盟公告" };
	private static final Point[] POINT = { new Point(60, 61), new Point(60, 82), new Point(60, 104), new Point(60, 128),
			new Point(100, 163), new Point(113, 222)};
	/**
	 * Value positions follow a fixed order: guild name, head, count, level, money, experience,
	 * notice. initBg reads each index by hand, so the order must not change.
	 */
	private static final Point[] POINT_TEXT = {new Point(117, 10), new Point(112, 61), new Point(112, 82), new Point(112, 104), 
		new Point(112, 128), new Point(76, 188), new Point(27, 265), };
	static final Logger LOG = LoggerFactory.get(MyGuildInfoPanel.class);
	
	private XText mGuildName;
	private XText mHead;
	private XRichText mNum;
	private XText mLevel;
	private XText mMoney;
	private XText mExp;
	private XRichText mNotice;
	/**
	 * Holds the position-dependent buttons; updateBtn empties and refills it.
	 */
	private XSprite mPanel;

	public MyGuildInfoPanel(XSprite creator) {
		super(creator);
		
		initBg();
		listenToGuildInfo();
	}

	public void initBg() {
		addChild(createPanel(16,  295, 441));
		addChild(createPanel(106,  275, 350).setX(12).setY(34));
		addChild(createPanel(19,  257, 112).setX(20).setY(245));
		addChild(createImage("res/img02/guild_tubiao_qizi.png").setX(83).setY(0));
		
		
		//添加下面的text
		for( int i = 0; i < TEXT.length; i++) {
			final XText text = createText();
			text.setText(TEXT[i]);
			text.setTextColor(TEXT_COLOR);
			text.setTextSize(TEXT_SIZE);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
		
		mGuildName = createText();
		mGuildName.setTextColor(0xfffff229);
		mGuildName.setTextSize(18);
		mGuildName.setBorderColor(0xff773c03);
		mGuildName.setBorderWidth(1);
		mGuildName.setWidth(90);
		addChild(mGuildName.setX(POINT_TEXT[0].x).setY(POINT_TEXT[0].y));
		
		mHead = createText();
		mHead.setTextColor(0xffc86c00);
		mHead.setTextSize(16);
		addChild(mHead.setX(POINT_TEXT[1].x).setY(POINT_TEXT[1].y));
		
		mNum = createRichText();
		mNum.setTextColor(0xffc86c00);
		mNum.setTextSize(16);
		addChild(mNum.setX(POINT_TEXT[2].x).setY(POINT_TEXT[2].y));
		
		mLevel = createText();
		mLevel.setTextColor(0xffc86c00);
		mLevel.setTextSize(16);
		addChild(mLevel.setX(POINT_TEXT[3].x).setY(POINT_TEXT[3].y));
		
		mMoney= createText();
		mMoney.setTextColor(0xffc86c00);
		mMoney.setTextSize(16);
		addChild(mMoney.setX(POINT_TEXT[4].x).setY(POINT_TEXT[4].y));
		
		mExp = createText();
		mExp.setTextColor(0xffc86c00);
		mExp.setTextSize(16);
		mExp.setWidth(158);
		addChild(mExp.setX(POINT_TEXT[5].x).setY(POINT_TEXT[5].y));
		
		mNotice = createRichText();
		mNotice.setTextColor(0xffc86c00);
		mNotice.setTextSize(16);
		mNotice.setWidth(247);
		mNotice.setHeight(76);
		addChild(mNotice.setX(POINT_TEXT[6].x).setY(POINT_TEXT[6].y));
		
		mPanel = createSprite();
		addChild(mPanel.setX(16).setY(392));
		
		// Underlined clickable link with 10 pixels of extra touch area on each side, placed on the
		// same row as the money value.
		XRichText showText = createRichText();
		showText.setText(Html.fromHtml("<u>查看详情</u>"));
		showText.setClickPadding(10, 10, 10, 10);
		showText.setShrinkOnClick(true);
		showText.setTextColor(0xff1f7f48);
		showText.setTextSize(14);
		showText.measureSize();
		showText.setClickable(true);
		showText.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getRenderer().showDialog(ShowItemDialog.class, true);
			}
		});
		addChild(showText.setX(188).setY(128));
		
	}
	
	
	/**
	 * Removes the old buttons first so repeated notifications don't stack them. Position 1 gets
	 * fire, transfer and setting buttons at x 0, 92 and 181. Position 2 gets setting and quit at x
	 * 25 and 160. Position 4 gets only quit at x 92. Any other position, or null info, leaves the
	 * holder empty.
	 */
	public void updateBtn() {
		
		mPanel.removeAllChildren();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
		
		if(myInfo  != null) {
			if(myInfo.position == 1) {
				XButton fireBtn = createButtonByType(BUTTON_TYPE_FIRE);
				mPanel.addChild(fireBtn.setX(0).setY(0));
				
				XButton tranBtn = createButtonByType(BUTTON_TYPE_TRAN);
				mPanel.addChild(tranBtn.setX(92).setY(0));
				
				XButton setBtn = createButtonByType(BUTTON_TYPE_SET);
				mPanel.addChild(setBtn.setX(181).setY(0));
			}
			if(myInfo.position == 2) {
				XButton setBtn = createButtonByType(BUTTON_TYPE_SET);
				mPanel.addChild(setBtn.setX(25).setY(0));
				
				XButton quitBtn = createButtonByType(BUTTON_TYPE_QUIT);
				mPanel.addChild(quitBtn.setX(160).setY(0));
				
			}
			if(myInfo.position == 4) {
				XButton quitBtn = createButtonByType(BUTTON_TYPE_QUIT);
				mPanel.addChild(quitBtn.setX(92).setY(0));
			}
		}
	}


	/**
	 * Every button shares one image and style, and the type then sets its text and listener. A
	 * type matching none of the four codes returns a styled button with no text and no click
	 * action.
	 */
	private XButton createButtonByType(int type) {
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setTextColor(0xffffffff);
		btn.setBorderColor(0xff014b1d);
		btn.setBorderWidth(1);
		
		if(type == BUTTON_TYPE_FIRE) {
			btn.setText("解散");
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("确认需要解散仙盟吗？", new PromptMgr.ActionListener() {
						
						@Override
						public void onAction(int which) {
							// Any answer other than 2 proceeds. Guild info is read again at that
							// moment, so if it has become null the request is not sent.
							if(which != 2) {
								GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
								MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
								if(myInfo != null) {
									FireGuildReq req = new FireGuildReq();
									req.guildId = myInfo.guildId;
									// Sends message 3113 carrying only the guild id.
									ServiceMgr.getCommunicator().send(3113, req);
								}
							}
						}
					});
				}
			});
		}
		if(type == BUTTON_TYPE_TRAN) {
			btn.setText("转让");
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
					// A null list and an empty list give different toasts; only a non-empty list
					// opens the transfer dialog.
					List<GuildMemberPacketInfo> viceMem = gMgr.getViceMember();
					if(viceMem == null) {
						toast("没有仙盟成员信息！！");
					}
					else if(viceMem.size() == 0) {
						toast("您仙盟中没有副盟主，无法转让！");
					}
					else {
						ServiceMgr.getRenderer().showDialog(TransLeaderDialog.class, true);
					}
				}
			});
		}
		if(type == BUTTON_TYPE_SET) {
			btn.setText("设置");
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					ServiceMgr.getRenderer().showDialog(SettingDialog.class, true);
				}
			});
		}
		if(type == BUTTON_TYPE_QUIT) {
			btn.setText("退出");
			btn.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("确认需要退出仙盟吗？", new PromptMgr.ActionListener() {
						
						@Override
						public void onAction(int which) {
							if(which != 2) {
								// Message 3143 is sent with no request body.
								ServiceMgr.getCommunicator().send(3143);
							}
						}
					});
				}
			});
		}
		return btn;
	}
	
	/**
	 * Does nothing while own guild info is null, so the fields keep their last values or stay
	 * empty.
	 */
	public void updateMyInfo() {
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		MyGuildPacketInfo myInfo = gMgr.GetMyGuildInfo();
		if(myInfo != null) {
			// Buttons are rebuilt on each refresh, since the player's position may have changed.
			updateBtn();
			mGuildName.setText(myInfo.guildName);
			mHead.setText(myInfo.guildHead);
			// The current count uses the value color, while the slash and maximum use the label
			// color. With 12 of 30 members it shows 12 followed by /30.
			mNum.setText(Html.fromHtml("<font color=\"#c86c00\">" + myInfo.curNum + "</font><font color=\"#5f4c00\">/" +myInfo.maxNum + "</font>"));
			// Concatenating with an empty string turns the number into text for setText.
			mLevel.setText("" + myInfo.guildLevel);
			mMoney.setText("" + myInfo.guildMoney);
			mExp.setText(myInfo.curExp + "/" + myInfo.maxExp);
			mNotice.setText(myInfo.guildNotice);
		}
	}
	
	private void listenToGuildInfo() {
		listenTo(GuildEvent.GUILD_INFO_NTY, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable object, Void data) {
				updateMyInfo();
			}
		});
	}
}
