/*
 * Abstract dialog base sized by the caller: a P1 background, a 33-high P15 title strip and a close
 * button that calls close().
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;

public abstract class P1_3 extends XDialog {

	public P1_3(XWindow parent, int width, int height) {
		super(parent);
		
		addChild(createPanel(PanelStyle.P1, width, height));
		addChild(createPanel(PanelStyle.P15, width, 33));
		initCloseBtn(width);
	}
	
	private void initCloseBtn(int width) {
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override public void onClick(XSprite src) {
				close();
			}
		};
		
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		// Right-aligned with a one-pixel margin: a width of 400 and a button 50 wide give x 349.
		closeBtn
			.setClickPadding(20)
			.setClickListener(click)
			.setShrinkOnClick(true)
			.setX(width-closeBtn.getWidth()-1).setY(1);
		addChild(closeBtn);
	}
	
}
