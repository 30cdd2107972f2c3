/*
 * Shows an attack icon with a ring image spinning endlessly behind it while started, and nothing
 * once stopped; start and stop both begin by clearing every child.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class AttackBtn extends XSprite
{
	static final Logger LOG = LoggerFactory.get(AttackBtn.class);
	public AttackBtn(XSprite creator)
	{
		super(creator);
		
	}
	public void stop()
	{
		removeAllChildren();
	}
	public void start()
	{
		// Clearing first keeps repeated start calls from stacking a second icon and a second
		// spinning ring.
		removeAllChildren();
		addChild(createImage("res/img00/boss_nr_gongji.png")
				.setX(25)
				.setY(30));
		XAnimation ani = createAnimation();
		ani.addChild(createImage("res/img00/boss_nr_dong_quan.png"));
		// endlessly spinning ring around the attack icon
		ani.play(new AniRotate(0, 360, 800)
			.setPlayMode(Ani.PlayMode.REPEAT));
		addChild(ani);
	}
}
