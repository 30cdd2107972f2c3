/*
 * Scripts a timed cutscene in which two fixed speakers trade lines before a fight. updateDrama
 * receives the elapsed time and steps through the inherited ifCount, running only the current case
 * once its threshold is reached and then moving on by one. Step 0 sets up the battle scene, the
 * hero, two enemy loops and a black mask fading out. The middle steps swap portraits and names and
 * wait for clicks. A second mask then fades in, and close runs in a final step 167 after the mask
 * turns opaque. Cases reuse fields set by earlier ones, so the order must hold.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama109 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni floorBackground;
	private DramaAni heroAnimation;
	private DramaAni enemyAnimation;
	private DramaAni rearEnemyAnimation;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni enemyPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni replyText;
	private DramaAni promptText;
	private DramaAni battleBackground;
	private DramaAni fadeOutMask;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenrelia.logic.drama.view.DramaBase#updateDrama(long)
	 */
	@Override
	public void updateDrama(long time) {
		// ifCount moves up by one per step, so each case runs once and after all earlier ones;
		// beyond 10 nothing matches.
		switch (ifCount) {
		case 0:
			if (time >= 0) {
				backgroundImage = new DramaAni(this);
				backgroundImage.toImage("res/img10/zzbcq90006.png");
				addChild(backgroundImage);
				backgroundImage.setX(0);
				backgroundImage.setY(0);
				backgroundImage.setAlpha(1.0f);

				// 音效
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

				// 战斗背景
				battleBackground = new DramaAni(this);
				battleBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(battleBackground);
				battleBackground.setX(0);
				battleBackground.setY(0);

				// 地面背景
				floorBackground = new DramaAni(this);
				floorBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				floorBackground.flipY();
				addChild(floorBackground);
				floorBackground.setX(0);
				floorBackground.setY(382);

				// 主角形象
				heroAnimation = new DramaAni(this);
				addChild(heroAnimation);
				heroAnimation.setX(250);
				heroAnimation.setY(302);
				// 动画
				Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				jta.bindAction(0);
				AniFrame ani = new AniFrame(heroAnimation, jta, false);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				heroAnimation.play(ani);

				// 敌人形象
				enemyAnimation = new DramaAni(this);
				addChild(enemyAnimation);
				enemyAnimation.setX(585);
				enemyAnimation.setY(302);
				// 动画
				jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta", true);
				jta.bindAction(0);
				ani = new AniFrame(enemyAnimation, jta, true);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				enemyAnimation.play(ani);

				// 敌人形象
				rearEnemyAnimation = new DramaAni(this);
				addChild(rearEnemyAnimation);
				rearEnemyAnimation.setX(650);
				// This figure sits 58 lower in y than the others, at 360 instead of 302.
				rearEnemyAnimation.setY(360);
				// 动画
				jta = getTextureLoader().loadJta("res/ani0/dgw110400.jta", true);
				jta.bindAction(0);
				ani = new AniFrame(rearEnemyAnimation, jta, true);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				rearEnemyAnimation.play(ani);

				// 黑幕(淡进)
				fadeInMask = new DramaAni(this);
				fadeInMask.toMask(0xff000000);
				addChild(fadeInMask);
				fadeInMask.setX(0);
				fadeInMask.setY(0);
				fadeInMask.setAlpha(1.0f);
				// 渐变
				fadeInMask.play(new AniAlpha(1.0f, 0.0f, 1083));

				ifCount++;
			}
			break;
		case 1:
			if (time >= 1083) {
				fadeInMask.setAlpha(0.0f);

				ifCount++;
			}
			break;
		case 2:
			if (time >= 1250) {
				enemyPortrait = new DramaAni(this);
				// Both portraits here load from fixed paths and both names are fixed strings; no
				// getRolePortrait or getRoleName call is made.
				enemyPortrait.toImage("res/img10/zzbnp100831.png");
				addChild(enemyPortrait);
				enemyPortrait.setX(0);
				enemyPortrait.setY(241);

				// 人物姓名
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197);
				nameText.setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText("贾角番");

				// 文字
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(225);
				dialogText.setY(422);
				dialogText.setTextColor(0xffffffff);
				dialogText.setText("神师，这些家伙有些斤两，剩下的靠您了！");

				ifCount++;
			}
			break;
		case 3:
			if (time >= 1417) {
				// 提示
				promptText = new DramaAni(this);
				promptText.toText();
				addChild(promptText);
				promptText.setX(600);
				promptText.setY(460);
				promptText.setTextColor(0xfffff000);
				promptText.setText("点击继续");
				promptText.setTextSize(15);

				// ifCount advances straight after waitForClick; the following step is due 83
				// later, at 1500.
				waitForClick();

				ifCount++;
			}
			break;
		case 4:
			if (time >= 1500) {
				enemyPortrait.setVisible(false);

				rolePortrait = new DramaAni(this);
				// rolePortrait is loaded from a fixed path rather than from getRolePortrait, and
				// takes the hidden enemy portrait's place at 0, 241.
				rolePortrait.toImage("res/img10/zzbnp100341.png");
				addChild(rolePortrait);
				rolePortrait.setX(0);
				rolePortrait.setY(241);

				// 人物姓名
				nameText.setText("金角上人");

				// 文字
				dialogText.setText("帮主尽可放心。这些凡夫俗子岂能伤我修仙之人。");

				// 文字
				replyText = new DramaAni(this);
				// replyText is made here and is only touched again in case 6, where it is hidden.
				replyText.toText();
				addChild(replyText);
				replyText.setX(225);
				replyText.setY(450);
				replyText.setTextColor(0xffffffff);
				replyText.setText("");

				ifCount++;
			}
			break;
		case 5:
			if (time >= 1667) {
				waitForClick();

				ifCount++;
			}
			break;
		case 6:
			if (time >= 1750) {
				// Brings back the enemy portrait from case 2 and hides the one from case 4.
				enemyPortrait.setVisible(true);
				rolePortrait.setVisible(false);

				// 人物姓名
				nameText.setText("贾角番");

				// 文字
				dialogText.setText("太好了，快放飞剑杀了他们，帮我的兄弟们报仇啊！");

				// 文字
				replyText.setVisible(false);

				ifCount++;
			}
			break;
		case 7:
			if (time >= 1917) {
				waitForClick();

				ifCount++;
			}
			break;
		case 8:
			if (time >= 2000) {
				// Only enemyPortrait is hidden here, because rolePortrait was already hidden in
				// case 6.
				enemyPortrait.setVisible(false);

				// 黑幕(淡出)
				fadeOutMask = new DramaAni(this);
				fadeOutMask.toMask(0xff000000);
				addChild(fadeOutMask);
				fadeOutMask.setX(0);
				fadeOutMask.setY(0);
				fadeOutMask.setAlpha(0.0f);
				// 渐变
				fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));

				ifCount++;
			}
			break;
		case 9:
			if (time >= 2500) {
				fadeOutMask.setAlpha(1.0f);

				ifCount++;
			}
			break;
		case 10:
			if (time >= 2667) {
				// close waits until 2667, which is 167 after the mask is set opaque.
				close();
				ifCount++;
			}
			break;
		}
	}
}
