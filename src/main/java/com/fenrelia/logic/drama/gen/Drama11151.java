package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Cut-scene driven by repeated updateDrama calls. Each case runs once when time reaches its start
 * and then advances ifCount, so the steps must stay in rising time order.
 */
public final class Drama11151 extends DramaBase {
	private DramaAni background;
	private DramaAni groundTop;
	private DramaAni groundBottom;
	private DramaAni roleAni;
	private DramaAni enemyAni;
	private DramaAni fadeInMask;
	private DramaAni npcPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni continueText;
	private DramaAni rolePortrait;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long time) {
		// at most one step runs per call; ifCount holds the next step
		switch (ifCount) {
		case 0:
			// A negative time holds the scene back. Any time from 0 builds the opening frame and
			// starts the 1083 fade-in.
			if (time < 0) break;
			// 0000 background create Image
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90005.png");
			addChild(background);
			background.setX(0)
					.setY(0);
			background.setAlpha(1.0f);
			// 0000 set bgm
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			// 0000 groundTop create Image
			groundTop = new DramaAni(this);
			groundTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(groundTop);
			groundTop.setX(0)
					.setY(0);
			// 0000 groundBottom create Image
			groundBottom = new DramaAni(this);
			groundBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			groundBottom.flipY();
			addChild(groundBottom);
			groundBottom.setX(0)
					.setY(382);
			// 0000 roleAni create Ani
			roleAni = new DramaAni(this);
			addChild(roleAni);
			roleAni.setX(250)
					.setY(302);
			Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleJta.bindAction(0);
			AniFrame roleRun = new AniFrame(roleAni, roleJta, false);
			roleRun.setPlayMode(Ani.PlayMode.REPEAT);
			roleAni.play(roleRun);
			// 0000 enemyAni create Ani
			enemyAni = new DramaAni(this);
			addChild(enemyAni);
			enemyAni.setX(580)
					.setY(302);
			Jta enemyJta = getTextureLoader().loadJta("res/ani0/dgw106900.jta", true);
			enemyJta.bindAction(0);
			AniFrame enemyRun = new AniFrame(enemyAni, enemyJta, true);
			enemyRun.setPlayMode(Ani.PlayMode.REPEAT);
			enemyAni.play(enemyRun);
			// 0000 fadeInMask create Mask
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0)
					.setY(0);
			fadeInMask.setAlpha(1.0f);
			fadeInMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			ifCount++;
			break;
		case 1:
			// 1083 = 0 + fade length, so this sets the mask fully transparent once the fade should
			// be over.
			if (time < 1083) break;
			fadeInMask.setAlpha(0.0f);
			ifCount++;
			break;
		case 2:
			if (time < 1333) break;
			// 1333 npcPortrait create Image
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100221.png");
			addChild(npcPortrait);
			npcPortrait.setX(0)
					.setY(241);
			npcPortrait.setVisible(true);
			// 1333 nameText create Text
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197)
					.setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("隐符王");
			// 1333 dialogText create Text
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225)
					.setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("擅闯天罗宫下场只有一个！就是变成大漩涡中的祭品。");
			// 1333 continueText create Text
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600)
					.setY(460);
			continueText.setTextColor(0xfffff000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			// Each line is hidden 250 after it appears and the next shows about 83 later: shown at
			// 1333, hidden at 1583, next at 1667.
			waitForClick();
			ifCount++;
			break;
		case 3:
			if (time < 1583) break;
			// 1583 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 1583 nameText setVisible false
			nameText.setVisible(false);
			// 1583 dialogText setVisible false
			dialogText.setVisible(false);
			// 1583 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 4:
			if (time < 1667) break;
			// 1667 rolePortrait create Image
			rolePortrait = new DramaAni(this);
			// rolePortrait is shown for just this one line. The NPC speaks again at 2000.
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0)
					.setY(241);
			rolePortrait.setVisible(true);
			// 1667 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 1667 nameText setText role name
			nameText.setText(getRoleName());
			// 1667 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 1667 dialogText setText 今天，我就是要硬闯了！
			dialogText.setText("今天，我就是要硬闯了！");
			// 1667 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 5:
			if (time < 1917) break;
			// 1917 rolePortrait setVisible false
			rolePortrait.setVisible(false);
			// 1917 nameText setVisible false
			nameText.setVisible(false);
			// 1917 dialogText setVisible false
			dialogText.setVisible(false);
			// 1917 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 6:
			if (time < 2000) break;
			// 2000 npcPortrait setVisible true
			npcPortrait.setVisible(true);// 绘制
			// 2000 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 2000 nameText setText 隐符王
			nameText.setText("隐符王");
			// 2000 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 2000 dialogText setText 不知死活，接招吧！
			dialogText.setText("不知死活，接招吧！");
			// 2000 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 7:
			if (time < 2250) break;
			// 2250 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 2250 nameText setVisible false
			nameText.setVisible(false);
			// 2250 dialogText setVisible false
			dialogText.setVisible(false);
			// 2250 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 8:
			// The fade-out begins 167 after the last line is hidden at 2250 and runs from 0.0 to
			// 1.0 over 500.
			if (time < 2417) break;
			// 2417 fadeOutMask create Mask
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0)
					.setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));
			ifCount++;
			break;
		case 9:
			if (time < 2917) break;
			// 2917 = 2417 + 500, so the mask is set fully opaque before close(). ifCount then
			// becomes 10, which no case matches, so later calls do nothing.
			fadeOutMask.setAlpha(1.0f);
			// 2917 end of drama
			close();
			ifCount++;
			break;
		}
	}
}
