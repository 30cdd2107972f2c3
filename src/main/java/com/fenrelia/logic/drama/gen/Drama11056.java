package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Four-line exchange: the NPC and the role take turns, reusing one name label, one dialogue line
 * and one hint.
 */
public final class Drama11056 extends DramaBase {

	private DramaAni background;
	private DramaAni mapBottom;
	private DramaAni roleSprite;
	private DramaAni monsterSprite;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni npcPortrait;
	private DramaAni nameLabel;
	private DramaAni dialogLine;
	private DramaAni mapTop;
	private DramaAni dialogLineTwo;
	private DramaAni continueHint;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long dramaTime) {
		// Only one clip runs per call. Clips 3 to 9 use fields created in earlier clips, so the
		// order of the indices must be kept.
		int ifIdx = ifCount;
		if(ifIdx == 0 && dramaTime >= 0) { // clip 0
			// create ani and set property
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90006.png");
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
			Jta monsterJta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", true);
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
			npcPortrait = new DramaAni(this);
			// The NPC portrait sits at (0, 241), the same spot later used by rolePortrait.
			// Visibility toggling keeps only one of them shown.
			npcPortrait.toImage("res/img10/zzbnp100141.png");
			addChild(npcPortrait);
			npcPortrait.setX(0).setY(241);
			npcPortrait.setVisible(true);
	
			// create text and set property
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0xFFFFF000);
			nameLabel.setText("三劫老祖");
	
			// create text and set property
			dialogLine = new DramaAni(this);
			dialogLine.toText();
			addChild(dialogLine);
			dialogLine.setX(225).setY(422);
			dialogLine.setTextColor(0xFFFFFFFF);
			dialogLine.setText("这位小友，是不是准备上飞虹山拜师学艺啊？");
	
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
			npcPortrait.setVisible(false);
	
			// set text invisible
			nameLabel.setVisible(false);
	
			// set text invisible
			dialogLine.setVisible(false);
	
			// set text invisible
			continueHint.setVisible(false);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 4 && dramaTime >= 1667) { // clip 4
			// create ani and set property
			rolePortrait = new DramaAni(this);
			// Created only in this clip and re-shown in clip 8. Moving clip 8 ahead of this clip
			// would leave the field null.
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
	
			// set text visible
			nameLabel.setVisible(true);
			// update existing text
			nameLabel.setText(getRoleName());
	
			// set text visible
			dialogLine.setVisible(true);
			// update existing text
			dialogLine.setText("是又如何？");
	
			// set text visible
			continueHint.setVisible(true);
			waitForClick();
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 5 && dramaTime >= 1917) { // clip 5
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
		else if(ifIdx == 6 && dramaTime >= 2000) { // clip 6
			// set ani visible
			npcPortrait.setVisible(true);
	
			// set text visible
			nameLabel.setVisible(true);
			// update existing text
			nameLabel.setText("三劫老祖");
	
			// set text visible
			dialogLine.setVisible(true);
			// update existing text
			dialogLine.setText("你不必上山了，把盘缠都交给我，我先在这里给你上一课");
	
			// create text and set property
			dialogLineTwo = new DramaAni(this);
			// The second row is created in this clip, not in clip 2, because only this line needs
			// it. Clip 7 hides it, and clip 8 does not show it again.
			dialogLineTwo.toText();
			addChild(dialogLineTwo);
			dialogLineTwo.setX(225).setY(450);
			dialogLineTwo.setTextColor(0xFFFFFFFF);
			dialogLineTwo.setText("便是！");
	
			// set text visible
			continueHint.setVisible(true);
			waitForClick();
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 7 && dramaTime >= 2250) { // clip 7
			// set ani invisible
			npcPortrait.setVisible(false);
	
			// set text invisible
			nameLabel.setVisible(false);
	
			// set text invisible
			dialogLine.setVisible(false);
	
			// set text invisible
			dialogLineTwo.setVisible(false);
	
			// set text invisible
			continueHint.setVisible(false);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 8 && dramaTime >= 2333) { // clip 8
			// set ani visible
			rolePortrait.setVisible(true);
	
			// set text visible
			nameLabel.setVisible(true);
			// update existing text
			nameLabel.setText(getRoleName());
	
			// set text visible
			dialogLine.setVisible(true);
			// update existing text
			dialogLine.setText("那就让我看看你能教我些什么吧！");
	
			// set text visible
			continueHint.setVisible(true);
			waitForClick();
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 9 && dramaTime >= 2583) { // clip 9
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
		else if(ifIdx == 10 && dramaTime >= 2667) { // clip 10
			// create ani and set property
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xFF000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			// 333 here, not 334: 2667 + 333 = 3000, which is exactly clip 11's start, where alpha
			// is pinned to 1.
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 333));
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 11 && dramaTime >= 3000) { // clip 11
			// set new property
			fadeOutMask.setAlpha(1.0f);
	
			// wait for next step
			++ifCount;
		}
		else if(ifIdx == 12 && dramaTime >= 3667) { // clip 12
			// close drama
			close();
	
			// wait for next step
			++ifCount;
		}
	}
}
