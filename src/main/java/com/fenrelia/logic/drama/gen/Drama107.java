/*
 * Scripts a timed pre-battle cutscene. updateDrama is driven with an elapsed time and uses the
 * inherited ifCount as a step cursor, running only the case it points to once time reaches that
 * case's threshold and then advancing by one. Step 0 builds the battle scene, the hero and enemy
 * loops, and a black mask that fades out. Later steps add portraits and dialogue lines, wait for
 * clicks, then fade a second mask in and close. Fields set in one step are reused in later ones,
 * so the cases must keep this order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama107 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni floorBackground;
	private DramaAni heroAnimation;
	private DramaAni enemyAnimation;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni enemyPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni replyText;
	private DramaAni promptText;
	private DramaAni fadeOutMask;
	private DramaAni battleBackground;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenrelia.logic.drama.view.DramaBase#updateDrama(long)
	 */
	@Override
	public void updateDrama(long time) {
		// ifCount only grows by one per step, so each case runs once and only after all earlier
		// ones. Once it passes 9, no case matches and further calls do nothing.
		switch (ifCount) {
		case 0:
			// Any non-negative time passes, so the scene is built on the first call.
			if (time >= 0) {
				backgroundImage = new DramaAni(this);
				backgroundImage.toImage("res/img10/zzbcq90013.png");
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
				// Reuses the battle background image, mirrored by flipY and placed at y 382, as
				// the floor.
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
				jta = getTextureLoader().loadJta("res/ani0/dgw107800.jta",
						true);
				jta.bindAction(0);
				ani = new AniFrame(enemyAnimation, jta, true);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				enemyAnimation.play(ani);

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
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0);
				rolePortrait.setY(241);

				// 人物姓名
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197);
				nameText.setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText(getRoleName());

				// 文字
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(225);
				dialogText.setY(422);
				dialogText.setTextColor(0xffffffff);
				dialogText.setText("看来这个就是真人所说的高手了！我得多加小心才行！");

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

				// ifCount advances right after waitForClick; the next step is due only 83 later,
				// at 1500.
				waitForClick();

				ifCount++;
			}
			break;
		case 4:
			if (time >= 1500) {
				// Relies on rolePortrait from case 2; the enemy portrait takes its place at the
				// same 0, 241 spot.
				rolePortrait.setVisible(false);

				enemyPortrait = new DramaAni(this);
				enemyPortrait.toImage("res/img10/zzbnp100201.png");
				addChild(enemyPortrait);
				enemyPortrait.setX(0);
				enemyPortrait.setY(241);

				// 人物姓名
				nameText.setText("陈横");

				// 文字
				dialogText.setText("想不到决赛还会遇到你这种乳臭未干的小家伙，不如你现在认");

				// 文字
				replyText = new DramaAni(this);
				replyText.toText();
				addChild(replyText);
				replyText.setX(225);
				replyText.setY(450);
				replyText.setTextColor(0xffffffff);
				// The enemy's line carries on from dialogText into this second row at y 450, 28
				// below it.
				replyText.setText("输，省的我浪费气力。");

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
				// Swaps back to the role portrait and hides replyText, which were created in cases
				// 2 and 4.
				rolePortrait.setVisible(true);
				enemyPortrait.setVisible(false);

				// 人物姓名
				nameText.setText(getRoleName());

				// 文字
				dialogText.setText("好不容易打到决赛，我是不会轻易服输的，接招吧！");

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
				rolePortrait.setVisible(false);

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

				// close is called in the same step that pins the mask opaque, and ifCount still
				// moves past the last case.
				close();
				ifCount++;
			}
			break;
		}
	}
}
