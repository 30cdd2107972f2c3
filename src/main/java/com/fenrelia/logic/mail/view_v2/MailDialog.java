/*
 * Mail window with a scrolling mail list on the left and a detail area (sender, title, rich
 * content) on the right. The select-all and delete buttons use listeners owned by the list panel.
 * showMail fills the detail area once per mail id. A MAIL_CHANGE event refreshes the list and
 * blanks the details if the shown mail is gone.
 */
package com.fenrelia.logic.mail.view_v2;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.logic.mail.view_v2.component.MailEntryListPanel;

public class MailDialog extends P1_3 {

	static final Logger LOG = LoggerFactory.get(MailDialog.class);
	
	//点击主界面邮件
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showDialog(MailDialog.class, true);
		}
	};

	private MailEntryListPanel _mailListPanel;
	
	private XText _senderTxt;
	private XText _titleTxt;
	private XRichText _contentTxt;//邮件内容
	private XButton _selectAllBtn;
	private XButton _deleteBtn;
	private String _mailId;//当前显示的邮件id

	/**
	 * init runs before the listener is registered, so the fields exist when a change event
	 * arrives.
	 */
	public MailDialog(XWindow window) {
		super(window,667, 375);
		init();
		centerToWindow();
		listenToMailChange();
	}
	
	public void showMail(MailInfo mail){
		// Showing the same mail again is skipped, so the text is not rebuilt.
		if(_mailId==null||!_mailId.equals(mail.id)){
			_mailId = mail.id;
			_senderTxt.setText(mail.senderName);
			_titleTxt.setText(mail.title);
			// A nonzero clickableRoleId makes the content underlined and clickable. A click opens
			// a role popup of type 8 for that role.
			if(mail.clickableRoleId!=0){
				_contentTxt.setText(Html.fromHtml("<u>"+mail.content+"</u>"));
				_contentTxt.setClickable(true).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						// 显示点击人物列表
						ChatRoleInfo info = new ChatRoleInfo();
						info.RoleId = mail.clickableRoleId;
						info.RoleName = mail.clickableRoleName;
						ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
						chatMgr.setPopupType(8);
						chatMgr.setPopupRoleInfo(info);
						showPopup(PopUpPanel.class);
					}
				});
			} else {
				_contentTxt.setText(Html.fromHtml(mail.content));
				// Turning off clickability stops the previous mail's role listener from firing on
				// plain mail.
				_contentTxt.setClickable(false);
			}
		}
	}
	
	private void init() {
		// 标题
		addChild(createImage("res/img03/mail_biaoti_youjian.png").setX(8).setY(3));
		// 主框
		addChild(createPanel(2, 651, 337).setX(8).setY(31));
		// 信件列表框
		addChild(createPanel(18, 238, 268).setX(28).setY(52));
		// 信件正文部分
		addChild(createPanel(18, 354, 268).setX(285).setY(52));
		// create mail list
		_mailListPanel = new MailEntryListPanel(this);
		// The scroller matches the list frame's size and position (238×268 at 28,52), so the list
		// scrolls inside that frame.
		XScroller mailListScroller = createScroller(238,268);
		mailListScroller.addChild(_mailListPanel);
		mailListScroller.setX(28).setY(52);
		addChild(mailListScroller);
		// 选择/清空btn
		_selectAllBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		_selectAllBtn.setTextSize(14).setText("全部").setX(70)
				.setY(332).setShrinkOnClick(true).setClickPadding(30)
				.setClickListener(_mailListPanel.SELECT_ALL_CLICKED);
		addChild(_selectAllBtn);
		// 删除信件 btn
		_deleteBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		_deleteBtn.setTextSize(14).setText("删除").setX(181)
				.setY(332).setShrinkOnClick(true).setClickPadding(30)
				.setClickListener(_mailListPanel.DELETE_CLICKED);
		addChild(_deleteBtn);
		// 邮件内容部分
		// 邮件发件人姓名
		addChild(createText().setTextSize(14).setTextColor(0xff2f1f00)
				.setText("发件人").setX(303).setY(69));
		// 邮件发件人名称背景框
		addChild(createPanel(19, 276, 18).setX(346).setY(68));
		_senderTxt = createText();
		_senderTxt.setTextSize(12).setTextColor(0xff5f4c00).setX(351).setY(70);
		addChild(_senderTxt);
		// 邮件标题主题
		addChild(createText().setTextSize(14).setTextColor(0xff2f1f00)
				.setText("主题").setX(303).setY(103));
		// 邮件标题名称背景框
		addChild(createPanel(19, 276, 18).setX(346).setY(101));
		_titleTxt = createText();
		_titleTxt.setTextSize(12).setTextColor(0xff5f4c00).setX(351).setY(103);
		addChild(_titleTxt);
		// 邮件具体内容
		addChild(createPanel(19, 320, 171).setX(302).setY(134));// 设置邮件内容底板框
		_contentTxt = createRichText();
		_contentTxt.setTextSize(12).setTextColor(0xff5f4c00).setWidth(299);
		// The scroller is 20 px shorter than its 171 px backing panel and sits 10 px lower,
		// leaving a 10 px margin above and below. Its width matches the rich text's 299 px.
		XScroller contentScroller = createScroller(299, 171 - 20);
		contentScroller.setX(312).setY(134 + 10).addChild(_contentTxt);
		addChild(contentScroller);
		// 保留7天提示
		addChild(createText().setTextSize(14).setTextColor(0xff417b71)
				.setText("信件最多保存7天，逾期将被删除").setX(372).setY(337));
	}

	private void listenToMailChange() {
		listenTo(MailEvent.MAIL_CHANGE, new GameObserver<MailMgr>() {

			@Override
			public void update(GameObservable src, MailMgr mailMgr) {
				_mailListPanel.update(mailMgr);
				// With no mail shown, _mailId is null and the check is false, so the blank fields
				// are just set blank again. Resetting _mailId lets showMail refill the details
				// later.
				if(!mailMgr.isMailExist(_mailId)){
					_mailId = null;
					_senderTxt.setText("");
					_titleTxt.setText("");
					_contentTxt.setText("");
				}
			}
		});
	}

}
