/*
 * Plays a scripted scene in steps. Each updateDrama call runs only the branch that matches
 * ifCount, once that branch's absolute start time is reached, and then advances ifCount. Step 0
 * lays out the mirrored map backdrop, starts the fight music, loops three actor animations and
 * lifts an opaque black mask. Dialogue steps then alternate between the general's portrait and the
 * saintess's, each followed by a hide step. Finally a second mask fades to black and close ends
 * the scene. The text sprites built in step 2 are reused later, so the order enforced by ifCount
 * must hold.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11130 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni bottomMapBackground;
	private DramaAni leftActor;
	private DramaAni heroActor;
	private DramaAni enemyActor;
	private DramaAni fadeOutMask;
	private DramaAni generalPortrait;
	private DramaAni saintessPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni dialogTextSecond;
	private DramaAni topMapBackground;
	private DramaAni continueHint;
	private DramaAni fadeInMask;

	@Override
	public void updateDrama(long time) {
		// Overdue steps never get skipped. If time is already 1500 on the first call, step 0 runs
		// then, and the next two calls run steps 1 and 2 straight away, one per call.
		if (ifCount == 0 && time >= 0) {
			// 底图
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90002.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1f);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			topMapBackground = new DramaAni(this);
			topMapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(topMapBackground);
			topMapBackground.setX(0).setY(0);
			bottomMapBackground = new DramaAni(this);
			bottomMapBackground.toImage(
					"res/img00/battle_nr_bj_ditu.png");
			// This is a vertically flipped copy of the same map image, placed 382 down below the
			// unflipped top copy.
			bottomMapBackground.flipY();
			addChild(bottomMapBackground);
			bottomMapBackground.setX(0).setY(382);
			leftActor = new DramaAni(this);
			addChild(leftActor);
			leftActor.setX(180).setY(250);
			{
				final Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw109400.jta", false);
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(leftActor,jta, false);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftActor.play(actorAni);
			}
			heroActor = new DramaAni(this);
			addChild(heroActor);
			heroActor.setX(250).setY(302);
			{
				// The middle actor's animation comes from getRoleBattleJta, so it depends on the
				// current role; the other two actors use fixed paths.
				final Jta jta = getTextureLoader().loadJta(getRoleBattleJta(),
						false);
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(heroActor,jta, false);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				heroActor.play(actorAni);
			}
			enemyActor = new DramaAni(this);
			addChild(enemyActor);
			enemyActor.setX(580).setY(302);
			{
				// Only the enemy passes true to loadJta and AniFrame. Like the others, it binds
				// action 0 and loops.
				final Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw107800.jta", true);
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(enemyActor,jta, true);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				enemyActor.play(actorAni);
			}
			fadeOutMask = new DramaAni(this);
			// This mask starts fully opaque black and animates to transparent over 1083; step 1,
			// due at 1083, pins it at 0.
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(1f);
			fadeOutMask.play(new AniAlpha(1f, 0f, 1083));
			ifCount++;
		} else if (ifCount == 1 && time >= 1083) {
			fadeOutMask.setAlpha(0f);
			ifCount++;
		} else if (ifCount == 2 && time >= 1333) {
			// 对话
			generalPortrait = new DramaAni(this);
			generalPortrait.toImage("res/img10/zzbnp100201.png");
			addChild(generalPortrait);
			generalPortrait.setX(0).setY(241);
			generalPortrait.setVisible(true);
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("天澜战将");
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("圣女，你终于回来了。");
			{
				// 点击继续
				continueHint = new DramaAni(this);
				continueHint.toText();
				addChild(continueHint);
				continueHint.setX(600).setY(460);
				continueHint.setTextColor(0xfffff000);
				continueHint.setText("点击继续");
				continueHint.setTextSize(15);
			}
			// waitForClick is called once the hint is visible, and ifCount still advances in this
			// same call; the hide step is due at 1583.
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && time >= 1583) {
			generalPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && time >= 1667) {
			// The saintess's portrait is created on her first line. The general's portrait stays
			// hidden in its field until step 6.
			saintessPortrait = new DramaAni(this);
			saintessPortrait.toImage("res/img10/zzbnp100061.png");
			addChild(saintessPortrait);
			saintessPortrait.setX(0).setY(241);
			saintessPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			dialogText.setVisible(true);
			dialogText.setText("告诉穆兰，快把大神师放了，否则天澜草原将再没有他");
			// The second row is created only here, 28 below the first, because this is the only
			// speech split across two rows. Step 5 hides it and nothing shows it again.
			dialogTextSecond = new DramaAni(this);
			dialogTextSecond.toText();
			addChild(dialogTextSecond);
			dialogTextSecond.setX(225).setY(450);
			dialogTextSecond.setTextColor(0xffffffff);
			dialogTextSecond.setText("立足之地！");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && time >= 1917) {
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && time >= 2000) {
			// Reuses the general's portrait and resets the name, which step 4 had switched to the
			// saintess.
			generalPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜战将");
			dialogText.setVisible(true);
			dialogText.setText("哈哈哈，不如我带你回去，你亲自去跟他说吧！");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && time >= 2250) {
			generalPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && time >= 2417) {
			// 画面淡出
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(0f);
			fadeInMask.play(new AniAlpha(0f, 1f, 500));
			ifCount++;
		} else if (ifCount == 9 && time >= 2917) {
			// Pins full opacity, then closes the scene. ifCount becomes 10, so no branch matches
			// any later call.
			fadeInMask.setAlpha(1f);
			// 隐藏剧情界面
			close();
			ifCount++;
		}
	}
}
