package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * One-line scene: only the role speaks, so there is no NPC portrait and no second dialogue row.
 */
public final class Drama11055 extends DramaBase {

	private DramaAni background;
	private DramaAni mapBottom;
	private DramaAni roleSprite;
	private DramaAni monsterSprite;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni nameLabel;
	private DramaAni dialogLine;
	private DramaAni mapTop;
	private DramaAni continueHint;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long dramaTime) {
		// One clip per call. Clips run strictly in index order, which is what keeps the fields set
		// in clip 2 non-null in clip 3.
		int ifIdx = ifCount;
		if(ifIdx == 0 && dramaTime >= 0) { // clip 0
			// create ani and set property
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90012.png");
			addChild(background);
			background.setX(0).setY(0);
			background.setAlpha(1.0f);
	
			// play background music
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
	
			// create ani and set property
			mapTop = new DramaAni(this);
			mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapTop);
			mapTop.setX(0).setY(0);
	
			// create ani and set property
			mapBottom = new DramaAni(this);
			mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			mapBottom.flipY();
			addChild(mapBottom);
			mapBottom.setX(0).setY(382);
	
			// create ani and set property
			roleSprite = new DramaAni(this);
			addChild(roleSprite);
			roleSprite.setX(250).setY(302);
			Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleJta.bindAction(0);
			AniFrame roleAni = new AniFrame(roleSprite, roleJta, false);
			roleAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleSprite.play(roleAni);
	
			// create ani and set property
			monsterSprite = new DramaAni(this);
			addChild(monsterSprite);
			monsterSprite.setX(580).setY(302);
			// Monster JTA loaded with flag true, and the same flag goes to its AniFrame. The role
			// uses false for both.
			Jta monsterJta = getTextureLoader().loadJta("res/ani0/dgw100700.jta", true);
			monsterJta.bindAction(0);
			AniFrame monsterAni = new AniFrame(monsterSprite, monsterJta, true);
			monsterAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterSprite.play(monsterAni);
	
			// create ani and set property
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xFF000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(1.0f);
			// The fade-in length of 1083 equals clip 1's start time. Clip 1 then pins alpha to 0.
			fadeInMask.play(new AniAlpha(1.0f, 0.0f, 1083));
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 1 && dramaTime >= 1083) { // clip 1
			// set new property
			fadeInMask.setAlpha(0.0f);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 2 && dramaTime >= 1333) { // clip 2
			// create ani and set property
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
	
			// create text and set property
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0xFFFFF000);
			// The speaker here is the role, so the name comes from getRoleName() rather than a
			// fixed string.
			nameLabel.setText(getRoleName());
	
			// create text and set property
			dialogLine = new DramaAni(this);
			dialogLine.toText();
			addChild(dialogLine);
			dialogLine.setX(225).setY(422);
			dialogLine.setTextColor(0xFFFFFFFF);
			dialogLine.setText("这些野兽吃了灵药之后都通了灵智，没那么好对付呢！");
	
			// create text and set property
			continueHint = new DramaAni(this);
			continueHint.toText();
			addChild(continueHint);
			continueHint.setX(600).setY(460);
			continueHint.setTextColor(0xFFFFF000);
			continueHint.setText("点击继续");
			continueHint.setTextSize(15);
			waitForClick();
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 3 && dramaTime >= 1583) { // clip 3
			// set ani invisible
			rolePortrait.setVisible(false);
	
			// set text invisible
			nameLabel.setVisible(false);
	
			// set text invisible
			dialogLine.setVisible(false);
	
			// set text invisible
			continueHint.setVisible(false);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 4 && dramaTime >= 2333) { // clip 4
			// create ani and set property
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xFF000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			// Fade to black over 334. 2333 + 334 = 2667, the start of clip 5, which pins alpha to
			// 1. close() follows at 3333.
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 334));
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 5 && dramaTime >= 2667) { // clip 5
			// set new property
			fadeOutMask.setAlpha(1.0f);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 6 && dramaTime >= 3333) { // clip 6
			// close drama
			close();
	
			// wait for next step
			++ifCount;
		}
	}
}
