/*
 * Dialog that frames a scroller holding PalaceRewardList, with a close button. The whole dialog is
 * centred on the window after it is built.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class PalaceRewardDia extends XDialog {
	static final Logger LOG = LoggerFactory.get(PalaceRewardDia.class);

	public PalaceRewardDia(XWindow parent) {
		super(parent);
		initBg();
		centerToWindow();
	}

	public void initBg() {
		addChild(createPanel(27, 386, 433).setX(0).setY(0));
		addChild(createPanel(24, 344,408).setX(22).setY(14));
		// The list is built when constructed, so the rewards shown are those present when this
		// dialog opens.
		addChild(createScroller(new PalaceRewardList(this), 344, 405).setX(22).setY(15));
		
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				PalaceRewardDia.this.close();
			}
		};
		// Click padding enlarges the close button's touch area beyond its image.
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(click).setX(343).setY(5));
	}

}
