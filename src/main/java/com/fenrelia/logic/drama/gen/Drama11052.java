/*
 * Plays a timed dialogue cutscene on a battle backdrop. The engine calls updateDrama repeatedly
 * with the elapsed drama time, and the inherited ifCount selects the next clip. A clip runs once
 * its time threshold is reached, then advances ifCount. Clip 0 builds the scene and starts a
 * fade-in, later clips swap speakers and dialogue around waitForClick calls, and the last clips
 * fade to black and close.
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
 * Fields hold nodes created in one clip and reused by later clips, so a clip that dereferences a
 * field must run after the clip that creates it.
 */
public final class Drama11052 extends DramaBase {

	private DramaAni background;
	private DramaAni mapBottom;
	private DramaAni roleSprite;
	private DramaAni monsterSprite;
	private DramaAni fadeInMask;
	/**
	 * Created in clip 4 and then hidden in clip 5.
	 */
	private DramaAni rolePortrait;
	/**
	 * Created in clip 2, hidden in clip 3 and shown again in clip 6.
	 */
	private DramaAni npcPortrait;
	/**
	 * Shared by both speakers; later clips only change its text and visibility.
	 */
	private DramaAni nameLabel;
	private DramaAni dialogLine;
	private DramaAni mapTop;
	/**
	 * Shown only in clip 2 and hidden in clip 3; later clips never show it again.
	 */
	private DramaAni dialogLineTwo;
	private DramaAni continueHint;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long dramaTime) {
		// ifCount is read once, so incrementing it inside a branch cannot trigger the next branch
		// in the same call, and at most one clip runs per call. For example, a first call at time
		// 2000 runs only clip 0, and clip 1 waits for the next call.
		int ifIdx = ifCount;
		// For any non-negative time this threshold is met, so the scene is built on the first
		// call.
		if(ifIdx == 0 && dramaTime >= 0) { // clip 0
			//创建一个DramaAni，放置到舞台中并定位，然后设透明度，播放背景音乐
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90013.png");
			addChild(background);
			background.setX(0).setY(0);
			background.setAlpha(1.0f);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			//创建一个DramaAni，放置到舞台中并定位
			mapTop = new DramaAni(this);
			mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapTop);
			mapTop.setX(0).setY(0);
			//创建一个DramaAni，放置到舞台中并定位
			mapBottom = new DramaAni(this); //底部背景与上半部分是同一张图片，只是flip一下
			mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			mapBottom.flipY();
			addChild(mapBottom);
			// The flipped copy of the map image sits at y 382, below the unflipped copy at y 0.
			mapBottom.setX(0).setY(382);
			//创建一个DramaAni，放置到舞台中并定位
			roleSprite = new DramaAni(this);
			addChild(roleSprite);
			roleSprite.setX(250).setY(302);
			// The role's animation path comes from getRoleBattleJta, while the monster's path is
			// fixed; the two loads also pass different flags.
			Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			// Action 0 is bound before the AniFrame is built from this Jta.
			roleJta.bindAction(0);
			AniFrame roleAni = new AniFrame(roleSprite, roleJta, false);
			roleAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleSprite.play(roleAni);
			//创建一个DramaAni，放置到舞台中并定位，然后播放动画并绑定
			monsterSprite = new DramaAni(this); //怪序列帧JTA
			addChild(monsterSprite);
			monsterSprite.setX(580).setY(302);
			Jta monsterJta = getTextureLoader().loadJta("res/ani0/dgw104400.jta", true);
			monsterJta.bindAction(0);
			AniFrame monsterAni = new AniFrame(monsterSprite, monsterJta, true);
			monsterAni.setPlayMode(Ani.PlayMode.REPEAT);
			monsterSprite.play(monsterAni);
			//创建一个DramaAni，放置到舞台中并定位，然后设透明度，播放渐变动画（深黑色蒙版）
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xFF000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(1.0f);
			// The fade lasts 1083, the same as clip 1's threshold, so clip 1 pins the alpha to 0
			// when the fade ends.
			fadeInMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 1 && dramaTime >= 1083) { // clip 1
			//设置指定DramaAni的透明度（透明)
			fadeInMask.setAlpha(0.0f);
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 2 && dramaTime >= 1333) { // clip 2
			//创建一个DramaAni，放置到舞台中并定位，然后设为可见，切换所显示的资源图片
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100321.png");
			addChild(npcPortrait);
			npcPortrait.setX(0).setY(241);
			npcPortrait.setVisible(true);
			//创建一个DramaAni，放置到舞台中并定位，然后设置所显示的文字，和文字颜色
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0xFFFFF000);
			nameLabel.setText("天南水修士");
			//创建一个DramaAni，放置到舞台中并定位，然后设置所显示的文字，和文字颜色
			dialogLine = new DramaAni(this);
			dialogLine.toText();
			addChild(dialogLine);
			dialogLine.setX(225).setY(422);
			dialogLine.setTextColor(0xFFFFFFFF);
			dialogLine.setText("这位道友年纪轻轻便进了决赛，看来必定功力深厚，敢");
			//创建一个DramaAni，放置到舞台中并定位，然后设置所显示的文字，和文字颜色
			dialogLineTwo = new DramaAni(this);
			dialogLineTwo.toText();
			addChild(dialogLineTwo);
			dialogLineTwo.setX(225).setY(450);
			dialogLineTwo.setTextColor(0xFFFFFFFF);
			dialogLineTwo.setText("问小友所炼的是哪种属性的功法！");
			//创建一个DramaAni，放置到舞台中并定位，然后设置所显示的文字，和文字颜色
			continueHint = new DramaAni(this);
			continueHint.toText();
			addChild(continueHint);
			continueHint.setX(600).setY(460);
			continueHint.setTextColor(0xFFFFF000);
			continueHint.setText("点击继续");
			continueHint.setTextSize(15);
			// Called only after every text node is created and positioned.
			waitForClick(); //等待点击事件
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 3 && dramaTime >= 1583) { // clip 3
			//设置指定DramaAni隐藏
			npcPortrait.setVisible(false);
			//设置指定DramaAni隐藏
			nameLabel.setVisible(false);
			//设置指定DramaAni隐藏
			dialogLine.setVisible(false);
			//设置指定DramaAni隐藏
			dialogLineTwo.setVisible(false);
			//设置指定DramaAni隐藏
			continueHint.setVisible(false);
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 4 && dramaTime >= 1667) { // clip 4
			//创建一个DramaAni，放置到舞台中并定位，然后设为可见，切换所显示的资源图片（主角头像）
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			// Placed at the same spot as npcPortrait, and only one of the two is visible at a
			// time.
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			//设置指定DramaAni显示
			nameLabel.setVisible(true);
			//因为文字组件已经存在，因此可以直接修改其中的文字
			nameLabel.setText(getRoleName());
		
			//设置指定DramaAni显示
			dialogLine.setVisible(true);
			//因为文字组件已经存在，因此可以直接修改其中的文字
			dialogLine.setText("额……什么是功法属性啊，都不知道你在说什么。");
			//设置指定DramaAni显示
			continueHint.setVisible(true);
			// Called after the role's name and dialogue text are set and shown.
			waitForClick(); //等待点击事件
		
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 5 && dramaTime >= 1917) { // clip 5
			//设置指定DramaAni隐藏
			rolePortrait.setVisible(false);
			//设置指定DramaAni隐藏
			nameLabel.setVisible(false);
			//设置指定DramaAni隐藏
			dialogLine.setVisible(false);
		
			//设置指定DramaAni隐藏
			continueHint.setVisible(false);
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 6 && dramaTime >= 2000) { // clip 6
			//设置指定DramaAni显示
			npcPortrait.setVisible(true);
			//设置指定DramaAni显示
			nameLabel.setVisible(true);
			//因为文字组件已经存在，因此可以直接修改其中的文字
			nameLabel.setText("天南水修士");
		
			//设置指定DramaAni显示
			dialogLine.setVisible(true);
			//因为文字组件已经存在，因此可以直接修改其中的文字
			dialogLine.setText("无知小儿，看我天南水系功法的厉害！");
			//设置指定DramaAni显示
			continueHint.setVisible(true);
			// Called after the NPC's name and dialogue text are set and shown.
			waitForClick(); //等待点击事件
		
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 7 && dramaTime >= 2250) { // clip 7
			//设置指定DramaAni隐藏
			npcPortrait.setVisible(false);
			//设置指定DramaAni隐藏
			nameLabel.setVisible(false);
			//设置指定DramaAni隐藏
			dialogLine.setVisible(false);
		
			//设置指定DramaAni隐藏
			continueHint.setVisible(false);
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 8 && dramaTime >= 2333) { // clip 8
			//创建一个DramaAni，放置到舞台中并定位，然后设透明度，播放渐变动画（深黑色蒙版）
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xFF000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			// The fade starts at 2333 and lasts 334, ending at 2667, where clip 9 pins the alpha
			// to 1.
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 334));
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 9 && dramaTime >= 2667) { // clip 9
			//设置指定DramaAni的透明度（不透明）
			fadeOutMask.setAlpha(1.0f);
			//跳转到下一clip
			++ifCount;
		}
		else if(ifIdx == 10 && dramaTime >= 3333) { // clip 10
			// After this clip ifCount becomes 11, which matches no branch, so later calls do
			// nothing.
			close(); //关闭剧情
			//跳转到下一clip
			++ifCount;
		}
	}
}
