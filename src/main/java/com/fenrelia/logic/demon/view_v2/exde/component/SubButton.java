/*
 * Builds a titled tab button from a two-state background image, an icon and a label, and exposes
 * the three pieces so a button group can manage the button.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class SubButton extends XSprite {
	static final Logger LOG = LoggerFactory.get(SubButton.class);

	private XImage fIcon;
	private XText fName;
	private XButton mButton;

	public SubButton(XSprite creator) {
		super(creator);
	}

	/**
	 * Clears any earlier children first, so calling it again replaces the button, icon and label
	 * instead of stacking them. The getters return null until this has run.
	 */
	public void SetResource(String img, String text) {
		this.removeAllChildren();

		addChild(mButton = createButton(
				"res/img01/common_nr_biaoti_anniu_0.png",
				"res/img01/common_nr_biaoti_anniu_1.png"));

		addChild((fIcon = createImage(img)).setX(4).setY(10));
		addChild((fName = createText()).setText(text)
				.setTextColor(0xff2f1f00).setTextSize(13).setX(41)
				.setY(21));
	}

	public XButton getXButton() {
		return mButton;
	}

	public XImage getRoleNameText() {
		return fIcon;
	}

	public XText getRoleLevelText() {
		return fName;
	}

}
