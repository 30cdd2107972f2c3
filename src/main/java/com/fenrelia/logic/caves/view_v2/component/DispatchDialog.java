/*
 * Dialog for choosing what a dispatch does. It shows the remaining dispatch count from
 * CavesRoleInfo and three clickable option texts, tagged 1, 2 and 3, whose text states 5, 10 and
 * 15 minutes. Clicking an option takes the DispatchReq stored in CavesMgr, sets its type_ to that
 * option's tag, sends it as message 12519 and closes the dialog. It depends on a request having
 * been stored beforehand, as CavesPopUpView's dispatch item does with the slot number already
 * filled in.
 */
package com.fenrelia.logic.caves.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.DispatchReq;

public class DispatchDialog extends XDialog {

	/**
	 * Only opens the dialog; clicks then use whichever DispatchReq CavesMgr already holds.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showDialog(DispatchDialog.class, true);
		}
		
	};
	
	static final Logger LOG = LoggerFactory.get(DispatchDialog.class);

	private final XSprite.ClickListener DISPATCH_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {

			// The tag is set by setTagInt on each option text in init(), so it is 1, 2 or 3.
			int type = src.getTagInt();
			DispatchReq dispatchReq = new DispatchReq();
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			// The stored request object itself is modified and sent, so its type_ stays changed in
			// CavesMgr afterwards.
			dispatchReq = cavesMgr.getDispatchReq();
			dispatchReq.type_ = type;

			ServiceMgr.getCommunicator().send(12519, dispatchReq);

			// Closing right after sending allows one dispatch per opening.
			close();
		}
	};
	private XRichText richText_;

	public DispatchDialog(XWindow window) {
		super(window);
		init();
		centerToWindow();
	}

	void init() {
		addChild(createPanel(27, 413, 233));
		addChild(createPanel(42, 371, 207).setX(21).setY(14));
		addChild(createPanel(4, 353, 42).setX(30).setY(59));
		addChild(createPanel(4, 353, 42).setX(30).setY(109));
		addChild(createPanel(4, 353, 42).setX(30).setY(159));
		addChild(createImage("res/img00/caves_nr_dongfu.png").setX(34).setY(63));
		addChild(createImage("res/img00/caves_nr_lingqishi.png").setX(34).setY(113));
		addChild(createImage("res/img00/caves_nr_baoshi.png").setX(34).setY(163));

		StringBuilder sb = new StringBuilder();
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();

		// With no info, sb stays empty and the rich text shows nothing.
		if (cavesInfo != null) {
			// Each part is an HTML font span parsed by Html.fromHtml, so that part keeps its own
			// colour inside a single text sprite.
			sb.append("<font color='#2f1f00'>今日还可以折磨</font>");
			sb.append("<font color='#c9730c'>" + cavesInfo.remainDispatchTimes
					+ "</font>");
			sb.append("<font color='#2f1f00'>次（每日凌晨恢复）</font>");
		}
		this.richText_ = createRichText();
		this.richText_.setTextSize(15).setTextColor(0xffe6b67f).setText(
				Html.fromHtml(sb.toString())).setX(85).setY(30);
		addChild(this.richText_);

		StringBuilder sb1 = new StringBuilder();
		sb1.append("<font color='#037237'>打扫洞府</font>");
		sb1.append("<font color='#5f4c00'>（</font>");
		// The minute counts are literal constants in the text, not values read from data.
		sb1.append("<font color='#c9730c'>" + 5 + "</font>");
		sb1.append("<font color='#5f4c00'>分钟，获得铜币）</font>");
		XRichText tempText = createRichText();
		tempText.setTextSize(15).setTextColor(0xffe6b67f).setText(
				Html.fromHtml(sb1.toString())).setX(74).setY(72).setTagInt(1).setClickable(
				true).setClickListener(DISPATCH_LISTENER);
		addChild(tempText);

		StringBuilder sb2 = new StringBuilder();
		sb2.append("<font color='#037237'>采集灵气</font>");
		sb2.append("<font color='#5f4c00'>（</font>");
		sb2.append("<font color='#c9730c'>" + 10 + "</font>");
		sb2.append("<font color='#5f4c00'>分钟，获得铜币,可能获得声望）</font>");
		tempText = createRichText();
		tempText.setTextSize(15).setTextColor(0xffe6b67f).setText(
				Html.fromHtml(sb2.toString())).setX(74).setY(121).setTagInt(2).setClickable(
				true).setClickListener(DISPATCH_LISTENER);
		addChild(tempText);

		StringBuilder sb3 = new StringBuilder();
		sb3.append("<font color='#037237'>寻仙问宝</font>");
		sb3.append("<font color='#5f4c00'>（</font>");
		sb3.append("<font color='#c9730c'>" + 15 + "</font>");
		sb3.append("<font color='#5f4c00'>分钟，获得铜币,可能获得元宝）</font>");
		tempText = createRichText();
		tempText.setTextSize(15).setTextColor(0xffe6b67f).setText(
				Html.fromHtml(sb3.toString())).setX(75).setY(171).setTagInt(3).setClickable(
				true).setClickListener(DISPATCH_LISTENER);
		addChild(tempText);
		
		final XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				close();
			}
			
		});
		addChild(btn.setShrinkOnClick(true).setX(368).setY(4));
	}
}
