/*
 * One row in the invitation list. The constructor adds the generated layout pieces, keeps handles
 * to the time text, content text and both buttons, and reads the row pitch from the layout.
 * updateView positions the row by its index, fills in the time and the inviter's name, and binds
 * accept and refuse to the given invitation. It returns this so the caller can add the row in one
 * expression.
 */
package com.fenrelia.logic.main.view_v2.component;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.main.Ui_main_xiaoqipotckgd;
import com.fenrelia.logic.dart.model.structure.InviteBubbleInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**小气泡每条消息的显示**/

public class BubbleItemPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(BubbleItemPanel.class);
	
	private XText _timeTxt;
	private XText _contentTxt;
	private XButton _agreeBtn;
	private XButton _refuseBtn;
	
	private int _leading;
	
	public BubbleItemPanel(XSprite creator) {
		super(creator);
		Ui_main_xiaoqipotckgd ui = new Ui_main_xiaoqipotckgd(this);
		addChild(ui.p1.createUi());
		addChild(ui.tubiao.createUi());
		addChild(ui.shijian.createUi());
		addChild(ui.neirong.createUi());
		addChild(ui.anniujujue.createUi());
		addChild(ui.anniutongyi.createUi());
		
		_timeTxt = ui.shijian.getUi();
		_contentTxt = ui.neirong.getUi();
		_agreeBtn = ui.anniutongyi.getUi();
		_refuseBtn = ui.anniujujue.getUi();
		
		// Row pitch is read from a layout element's y; with a value of 60, row 0 sits at y 0 and
		// row 2 at y 120.
		_leading = ui.hang2.getY();
	}
	
	
	/**
	 * Both parameters are final because the anonymous click listeners capture info.
	 */
	public BubbleItemPanel updateView(final int index,final InviteBubbleInfo info){
		this.setY(_leading * index);
		
		Calendar c = Calendar.getInstance();
		// The receive time is treated as epoch milliseconds and shown as hours and minutes in the
		// device's default time zone and locale.
		c.setTimeInMillis(info.getReceiveTime());
		SimpleDateFormat fmt = new SimpleDateFormat("【HH:mm】", Locale.getDefault());
		_timeTxt.setText(fmt.format(c.getTime()));
		
		_contentTxt.setText(info.getRoleName() + " 邀请您护送镖船");
		// Each call replaces the listeners, so a row always acts on the info it was last given.
		// The padding enlarges the touch area beyond the button image.
		_agreeBtn.setShrinkOnClick(true).setClickPadding(5, 20, 5, 20).setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				info.accept();
			}
		});
		_refuseBtn.setShrinkOnClick(true).setClickPadding(5, 20, 5, 20).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				info.refuse();
			}
		});
		return this;
	}
	

}
