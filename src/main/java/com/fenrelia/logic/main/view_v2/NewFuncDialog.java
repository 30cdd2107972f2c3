/*
 * Modal that announces a newly opened game function. It reads the template from
 * FuncMgr.getNewFunc() and shows its icon, name and description over a translucent black backdrop,
 * with decorative strips at the top and bottom edges. The name and description come from
 * openedDesc split on '|'. Closing through the button also turns toasts back on.
 */
package com.fenrelia.logic.main.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;

public class NewFuncDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(NewFuncDialog.class);
	
	public NewFuncDialog(XWindow parent) {
		super(parent);
	
		this.addChild(createImage("res/img03/main_bj_heiditu.png"));
		
		XImage bImg = createImage("res/img03/main_bj_heiditu.png");
		// The second strip is mirrored vertically and pinned to the bottom edge: for a parent 480
		// high and a strip 60 high, y = 420.
		this.addChild(bImg.flipY().setY(parent.getHeight() - bImg.getHeight()));

		addChild(createImage("res/img03/main_biaoti_wenxinxiaotishi.png").centerXTo(parent).setY(27));
		
		addChild(createImage("res/img03/main_zi_chonzhibiaoti_kaiqixingongneng.png").centerXTo(parent).setY(133));
		

		initFuncInfo(parent);
		initCloseBtn(parent);
	}


	@Override
	public int getBackgroundColor() {
		// ARGB black with alpha 0xB3 (179 of 255), so about 70% opaque.
		return 0xB3000000;
	}


	private void initFuncInfo(XWindow parent) {
		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);
		// Expects a non-null template whose icon and openedDesc are set; a null at any of these
		// throws here or at the split below.
		FuncOpenTemp func = fMgr.getNewFunc();
		this.addChild(createImage(func.icon).centerXTo(parent).setY(176));
		
		// openedDesc holds "name|description". The pipe is escaped because split takes a regex.
		// For "Arena|Fight others", name is "Arena" and desc is "Fight others". With no pipe the
		// whole text becomes the name and desc stays empty, and any text after a second pipe is
		// dropped.
		String[] parts = func.openedDesc.split("\\|");
		String name = parts[0];
		String desc = "";
		if(parts.length > 1){
			desc = parts[1];
		}
		
		this.addChild(createText().setText("恭喜您开启了").setTextSize(18).setX(300).setY(254));
		// The name sits at a fixed x of 410 on the same line as the prefix text at x 300, so the
		// layout relies on the prefix's rendered width.
		this.addChild(createText().setText(name).setTextSize(18).setTextColor(0xFFFFFB80).setX(410).setY(254));
		this.addChild(createText().setText(desc).setTextSize(18).setTextColor(0xFF00FFE1).setWidth(parent.getWidth()).setY(280));
		
	}


	private void initCloseBtn(XWindow parent) {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
				// Re-enables toasts after the dialog is closed.
				setToastable(true);
			}
		};
		this.addChild(createButton("res/img01/common_anniu_jianhuang.png")
				.setText("我知道了").setTextSize(15)
				.setBorderWidth(1).setBorderColor(0xFF522100).setShrinkOnClick(true)
				.setClickPadding(50).setClickListener(click).centerXTo(parent).setY(340));
		
		// The arrow image is mirrored horizontally and moves -20 in x and back. REPEAT_REVERSE
		// replays this back and forth without end.
		this.addChild(createAnimation(createImage("res/img01/common_nr_anniu_jiantou.png").flipX())
		.play(new AniMove(-20, 0, 400).setPlayMode(Ani.PlayMode.REPEAT_REVERSE)).setX(272).setY(325));

	}

}
