/*
 * Plays a timed cutscene before a fight. updateDrama takes the elapsed time and uses ifCount as a
 * step cursor, running only the case it points to once time reaches its threshold and then moving
 * on by one. Step 0 builds the battle scene with the hero, two enemy loops and a black mask fading
 * out, and step 1 adds a third enemy 83 later. The portrait and dialogue steps wait for clicks, a
 * second mask fades in, and the last step closes the scene. Later steps use fields made in earlier
 * ones, so their order must hold.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama108 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni floorBackground;
	private DramaAni heroAnimation;
	private DramaAni enemyAnimation;
	private DramaAni rearEnemyAnimation;
	private DramaAni frontEnemyAnimation;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni enemyPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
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
		// Each case runs once and in order, since ifCount only moves up by one; past 9 the switch
		// matches nothing.
		switch (ifCount) {
		case 0:
			if (time >= 0) {
				backgroundImage = new DramaAni(this);
				backgroundImage.toImage("res/img10/zzbcq90012.png");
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
				enemyAnimation.setX(580);
				enemyAnimation.setY(302);
				// 动画
				jta = getTextureLoader().loadJta("res/ani0/dgw201800.jta",
						false);
				// This enemy binds action 2 and passes false to loadJta and AniFrame, while
				// rearEnemyAnimation loads with true.
				jta.bindAction(2);
				ani = new AniFrame(enemyAnimation, jta, false);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				enemyAnimation.play(ani);

				// 敌人形象
				rearEnemyAnimation = new DramaAni(this);
				addChild(rearEnemyAnimation);
				rearEnemyAnimation.setX(685);
				rearEnemyAnimation.setY(302);
				// 动画
				jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta", true);
				jta.bindAction(2);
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
			// At 83 this step follows the scene build, so the front enemy is added after the
			// fade-in mask has already been added.
			if (time >= 83) {
				// 敌人形象
				frontEnemyAnimation = new DramaAni(this);
				addChild(frontEnemyAnimation);
				frontEnemyAnimation.setX(500);
				frontEnemyAnimation.setY(302);
				// 动画
				Jta jta = getTextureLoader()
						.loadJta("res/ani0/dgw101100.jta", false);
				jta.bindAction(2);
				AniFrame ani = new AniFrame(frontEnemyAnimation, jta, false);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				frontEnemyAnimation.play(ani);

				ifCount++;
			}
			break;
		case 2:
			// Pins the mask at 0.0f at the point where the 1083 run started in step 0 is due to
			// end.
			if (time >= 1083) {
				fadeInMask.setAlpha(0.0f);

				ifCount++;
			}
			break;
		case 3:
			if (time >= 1250) {
				enemyPortrait = new DramaAni(this);
				// The enemy portrait opens the dialogue here; the role portrait is only built in
				// case 5.
				enemyPortrait.toImage("res/img10/zzbnp100011.png");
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
				nameText.setText("铁牛师兄");

				// 文字
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(225);
				dialogText.setY(422);
				dialogText.setTextColor(0xffffffff);
				dialogText.setText("救命啊！这豹子要吃人啦！");

				ifCount++;
			}
			break;
		case 4:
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

				// The step advances at once after waitForClick; the next one is due at 1500.
				waitForClick();

				ifCount++;
			}
			break;
		case 5:
			if (time >= 1500) {
				rolePortrait = new DramaAni(this);
				// rolePortrait is created here at the spot the enemy portrait held, and the enemy
				// portrait is then hidden.
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0);
				rolePortrait.setY(241);

				enemyPortrait.setVisible(false);

				// 人物姓名
				nameText.setText(getRoleName());

				// 文字
				dialogText.setText("师兄别怕，我来救你！");

				ifCount++;
			}
			break;
		case 6:
			if (time >= 1667) {
				waitForClick();

				ifCount++;
			}
			break;
		case 7:
			if (time >= 1750) {
				// Hides the role portrait before the fade-out; the enemy portrait was already
				// hidden in case 5.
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
		case 8:
			if (time >= 2250) {
				fadeOutMask.setAlpha(1.0f);

				ifCount++;
			}
			break;
		case 9:
			// close comes 167 after the mask turns opaque, in a step of its own.
			if (time >= 2417) {
				close();
				ifCount++;
			}
			break;
		}
	}
}
