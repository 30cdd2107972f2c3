/*
 * Plays a short scripted scene as a step machine driven by the inherited ifCount counter. Each
 * call to updateDrama runs at most one branch: the one whose ifCount matches and whose elapsedTime
 * threshold has been reached, and that branch then advances ifCount. Step 0 builds the battle
 * backdrop, two looping sprites and a black mask that fades out. The middle steps alternate
 * between showing a dialogue line with waitForClick and hiding the dialogue widgets, and the last
 * two steps fade a second mask in and call close. Dialogue widgets are created once and then
 * reused by toggling visibility and replacing text, so later steps depend on earlier ones having
 * run.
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
 * One DramaAni field per on-screen element lets later steps hide, show or retext what earlier
 * steps created; each field stays null until its creating step runs.
 */
public final class Drama11125 extends DramaBase {
    // 屏幕显示元素
    private DramaAni screenImage;           // 背景图（屏幕全屏）- zzbcq90003
    private DramaAni battle_nr_bj_ditu_zz;  // 中部地图背景
    private DramaAni mapReflection;          // 中部地图倒影
    private DramaAni preCreaRole;            // 左侧角色（主角战斗精灵）
    private DramaAni ZHUANGTAI1;             // 右侧敌人精灵
    private DramaAni zhezhao;                // 黑色遮罩（屏幕淡入效果）
    /**
     * Created at step 4 and shown again at step 8 without being recreated.
     */
    private DramaAni headImg;                // 主角头像（用于对话显示）
    private DramaAni talkImg;                // 说话人头像图片（对话框左下角人物形象）
    private DramaAni tip_name;               // 说话人姓名
    private DramaAni tip_becontent;          // 对话内容第一行
    /**
     * Created only at step 4 and hidden at step 5; no later step shows it again, so the last two
     * dialogue lines use a single row.
     */
    private DramaAni tip_content;            // 对话内容第二行
    private DramaAni conminkey;              // 继续点击提示
    /**
     * Created at step 10 and dereferenced at step 11, so those two steps must keep their order.
     */
    private DramaAni endZhe;                 // 结束遮罩（淡入）

    /**
     * elapsedTime is compared against absolute thresholds that rise with ifCount (0, 1083, 1333 …
     * 3250). A step fires on the first call at or after its time once the previous step has run,
     * and a call that crosses several thresholds still advances only one step because of the
     * else-if chain.
     */
    @Override
    public void updateDrama(long elapsedTime) {
        // 开始播放条件
        if (ifCount == 0 && (elapsedTime >= 0)) {
            // 背景图（屏幕全屏）
            screenImage = new DramaAni(this);
            screenImage.toImage("res/img10/zzbcq90003.png");
            addChild(screenImage);
            screenImage.setX(0).setY(0);
            screenImage.setAlpha(1);
            // Started in the same step as the backdrop, so the music is already running under the
            // opening fade.
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");  // 播放战斗背景音乐

            // 中部地图背景
            battle_nr_bj_ditu_zz = new DramaAni(this);
            battle_nr_bj_ditu_zz.toImage("res/img00/battle_nr_bj_ditu.png");
            addChild(battle_nr_bj_ditu_zz);
            battle_nr_bj_ditu_zz.setX(0).setY(0);

            // 中部地图倒影
            mapReflection = new DramaAni(this);
            mapReflection.toImage("res/img00/battle_nr_bj_ditu.png");
            // The same map image, flipped vertically and placed at y 382, sits below the unflipped
            // copy at y 0 to form the reflection.
            mapReflection.flipY();  // 垂直翻转
            addChild(mapReflection);
            mapReflection.setX(0).setY(382);

            // 左侧角色（主角战斗精灵）- 使用 getRoleBattleJta()
            preCreaRole = new DramaAni(this);
            addChild(preCreaRole);
            preCreaRole.setX(250).setY(302);
            // The path comes from getRoleBattleJta. Action 0 is bound before the AniFrame is built
            // from the Jta, and REPEAT keeps the sprite looping for the rest of the scene.
            Jta preCreaRoleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            preCreaRoleJta.bindAction(0);
            AniFrame preCreaRoleAni = new AniFrame(preCreaRole, preCreaRoleJta, false);
            preCreaRoleAni.setPlayMode(Ani.PlayMode.REPEAT);
            preCreaRole.play(preCreaRoleAni);

            // 右侧敌人精灵
            ZHUANGTAI1 = new DramaAni(this);
            addChild(ZHUANGTAI1);
            ZHUANGTAI1.setX(580).setY(302);
            // Unlike the left sprite, which passes false, the enemy passes true to both loadJta
            // and the AniFrame constructor.
            Jta ZHUANGTAI1Jta = getTextureLoader().loadJta("res/ani0/dgw110600.jta", true);
            ZHUANGTAI1Jta.bindAction(0);
            AniFrame ZHUANGTAI1Ani = new AniFrame(ZHUANGTAI1, ZHUANGTAI1Jta, true);
            ZHUANGTAI1Ani.setPlayMode(Ani.PlayMode.REPEAT);
            ZHUANGTAI1.play(ZHUANGTAI1Ani);

            // 黑色遮罩（屏幕淡入效果）
            zhezhao = new DramaAni(this);
            // Added after the backdrop and both sprites, so it is the last child of the opening
            // step. Its fade from 1 to 0 lasts 1083 ms, the same number as the next step's
            // threshold.
            zhezhao.toMask(0xff000000);
            addChild(zhezhao);
            zhezhao.setX(0).setY(0);
            zhezhao.setAlpha(1);
            zhezhao.play(new AniAlpha(1, 0, 1083));  // 1083ms 淡出

            ifCount++;
        }
        // 等待黑色遮罩淡出结束 (startTime + 1083ms)
        else if (ifCount == 1 && (elapsedTime >= 1083)) {
            // 确保遮罩alpha为0
            zhezhao.setAlpha(0);
            ifCount++;
        }
        // 等待反应时间结束 (startTime + 1333ms)
        // 对话框框架显示
        else if (ifCount == 2 && (elapsedTime >= 1333)) {
            // 角色说话显示-框架 - zzbnp100521
            talkImg = new DramaAni(this);
            // The frame image, name and content rows share one layout: frame at (0, 241), name at
            // (197, 395), first content row at (225, 422), and a second row 28 px lower at y 450.
            talkImg.toImage("res/img10/zzbnp100521.png");
            addChild(talkImg);
            talkImg.setX(0).setY(241);
            talkImg.setVisible(true);

            // 说话人姓名 TIP_BENAME - 南宫婉
            tip_name = new DramaAni(this);
            tip_name.toText();
            addChild(tip_name);
            tip_name.setX(197).setY(395);
            tip_name.setTextColor(0xFFFFF000);
            tip_name.setText("南宫婉");

            // 对话内容第一行 TIP_BECONTENT
            tip_becontent = new DramaAni(this);
            tip_becontent.toText();
            addChild(tip_becontent);
            tip_becontent.setX(225).setY(422);
            tip_becontent.setTextColor(0xFFFFFFFF);
            tip_becontent.setText("住手！你是何人？为何擅闯落云宗？");

            // 继续点击提示 CONMINKEY
            conminkey = new DramaAni(this);
            conminkey.toText();
            addChild(conminkey);
            conminkey.setX(600).setY(460);
            conminkey.setTextColor(0xFFFFF000);
            conminkey.setText("点击继续");
            // The hint is placed at (600, 460) and is the only text element given an explicit
            // size.
            conminkey.setTextSize(15);

            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 3 && (elapsedTime >= 1583)) {
            // 操作 zzbnp100521 hidden
            talkImg.setVisible(false);
            // 操作 TIP_BENAME hidden
            tip_name.setVisible(false);
            // 操作 TIP_BECONTENT hidden
            tip_becontent.setVisible(false);
            // 操作 CONMINKEY hidden
            conminkey.setVisible(false);
            ifCount++;
        }
        // 主角回复
        else if (ifCount == 4 && (elapsedTime >= 1667)) {
            // 主角回复-头像
            headImg = new DramaAni(this);
            // The portrait from getRolePortrait goes to (0, 241), the same spot as talkImg; the
            // steps show only one of the two at a time.
            headImg.toImage(getRolePortrait());
            addChild(headImg);
            headImg.setX(0).setY(241);
            headImg.setVisible(true);

            // 操作 TIP_BENAME display - 主角名称
            tip_name.setVisible(true);
            // tip_name and tip_becontent were created at step 2; reaching this branch without that
            // step would dereference null fields.
            tip_name.setText(getRoleName());
            // 操作 TIP_BECONTENT display - 主角回复-内容
            tip_becontent.setVisible(true);
            tip_becontent.setText("想必前辈就是南宫掌门吧？在下天南一介散修，来此只");

            // 主角回复-内容
            tip_content = new DramaAni(this);
            tip_content.toText();
            addChild(tip_content);
            tip_content.setX(225).setY(450);
            tip_content.setTextColor(0xFFFFFFFF);
            tip_content.setText("为了一个人！");

            // 操作 CONMINKEY display
            conminkey.setVisible(true);
            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏响应框架
        else if (ifCount == 5 && (elapsedTime >= 1917)) {
            // 操作 headImg hidden
            headImg.setVisible(false);
            // 操作 TIP_BENAME hidden
            tip_name.setVisible(false);
            // 操作 TIP_BECONTENT hidden
            tip_becontent.setVisible(false);
            // 操作 TIP_CONTENT hidden
            tip_content.setVisible(false);
            // 操作 CONMINKEY hidden
            conminkey.setVisible(false);
            ifCount++;
        }
        // 南宫婉
        else if (ifCount == 6 && (elapsedTime >= 2000)) {
            // 操作 zzbnp100521 display
            talkImg.setVisible(true);
            // 操作 TIP_BENAME display - 说话人姓名
            tip_name.setVisible(true);
            tip_name.setText("南宫婉");
            // 操作 TIP_BECONTENT display - 说话人内容
            tip_becontent.setVisible(true);
            tip_becontent.setText("嗯？你所为何人？");

            // 操作 CONMINKEY display
            conminkey.setVisible(true);
            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 7 && (elapsedTime >= 2250)) {
            // 操作 zzbnp100521 hidden
            talkImg.setVisible(false);
            // 操作 TIP_BENAME hidden
            tip_name.setVisible(false);
            // 操作 TIP_BECONTENT hidden
            tip_becontent.setVisible(false);
            // 操作 CONMINKEY hidden
            conminkey.setVisible(false);
            ifCount++;
        }
        // 主角
        else if (ifCount == 8 && (elapsedTime >= 2333)) {
            // 操作 headImg display
            headImg.setVisible(true);
            // 操作 TIP_BENAME display - 主角回复-名字
            tip_name.setVisible(true);
            // The name is fetched again from getRoleName instead of being kept from step 4.
            tip_name.setText(getRoleName());
            // 操作 TIP_BECONTENT display - 主角回复-内容
            tip_becontent.setVisible(true);
            tip_becontent.setText("韩立！");

            // 操作 CONMINKEY display
            conminkey.setVisible(true);
            // 等待点击
            waitForClick();
            ifCount++;
        }
        // 隐藏对话框
        else if (ifCount == 9 && (elapsedTime >= 2583)) {
            // 操作 headImg hidden
            headImg.setVisible(false);
            // 操作 TIP_BENAME hidden
            tip_name.setVisible(false);
            // 操作 TIP_BECONTENT hidden
            tip_becontent.setVisible(false);
            // 操作 CONMINKEY hidden
            conminkey.setVisible(false);
            ifCount++;
        }

        // ========== 显示黑色遮罩使画面变成黑色 ==========
        else if (ifCount == 10 && elapsedTime >= 2750) {
            // 显示黑色遮罩（从透明到不透明）
            endZhe = new DramaAni(this);
            endZhe.toMask(0xff000000);
            addChild(endZhe);
            endZhe.setX(0).setY(0);
            endZhe.setAlpha(0);

            // endZhe淡入
            endZhe.play(new AniAlpha(0, 1, 500));

            ifCount++;
        }
        // 等待endZhe动画结束，设置alpha为1后关闭
        else if (ifCount == 11 && elapsedTime >= 3250) {
            // 操作 endZhe 1
            endZhe.setAlpha(1);
            close();
            ifCount++;
        }
    }
}
