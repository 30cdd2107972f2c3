/*
 * Draws a time bar with a boat icon; setProgress takes a fraction, shortens the bar to that share
 * of 297 pixels and moves the boat to the same x.
 */
package com.fenrelia.logic.dart.view;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;

public class DartProgress extends XSprite {

	private XImage _progressBg; // 运镖模块进度条背景
	private XImage _progressView; // 运镖模块进度条
	private XImage _dartView;

	public DartProgress(XSprite parent) {
		super(parent);
		_progressBg = createImage("res/img02/dart_nr_bj_shijian.png");
		addChild(_progressBg);
		_progressBg.scaleWidth(301);
		_progressBg.setX(25);
		_progressBg.setY(39);

		_progressView = createImage("res/img02/dart_nr_shijian.png");
		addChild(_progressView);
		_progressView.scaleWidth(297);
		_progressView.setX(27);
		_progressView.setY(41);

		_dartView = createImage("res/img02/dart_nr_chuan.png");
		addChild(_dartView);
		_dartView.setX(0);
		_dartView.setY(0);
	}

	/**
	 * 0~1
	 * 
	 * @param bi
	 */
	public void setProgress (double bi) {
		// Same width the bar is scaled to in the constructor, so 1.0 fills it fully.
		final int dis = 297;
		// The cast truncates toward zero, so 0.5 gives 148 rather than 148.5.
		int realDis = (int) (dis * bi);
		_dartView.setX(realDis);
		_progressView.scaleWidth(realDis);
	}

}
