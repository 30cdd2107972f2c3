/*
 * Shows a single demon instance: its icon, its name in a color DemonMgr picks from the demon's
 * color, a bordered level label, and a repeating animation chosen by color. updatePanel clears the
 * sprite first, so each call replaces the previous demon.
 */
package com.fenrelia.logic.demon.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.util.UiUtils;

public class DemonGridPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(DemonGridPanel.class);
	public DemonGridPanel(XSprite creator) 
	{
		super(creator);
	}
	public void updatePanel(DemonInstance instance){	
		removeAllChildren();
		
		// A null instance or an empty one (id 0) leaves the panel blank after the clear.
		if(instance == null || instance.mDemonId == 0)
			return;
		
		XImage img1 = createImage(UiUtils.getResId(A.img.class,instance.icon));
		addChild(img1);

		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);

		XText text = createText();
		text.setText(instance.name);
		text.setTextColor(dMgr.getBgColor(instance.mColor)) ;
		text.setTextSize(14);
		// The level label sits at y 36 and the name at y 58, both measured from the icon's
		// top-left origin.
		addChild(text.setWidth(50).setX(0).setY(58));
	
		XText level = createText();
		level.setText("Lv " + instance.mLevel);
		level.setTextColor(0xffeae637);
		level.setBorderColor(0xff975003);
		level.setBorderWidth(1);
		level.setTextSize(14);
		addChild(level.setWidth(50).setX(0).setY(36));
		
		XAnimation demonAni  = createAnimation();
		demonAni.play(AniFrame.create(this, dMgr.getAniByColor(instance.mColor)).setPlayMode(Ani.PlayMode.REPEAT));
		addChild(demonAni.setX(23).setY(42));
	}
}
