package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Cut-scene driven by repeated updateDrama calls. Each case waits until time reaches its start,
 * runs once and advances, so the steps must stay in rising time order. Time uses the same unit as
 * the AniAlpha durations.
 */
public final class Drama11149 extends DramaBase {
	private DramaAni background;
	private DramaAni groundTop;
	private DramaAni groundBottom;
	private DramaAni roleAni;
	private DramaAni enemyAni;
	private DramaAni fadeInMask;
	private DramaAni npcPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni continueText;
	private DramaAni rolePortrait;
	private DramaAni dialogText2;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long time) {
		// at most one step runs per call; ifCount holds the next step
		switch (ifCount) {
		case 0:
			// A negative time holds the scene back. Any time from 0 builds the whole opening frame
			// in a single call.
			if (time < 0) break;
			// 0000 background create Image
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90005.png");
			addChild(background);
			background.setX(0)
					.setY(0);
			background.setAlpha(1.0f);
			// 0000 set bgm
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			// 0000 groundTop create Image
			groundTop = new DramaAni(this);
			groundTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(groundTop);
			groundTop.setX(0)
					.setY(0);
			// 0000 groundBottom create Image
			groundBottom = new DramaAni(this);
			groundBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			// Uses the same ground texture as groundTop, mirrored and placed at y 382 to form the
			// lower band.
			groundBottom.flipY();
			addChild(groundBottom);
			groundBottom.setX(0)
					.setY(382);
			// 0000 roleAni create Ani
			roleAni = new DramaAni(this);
			addChild(roleAni);
			roleAni.setX(250)
					.setY(302);
			// The hero's battle animation comes from getRoleBattleJta(). Action 0 is bound before
			// the AniFrame is built, and REPEAT keeps it looping through the whole dialogue.
			Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleJta.bindAction(0);
			AniFrame roleRun = new AniFrame(roleAni, roleJta, false);
			roleRun.setPlayMode(Ani.PlayMode.REPEAT);
			roleAni.play(roleRun);
			// 0000 enemyAni create Ani
			enemyAni = new DramaAni(this);
			addChild(enemyAni);
			enemyAni.setX(580)
					.setY(302);
			Jta enemyJta = getTextureLoader().loadJta("res/ani0/dgw200100.jta", true);
			enemyJta.bindAction(0);
			AniFrame enemyRun = new AniFrame(enemyAni, enemyJta, true);
			enemyRun.setPlayMode(Ani.PlayMode.REPEAT);
			enemyAni.play(enemyRun);
			// 0000 fadeInMask create Mask
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0xff000000);
			addChild(fadeInMask);
			fadeInMask.setX(0)
					.setY(0);
			fadeInMask.setAlpha(1.0f);
			// The fade starts fully opaque and reaches 0.0 after 1083, which is exactly the start
			// time of case 1.
			fadeInMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			ifCount++;
			break;
		case 1:
			// 1083 = 0 + fade length, so this sets the mask to fully transparent once the fade
			// should be over, whatever value the last animation tick left.
			if (time < 1083) break;
			fadeInMask.setAlpha(0.0f);
			ifCount++;
			break;
		case 2:
			if (time < 1333) break;
			// 1333 npcPortrait create Image
			npcPortrait = new DramaAni(this);
			npcPortrait.toImage("res/img10/zzbnp100761.png");
			addChild(npcPortrait);
			npcPortrait.setX(0)
					.setY(241);
			npcPortrait.setVisible(true);
			// 1333 nameText create Text
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197)
					.setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("无缺仙人");
			// 1333 dialogText create Text
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225)
					.setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("你知道你的行为有多么可笑么？");
			// 1333 continueText create Text
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600)
					.setY(460);
			continueText.setTextColor(0xfffff000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			// After waitForClick() each line is hidden 250 after it appears, and the next one
			// shows about 83 later: shown at 1333, hidden at 1583, next at 1667.
			waitForClick();
			ifCount++;
			break;
		case 3:
			if (time < 1583) break;
			// 1583 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 1583 nameText setVisible false
			nameText.setVisible(false);
			// 1583 dialogText setVisible false
			dialogText.setVisible(false);
			// 1583 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 4:
			if (time < 1667) break;
			// 1667 rolePortrait create Image
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0)
					.setY(241);
			rolePortrait.setVisible(true);
			// 1667 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 1667 nameText setText role name
			nameText.setText(getRoleName());
			// 1667 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 1667 dialogText setText 可笑的不是我，而是这些盲目的人。他们宁愿相信谎言，
			dialogText.setText("可笑的不是我，而是这些盲目的人。他们宁愿相信谎言，");
			// 1667 dialogText2 create Text
			dialogText2 = new DramaAni(this);
			dialogText2.toText();
			addChild(dialogText2);
			dialogText2.setX(225)
					.setY(450);
			dialogText2.setTextColor(0xffffffff);
			dialogText2.setText("也不敢承认真相。");
			// 1667 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 5:
			if (time < 1917) break;
			// 1917 rolePortrait setVisible false
			rolePortrait.setVisible(false);
			// 1917 nameText setVisible false
			nameText.setVisible(false);
			// 1917 dialogText setVisible false
			dialogText.setVisible(false);
			// 1917 dialogText2 setVisible false
			dialogText2.setVisible(false);
			// 1917 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 6:
			if (time < 2000) break;
			// 2000 npcPortrait setVisible true
			npcPortrait.setVisible(true);// 绘制
			// 2000 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 2000 nameText setText 无缺仙人
			nameText.setText("无缺仙人");
			// 2000 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 2000 dialogText setText 哈哈哈，当谎言重复一万次，它便成了真相。
			dialogText.setText("哈哈哈，当谎言重复一万次，它便成了真相。");
			// 2000 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 7:
			if (time < 2250) break;
			// 2250 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 2250 nameText setVisible false
			nameText.setVisible(false);
			// 2250 dialogText setVisible false
			dialogText.setVisible(false);
			// 2250 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 8:
			if (time < 2333) break;
			// 2333 rolePortrait setVisible true
			rolePortrait.setVisible(true);// 绘制
			// 2333 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 2333 nameText setText role name
			nameText.setText(getRoleName());
			// 2333 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 2333 dialogText setText 不能改变世人，我也要改变仙界。
			dialogText.setText("不能改变世人，我也要改变仙界。");
			// 2333 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 9:
			if (time < 2583) break;
			// 2583 rolePortrait setVisible false
			rolePortrait.setVisible(false);
			// 2583 nameText setVisible false
			nameText.setVisible(false);
			// 2583 dialogText setVisible false
			dialogText.setVisible(false);
			// 2583 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 10:
			if (time < 2667) break;
			// 2667 npcPortrait setVisible true
			npcPortrait.setVisible(true);// 绘制
			// 2667 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 2667 nameText setText 无缺仙人
			nameText.setText("无缺仙人");
			// 2667 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 2667 dialogText setText 哈哈哈哈，你想去仙界？你想成为下一个韩立么？
			dialogText.setText("哈哈哈哈，你想去仙界？你想成为下一个韩立么？");
			// 2667 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 11:
			if (time < 2917) break;
			// 2917 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 2917 nameText setVisible false
			nameText.setVisible(false);
			// 2917 dialogText setVisible false
			dialogText.setVisible(false);
			// 2917 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 12:
			if (time < 3000) break;
			// 3000 rolePortrait setVisible true
			rolePortrait.setVisible(true);// 绘制
			// 3000 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 3000 nameText setText role name
			nameText.setText(getRoleName());
			// 3000 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 3000 dialogText setText 我要为所有修仙者讨回一个真相。
			dialogText.setText("我要为所有修仙者讨回一个真相。");
			// 3000 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 13:
			if (time < 3250) break;
			// 3250 rolePortrait setVisible false
			rolePortrait.setVisible(false);
			// 3250 nameText setVisible false
			nameText.setVisible(false);
			// 3250 dialogText setVisible false
			dialogText.setVisible(false);
			// 3250 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 14:
			if (time < 3333) break;
			// 3333 npcPortrait setVisible true
			npcPortrait.setVisible(true);// 绘制
			// 3333 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 3333 nameText setText 无缺仙人
			nameText.setText("无缺仙人");
			// 3333 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 3333 dialogText setText 你以为仙界是你想去便能去的吗？以你现在的修为
			dialogText.setText("你以为仙界是你想去便能去的吗？以你现在的修为");
			// 3333 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 15:
			if (time < 3583) break;
			// 3583 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 3583 nameText setVisible false
			nameText.setVisible(false);
			// 3583 dialogText setVisible false
			dialogText.setVisible(false);
			// 3583 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 16:
			if (time < 3667) break;
			// 3667 npcPortrait setVisible true
			npcPortrait.setVisible(true);// 绘制
			// 3667 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 3667 nameText setText 无缺仙人
			nameText.setText("无缺仙人");
			// 3667 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 3667 dialogText setText 连天罗宫的逆灵通道都无法穿过，更别说打倒仙界了。
			dialogText.setText("连天罗宫的逆灵通道都无法穿过，更别说打倒仙界了。");
			// 3667 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 17:
			if (time < 3917) break;
			// 3917 npcPortrait setVisible false
			npcPortrait.setVisible(false);
			// 3917 nameText setVisible false
			nameText.setVisible(false);
			// 3917 dialogText setVisible false
			dialogText.setVisible(false);
			// 3917 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 18:
			if (time < 4000) break;
			// 4000 rolePortrait setVisible true
			rolePortrait.setVisible(true);// 绘制
			// 4000 nameText setVisible true
			nameText.setVisible(true);// 绘制
			// 4000 nameText setText role name
			nameText.setText(getRoleName());
			// 4000 dialogText setVisible true
			dialogText.setVisible(true);// 绘制
			// 4000 dialogText setText 但至少，我能打倒你！
			dialogText.setText("但至少，我能打倒你！");
			// 4000 continueText setVisible true
			continueText.setVisible(true);// 绘制
			waitForClick();
			ifCount++;
			break;
		case 19:
			if (time < 4250) break;
			// 4250 rolePortrait setVisible false
			rolePortrait.setVisible(false);
			// 4250 nameText setVisible false
			nameText.setVisible(false);
			// 4250 dialogText setVisible false
			dialogText.setVisible(false);
			// 4250 continueText setVisible false
			continueText.setVisible(false);
			ifCount++;
			break;
		case 20:
			// The fade-out starts 167 after the last line is hidden at 4250 and runs from 0.0 to
			// 1.0 over 500.
			if (time < 4417) break;
			// 4417 fadeOutMask create Mask
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0)
					.setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));
			ifCount++;
			break;
		case 21:
			if (time < 4917) break;
			// 4917 = 4417 + 500, so the mask is set fully opaque before close(). ifCount then
			// becomes 22, which no case matches, so later calls do nothing.
			fadeOutMask.setAlpha(1.0f);
			// 4917 end of drama
			close();
			ifCount++;
			break;
		}
	}
}
