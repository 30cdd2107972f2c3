/*
 * Configures five image descriptors for a backdrop inside the given sprite; setupUi calls createUi
 * on each and adds the results to the container in field order.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;

public final class Ui_login_chushihua {
	private XSprite container;
	public final UiInfoImage bg;
	public final UiInfoImage bians;
	public final UiInfoImage bianx;
	public final UiInfoImage renwujiao;
	public final UiInfoImage logo;

	public Ui_login_chushihua(XSprite container) {
		this.container=container;
		bg = new UiInfoImage(container);
		bg.setX(0);
		bg.setY(45);
		bg.setScaleX(1.0f);
		bg.setScaleY(1.0f);
		bg.setImageId("res/img03/login_bj_da.png");
		bg.setFlipX(false);
		bg.setFlipY(false);
		bians = new UiInfoImage(container);
		bians.setX(0);
		bians.setY(0);
		bians.setScaleX(1.0f);
		bians.setScaleY(1.0f);
		bians.setImageId("res/img03/login_bj_kuangbian_2.png");
		bians.setFlipX(false);
		bians.setFlipY(false);
		// Reuses the top strip's image (bians, at y 0) at y 435 with setFlipY(true), so one asset
		// serves as both the top edge and the mirrored bottom edge.
		bianx = new UiInfoImage(container);
		bianx.setX(0);
		bianx.setY(435);
		bianx.setScaleX(1.0f);
		bianx.setScaleY(1.0f);
		bianx.setImageId("res/img03/login_bj_kuangbian_2.png");
		bianx.setFlipX(false);
		bianx.setFlipY(true);
		renwujiao = new UiInfoImage(container);
		renwujiao.setX(182);
		renwujiao.setY(3);
		renwujiao.setScaleX(1.0f);
		renwujiao.setScaleY(1.0f);
		renwujiao.setImageId("res/img03/login_bj_da2.png");
		renwujiao.setFlipX(false);
		renwujiao.setFlipY(false);
		logo = new UiInfoImage(container);
		logo.setX(332);
		logo.setY(6);
		logo.setScaleX(1.0f);
		logo.setScaleY(1.0f);
		logo.setImageId("res/img03/login_nr_loge.png");
		logo.setFlipX(false);
		logo.setFlipY(false);
	}

	/**
	 * Each call creates and adds all five elements again.
	 */
	public void setupUi(){
		container.addChild(bg.createUi());
		container.addChild(bians.createUi());
		container.addChild(bianx.createUi());
		container.addChild(renwujiao.createUi());
		container.addChild(logo.createUi());

	}
}
