/*
 * Confirmation dialog for spending 元宝 on one extra snatch attempt. It shows the price as colored
 * HTML text and sends message 11913 with no payload when confirmed. A "本游戏不再提示" checkbox stores
 * its state in TalismanMgr. The price line lives in mPanel so update can redraw it, and the
 * constructor draws it once with 10.
 */
package com.fenrelia.logic.talisman.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.talisman.model.TalismanMgr;

public class TalismanGoldPrompt extends XDialog{
	
	
	public TalismanGoldPrompt(XWindow parent) {
		super(parent);
		initBg();
		centerToWindow();
	}

	private void initBg(){
		addChild(createPanel(27, 395, 185));
		addChild(createPanel(42, 353, 159).setX(21).setY(14));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(350).setY(4).setShrinkOnClick(true);
		btn.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite xSprite) {
				close();
			}
		});
		addChild(btn);
		addChild(createPanel(20, 351, 8).setX(22).setY(128));
		
		XSprite.ClickListener sureClick = new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite xSprite) {
				// Confirm sends only the message id and then closes; the dialog does not wait for
				// a reply.
				ServiceMgr.getCommunicator().send(11913);
				close();
			}
		};
		
		XButton bt = createButton("res/img01/common_nr_anniu_0.png")
		.setText("确认").setTextColor(0xffffffff)
		.setTextSize(15).setBorderColor(0x16003d28)
		.setBorderWidth(1).setShrinkOnClick(true)
		.setClickable(true).setClickListener(sureClick).setX(68).setY(143);
		addChild(bt);
		
		XSprite.ClickListener closeClick = new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite xSprite) {
				close();
			}
		};
		
		XButton bts = createButton("res/img01/common_nr_anniu_0.png")
		.setText("取消").setTextColor(0xffffffff)
		.setTextSize(15).setBorderColor(0x16003d28)
		.setBorderWidth(1).setShrinkOnClick(true)
		.setClickable(true).setClickListener(closeClick).setX(258).setY(143);
		addChild(bts);
		
		addChild(createText().setText("本游戏不再提示")
				.setTextColor(0xff676134).setTextSize(16).setX(150).setY(97));
		
		XSprite.ClickListener selectlick = new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite xSprite) {
				XButton button = (XButton) xSprite;
				// Each click copies the checkbox's current checked state to
				// TalismanMgr.setGlobalSel, so unchecking sets the flag back to false.
				if(button.isChecked()){
					GameModelMgr.get(TalismanMgr.class).setGlobalSel(true);
				}else{
					GameModelMgr.get(TalismanMgr.class).setGlobalSel(false);
				}
			}
		};
		
		XButton mcheckButton = createButton("res/img01/common_nr_anniu_dagou_0.png",
				"res/img01/common_nr_anniu_dagou_1.png");
		mcheckButton.setCheckable(true).setClickPadding(20).setClickListener(selectlick).setX(128).setY(97);
		addChild(mcheckButton);
		mPanel = createSprite();
		addChild(mPanel);
		// Draws a price of 10 before any caller sets one.
		update(10);
		
	}
	
	private XSprite mPanel;

	
	/**
	 * Rebuilds the price line from gold: update(20) clears mPanel and shows 花费 20 元宝 with the
	 * number in the highlight color. The single extra attempt is fixed in the text.
	 */
	public void update(int gold){
		mPanel.removeAllChildren();
		mPanel.addChild(createRichText().setText(Html.fromHtml("<font color=\"#5f4c00\">花费</font> " + 
		"<font color=\"#c86c00\">" + gold + "</font>" + " " + 
		"<font color=\"#c86c00\">元宝</font>" + " " + 
				"<font color=\"#5f4c00\">可增加抢夺次数</font><font color=\"#037237\">1次</font><font color=\"#5f4c00\">，确定增加吗？</font>")).
		setTextSize(16).setWidth(303).setX(39).setY(47));
	}
	
}
