/*
 * Plays a scripted scene as a step machine on the inherited ifCount counter. Each updateDrama call
 * runs at most one branch, the one matching ifCount whose elapsedTime threshold has passed, and
 * advances ifCount. Step 0 builds the backdrop, three looping sprites and a fading black mask.
 * Steps 2 to 11 pair each shown line with a hide step: one opening line, the player's reply, then
 * three more lines from the first speaker. Steps 12 and 13 fade an end mask in and call close. The
 * text elements and speaker frame are created once at step 2 and reused by every later line.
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
 * Each field is assigned by a single step and stays null before it; later steps only retext or
 * toggle visibility.
 */
public final class Drama11128 extends DramaBase {
    // 屏幕显示元素
    private DramaAni screenImage;        // 背景图（屏幕全屏）- zzbcq90002
    private DramaAni mapBackground;         // 中部地图背景
    private DramaAni mapReflection;         // 中部地图倒影
    /**
     * Declared among the scene elements but assigned only at step 12 and used again at step 13.
     */
    private DramaAni endFadeMask;                // 结束遮罩（淡入）
    private DramaAni leftRoleSprite;         // 左侧角色精灵
    private DramaAni roleSprite;         // 中间角色（使用 getRoleBattleJta）
    private DramaAni rightEnemySprite;         // 右侧敌人精灵
    private DramaAni fadeMask;               // 黑色遮罩（屏幕淡入效果）
    private DramaAni portrait;            // 主角头像（用于对话显示）
    /**
     * Created at step 2 and shown again at steps 6, 8 and 10 without recreation.
     */
    private DramaAni speakerImage;             // 说话人头像图片（对话框左下角人物形象）
    private DramaAni speakerName;              // 说话人姓名
    private DramaAni dialogText;            // 对话内容第一行
    /**
     * Filled only at step 2 and hidden at step 3; no later step shows it, so every later line is a
     * single row.
     */
    private DramaAni dialogTextLine2;            // 对话内容第二行
    private DramaAni clickHint;              // 继续点击提示

    /**
     * Thresholds follow a show, +250 ms hide, +83 ms next-show rhythm (1333/1583/1667,
     * 1667/1917/2000 …), ending with 3083 and 3583. Only one step runs per call even if several
     * thresholds have passed.
     */
    @Override
    public void updateDrama(long elapsedTime) {
        // 开始播放条件
        if (ifCount == 0 && (elapsedTime >= 0)) {
            // 背景图（屏幕全屏）
            screenImage = new DramaAni(this);
            screenImage.toImage("res/img10/zzbcq90002.png");
            addChild(screenImage);
            screenImage.setX(0).setY(0);
            screenImage.setAlpha(1);
            // Music starts in step 0 together with the backdrop, so it runs under the opening
            // fade.
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");  // 播放战斗背景音乐

            // 中部地图背景
            mapBackground = new DramaAni(this);
            mapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            addChild(mapBackground);
            mapBackground.setX(0).setY(0);

            // 中部地图倒影
            mapReflection = new DramaAni(this);
            mapReflection.toImage("res/img00/battle_nr_bj_ditu.png");
            // Vertically flipped copy of the map placed at y 382 below the original at y 0.
            mapReflection.flipY();  // 垂直翻转
            addChild(mapReflection);
            mapReflection.setX(0).setY(382);

            // 左侧角色精灵 - 最里层
            leftRoleSprite = new DramaAni(this);
            // Added first of the three sprites, at (180, 250); the player sprite follows at (250,
            // 302).
            addChild(leftRoleSprite);
            leftRoleSprite.setX(180).setY(250);
            Jta leftRoleJta = getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
            // Action 0 is bound before the AniFrame wraps the Jta, and REPEAT keeps the sprite
            // looping for the whole scene.
            leftRoleJta.bindAction(0);
            AniFrame leftRoleAni = new AniFrame(leftRoleSprite, leftRoleJta, false);
            leftRoleAni.setPlayMode(Ani.PlayMode.REPEAT);
            leftRoleSprite.play(leftRoleAni);

            // 中间角色（使用 getRoleBattleJta） - 较高层级
            roleSprite = new DramaAni(this);
            addChild(roleSprite);
            roleSprite.setX(250).setY(302);
            // The only sprite whose animation path comes from getRoleBattleJta rather than a fixed
            // resource.
            Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            roleJta.bindAction(0);
            AniFrame roleAni = new AniFrame(roleSprite, roleJta, false);
            roleAni.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(roleAni);

            // 右侧敌人精灵
            rightEnemySprite = new DramaAni(this);
            addChild(rightEnemySprite);
            rightEnemySprite.setX(580).setY(302);
            // The enemy passes true to loadJta and AniFrame, while both left-side sprites pass
            // false.
            Jta rightEnemyJta = getTextureLoader().loadJta("res/ani0/dgw104800.jta", true);
            rightEnemyJta.bindAction(0);
            AniFrame rightEnemyAni = new AniFrame(rightEnemySprite, rightEnemyJta, true);
            rightEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
            rightEnemySprite.play(rightEnemyAni);

            // 黑色遮罩（屏幕淡入效果）
            fadeMask = new DramaAni(this);
            // Added last in step 0. Its 1 to 0 fade lasts 1083 ms, the same number as the step 1
            // threshold.
            fadeMask.toMask(0xff000000);
            addChild(fadeMask);
            fadeMask.setX(0).setY(0);
            fadeMask.setAlpha(1);
            fadeMask.play(new AniAlpha(1, 0, 1083));  // 1083ms 淡出

            ifCount++;
        }
        // 等待黑色遮罩淡出结束
        else if (ifCount == 1 && (elapsedTime >= 1083)) {
            // 确保遮罩alpha为0
            fadeMask.setAlpha(0);

            ifCount++;
        }
        // 等待反应时间结束
        // 对话框框架显示
        else if (ifCount == 2 && (elapsedTime >= 1333)) {
            // 角色说话显示-框架 - zzbnp100201
            speakerImage = new DramaAni(this);
            // Frame at (0, 241), name at (197, 395), first content row at (225, 422), and second
            // row 28 px lower at y 450.
            speakerImage.toImage("res/img10/zzbnp100201.png");
            addChild(speakerImage);
            speakerImage.setX(0).setY(241);
            speakerImage.setVisible(true);

            // 说话人姓名
            speakerName = new DramaAni(this);
            speakerName.toText();
            addChild(speakerName);
            speakerName.setX(197).setY(395);
            speakerName.setTextColor(0xFFFFF000);
            speakerName.setText("天灭灵法");

            // 对话内容第一行 TIP_BECONTENT
            dialogText = new DramaAni(this);
            dialogText.toText();
            addChild(dialogText);
            dialogText.setX(225).setY(422);
            dialogText.setTextColor(0xFFFFFFFF);
            dialogText.setText("你的功法不像大晋之人，也不是我们天澜草原的法士，");

            // 对话内容第二行 TIP_CONTENT
            dialogTextLine2 = new DramaAni(this);
            dialogTextLine2.toText();
            addChild(dialogTextLine2);
            dialogTextLine2.setX(225).setY(450);
            dialogTextLine2.setTextColor(0xFFFFFFFF);
            dialogTextLine2.setText("敢不敢报上名来！");

            // 继续点击提示 CONMINKEY
            clickHint = new DramaAni(this);
            clickHint.toText();
            addChild(clickHint);
            clickHint.setX(600).setY(460);
            clickHint.setTextColor(0xFFFFF000);
            clickHint.setText("点击继续");
            clickHint.setTextSize(15);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 3 && (elapsedTime >= 1583)) {
            // 操作 zzbnp100201 hidden
            speakerImage.setVisible(false);

            // 操作 TIP_BENAME hidden
            speakerName.setVisible(false);

            // 操作 TIP_BECONTENT hidden
            dialogText.setVisible(false);

            // 操作 TIP_CONTENT hidden
            dialogTextLine2.setVisible(false);

            // 操作 CONMINKEY hidden
            clickHint.setVisible(false);

            ifCount++;
        }
        // 主角回复
        else if (ifCount == 4 && (elapsedTime >= 1667)) {
            // 主角回复-头像
            portrait = new DramaAni(this);
            // The portrait from getRolePortrait uses the same (0, 241) spot as speakerImage, which
            // step 3 has already hidden.
            portrait.toImage(getRolePortrait());
            addChild(portrait);
            portrait.setX(0).setY(241);
            portrait.setVisible(true);

            // 操作 TIP_BENAME display - 主角回复-名字
            speakerName.setVisible(true);
            // Overwrites the fixed speaker name with the role name, which is why each later
            // speaker step must set the name again.
            speakerName.setText(getRoleName());

            // 操作 TIP_BECONTENT display - 主角回复-内容
            dialogText.setVisible(true);
            // dialogText must already exist from step 2; running this branch earlier would
            // dereference a null field.
            dialogText.setText("在下天南一介散修，敢问阁下为何率军进攻大晋。");

            // 操作 CONMINKEY display
            clickHint.setVisible(true);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏响应框架
        else if (ifCount == 5 && (elapsedTime >= 1917)) {
            // 操作 portrait hidden
            portrait.setVisible(false);

            // 操作 TIP_BENAME hidden
            speakerName.setVisible(false);

            // 操作 TIP_BECONTENT hidden
            dialogText.setVisible(false);

            // 操作 CONMINKEY hidden
            clickHint.setVisible(false);

            ifCount++;
        }
        // 天灭灵法说话
        else if (ifCount == 6 && (elapsedTime >= 2000)) {
            // 操作 zzbnp100201 display
            speakerImage.setVisible(true);

            // 操作 TIP_BENAME display - 说话人姓名
            speakerName.setVisible(true);
            // Needed because step 4 left the role name in this element.
            speakerName.setText("天灭灵法");

            // 操作 TIP_BECONTENT display - 说话人内容
            dialogText.setVisible(true);
            dialogText.setText("攻打大晋实属无奈，但也无需告诉你这些闲杂之辈");

            // 操作 CONMINKEY display
            clickHint.setVisible(true);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 7 && (elapsedTime >= 2250)) {
            // 操作 zzbnp100201 hidden
            speakerImage.setVisible(false);

            // 操作 TIP_BENAME hidden
            speakerName.setVisible(false);

            // 操作 TIP_BECONTENT hidden
            dialogText.setVisible(false);

            // 操作 CONMINKEY hidden
            clickHint.setVisible(false);

            ifCount++;
        }
        // 天灭灵法说话
        else if (ifCount == 8 && (elapsedTime >= 2333)) {
            // 操作 zzbnp100201 display
            speakerImage.setVisible(true);

            // 操作 TIP_BENAME display - 说话人姓名
            speakerName.setVisible(true);
            // The same name is set again even though step 6 already restored it; every speaker
            // step sets the name and text it shows.
            speakerName.setText("天灭灵法");

            // 操作 TIP_BECONTENT display - 说话人内容
            dialogText.setVisible(true);
            dialogText.setText("若你能赢得了我，倒是可以去问问我们天澜圣女！");

            // 操作 CONMINKEY display
            clickHint.setVisible(true);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 9 && (elapsedTime >= 2583)) {
            // 操作 zzbnp100201 hidden
            speakerImage.setVisible(false);

            // 操作 TIP_BENAME hidden
            speakerName.setVisible(false);

            // 操作 TIP_BECONTENT hidden
            dialogText.setVisible(false);

            // 操作 CONMINKEY hidden
            clickHint.setVisible(false);

            ifCount++;
        }
        // 天灭灵法说话
        else if (ifCount == 10 && (elapsedTime >= 2667)) {
            // 操作 zzbnp100201 display
            speakerImage.setVisible(true);

            // 操作 TIP_BENAME display - 天灭灵法名称
            speakerName.setVisible(true);
            speakerName.setText("天灭灵法");

            // 操作 TIP_BECONTENT display - 天灭灵法说话内容
            dialogText.setVisible(true);
            // The last dialogue line of the scene; its hide step at 2917 is followed by the end
            // fade at 3083.
            dialogText.setText("但现在，你先得过了我这一关，接招！");

            // 操作 CONMINKEY display
            clickHint.setVisible(true);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 11 && (elapsedTime >= 2917)) {
            // 操作 zzbnp100201 hidden
            speakerImage.setVisible(false);

            // 操作 TIP_BENAME hidden
            speakerName.setVisible(false);

            // 操作 TIP_BECONTENT hidden
            dialogText.setVisible(false);

            // 操作 CONMINKEY hidden
            clickHint.setVisible(false);

            ifCount++;
        }

        // ========== 显示黑色遮罩使画面变成黑色 ==========
        else if (ifCount == 12 && elapsedTime >= 3083) {
            // 显示黑色遮罩（从透明到不透明）
            endFadeMask = new DramaAni(this);
            endFadeMask.toMask(0xff000000);
            addChild(endFadeMask);
            endFadeMask.setX(0).setY(0);
            endFadeMask.setAlpha(0);

            // endFadeMask淡入
            endFadeMask.play(new AniAlpha(0, 1, 500));

            ifCount++;
        }
        // 等待endFadeMask动画结束
        else if (ifCount == 13 && elapsedTime >= 3583) {
            // 操作 endFadeMask 1
            endFadeMask.setAlpha(1);
            close();

            ifCount++;
        }
    }
}
