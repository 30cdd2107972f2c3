/*
 * Runs the same timed step machine with a different background and a single right-side monster
 * facing the role sprite. Here the named opponent speaks first. Step 2 creates npcPortrait along
 * with the shared name, line and hint texts, and step 4 creates rolePortrait for the role's
 * answer. Each call runs at most one step whose dramaTime threshold has been reached, then
 * advances ifCount. The last two steps fade a black mask in and close the scene.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11098 extends DramaBase {
	/** 背景图片 **/
	private DramaAni backgroundImage;
	/** 地图底部块 **/
	private DramaAni mapTileLower;
	private DramaAni fadeOutMask;
	private DramaAni roleSprite;
	private DramaAni rightMonster;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni npcPortrait;
	/** 名称文字 **/
	private DramaAni nameText;
	private DramaAni lineText;
	/** 地图顶部块 **/
	private DramaAni mapTile;
	/** 点击提示文字 **/
	private DramaAni clickHint;

	/**
	 * Thresholds climb 0, 1083, 1333, 1583, 1667, 1917, 2083 and 2583. A call whose dramaTime is
	 * below the current step's threshold returns without changing anything, so even a late call
	 * advances only one step.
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
			
			// 背景图片 zzbcq90007
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90007.png");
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
			
			// 右侧怪物——循环动画 dgw104200
			rightMonster = new DramaAni(this);
			addChild(rightMonster);
			rightMonster.setX(580).setY(302);
			// This is the only sprite here that passes true to loadJta and its AniFrame; the role
			// sprite passes false.
			Jta rightMonsterJta = getTextureLoader().loadJta("res/ani0/dgw104200.jta", true);
			rightMonsterJta.bindAction(0);
			AniFrame rightMonsterAni = new AniFrame(rightMonster, rightMonsterJta, true);
			rightMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
			rightMonster.play(rightMonsterAni);
			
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
			
			// Pins the mask fully transparent once the fade's span has passed.
			fadeInMask.setAlpha(0f);
			
			ifCount++;
			break;
		case 2:
			if (dramaTime < 1333) {
				return;
			}
			
			// 剧情头像 zzbnp100761
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100761.png");
			addChild(npcPortrait);
			npcPortrait.setX(0).setY(241);
			npcPortrait.setVisible(true);
			
			// 名称文字
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("旱地阴阳");
			
			// 文字内容 白色
			lineText = new DramaAni(this);
			lineText.toText();
			addChild(lineText);
			lineText.setX(225).setY(422);
			lineText.setTextColor(0xffffffff);
			lineText.setText("叛徒！还不快快束手就擒。");
			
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
			
			// nameText and lineText come from step 2 and were hidden in step 3.
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			
			lineText.setVisible(true);
			lineText.setText("我只追随正义，才不管你是正道还是魔宗。");
			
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
			if (dramaTime < 2083) {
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
			if (dramaTime < 2583) {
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
