/*
 * Builds a fixed layout of eleven image elements on the container sprite passed to the
 * constructor. The constructor only fills in a UiInfoImage descriptor for each element and keeps
 * the container in _c. Each descriptor gets a position, unit scale, an image path and no flipping.
 * Nothing is added to the container until setupUi runs, which asks each descriptor for a node
 * through createUi and adds it to _c. The descriptors are public, so other code can reach them
 * after construction.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;

public final class Ui_login_xuanzerenwu {
	/**
	 * Container that every element is added to in setupUi. It is set once in the constructor and
	 * never reassigned, though it is not declared final.
	 */
	private XSprite _c;
	public final UiInfoImage beijing;
	public final UiInfoImage roleDesc;
	public final UiInfoImage roleModel;
	public final UiInfoImage enterBtn;
	public final UiInfoImage randomBtn;
	/**
	 * The six select fields form a grid of two columns and three rows, named selectRC. The first
	 * digit follows y: row 0 at 86, row 1 at 188, row 2 at 292. The second digit follows x: column
	 * 0 at 588 and column 1 at 684, 96 px apart. All six use the same image, so they differ only
	 * by position.
	 */
	public final UiInfoImage select00;
	public final UiInfoImage select01;
	public final UiInfoImage select10;
	public final UiInfoImage select11;
	public final UiInfoImage select20;
	public final UiInfoImage select21;



	public Ui_login_xuanzerenwu(XSprite c){
		_c = c;
		beijing = new UiInfoImage(c);
		beijing.setX(0);
		beijing.setY(0);
		beijing.setScaleX(1.0f);
		beijing.setScaleY(1.0f);
		beijing.setImageId("res/img03/login_bj_ditu.png");
		beijing.setFlipX(false);
		beijing.setFlipY(false);
		roleDesc = new UiInfoImage(c);
		roleDesc.setX(27);
		roleDesc.setY(72);
		roleDesc.setScaleX(1.0f);
		roleDesc.setScaleY(1.0f);
		roleDesc.setImageId("res/img03/login_bj_ditu_fnshi.png");
		roleDesc.setFlipX(false);
		roleDesc.setFlipY(false);
		roleModel = new UiInfoImage(c);
		roleModel.setX(214);
		roleModel.setY(39);
		roleModel.setScaleX(1.0f);
		roleModel.setScaleY(1.0f);
		roleModel.setImageId("res/img03/login_fashi_nv.png");
		roleModel.setFlipX(false);
		roleModel.setFlipY(false);
		enterBtn = new UiInfoImage(c);
		enterBtn.setX(576);
		enterBtn.setY(444);
		enterBtn.setScaleX(1.0f);
		enterBtn.setScaleY(1.0f);
		enterBtn.setImageId("res/img03/login_na_anniu.png");
		enterBtn.setFlipX(false);
		enterBtn.setFlipY(false);
		// randomBtn sits 67 px left of enterBtn (509 against 576) and 4 px higher (440 against
		// 444).
		randomBtn = new UiInfoImage(c);
		randomBtn.setX(509);
		randomBtn.setY(440);
		randomBtn.setScaleX(1.0f);
		randomBtn.setScaleY(1.0f);
		randomBtn.setImageId("res/img03/login_na_anniu_1.png");
		randomBtn.setFlipX(false);
		randomBtn.setFlipY(false);
		select00 = new UiInfoImage(c);
		select00.setX(588);
		select00.setY(86);
		select00.setScaleX(1.0f);
		select00.setScaleY(1.0f);
		select00.setImageId("res/img03/login_touxiang_quan.png");
		select00.setFlipX(false);
		select00.setFlipY(false);
		select01 = new UiInfoImage(c);
		select01.setX(684);
		select01.setY(86);
		select01.setScaleX(1.0f);
		select01.setScaleY(1.0f);
		select01.setImageId("res/img03/login_touxiang_quan.png");
		select01.setFlipX(false);
		select01.setFlipY(false);
		select10 = new UiInfoImage(c);
		select10.setX(588);
		select10.setY(188);
		select10.setScaleX(1.0f);
		select10.setScaleY(1.0f);
		select10.setImageId("res/img03/login_touxiang_quan.png");
		select10.setFlipX(false);
		select10.setFlipY(false);
		select11 = new UiInfoImage(c);
		select11.setX(684);
		select11.setY(188);
		select11.setScaleX(1.0f);
		select11.setScaleY(1.0f);
		select11.setImageId("res/img03/login_touxiang_quan.png");
		select11.setFlipX(false);
		select11.setFlipY(false);
		select20 = new UiInfoImage(c);
		select20.setX(588);
		select20.setY(292);
		select20.setScaleX(1.0f);
		select20.setScaleY(1.0f);
		select20.setImageId("res/img03/login_touxiang_quan.png");
		select20.setFlipX(false);
		select20.setFlipY(false);
		select21 = new UiInfoImage(c);
		select21.setX(684);
		select21.setY(292);
		select21.setScaleX(1.0f);
		select21.setScaleY(1.0f);
		select21.setImageId("res/img03/login_touxiang_quan.png");
		select21.setFlipX(false);
		select21.setFlipY(false);
	}


	/**
	 * Adds one child per descriptor, eleven in all, in the order the fields are declared, starting
	 * with beijing.
	 */
	public void setupUi(){
		_c.addChild(beijing.createUi());
		_c.addChild(roleDesc.createUi());
		_c.addChild(roleModel.createUi());
		_c.addChild(enterBtn.createUi());
		_c.addChild(randomBtn.createUi());
		_c.addChild(select00.createUi());
		_c.addChild(select01.createUi());
		_c.addChild(select10.createUi());
		_c.addChild(select11.createUi());
		_c.addChild(select20.createUi());
		_c.addChild(select21.createUi());
	}
}
