/*
 * Shows a fixed, closable tip dialog for the all-attributes bonus. It has two stacked panels, a
 * title, and a label followed by orange rich text listing the affected attributes. initBg runs
 * before centerToWindow, so all children already exist when the dialog is centered. The close
 * button only closes the dialog.
 */
package com.fenrelia.logic.talisman.view.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;

public class TalismanPropTips extends XDialog{

	public TalismanPropTips(XWindow window) {
		super(window);
		initBg();
		centerToWindow();
	}

	private void initBg() {
		// 背景
		this.addChild(createPanel(27, 281, 120));
		this.addChild(createPanel(42, 238, 92).setX(21).setY(13));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(236).setY(4).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(btn);
		this.addChild(createText().setText("全属性").setTextColor(0xff2f1f00).setTextSize(16).setWidth(238).setX(21).setY(27));
//		具体描述
		this.addChild(createText().setText("增加").setTextColor(0xff037237).setTextSize(15).setX(38).setY(55));
		this.addChild(createRichText().setText(Html.fromHtml("<font color=\"#c86c00\">攻击、防御、生命、闪避、暴击、命中、抗暴</font> ")).setTextSize(15).setWidth(169).setX(74).setY(55));

	}

}
