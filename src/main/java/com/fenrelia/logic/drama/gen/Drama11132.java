/*
 * Runs a scripted scene one step per call. updateDrama executes the branch whose number equals
 * ifCount once time reaches that branch's threshold, and then increments ifCount. Step 0 sets the
 * backdrop, starts the fight music, loops three actor animations and fades a black mask away. The
 * middle steps show and hide dialogue between the saintess and the role whose name and portrait
 * come from getRoleName and getRolePortrait. The last two steps fade to black and close. Each
 * sprite held in a field is created by the first step that needs it and reused by later ones.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11132 extends DramaBase {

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
		// Thresholds are absolute. If a call arrives at 2100, steps 1 to 6 (the last needing 2000)
		// are all overdue, and they run one per call in order rather than being skipped.
		if (ifCount == 0 && time >= 0) {
			// 底图
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90001.png");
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
			// This is the same map image, flipped vertically and placed 382 down.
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
				// The middle actor uses getRoleBattleJta, so it tracks the current role.
				// bindAction(0) with REPEAT keeps it looping through the whole scene.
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
				final Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw101900.jta", true);
				// The enemy alone passes true to both loadJta and AniFrame.
				jta.bindAction((byte) 0);
				final AniFrame actorAni = new AniFrame(enemyActor,jta, true);
				actorAni.setPlayMode(Ani.PlayMode.REPEAT);
				enemyActor.play(actorAni);
			}
			fadeOutMask = new DramaAni(this);
			// The black mask starts opaque and animates to alpha 0 over 1083. Step 1, due at
			// exactly 1083, sets it to 0 so it ends clear.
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
			// This speech is split over two rows 28 apart and continues in step 4, so one sentence
			// spans three text sprites and two clicks.
			dialogText.setText("穆兰原本是天澜三大法士之一，后来他突然囚禁了大神");

			dialogTextSecond = new DramaAni(this);
			dialogTextSecond.toText();
			addChild(dialogTextSecond);
			dialogTextSecond.setX(225).setY(450);
			dialogTextSecond.setTextColor(0xffffffff);
			dialogTextSecond.setText("师，");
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
			// The hint is shown before waitForClick, and ifCount advances in this same call; the
			// hide step is due at 1583.
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && time >= 1583) {
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && time >= 1667) {
			// The saintess's portrait and name come back for her continuation. dialogTextSecond
			// stays hidden, so this line uses one row.
			saintessPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			dialogText.setVisible(true);
			dialogText.setText("并杀害了族内诸多长老，准备谋权篡位！");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && time >= 1917) {
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && time >= 2000) {
			// The role portrait is created on first use here and is only hidden again in step 7.
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("如果我们能够除去穆兰神师和他的党羽，其他法士必定");
			// dialogTextSecond, hidden since step 3, is reused for the second row of this speech,
			// which is why step 7 hides it too.
			dialogTextSecond.setVisible(true);
			dialogTextSecond.setText("会皈依于你。");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && time >= 2250) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && time >= 2333) {
			saintessPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			dialogText.setVisible(true);
			dialogText.setText("只怕穆兰神识法力高强，我们不是他的对手……");
			continueHint.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && time >= 2583) {
			// This hides the last line; the fade step follows 167 later, at 2750.
			saintessPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		} else if (ifCount == 10 && time >= 2750) {
			// 画面淡出
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(0f);
			fadeInMask.play(new AniAlpha(0f, 1f, 500));
			ifCount++;
		} else if (ifCount == 11 && time >= 3250) {
			// Sets full opacity and calls close; ifCount then becomes 12, so later calls match no
			// branch.
			fadeInMask.setAlpha(1f);
			// 隐藏剧情界面
			close();
			ifCount++;
		}
	}
}
