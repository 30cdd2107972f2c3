/*
 * Displays a fixed information dialog about guild funds: a title, what the funds are used for and
 * how they are obtained. The labels come from four parallel arrays that one loop walks together. A
 * wrapped description and a close button follow.
 */
package com.fenrelia.logic.guild.view.dialog;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

/**
 * 仙盟资金弹窗
 */
public class ShowItemDialog extends XDialog{
	
	/**
	 * Index i of HEAD, POINT, COLOR and SIZE describes one label. The loop runs to HEAD.length, so
	 * a shorter sibling array would throw ArrayIndexOutOfBoundsException.
	 */
	public static final String[] HEAD = {"仙盟资金", "用途", "主要用于提升仙盟建筑", "获取"};
	/**
	 * For example, index 0 puts the title at (111,34) in size 16, while index 2 sits at (46,93),
	 * just below the label at (46,75).
	 */
	public static final Point[] POINT = {new Point(111,34), new Point(46,75), new Point(46,93), new Point(46,123)};
	public static final int[] COLOR = {0xFF037237,0xFF3A2B0C,0xFF676134,0xFF3A2B0C};
	public static final int[] SIZE = {16,15,15,15};
	
	static final Logger LOG = LoggerFactory.get(ShowItemDialog.class);

	public ShowItemDialog(XWindow parent) {
		super(parent);
		initBg();
		centerToWindow();
	}
	
	public void initBg() {
		addChild(createPanel(27, 285, 212));
		addChild(createPanel(42, 241, 186).setX(22).setY(16));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(235).setX(26).setY(59));
		
		for (int i = 0; i < HEAD.length; i++) {
			XText text = createText();
			text.setText(HEAD[i]);
			text.setTextSize(SIZE[i]);
			text.setTextColor(COLOR[i]);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
		
		XRichText des = createRichText();
		des.setText("主要通过仙盟成员上香、仙盟任务等途径获得");
		des.setTextSize(15);
		des.setTextColor(0xFF676134);
		des.setWidth(195);
		des.setHeight(46);
		// The 195x46 box at y=144 sits under the last label, which is at y=123.
		addChild(des.setX(46).setY(144));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite sprite) {
				ShowItemDialog.this.close();			
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(239).setY(11));
	}
	

}
