/*
 * Lays out one 290x35 row of the target list: level, name, combat power and a BtnXSprite action
 * cell, all built from the same SnakeAttackMapInfo. update only adds children and never clears
 * them, so calling it twice on one item stacks a second set.
 */
package com.fenrelia.logic.neighbor.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.neighbor.model.structure.SnakeAttackMapInfo;

public class PlayerItem extends XSprite {

	//============================================================
	// Field
	//============================================================
	static final Logger LOG = LoggerFactory
			.get(PlayerItem.class);
	
	public PlayerItem(XSprite parent) {
		super(parent);
		setWidth(290);
		setHeight(35);		
	}

	/**
	 * When isWhite is true, two extra panels are drawn behind the row, the second 30 pixels lower.
	 */
	public void update(final SnakeAttackMapInfo info,boolean isWhite){
		if(isWhite){
			addChild(createPanel(330, 290, 9));
			addChild(createPanel(20, 290, 9).setY(30));
		}
		addChild(createText().setTextColor(0xff676134).setTextSize(13)
				.setText("Lv " + info.mapRoleInfo.roleLevel).setX(13).setY(14));
		addChild(createText().setTextColor(0xff676134).setTextSize(13)
				.setText(info.mapRoleInfo.roleName + "").setWidth(80).setX(50).setY(14));
		// The mapping string tells the number sprite which glyph in the image stands for which
		// character.
		addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789")
				.setNumber(info.mapRoleInfo.fighting).setWidth(80).setX(130).setY(14));
		BtnXSprite btn = new BtnXSprite(this);
		btn.update(info);
		addChild(btn.setX(217).setY(8));
	}
}
