/*
 * Builds a small battle overlay of five images on a container. The constructor positions each
 * image descriptor at fixed coordinates with unit scale and no flip. setupUi must then run to
 * create their views and add them to the container in declaration order.
 */
package com.fenrelia.logic.__.ui.gen.battle;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;

public final class Ui_talisman_skill {

	private XSprite _c;
	
	/**
	 * landi and lanbian share x 0 and stack at y 32 and 45. The other three images sit at (203,9),
	 * (227,25) and (63,36).
	 */
	public final UiInfoImage landi;
	public final UiInfoImage lanbian;
	public final UiInfoImage mingcheng_di;
	public final UiInfoImage zzbfbm1008;
	public final UiInfoImage zzbfb1001;

	/**
	 * Configures descriptors only; nothing is attached to the container until setupUi runs.
	 */
	public Ui_talisman_skill(XSprite container) {
		_c = container;
		landi = new UiInfoImage(container);
		landi.setX(0);
		landi.setY(32);
		landi.setScaleX(1.0F);
		landi.setScaleY(1.0F);
		landi.setImageId("res/img00/battle_landi.png");
		landi.setFlipX(false);
		landi.setFlipY(false);
		lanbian = new UiInfoImage(container);
		lanbian.setX(0);
		lanbian.setY(45);
		lanbian.setScaleX(1.0F);
		lanbian.setScaleY(1.0F);
		lanbian.setImageId("res/img00/battle_lanbian.png");
		lanbian.setFlipX(false);
		lanbian.setFlipY(false);
		mingcheng_di = new UiInfoImage(container);
		mingcheng_di.setX(203);
		mingcheng_di.setY(9);
		mingcheng_di.setScaleX(1.0F);
		mingcheng_di.setScaleY(1.0F);
		mingcheng_di.setImageId("res/img00/battle_mingcheng_di.png");
		mingcheng_di.setFlipX(false);
		mingcheng_di.setFlipY(false);
		zzbfbm1008 = new UiInfoImage(container);
		zzbfbm1008.setX(227);
		zzbfbm1008.setY(25);
		zzbfbm1008.setScaleX(1.0F);
		zzbfbm1008.setScaleY(1.0F);
		zzbfbm1008.setImageId("res/img10/zzbfbm1008.png");
		zzbfbm1008.setFlipX(false);
		zzbfbm1008.setFlipY(false);
		zzbfb1001 = new UiInfoImage(container);
		zzbfb1001.setX(63);
		zzbfb1001.setY(36);
		zzbfb1001.setScaleX(1.0F);
		zzbfb1001.setScaleY(1.0F);
		zzbfb1001.setImageId("res/img10/zzbfb1001.png");
		zzbfb1001.setFlipX(false);
		zzbfb1001.setFlipY(false);

	}
	/**
	 * Adds the five views in a fixed order, landi first and zzbfb1001 last. Nothing guards against
	 * running it twice.
	 */
	public void setupUi() {
		_c.addChild(landi.createUi());
		_c.addChild(lanbian.createUi());
		_c.addChild(mingcheng_di.createUi());
		_c.addChild(zzbfbm1008.createUi());
		_c.addChild(zzbfb1001.createUi());
	}
}
