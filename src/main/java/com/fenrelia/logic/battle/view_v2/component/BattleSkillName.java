/*
 * Pop-up plate showing a skill name. show sets the text, slides it up by one text height over 200
 * ms and fades the whole plate in, then out.
 */
package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class BattleSkillName extends XAnimation {

	static final Logger LOG = LoggerFactory.get(BattleSkillName.class);
	
	private XText _skillNameTxt;
	private XAnimation _skillNameAni;
	
	public BattleSkillName(XSprite creator) {
		super(creator);
		
		XImage bg = createImage("res/img00/battle_piaozi_beijing.png");
		addChild(bg);
		
		_skillNameTxt = createText().setTextSize(20)
			.setBorderWidth(1).setBorderColor(0xffe39600);
		_skillNameAni = createAnimation(_skillNameTxt.setWidth(80));
		addChild(_skillNameAni);
	}
	
	public void show(String skillName) {
		_skillNameTxt.setText(skillName);
		// The size is measured after the text changes. The text starts one text height below and
		// moves up to y 0.
		_skillNameAni.measureSize()
			.setX(21).setY(_skillNameTxt.getTextHeight());
		
		_skillNameAni.play(new AniMove(0, -_skillNameTxt.getTextHeight(), 200));
		// The fade-in takes 200 ms. The fade-out starts at 900 ms and lasts 400 ms, so the plate
		// is gone about 1.3 s after show.
		play(new AniAlpha(0, 1, 200));
		play(new AniAlpha(1, 0, 400).setStartOffset(900));
	}
	
}
