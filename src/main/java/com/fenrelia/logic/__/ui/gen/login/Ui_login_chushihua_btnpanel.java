/*
 * Describes a row of elements along y 440 to 454: a wait prompt, a half-scale loading image, a
 * clickable-looking image and three texts. The constructor configures them, and setupUi attaches
 * them to the container through createUi and addChild in field order.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_chushihua_btnpanel {
	private XSprite container;
	public final UiInfoImage waitPrompt;
	public final UiInfoImage waitImg;
	public final UiInfoImage loginBtn;
	public final UiInfoText verTxt;
	public final UiInfoText serverTxt;
	public final UiInfoText selectTxt;

	public Ui_login_chushihua_btnpanel(XSprite container) {
		this.container=container;
		waitPrompt = new UiInfoImage(container);
		waitPrompt.setX(312);
		waitPrompt.setY(446);
		waitPrompt.setScaleX(1.0f);
		waitPrompt.setScaleY(1.0f);
		waitPrompt.setImageId("res/img03/login_fuwuqi.png");
		waitPrompt.setFlipX(false);
		waitPrompt.setFlipY(false);
		// Scaled to 0.5 on both axes, the only element in this file not at 1.0. Its x of 273
		// places it left of the wait prompt at 312.
		waitImg = new UiInfoImage(container);
		waitImg.setX(273);
		waitImg.setY(440);
		waitImg.setScaleX(0.5f);
		waitImg.setScaleY(0.5f);
		waitImg.setImageId("res/img01/common_nr_jiazaiquan.png");
		waitImg.setFlipX(false);
		waitImg.setFlipY(false);
		// Overlaps the wait prompt's area (302, 442 against 312, 446). setupUi adds all three
		// images, and nothing in this class hides any of them.
		loginBtn = new UiInfoImage(container);
		loginBtn.setX(302);
		loginBtn.setY(442);
		loginBtn.setScaleX(1.0f);
		loginBtn.setScaleY(1.0f);
		loginBtn.setImageId("res/img03/login_jinruyouxi.png");
		loginBtn.setFlipX(false);
		loginBtn.setFlipY(false);
		verTxt = new UiInfoText(container);
		verTxt.setX(9);
		verTxt.setY(454);
		verTxt.setScaleX(1.0f);
		verTxt.setScaleY(1.0f);
		verTxt.setTextAlign(2);
		verTxt.setUnderline(false);
		verTxt.setWidth(45);
		verTxt.setTextSize(16);
		verTxt.setTextColor(0xffffffff);
		verTxt.setText("V 1.24");
		// Runs from x 611 to 716 (611 + 105), and selectTxt starts 11 units later at 727. It is
		// the only text here with alignment 4.
		serverTxt = new UiInfoText(container);
		serverTxt.setX(611);
		serverTxt.setY(454);
		serverTxt.setScaleX(1.0f);
		serverTxt.setScaleY(1.0f);
		serverTxt.setTextAlign(4);
		serverTxt.setUnderline(false);
		serverTxt.setWidth(105);
		serverTxt.setTextSize(15);
		serverTxt.setTextColor(0xffffffff);
		serverTxt.setText("示例删档内测服");
		selectTxt = new UiInfoText(container);
		selectTxt.setX(727);
		selectTxt.setY(454);
		selectTxt.setScaleX(1.0f);
		selectTxt.setScaleY(1.0f);
		selectTxt.setTextAlign(2);
		selectTxt.setUnderline(true);
		selectTxt.setWidth(60);
		selectTxt.setTextSize(15);
		selectTxt.setTextColor(0xffffd40b);
		selectTxt.setText("点击选区");
	}

	public void setupUi(){
		container.addChild(waitPrompt.createUi());
		container.addChild(waitImg.createUi());
		container.addChild(loginBtn.createUi());
		container.addChild(verTxt.createUi());
		container.addChild(serverTxt.createUi());
		container.addChild(selectTxt.createUi());

	}
}
