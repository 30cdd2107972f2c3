/*
 * Plays a timed cutscene: a battle scene fades in from black, the player's role and one other
 * character trade lines, then the screen fades to a join-party notice and the drama closes.
 * updateDrama is a step machine driven by the inherited ifCount. Each call runs at most one
 * branch: the one whose index equals ifCount and whose time threshold has been reached. That
 * branch then increments ifCount. Steps therefore run in order and once each; if time jumps past
 * several thresholds, they still advance only one per call. Sprites built in early steps are kept
 * in fields and reused by later steps, so no step can be skipped or reordered.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11015 extends DramaBase {
	private DramaAni backgroundImage;// 背景图

	private DramaAni topBackground;// 上层背景

	private DramaAni bottomBackground;// 下层背景

	private DramaAni selfAnimation;// 己方动画

	private DramaAni enemyAnimation;// 敌方动画

	private DramaAni fadeMask;// 渐变遮罩

	private DramaAni tieNiuPortrait;// 铁牛头像

	private DramaAni rolePortrait;// 己方头像

	/**
	 * Created once and shared by both speakers; later steps only swap its text and visibility.
	 */
	private DramaAni nameText;// 人物姓名

	private DramaAni dialogText;// 文字对话

	/**
	 * Created only in the ifCount 4 step; the steps up to ifCount 7 rely on it existing, and it is
	 * never shown again after that.
	 */
	private DramaAni dialogTextTwo;// 对话文字第二行

	private DramaAni continueText;// 点击继续文字

	private DramaAni maskTop;// 上部分黑色遮罩
	private DramaAni maskBottom;// 下部分黑色遮罩

	private DramaAni bgTop;// 动画上部分进入背景
	private DramaAni bgBottom;// 动画下部分进入背景
	private DramaAni joinText;// 加入队伍提示文本
	private DramaAni centerPortrait;// 退出中间头像

	@Override
	public void updateDrama(long time) {
		// First call when time is non-negative: builds the background, both battle sprites and a
		// black mask that fades from alpha 1 to 0 over 1083 ms.
		if (0 == ifCount && time >= 0) {
			backgroundImage = new DramaAni(this); // 背景图
			backgroundImage.toImage("res/img10/zzbcq90012.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

			topBackground = new DramaAni(this); // 上层背景
			topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(topBackground);
			topBackground.setX(0).setY(0);
			bottomBackground = new DramaAni(this); // 下层背景
			bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			// The lower strip reuses the upper strip's image mirrored vertically and starts at y
			// 382, while the upper strip starts at y 0.
			bottomBackground.flipY();
			addChild(bottomBackground);
			bottomBackground.setX(0).setY(382);
			selfAnimation = new DramaAni(this);
			addChild(selfAnimation);
			selfAnimation.setX(250).setY(302);
			// The role's sprite comes from getRoleBattleJta, so it follows the current role;
			// action 0 is bound and played on repeat.
			Jta selfAniJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			selfAniJta.bindAction(0);
			AniFrame selfAniFrame = new AniFrame(selfAnimation, selfAniJta, false);
			selfAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			selfAnimation.play(selfAniFrame);
			enemyAnimation = new DramaAni(this);
			addChild(enemyAnimation);
			enemyAnimation.setX(580).setY(302);
			// The enemy passes true to both loadJta and AniFrame, where the role's sprite passes
			// false to both.
			Jta enemyAniJta = getTextureLoader().loadJta("res/ani0/dgw201800.jta", true);
			enemyAniJta.bindAction(0);
			AniFrame enemyAniFrame = new AniFrame(enemyAnimation, enemyAniJta, true);
			enemyAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			enemyAnimation.play(enemyAniFrame);
			fadeMask = new DramaAni(this); // 渐变遮罩
			fadeMask.toMask(0xFF000000);
			addChild(fadeMask);
			fadeMask.setX(0).setY(0);
			fadeMask.setAlpha(1);
			fadeMask.play(new AniAlpha(1, 0, 1083));

			ifCount++;
		} else if (1 == ifCount && time >= 1083) {
			fadeMask.setAlpha(0);

			ifCount++;
		} else if (2 == ifCount && time >= 1333) {
			// Portrait, name, line and continue-prompt sprites are created once here; every later
			// dialogue step only changes their text or visibility, so this step must run before
			// any of them.
			tieNiuPortrait = new DramaAni(this);
			tieNiuPortrait.toImage("res/img10/zzbnp100011.png");
			addChild(tieNiuPortrait);
			tieNiuPortrait.setX(0).setY(241);
			tieNiuPortrait.setVisible(true);
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xFFFFF000);
			nameText.setText("铁牛");
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xFFFFFFFF);
			dialogText.setText("唉，我果然还是输给你了，这下又要受罚了。");
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xFFFFF000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			// Each dialogue step shows a line and calls waitForClick; the next branch, 250 ms
			// later (here 1333 then 1583), hides the widgets again.
			waitForClick();

			ifCount++;
		} else if (3 == ifCount && time >= 1583) {
			tieNiuPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (4 == ifCount && time >= 1667) {
			// Portrait and name come from getRolePortrait and getRoleName, so this step follows
			// whichever role is active.
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("师兄你的体格好强悍，不知道是不是练了什么特殊的功");
			// A line too long for one row is split, with the second row 28 px below the first (y
			// 450 against 422).
			dialogTextTwo = new DramaAni(this);
			dialogTextTwo.toText();
			addChild(dialogTextTwo);
			dialogTextTwo.setX(225).setY(450);
			dialogTextTwo.setTextColor(0xFFFFFFFF);
			dialogTextTwo.setText("法呢？");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (5 == ifCount && time >= 1917) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextTwo.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (6 == ifCount && time >= 2000) {
			// nameText must be reset here because the previous speaking step left the role's name
			// in it.
			tieNiuPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("铁牛");
			dialogText.setVisible(true);
			dialogText.setText("师父嫌我资质太差，不肯教我武功，每日都逼着我打坐");
			dialogTextTwo.setVisible(true);
			dialogTextTwo.setText("念经，练什么金刚诀。");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (7 == ifCount && time >= 2250) {
			tieNiuPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextTwo.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (8 == ifCount && time >= 2333) {
			rolePortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("看来这金刚诀也不简单，你身体的强悍程度已经远超常人了。");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (9 == ifCount && time >= 2583) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (10 == ifCount && time >= 2667) {
			tieNiuPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("铁牛");
			dialogText.setVisible(true);
			dialogText.setText("不行不行，我还是打不过你，以后我就跟着你学吧，");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (11 == ifCount && time >= 2917) {
			tieNiuPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (12 == ifCount && time >= 3000) {
			tieNiuPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("铁牛");
			dialogText.setVisible(true);
			dialogText.setText("你做什么我就学什么，总有一天能变得跟你一样的。");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (13 == ifCount && time >= 3250) {
			tieNiuPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (14 == ifCount && time >= 3333) {
			rolePortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("这…好吧。");
			continueText.setVisible(true);
			waitForClick();

			ifCount++;
		} else if (15 == ifCount && time >= 3583) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);

			ifCount++;
		} else if (16 == ifCount && time >= 3667) {
			// Both black mask halves and both background strips fade from alpha 0 to 1 over 1000
			// ms, running from 3667 to 4667 ms.
			maskTop = new DramaAni(this); // 上部分黑色遮罩
			maskTop.toMask(0xFF000000);
			addChild(maskTop);
			maskTop.setX(0).setY(0);
			maskTop.setAlpha(0);
			maskTop.play(new AniAlpha(0, 1, 1000));
			maskBottom = new DramaAni(this); // 下部分黑色遮罩
			maskBottom.toMask(0xFF000000);
			addChild(maskBottom);
			maskBottom.setX(0).setY(0);
			maskBottom.setAlpha(0);
			maskBottom.play(new AniAlpha(0, 1, 1000));
			bgTop = new DramaAni(this); // 动画上部分进入背景
			bgTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(bgTop);
			bgTop.setX(0).setY(0);
			bgTop.setAlpha(0);
			bgTop.play(new AniAlpha(0, 1, 1000));
			bgBottom = new DramaAni(this); // 动画下部分进入背景
			bgBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			bgBottom.flipY();
			addChild(bgBottom);
			bgBottom.setX(0).setY(382);
			bgBottom.setAlpha(0);
			bgBottom.play(new AniAlpha(0, 1, 1000));

			ifCount++;
		} else if (17 == ifCount && time >= 4500) {
			// The portrait fades in over 167 ms, so it reaches full alpha at 4667, the moment the
			// next step fixes it.
			centerPortrait = new DramaAni(this); // 退出中间头像
			centerPortrait.toImage("res/img10/zzbnp100011.png");
			addChild(centerPortrait);
			centerPortrait.setX(304).setY(81);
			centerPortrait.setAlpha(0);
			centerPortrait.play(new AniAlpha(0, 1, 167));

			ifCount++;
		} else if (18 == ifCount && time >= 4667) {
			// At 4667 ms the 1000 ms fades started at 3667 are done; their alphas are set to 1 to
			// fix the end values.
			maskTop.setAlpha(1);

			maskBottom.setAlpha(1);

			bgTop.setAlpha(1);

			bgBottom.setAlpha(1);

			joinText = new DramaAni(this); // 加入队伍提示文本
			joinText.toText();
			addChild(joinText);
			joinText.setX(329).setY(338);
			joinText.setTextColor(0xFFFFF000);
			joinText.setTextSize(15);
			joinText.setText("铁牛加入了队伍");
			centerPortrait.setAlpha(1);

			ifCount++;
		} else if (19 == ifCount && time >= 4750) {
			// Waits on the join notice before the exit fade starts.
			waitForClick();

			ifCount++;
		} else if (20 == ifCount && time >= 4833) {
			joinText.setVisible(false);

			// Alpha is set to 1 to match the fade's start value; the 167 ms fade starting at 4833
			// ends at 5000.
			centerPortrait.setAlpha(1);

			centerPortrait.play(new AniAlpha(1, 0, 167));

			ifCount++;
		} else if (21 == ifCount && time >= 5000) {
			// close runs once the last fade has ended; the increment afterward leaves no branch
			// matching, so later calls do nothing.
			close();
			centerPortrait.setAlpha(0);

			ifCount++;
		}
	}
}
