/*
 * Builds the question-submission form: labels, a text box, four type buttons and a submit button.
 * Submitting sends a request packet carrying the selected server, account id, chosen type and
 * text, then starts the renderer's wait indicator. CustomerServiceMgr's last post time is stamped
 * on each send, and a later tap is refused until ten minutes have passed. A post-question response
 * event empties the text box.
 */
package com.fenrelia.logic.customerservice.view.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.CustomerServiceEvent;
import com.fenrelia.logic.customerservice.model.CustomerServiceMgr;
import com.fenrelia.logic.customerservice.model.packet.CustomerServicePostReq;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.Date;

public class CustomerServicePostPanel extends XSprite {
	/**
	 * TEXT, POINT and COLOR are parallel, so entry i of each gives one label's text, position and
	 * color. initBg walks TEXT's length, so the other two need at least as many entries.
	 */
	private static final String[] TEXT = new String[] { "类型", "内容", "bug", "投诉",
			"建议", "其他", "我们会尽快回复您的问题，感谢支持", "客服工作时间  7*24小时" };
	private static final Point[] POINT = new Point[] { new Point(45, 76),
			new Point(45, 134), new Point(136, 77), new Point(245, 77),
			new Point(354, 77), new Point(463, 77), new Point(109, 352),
			new Point(109, 380) };
	private static final int[] COLOR = new int[] { 0xffffffff, 0xffffffff,
			0xfffffb80, 0xfffffb80, 0xfffffb80, 0xfffffb80, 0xfffffb80,
			0xfffffb80, };
	static final Logger LOG = LoggerFactory.get(CustomerServicePostPanel.class);

	XEdit _content;
	XButtonGroup _type;

	public CustomerServicePostPanel(XSprite creator) {
		super(creator);
		
		initBg();
		initDialog();
		initTypeButtonGroup();
		listenToPostRes();
	}

	void initBg() {
		
		// Only the first two labels, the section headings, get a border, and the loop below draws
		// the rest plain.
		for (int i = 0; i < 2; i++) {
			addChild(createText().setText(TEXT[i]).setTextColor(COLOR[i]).setBorderWidth(1).setBorderColor(0xff875001)
					.setX(POINT[i].x).setY(POINT[i].y));
		}
		for (int i = 2; i < TEXT.length; i++) {
			addChild(createText().setText(TEXT[i]).setTextColor(COLOR[i])
					.setX(POINT[i].x).setY(POINT[i].y));
		}
	}

	void initDialog() {
		// This dark mask is drawn behind the edit box as its fill, and the four one-pixel masks
		// added after the button outline the same area.
		addChild(createMask(0xff051111, 638, 182).setX(110).setY(136));

		_content = createEdit(638, 182);
		_content.clipRect(0, 0, 638, 182);
		_content.setTextColor(0xffffffff);
		_content.setTextSize(20);
        _content.setHint("请输入您的问题(140字以内)").setHintColor(0xff919191);
        _content.setOffsetX(11);
		addChild(_content.setX(108).setY(135));

		addChild(createButton("res/img01/common_naniu_fasong.png")
				.setText("提交").setTextSize(18).setTextColor(0xffffffff).setBorderColor(0xff003b28)
				.setBorderWidth(1).setShrinkOnClick(true).setX(359).setY(411)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						// Null or empty text only shows a toast, and nothing is sent or stamped.
						if(_content.getText() != null && _content.getText().length() != 0){
							CustomerServiceMgr csMgr = GameModelMgr.get(CustomerServiceMgr.class);
							// 10*60*1000 is ten minutes in milliseconds. A tap four minutes after
							// the last post gives 240000, which is under 600000, so it is refused.
							// The time is stamped before sending, so the gap counts from the tap
							// and not from any server response.
							if(csMgr.getLastPostTime() != null && (new Date()).getTime()-csMgr.getLastPostTime().getTime()<10*60*1000 ){
								ServiceMgr.getRenderer().toast("提交客服最少间隔10分钟");
							}else{
								csMgr.setLastPostTime(new Date());
								CustomerServicePostReq pack = new CustomerServicePostReq();
								LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
								pack.serverId = lMgr.getSelectedServer().sceneAppId;
								RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
								pack.accountId = rMgr.getAccountId();
								// The selected button's index is the question type, in the same
								// bug, complaint, suggestion, other order that the get panel uses
								// to label it.
								pack.type = _type.getSelectedIndex();
								pack.question = _content.getText();
								ServiceMgr.getCommunicator().send(12043,pack);
								ServiceMgr.getRenderer().waitBegin();
							}
						}else{
							ServiceMgr.getRenderer().toast("请输入问题");
						}
					}
				}));
		addChild(createMask(0xff00352f, 1, 182).setX(108).setY(136));
		addChild(createMask(0xff00352f, 1, 182).setX(746).setY(136));
		addChild(createMask(0xff00352f, 638, 1).setX(108).setY(136));
		addChild(createMask(0xff00352f, 638, 1).setX(108).setY(316));
	}

	/**
	 * Buttons sit 109 px apart starting at x 108, each just left of its label. Button 1, for
	 * example, is at 217 and its label at 245, and the click padding widens each tap area. The
	 * first type is selected by default, so a type is always set when posting.
	 */
	void initTypeButtonGroup() {

		_type = createButtonGroup();
		XButton[] b = new XButton[4];
		for (int i = 0; i < 4; i++) {
			b[i] = createButton("res/img01/common_nr_anniu_dagou_0.png",
					"res/img01/common_nr_anniu_dagou_1.png");
			addChild(b[i].setClickPadding(0, 0, 42, 0).setX(i * 109 + 108).setY(78));
			_type.addButton(b[i]);
		}
		_type.select(0);
	}

	private void listenToPostRes() {
		listenTo(CustomerServiceEvent.CUSTOMER_SERVICE_POST_QUESTION_RES, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				// The text box is emptied only when the response event arrives, so a request that
				// gets no response leaves the typed question in place.
				_content.setText("");
			}
		});
	}

}
