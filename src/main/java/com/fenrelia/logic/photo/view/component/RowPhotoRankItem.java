/*
 * Builds one 35-px-high row of the photo ranking table. It places rank, name, flowers, eggs and
 * total visits in fixed-width text columns at fixed x positions. Every other row also gets a
 * striped background.
 */
package com.fenrelia.logic.photo.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.photo.model.structure.PhotoPhotoRankInfo;

public class RowPhotoRankItem extends XSprite {

	public RowPhotoRankItem(XSprite window) {
		super(window);
		setHeight(35);
	}

	public void addData(PhotoPhotoRankInfo data, int index) {
		// index 1 gives 2, so the second, fourth and later even-numbered rows get one panel at the
		// top and another at y 27; the first row gets none.
		if((index + 1) % 2 == 0) {
			XSprite panelRect = createPanel(330, 384, 8);
			addChild(panelRect.setX(0).setY(0));
			panelRect = createPanel(20, 384, 8);
			addChild(panelRect.setX(0).setY(27));
		}
		
		XText text = createText().setTextColor(0xffc86c00).setTextSize(15).setText(data.rank);
		addChild(text.setWidth(15).setX(24).setY(13));
		

		text =  createText().setTextColor(0xff1f7f48).setTextSize(15).setText(data.roleName);
		addChild(text.setWidth(76).setX(60).setY(13));
		
		text =  createText().setTextColor(0xffc86c00).setTextSize(15).setText(data.flowers);
		addChild(text.setWidth(48).setX(150).setY(13));
		
		
		text =  createText().setTextColor(0xffc86c00).setTextSize(15).setText(data.eggs);
		addChild(text.setWidth(48).setX(223).setY(13));
		
		// The visit count alone has a border and a lighter colour, and it sits one pixel higher
		// than the other columns.
		text =  createText().setTextColor(0xffffe785).setTextSize(15).setBorderColor(0xff714000).setBorderWidth(1).setText(data.totalVisits);
		addChild(text.setWidth(71).setX(298).setY(12));
	}

	public void setIsMarked(boolean isMarked) {
		
	}
}
