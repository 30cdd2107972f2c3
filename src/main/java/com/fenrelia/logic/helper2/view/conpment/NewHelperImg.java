/*
 * Draws one reward chest: its image, a number label, a halo that spins without stopping, and a
 * hidden "already claimed" image. setNum changes the label, and setStatus switches these parts
 * among three PointState values.
 */
package com.fenrelia.logic.helper2.view.conpment;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.logic.helper2.model.structure.PointState;

public class NewHelperImg extends XSprite {

	private XText text;
	private XImage already;
	XAnimation _btnAni;
	public NewHelperImg(XSprite creator, String img) {
		super(creator);

		XImage gou = createImage(img);
		addChild(gou);
		gou.setX(0);
		gou.setY(0);

		text = createText();
		addChild(text);
		text.setX(12);
		text.setY(40);
		text.setTextColor(0xfff6ff00);
		text.setTextSize(16);
		text.setBorderColor(0xff8d2b00);
		text.setBorderWidth(1);
		text.setWidth(38);
		
		
		// 动画光圈
		_btnAni = createAnimation();
		XImage antImg = createImage("res/img01/common_nr_guangquan.png");
		_btnAni.addChild(antImg);
		// The halo turns from 0 to 360 degrees over 1600 and repeats for as long as it is shown.
		_btnAni.play(new AniRotate(0f, 360f, 1600).setPlayMode(Ani.PlayMode.REPEAT));
		_btnAni.setX(-7).setY(-3);
		addChild(_btnAni);

		
		already = createImage("res/img01/common_nr_yilingqu.png");
		addChild(already);
		already.setVisible(false);
	}

	public void setNum(int num) {
		text.setText(String.valueOf(num));
	}

	/**
	 * Each state sets only its own properties, and no branch undoes what another set. For example,
	 * grayscale turned on by the no-reward state stays on after a later have-reward call, and the
	 * claimed image is never hidden again. A status outside the three constants changes nothing.
	 */
	public void setStatus(int status) {
		if (status == PointState.LITTLE_POINT_NO_REWARD_STATE) {
			// 灰度状态
			setGrayscale(true);
			
			// 没有光圈状态
			_btnAni.setVisible(false);
		} else if (status == PointState.LITTLE_POINT_HAVE_REWARD_STATE) {
			// 常亮状态
			setEnabled(true);
		
			// 有光圈状态
			_btnAni.setVisible(true);
		} else if (status == PointState.LITTLE_POINT_GOT_REWARD_STATE) {
			// 变已经领取
			already.setVisible(true);
			
			// 没有光圈状态
			_btnAni.setVisible(false);
		}
	}
}
