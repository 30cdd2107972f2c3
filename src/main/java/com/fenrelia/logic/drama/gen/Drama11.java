/*
 * Shows a two-line text notice with a sign image after a battle scene. updateDrama gets the
 * elapsed time and runs the case ifCount points to once its threshold is met, then moves on by
 * one. Step 0 builds the battle scene with two looping figures. At 1000, a black mask and copies
 * of the battle ground are added and fade from clear to opaque, and a sign fades in near the end
 * of that fade. The text then shows, a click is awaited, the text and sign are hidden, and the
 * drama closes with no fade-out.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni floorBackground;
	private DramaAni enemyAnimation;
	private DramaAni heroAnimation;
	private DramaAni fadeInMask;
	private DramaAni overlayBackground;
	private DramaAni overlayFloor;
	private DramaAni titleText;
	private DramaAni subtitleText;
	private DramaAni signImage;
	private DramaAni battleBackground;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenrelia.logic.drama.view.DramaBase#updateDrama(long)
	 */
	@Override
	public void updateDrama(long time) {
		// Each case runs once and in order; after case 6 the switch matches nothing, so later
		// calls do nothing.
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

				// 敌人形象
				enemyAnimation = new DramaAni(this);
				addChild(enemyAnimation);
				// The enemy sits at 198, 250, which is 52 less than the hero in both x and y, and
				// it is added before the hero.
				enemyAnimation.setX(198);
				enemyAnimation.setY(250);
				// 动画
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw110800.jta",
						false);
				jta.bindAction(0);
				AniFrame ani = new AniFrame(enemyAnimation, jta, false);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				enemyAnimation.play(ani);

				// 主角形象
				heroAnimation = new DramaAni(this);
				addChild(heroAnimation);
				heroAnimation.setX(250);
				heroAnimation.setY(302);
				// 动画
				jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				jta.bindAction(0);
				ani = new AniFrame(heroAnimation, jta, false);
				ani.setPlayMode(Ani.PlayMode.REPEAT);
				heroAnimation.play(ani);

				ifCount++;
			}
			break;
		case 1:
			// The mask and both overlay copies all run from 0.0f to 1.0f with the same 1000, so
			// they reach full alpha together at 2000, when case 3 pins them.
			if (time >= 1000) {
				// 黑幕(淡进)
				fadeInMask = new DramaAni(this);
				fadeInMask.toMask(0xff000000);
				addChild(fadeInMask);
				fadeInMask.setX(0);
				fadeInMask.setY(0);
				fadeInMask.setAlpha(0.0f);
				// 渐变
				fadeInMask.play(new AniAlpha(0.0f, 1.0f, 1000));

				// 背景
				overlayBackground = new DramaAni(this);
				overlayBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(overlayBackground);
				overlayBackground.setX(0);
				overlayBackground.setY(0);
				overlayBackground.setAlpha(0.0f);
				// 渐变
				overlayBackground.play(new AniAlpha(0.0f, 1.0f, 1000));

				// 地面
				overlayFloor = new DramaAni(this);
				overlayFloor.toImage("res/img00/battle_nr_bj_ditu.png");
				// Repeats the floor setup of step 0 with the same image, flipY and y 382.
				overlayFloor.flipY();
				addChild(overlayFloor);
				overlayFloor.setX(0);
				overlayFloor.setY(382);
				overlayFloor.setAlpha(0.0f);
				// 渐变
				overlayFloor.play(new AniAlpha(0.0f, 1.0f, 1000));

				ifCount++;
			}
			break;
		case 2:
			if (time >= 1833) {
				// 标志
				signImage = new DramaAni(this);
				signImage.toImage("res/img10/zzbnp100531.png");
				addChild(signImage);
				signImage.setX(304);
				signImage.setY(81);
				signImage.setAlpha(0.0f);
				// 渐变
				signImage.play(new AniAlpha(0.0f, 1.0f, 167));

				ifCount++;
			}
			break;
		case 3:
			if (time >= 2000) {
				// Pins each fading sprite at full alpha before adding the two text lines.
				fadeInMask.setAlpha(1.0f);
				overlayBackground.setAlpha(1.0f);
				overlayFloor.setAlpha(1.0f);

				// 标题
				titleText = new DramaAni(this);
				titleText.toText();
				addChild(titleText);
				titleText.setX(315);
				titleText.setY(350);
				titleText.setTextColor(0xfffff000);
				titleText.setTextSize(15);
				titleText.setText("万小山可在洞府中招募");

				// 小字
				subtitleText = new DramaAni(this);
				subtitleText.toText();
				addChild(subtitleText);
				subtitleText.setX(335);
				// subtitleText is placed at y 325, 25 less than the title's 350.
				subtitleText.setY(325);
				subtitleText.setTextColor(0xffffffff);
				subtitleText.setTextSize(13);
				subtitleText.setText("需求声望：5000");

				signImage.setAlpha(1.0f);

				ifCount++;
			}
			break;
		case 4:
			if (time >= 2083) {
				// ifCount advances right after waitForClick; hiding the text follows at 2167.
				waitForClick();

				ifCount++;
			}
			break;
		case 5:
			if (time >= 2167) {
				// 标题
				titleText.setVisible(false);

				// 小字
				subtitleText.setVisible(false);

				// The mask and overlays stay visible; only the text and sign are hidden before
				// close.
				signImage.setVisible(false);

				ifCount++;
			}
			break;
		case 6:
			if (time >= 2500) {
				// close follows the hide step by 333, and no fade-out mask is used in this drama.
				close();
				ifCount++;
			}
			break;
		}
	}
}
