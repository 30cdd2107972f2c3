/*
 * One material line: an icon, a name colored per material type, and an amount. SetType clears the
 * sprite before drawing, so calling it again with a new id and value replaces the old line rather
 * than adding to it.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;

public class DemonSplitSprite extends XSprite{
	static final Logger LOG = LoggerFactory.get(DemonSplitSprite.class);

	public DemonSplitSprite(XSprite creator) {
		super(creator);
	}
	
	public void SetType(int splitId, int value) {
		removeAllChildren();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		// The icon, name and name color are all looked up from DemonMgr by the same splitId.
		XImage img = createImage(dMgr.getDemonImgeStr(splitId));
		addChild(img);
		
		XText name = createText();
		name.setText(dMgr.getDemonSplitName(splitId));	
		name.setTextSize(14);
		name.setTextColor(dMgr.getDemonSplitColor(splitId));
		addChild(name.setX(35).setY(7));
		
		XText num = createText();
		num.setText("" + value);
		num.setTextSize(14);
		num.setTextColor(0xffc86c00);
		addChild(num.setX(106).setY(7));
	}
}
