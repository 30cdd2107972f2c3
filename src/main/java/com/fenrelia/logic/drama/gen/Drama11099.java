/*
 * Runs the same timed step machine as the other scenes, with the role sprite facing five looping
 * monster sprites. Step 0 builds the whole stage and a fading black mask. Steps 2 to 5 show the
 * opponent's line, hide it, show the role's reply and hide it again, reusing the name, line and
 * hint texts created in step 2. Steps 6 and 7 fade a second mask to black and close. A call
 * advances ifCount only when dramaTime has reached the current step's threshold, and never by more
 * than one.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11099 extends DramaBase {
	/** 背景图片 **/
	private DramaAni backgroundImage;
	/** 地图底部块 **/
	private DramaAni mapTileLower;
	/** 点击提示文字 **/
	private DramaAni clickHint;
	private DramaAni fadeOutMask;
	private DramaAni roleSprite;
	private DramaAni monsterUpper;
	private DramaAni monsterLeft;
	private DramaAni monsterCenter;
	private DramaAni monsterRight;
	private DramaAni monsterLower;
	private DramaAni fadeInMask;
	private DramaAni npcPortrait;
	private DramaAni rolePortrait;
	/** 名称文字 **/
	private DramaAni nameText;
	/** 地图顶部块 **/
	private DramaAni mapTile;
	private DramaAni lineText;

	/**
	 * Example: with ifCount 2, a call at dramaTime 1300 returns because 1300 < 1333. A call at
	 * 1400 builds the opponent's dialogue and sets ifCount to 3, and the next step then waits for
	 * 1583.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// 每次调用最多执行一个步骤
		switch (ifCount) {
		case 0:
			// 开始 即开幕效果
			if (dramaTime < 0) {
				return;
			}
			
			// 背景图片 zzbcq90003
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90003.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1.0f);
			
			// 背景音乐
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			
			// 地图顶部块
			mapTile = new DramaAni(this);
			mapTile.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapTile);
			mapTile.setX(0).setY(0);
			
			// 地图底部块——垂直翻转
			mapTileLower = new DramaAni(this);
			mapTileLower.toImage("res/img00/battle_nr_bj_ditu.png");
			mapTileLower.flipY();
			addChild(mapTileLower);
			mapTileLower.setX(0).setY(382);
			
			// 角色精灵——循环动画
			roleSprite = new DramaAni(this);
			addChild(roleSprite);
			roleSprite.setX(250).setY(302);
			Jta roleSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleSpriteJta.bindAction(0);
			AniFrame roleSpriteAni = new AniFrame(roleSprite, roleSpriteJta, false);
			roleSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleSprite.play(roleSpriteAni);
			
			// 上方怪物——循环动画 dgw107500
			monsterUpper = new DramaAni(this);
			addChild(monsterUpper);
			// Positions are upper (520,252), left (500,302), center (580,302), right (660,302) and
			// lower (640,352). The middle row shares Y 302 with the role sprite at X 250.
			monsterUpper.setX(520).setY(252);
			Jta monsterUpperJta = getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
			monsterUpperJta.bindAction(0);
			AniFrame monsterUpperAni = new AniFrame(monsterUpper, monsterUpperJta, true);
			monsterUpperAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterUpper.play(monsterUpperAni);
			
			// 左侧怪物——循环动画 dgw107500
			monsterLeft = new DramaAni(this);
			addChild(monsterLeft);
			monsterLeft.setX(500).setY(302);
			Jta monsterLeftJta = getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
			monsterLeftJta.bindAction(0);
			AniFrame monsterLeftAni = new AniFrame(monsterLeft, monsterLeftJta, true);
			monsterLeftAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterLeft.play(monsterLeftAni);
			
			// 中间怪物——循环动画 dgw107500
			monsterCenter = new DramaAni(this);
			addChild(monsterCenter);
			monsterCenter.setX(580).setY(302);
			Jta monsterCenterJta = getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
			monsterCenterJta.bindAction(0);
			AniFrame monsterCenterAni = new AniFrame(monsterCenter, monsterCenterJta, true);
			monsterCenterAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterCenter.play(monsterCenterAni);
			
			// 右侧怪物——循环动画 dgw101600
			monsterRight = new DramaAni(this);
			addChild(monsterRight);
			monsterRight.setX(660).setY(302);
			Jta monsterRightJta = getTextureLoader().loadJta("res/ani0/dgw101600.jta", true);
			monsterRightJta.bindAction(0);
			AniFrame monsterRightAni = new AniFrame(monsterRight, monsterRightJta, true);
			monsterRightAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterRight.play(monsterRightAni);
			
			// 下方怪物——循环动画 dgw107500
			monsterLower = new DramaAni(this);
			addChild(monsterLower);
			monsterLower.setX(640).setY(352);
			Jta monsterLowerJta = getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
			monsterLowerJta.bindAction(0);
			AniFrame monsterLowerAni = new AniFrame(monsterLower, monsterLowerJta, true);
			monsterLowerAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterLower.play(monsterLowerAni);
			
			// 开幕效果——黑色遮罩
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(1.0f);
			// 开幕效果——透明度渐变动画 结束值为[0%]
			fadeInMask.play(new AniAlpha(1f, 0f, 1083));
			
			ifCount++;
			break;
		case 1:
			// 开幕效果——透明度渐变动画 结束时
			if (dramaTime < 1083) {
				return;
			}
			
			// Pins alpha at the fade's end value once that threshold is reached.
			fadeInMask.setAlpha(0f);
			
			ifCount++;
			break;
		case 2:
			if (dramaTime < 1333) {
				return;
			}
			
			// 剧情头像 zzbnp100051
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100051.png");
			addChild(npcPortrait);
			npcPortrait.setX(0).setY(241);
			npcPortrait.setVisible(true);
			
			// 名称文字
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("炎魔神");
			
			// 文字内容 白色
			lineText = new DramaAni(this);
			lineText.toText();
			addChild(lineText);
			lineText.setX(225).setY(422);
			lineText.setTextColor(0xffffffff);
			lineText.setText("不自量力，你这乳臭未干的小家伙，真想螳臂当车么？");
			
			// 点击继续
			clickHint = new DramaAni(this);
			clickHint.toText();
			addChild(clickHint);
			clickHint.setX(600).setY(460);
			clickHint.setTextColor(0xfffff000);
			clickHint.setText("点击继续");
			clickHint.setTextSize(15);
			
			waitForClick();
			
			ifCount++;
			break;
		case 3:
			if (dramaTime < 1583) {
				return;
			}
			
			// 隐藏对话
			npcPortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 4:
			if (dramaTime < 1667) {
				return;
			}
			
			// 角色头像
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			
			// Reuses nameText and lineText from step 2, which have been hidden since step 3.
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			
			lineText.setVisible(true);
			lineText.setText("是谁螳臂当车还不知道呢！");
			
			clickHint.setVisible(true);
			
			waitForClick();
			
			ifCount++;
			break;
		case 5:
			if (dramaTime < 1917) {
				return;
			}
			
			// 隐藏对话
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 6:
			if (dramaTime < 2000) {
				return;
			}
			
			// 谢幕效果——黑色遮罩
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0f);
			// 谢幕效果——透明度渐变动画 结束值为[100%]
			fadeOutMask.play(new AniAlpha(0f, 1f, 500));
			
			ifCount++;
			break;
		case 7:
			// 谢幕效果——透明度渐变动画 结束时
			if (dramaTime < 2500) {
				return;
			}
			
			fadeOutMask.setAlpha(1f);
			// 结束剧情
			close();
			
			ifCount++;
			break;
		default:
			break;
		}
	}
}
