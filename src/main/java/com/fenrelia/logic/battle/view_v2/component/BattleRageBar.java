/*
 * Shows one side's rage as a bar with a maximum of 100, a percent label and a glow that appears at
 * 100 or more. A negative value hides the whole bar. initValue records the starting value so that
 * reset can restore it before a replay. The right-side bar mirrors its images.
 */
package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class BattleRageBar extends XSprite {

	static final Logger LOG = LoggerFactory.get(BattleRageBar.class);
	
	private XProgressBar _bar;
	private XText _txt;
	private XAnimation _shiner;
	private int _initVal;
	private boolean _isLeft;

	public BattleRageBar(XSprite creator, boolean isLeft) {
		super(creator);
		_isLeft = isLeft;
		XImage shineImg = createImage("res/img00/battle_nuqizhi_faguang.png");
		_shiner = createAnimation(shineImg);
		addChild(_shiner.setVisible(false).setY(3));
		
		int valOffset = 20;
		XImage bg = createImage("res/img00/battle_nuqizhi_cao.png");
		addChild(bg.setX(5).setY(10));
		
		_bar = createProgressBar("res/img00/battle_nuqizhi.png");
		addChild(_bar.setMaximum(100).setX(5).setY(10));
		// On the right side the shine, background and bar are mirrored, and the label is widened
		// by 10 instead of 20.
		if (!isLeft) {
			valOffset = 10;
			shineImg.flipX();
			bg.flipX();
			_bar.flipX();
		}
		
		_txt = createText();
		addChild(_txt.setTextSize(12).setTextColor(0xfff9ffff)
				.setBorderWidth(1).setBorderColor(0xff940000)
				.setWidth(_bar.getWidth() + valOffset).setHeight(_bar.getHeight()));
	}
	
	public void initValue(int val) {
		_initVal = val;
		setValue(val);
	}
	
	/**
	 * Restores only when a non-negative start value was recorded and the bar has changed. E.g.
	 * start 30, bar now 100: it goes back to 30 and is shown again, undoing a hide from a negative
	 * value or a death.
	 */
	public void reset() {
		if (_initVal >= 0
			&& _bar.getValue() != _initVal) {
			setValue(_initVal);
			setVisible(true);
		}
	}
	
	/**
	 * The label shows the raw number, e.g. 120 gives "120%" and turns the glow on.
	 */
	public void setValue(int val) {
		if (val < 0){
			setVisible(false);
		} else {
			_bar.setValue(val);
			_txt.setText(val + "%");
			_shiner.setVisible(val >= 100);
		}
	}
	
	public boolean isLeft() {
		return _isLeft;
	}
	
}
