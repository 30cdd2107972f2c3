/*
 * Fixed-width dialog that shows PromptMgr's current text as rich text inside stacked panels, with
 * a title image and a close button in the top-right corner. Everything is built once in the
 * constructor, so the text is read only at construction time and later prompt changes are not
 * shown.
 */
package com.fenrelia.logic.prompt.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class RuleDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(RuleDialog.class);

	public RuleDialog(XWindow parent) {
		super(parent);
		int width = 287;
		addChild(createPanel(1, width, 354));
		addChild(createPanel(21, width, 0));
		addChild(createPanel(2, width - 16, 316).setX(8)
				.setY(31));
		addChild(createImage("res/img04/prompt_guizeshuoming.png")
				.setX(7).setY(5));

		initCloseBtn(width);
		
		initRuleTxt();

		centerToWindow();
	}

	// 初始化关闭按钮
	private void initCloseBtn(int width) {
		XSprite.ClickListener click = new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite source) {
				close();
			}
		};

		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		// The button is right-aligned with a 1-pixel margin. A 30-wide button lands at x = 287 -
		// 30 - 1 = 256.
		addChild(closeBtn.setClickPadding(20).setClickListener(click)
				.setShrinkOnClick(true)
				.setX(width - closeBtn.getWidth() - 1).setY(1));
	}
	
	private void initRuleTxt() {
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		
		// At x 21 and width 246 the text ends at 267, inside the inner panel that spans 8 to 279.
		addChild(createRichText().setText(pMgr.getPrompt()).setTextSize(13).setTextColor(0xff5f4c00).setWidth(246).setX(21).setY(44));
	}

}
