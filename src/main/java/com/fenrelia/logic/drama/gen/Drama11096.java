/*
 * Plays a timed battle-scene dialogue as a step machine. Each updateDrama call compares the
 * elapsed dramaTime with the threshold of the step indexed by ifCount, and either returns
 * unchanged or runs that step once and advances ifCount. Step 0 builds the background, the map
 * tiles, three looping sprites and a black mask that fades out. Later steps alternately show and
 * hide a portrait with name, line and click-hint texts, reusing the text sprites made in step 2.
 * The last steps fade a second mask to opaque and call close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Every sprite is kept in a field because a step that creates it runs in one call, while the steps
 * that show, hide or retext it run in later calls.
 */
public final class Drama11096 extends DramaBase {
	/** 背景图片 **/
	private DramaAni backgroundImage;
	/** 地图底部块 **/
	private DramaAni mapTileLower;
	/** 点击提示文字 **/
	private DramaAni clickHint;
	private DramaAni fadeOutMask;
	private DramaAni leftMonster;
	private DramaAni roleSprite;
	private DramaAni rightMonster;
	private DramaAni fadeInMask;
	private DramaAni rolePortrait;
	private DramaAni npcPortraitAlt;
	private DramaAni npcPortrait;
	/** 名称文字 **/
	private DramaAni nameText;
	/** 地图顶部块 **/
	private DramaAni mapTile;
	/**
	 * Upper dialogue row, created in step 2 and rewritten by every later speaking step.
	 */
	private DramaAni lineText;
	/**
	 * Second dialogue row at Y 450, 28 below lineText. It is created only in step 4 and reused to
	 * carry the tail of lines too long for one row.
	 */
	private DramaAni lineTextExtra;

	/**
	 * Steps must run in case order. Step 2 creates nameText, lineText, clickHint and rolePortrait,
	 * step 4 creates npcPortrait and lineTextExtra, and later steps only toggle or retext them, so
	 * reaching them first would dereference null fields. Example: with ifCount 3, a call at
	 * dramaTime 1500 returns; a call at 1600 hides the dialogue and sets ifCount to 4.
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
			
			// 背景图片 zzbcq90013
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90013.png");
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
			// Uses the same texture as mapTile, flipped vertically and placed at Y 382 to form the
			// lower band.
			mapTileLower.flipY();
			addChild(mapTileLower);
			mapTileLower.setX(0).setY(382);
			
			// 左侧怪物——循环动画 dgw201200.jta
			leftMonster = new DramaAni(this);
			addChild(leftMonster);
			leftMonster.setX(180).setY(250);
			Jta leftMonsterJta = getTextureLoader().loadJta("res/ani0/dgw201200.jta", false);
			// Action 0 is bound before the AniFrame is built on this Jta, and REPEAT keeps the
			// sprite looping for the whole scene.
			leftMonsterJta.bindAction(0);
			AniFrame leftMonsterAni = new AniFrame(leftMonster, leftMonsterJta, false);
			leftMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
			leftMonster.play(leftMonsterAni);
			
			// 角色精灵——循环动画
			roleSprite = new DramaAni(this);
			addChild(roleSprite);
			roleSprite.setX(250).setY(302);
			Jta roleSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleSpriteJta.bindAction(0);
			AniFrame roleSpriteAni = new AniFrame(roleSprite, roleSpriteJta, false);
			roleSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleSprite.play(roleSpriteAni);
			
			// 右侧怪物——循环动画 dgw108000.jta
			rightMonster = new DramaAni(this);
			addChild(rightMonster);
			rightMonster.setX(580).setY(302);
			// Unlike the left monster and the role, this sprite passes true to both loadJta and
			// its AniFrame.
			Jta rightMonsterJta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", true);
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
			
			// Pins the mask to the fade's end value of 0 once step 1's time is reached, rather
			// than relying on the animation's last frame.
			fadeInMask.setAlpha(0f);
			
			ifCount++;
			break;
		case 2:
			// Each speaking step is followed 250 later by a hiding step, and the next speaker
			// appears 83 after that: 1333 show, 1583 hide, 1667 show, and so on up to the hide at
			// 2917.
			if (dramaTime < 1333) {
				return;
			}
			
			// 角色头像
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			
			// 名称文字
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText(getRoleName());
			
			// 文字内容 白色
			lineText = new DramaAni(this);
			lineText.toText();
			addChild(lineText);
			lineText.setX(225).setY(422);
			lineText.setTextColor(0xffffffff);
			lineText.setText("你是什么人？为什么偷听我们讲话");
			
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
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 4:
			if (dramaTime < 1667) {
				return;
			}
			
			// 剧情头像 zzbnp100201
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100201.png");
			addChild(npcPortrait);
			npcPortrait.setX(0).setY(241);
			npcPortrait.setVisible(true);
			
			// nameText and lineText are reused from step 2; they were hidden in step 3, so they
			// are made visible again here.
			nameText.setVisible(true);
			nameText.setText("红月都统");
			
			lineText.setVisible(true);
			// The sentence continues on the lineTextExtra row created just below.
			lineText.setText("哼，你勾结魔宗少主，意图谋反，红月城主不会放过你");
			
			// 文字内容第二行 白色
			lineTextExtra = new DramaAni(this);
			lineTextExtra.toText();
			addChild(lineTextExtra);
			lineTextExtra.setX(225).setY(450);
			lineTextExtra.setTextColor(0xffffffff);
			lineTextExtra.setText("的！");
			
			clickHint.setVisible(true);
			
			waitForClick();
			
			ifCount++;
			break;
		case 5:
			if (dramaTime < 1917) {
				return;
			}
			
			// 隐藏对话
			npcPortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			lineTextExtra.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 6:
			if (dramaTime < 2000) {
				return;
			}
			
			// 剧情头像 zzbnp100791
			npcPortraitAlt = new DramaAni(this);
			npcPortraitAlt.toImage("res/img10/zzbnp100791.png");
			addChild(npcPortraitAlt);
			npcPortraitAlt.setX(0).setY(241);
			npcPortraitAlt.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("吕炎");
			
			lineText.setVisible(true);
			lineText.setText("不好，倘若让红月城主知道我在城内，绝尘仙子恐怕会");
			
			lineTextExtra.setVisible(true);
			lineTextExtra.setText("有危险！");
			
			clickHint.setVisible(true);
			
			waitForClick();
			
			ifCount++;
			break;
		case 7:
			if (dramaTime < 2250) {
				return;
			}
			
			// 隐藏对话
			npcPortraitAlt.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			lineTextExtra.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 8:
			if (dramaTime < 2333) {
				return;
			}
			
			// 剧情头像 zzbnp100201
			npcPortrait.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("红月都统");
			
			lineText.setVisible(true);
			lineText.setText("已经太晚了，红月城主已经知道了，你们休想把绝尘仙");
			
			lineTextExtra.setVisible(true);
			lineTextExtra.setText("子救出去！哈哈哈！");
			
			clickHint.setVisible(true);
			
			waitForClick();
			
			ifCount++;
			break;
		case 9:
			if (dramaTime < 2583) {
				return;
			}
			
			// 隐藏对话
			npcPortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			lineTextExtra.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 10:
			if (dramaTime < 2667) {
				return;
			}
			
			// 角色头像
			rolePortrait.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			
			lineText.setVisible(true);
			lineText.setText("可恶，接招！");
			
			clickHint.setVisible(true);
			
			waitForClick();
			
			ifCount++;
			break;
		case 11:
			if (dramaTime < 2917) {
				return;
			}
			
			// 隐藏对话
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			lineText.setVisible(false);
			clickHint.setVisible(false);
			
			ifCount++;
			break;
		case 12:
			if (dramaTime < 3083) {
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
		case 13:
			// 谢幕效果——透明度渐变动画 结束时
			if (dramaTime < 3583) {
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
