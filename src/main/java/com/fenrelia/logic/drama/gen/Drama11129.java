/*
 * Plays a scripted scene as a step machine. Each updateDrama call runs at most one step: the step
 * whose number equals ifCount and whose start time has been reached, after which ifCount advances.
 * Step 0 builds the mirrored map backdrop, starts the fight music, loops three actor animations
 * and lifts a black mask. The middle steps alternate between showing a line of dialogue with a
 * click hint and hiding it, as the saintess and the role from getRoleName take turns. The last two
 * steps fade a second mask to black and call close.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11129 extends DramaBase {

	/**
	 * Each field stays null until the step that creates it runs, and later steps reuse it.
	 */
	private DramaAni backgroundImage;
	private DramaAni bottomMapBackground;
	private DramaAni fadeInMask;
	private DramaAni leftActor;
	private DramaAni heroActor;
	private DramaAni enemyActor;
	private DramaAni fadeOutMask;
	private DramaAni rolePortrait;
	private DramaAni saintessPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni topMapBackground;
	private DramaAni dialogTextSecond;
	private DramaAni continueHint;

	@Override
	public void updateDrama(long time) {
		// Step 0 runs on the first call with a non-negative time. Thresholds are absolute, so if
		// time jumps from 0 to 2000 between calls, steps 1 to 6 are all overdue and still run, one
		// per call, in order.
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
			// This is the same map image, flipped vertically and placed 382 down, so the two
			// copies sit top and bottom as mirror images.
			bottomMapBackground.flipY();
			addChild(bottomMapBackground);
			bottomMapBackground.setX(0).setY(382);
			leftActor = new DramaAni(this);
			addChild(leftActor);
			leftActor.setX(180).setY(250);
			{
				// Each actor loads its animation, binds action 0 and loops it with REPEAT, so it
				// keeps moving while the dialogue steps wait.
				final Jta jta = getTextureLoader().loadJta(
						"res/ani0/djs120501.jta", false);
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(leftActor,jta, false);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftActor.play(actorAni);
			}
			heroActor = new DramaAni(this);
			addChild(heroActor);
			heroActor.setX(250).setY(302);
			{
				// The middle actor's animation comes from getRoleBattleJta, so it follows the
				// current role rather than a fixed path.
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
				// The enemy passes true both to loadJta and to its AniFrame, where the other two
				// actors pass false.
				final Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw109400.jta", true);
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(enemyActor,jta, true);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				enemyActor.play(actorAni);
			}
			fadeOutMask = new DramaAni(this);
			// This black mask starts fully opaque and animates to alpha 0 over 1083, uncovering
			// the scene beneath it.
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(1f);
			fadeOutMask.play(new AniAlpha(1f, 0f, 1083));
			ifCount++;
		} else if (ifCount == 1 && time >= 1083) {
			// Step 1 is due at 1083, the same length as the alpha animation, and pins the mask at
			// 0 so it ends fully transparent.
			fadeOutMask.setAlpha(0f);
			ifCount++;
		} else if (ifCount == 2 && time >= 1333) {
			// 对话
			saintessPortrait = new DramaAni(this);
			saintessPortrait.toImage("res/img10/zzbnp100061.png");
			addChild(saintessPortrait);
			saintessPortrait.setX(0).setY(241);
			saintessPortrait.setVisible(true);
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("天澜圣女");
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("大胆贼人，竟敢夜闯我军大营，真的活得不耐烦了么？");

			// The second row sits 28 below the first at the same x. Step 3 hides it and nothing
			// shows it again, so every later line fits on one row.
			dialogTextSecond = new DramaAni(this);
			dialogTextSecond.toText();
			addChild(dialogTextSecond);
			dialogTextSecond.setX(225).setY(450);
			dialogTextSecond.setTextColor(0xffffffff);
			dialogTextSecond.setText("敢不敢报上名来！");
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
			// Each hide step comes 250 after its show step and turns off every sprite that step
			// turned on, including the second row here.
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && time >= 1667) {
			// The role's portrait is created on the role's first line and reused in step 8. Its
			// image comes from getRolePortrait.
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			// The name text is reset on every show step because the speaker alternates between the
			// saintess label and getRoleName.
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("在下并无恶意，只是有一事不明，特来请教。");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && time >= 1917) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && time >= 2000) {
			saintessPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			dialogText.setVisible(true);
			dialogText.setText("什么事情？");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && time >= 2250) {
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && time >= 2333) {
			rolePortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("天澜与大晋几百年来并无恩怨，为何突然间大举进攻？");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && time >= 2583) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 10 && time >= 2667) {
			saintessPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			dialogText.setVisible(true);
			dialogText.setText("哼，若你能赢得了我，再来问我也不迟。");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 11 && time >= 2917) {
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 12 && time >= 3083) {
			// 画面淡出
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(0f);
			fadeInMask.play(new AniAlpha(0f, 1f, 500));
			ifCount++;
		} else if (ifCount == 13 && time >= 3583) {
			// Pins the mask fully opaque, then closes the scene. The increment afterwards takes
			// ifCount to 14, which no branch matches, so later calls do nothing.
			fadeInMask.setAlpha(1f);
			// 隐藏剧情界面
			close();
			ifCount++;
		}
	}
}
