/*
 * Builds a fixed item cell with a background frame, the item template's icon inset by 4, and the
 * item name centered below at y 59; ItemMgr must hold a template for itemType.
 */
package com.fenrelia.logic.npc.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

public class MissionItemView extends XSprite {

	public MissionItemView(XSprite parent, int itemType) {
		super(parent);
		
		ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate itemTempl = mgr.getItemTemplate(itemType);
		
		XImage back = createImage("res/img01/common_nr_bj_tubiao.png");
		addChild(back);
		XImage img = createImage(itemTempl.icon);
		addChild(img);
		img.setX(4).setY(4);
		
		XText name = createText();
		name.setText(itemTempl.name);
		name.setTextColor(0xFF2F1F00);
		name.setTextSize(14);
		addChild(name);
		
		// The size is measured before centering so that centerXTo uses the cell's full width.
		measureSize();
		name.centerXTo(this);
		name.setY(59);
	}
}
