/*
 * Builds a fixed-layout battle result panel on a container sprite. The constructor creates
 * thirty-one descriptors (three patches, twelve texts, fourteen images and two buttons). It gives
 * each one an absolute position, a scale and its image, text or styling, but adds nothing to the
 * container. setupUi must be called afterwards: it asks each descriptor for its view through
 * createUi and adds that view to the same container, in a fixed order. The descriptors are public
 * final fields, so callers reach them directly to change what is shown.
 */
package com.fenrelia.logic.__.ui.gen.battle;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

/**
 * Every coordinate below is an absolute number passed to a descriptor, and nothing is derived from
 * the container's size. Moving or resizing the panel therefore means editing each setX/setY pair
 * by hand.
 */
public final class Ui_battle_tcksl {

	/**
	 * Assigned once in the constructor and read only by setupUi, which attaches every built view
	 * to this same container.
	 */
	private XSprite _c;
	
	/**
	 * Outer patch at (223,93) with size 320x311, so it spans x 223..543 and y 93..404. The other
	 * patches and all the content sit inside it.
	 */
	public final UiInfoPatch p1_2;
	/**
	 * Inner patch at (242,123), 282x268, reaching x 524 and y 391. It is inset 19 from both side
	 * edges of p1_2, 30 from its top and 13 from its bottom.
	 */
	public final UiInfoPatch p3;
	/**
	 * Strip 8 pixels tall, covering y 347..355 and x 243..523, one pixel narrower than p3 on each
	 * side. The two buttons start at y 363, just below it.
	 */
	public final UiInfoPatch p4;
	/**
	 * Each reward row pairs a label at x 316 (width 60) with a value text at x 415 (width 64),
	 * both using text align 2 and size 15. The rows sit at y 180, 203, 227 and 250, with their
	 * icons at x 284 to 290.
	 */
	public final UiInfoText jyanjiangli;
	/**
	 * Value texts are created holding "99999999" in color -3642368, while the labels use
	 * -10002124. Callers change the shown figure through setText on these public fields.
	 */
	public final UiInfoText jyanjianglishuzi;
	public final UiInfoImage tongqiantubiao;
	public final UiInfoText tongqianjiangli;
	public final UiInfoText tongqianjianglishuzi;
	public final UiInfoImage shengwangtubiao;
	public final UiInfoText shengwangjiangli;
	public final UiInfoText rongyujiangli;
	public final UiInfoText shengwangjianglishuzi;
	public final UiInfoText rongyujianglishuzi;
	/**
	 * Declared after the other rows' fields yet placed in the first row (y 176, beside jyanjiangli
	 * at y 180). Field order, not screen position, decides when setupUi attaches it.
	 */
	public final UiInfoImage jingyantubiao;
	/**
	 * Title image near the top of the outer panel at (346,105). shengli sits below it at
	 * (327,132), inside p3.
	 */
	public final UiInfoImage zhandoutongji;
	public final UiInfoImage shengli;
	/**
	 * The two buttons share image, text size 15 and color -1, and differ only in x (289 vs 406)
	 * and label. This class configures no click behavior for either.
	 */
	public final UiInfoButton anniu_cb;
	public final UiInfoButton anniu_tc;
	public final UiInfoImage rongyutubiao;
	/**
	 * Two copies of one divider image at y 174 and y 272. Both are narrowed to about 83% width
	 * (scaleX 0.8272727) at full height, and together they bracket the reward rows that run from y
	 * 176 to 250.
	 */
	public final UiInfoImage xianshang;
	public final UiInfoImage xianxia;
	/**
	 * Text 240 wide at (263,302) in color -10531840. It uses align 1, like the item names, rather
	 * than the reward rows' align 2.
	 */
	public final UiInfoText wenben1;
	/**
	 * Three item slots spaced 72 apart (x 284, 356, 428) at y 278. Each is scaled 0.8833333 by
	 * 0.8666667, so the frames shrink slightly more vertically than horizontally.
	 */
	public final UiInfoImage wupinkuang1;
	public final UiInfoImage wupinkuang2;
	public final UiInfoImage wupinkuang3;
	/**
	 * Item names sit below the slots at y 332, with width 48, size 12 and align 1. Their x values
	 * 286, 358 and 431 step by 72 and then by 73.
	 */
	public final UiInfoText wupinmingcheng1;
	public final UiInfoText wupinmingcheng2;
	public final UiInfoText wupinmingcheng3;
	/**
	 * Each item image sits 4 right of and 3 below its frame (288 vs 284, 281 vs 278) and is scaled
	 * uniformly to about 88%. All three start with the same image id.
	 */
	public final UiInfoImage wupin1;
	public final UiInfoImage wupin2;
	public final UiInfoImage wupin3;

	/**
	 * Only stores the container and configures descriptors; no view exists until setupUi calls
	 * createUi. Callers may adjust any public descriptor between the two calls.
	 */
	public Ui_battle_tcksl(XSprite container) {
		_c = container;
		p1_2 = new UiInfoPatch(container);
		p1_2.setX(223);
		p1_2.setY(93);
		p1_2.setScaleX(1.0F);
		p1_2.setScaleY(1.0F);
		p1_2.setWidth(320);
		p1_2.setHeight(311);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		p3 = new UiInfoPatch(container);
		p3.setX(242);
		p3.setY(123);
		p3.setScaleX(1.0F);
		p3.setScaleY(1.0F);
		p3.setWidth(282);
		p3.setHeight(268);
		p3.setImageId("res/img04/panel_p2_1.png");
		p4 = new UiInfoPatch(container);
		p4.setX(243);
		p4.setY(347);
		p4.setScaleX(1.0F);
		p4.setScaleY(1.0F);
		p4.setWidth(280);
		p4.setHeight(8);
		p4.setImageId("res/img03/panel_p14.png");
		jyanjiangli = new UiInfoText(container);
		jyanjiangli.setX(316);
		jyanjiangli.setY(180);
		jyanjiangli.setScaleX(1.0F);
		jyanjiangli.setScaleY(1.0F);
		jyanjiangli.setTextAlign(2);
		jyanjiangli.setUnderline(false);
		jyanjiangli.setWidth(60);
		jyanjiangli.setTextSize(15);
		jyanjiangli.setTextColor(-10002124);
		jyanjiangli.setText("经验奖励");
		jyanjianglishuzi = new UiInfoText(container);
		jyanjianglishuzi.setX(415);
		jyanjianglishuzi.setY(180);
		jyanjianglishuzi.setScaleX(1.0F);
		jyanjianglishuzi.setScaleY(1.0F);
		jyanjianglishuzi.setTextAlign(2);
		jyanjianglishuzi.setUnderline(false);
		jyanjianglishuzi.setWidth(64);
		jyanjianglishuzi.setTextSize(15);
		jyanjianglishuzi.setTextColor(-3642368);
		jyanjianglishuzi.setText("99999999");
		tongqiantubiao = new UiInfoImage(container);
		tongqiantubiao.setX(289);
		tongqiantubiao.setY(203);
		tongqiantubiao.setScaleX(1.0F);
		tongqiantubiao.setScaleY(1.0F);
		tongqiantubiao.setImageId("res/img01/common_nr_tongqian.png");
		tongqiantubiao.setFlipX(false);
		tongqiantubiao.setFlipY(false);
		tongqianjiangli = new UiInfoText(container);
		tongqianjiangli.setX(316);
		tongqianjiangli.setY(203);
		tongqianjiangli.setScaleX(1.0F);
		tongqianjiangli.setScaleY(1.0F);
		tongqianjiangli.setTextAlign(2);
		tongqianjiangli.setUnderline(false);
		tongqianjiangli.setWidth(60);
		tongqianjiangli.setTextSize(15);
		tongqianjiangli.setTextColor(-10002124);
		tongqianjiangli.setText("铜钱奖励");
		tongqianjianglishuzi = new UiInfoText(container);
		tongqianjianglishuzi.setX(415);
		tongqianjianglishuzi.setY(203);
		tongqianjianglishuzi.setScaleX(1.0F);
		tongqianjianglishuzi.setScaleY(1.0F);
		tongqianjianglishuzi.setTextAlign(2);
		tongqianjianglishuzi.setUnderline(false);
		tongqianjianglishuzi.setWidth(64);
		tongqianjianglishuzi.setTextSize(15);
		tongqianjianglishuzi.setTextColor(-3642368);
		tongqianjianglishuzi.setText("99999999");
		shengwangtubiao = new UiInfoImage(container);
		shengwangtubiao.setX(288);
		shengwangtubiao.setY(223);
		shengwangtubiao.setScaleX(1.0F);
		shengwangtubiao.setScaleY(1.0F);
		shengwangtubiao.setImageId("res/img01/common_nr_shengwang.png");
		shengwangtubiao.setFlipX(false);
		shengwangtubiao.setFlipY(false);
		shengwangjiangli = new UiInfoText(container);
		shengwangjiangli.setX(316);
		shengwangjiangli.setY(227);
		shengwangjiangli.setScaleX(1.0F);
		shengwangjiangli.setScaleY(1.0F);
		shengwangjiangli.setTextAlign(2);
		shengwangjiangli.setUnderline(false);
		shengwangjiangli.setWidth(60);
		shengwangjiangli.setTextSize(15);
		shengwangjiangli.setTextColor(-10002124);
		shengwangjiangli.setText("声望奖励");
		rongyujiangli = new UiInfoText(container);
		rongyujiangli.setX(316);
		rongyujiangli.setY(250);
		rongyujiangli.setScaleX(1.0F);
		rongyujiangli.setScaleY(1.0F);
		rongyujiangli.setTextAlign(2);
		rongyujiangli.setUnderline(false);
		rongyujiangli.setWidth(60);
		rongyujiangli.setTextSize(15);
		rongyujiangli.setTextColor(-10002124);
		rongyujiangli.setText("荣誉奖励");
		shengwangjianglishuzi = new UiInfoText(container);
		shengwangjianglishuzi.setX(415);
		shengwangjianglishuzi.setY(227);
		shengwangjianglishuzi.setScaleX(1.0F);
		shengwangjianglishuzi.setScaleY(1.0F);
		shengwangjianglishuzi.setTextAlign(2);
		shengwangjianglishuzi.setUnderline(false);
		shengwangjianglishuzi.setWidth(64);
		shengwangjianglishuzi.setTextSize(15);
		shengwangjianglishuzi.setTextColor(-3642368);
		shengwangjianglishuzi.setText("99999999");
		rongyujianglishuzi = new UiInfoText(container);
		rongyujianglishuzi.setX(415);
		rongyujianglishuzi.setY(250);
		rongyujianglishuzi.setScaleX(1.0F);
		rongyujianglishuzi.setScaleY(1.0F);
		rongyujianglishuzi.setTextAlign(2);
		rongyujianglishuzi.setUnderline(false);
		rongyujianglishuzi.setWidth(64);
		rongyujianglishuzi.setTextSize(15);
		rongyujianglishuzi.setTextColor(-3642368);
		rongyujianglishuzi.setText("99999999");
		jingyantubiao = new UiInfoImage(container);
		jingyantubiao.setX(284);
		jingyantubiao.setY(176);
		jingyantubiao.setScaleX(1.0F);
		jingyantubiao.setScaleY(1.0F);
		jingyantubiao.setImageId("res/img01/common_nr_jingyan.png");
		jingyantubiao.setFlipX(false);
		jingyantubiao.setFlipY(false);
		zhandoutongji = new UiInfoImage(container);
		zhandoutongji.setX(346);
		zhandoutongji.setY(105);
		zhandoutongji.setScaleX(1.0F);
		zhandoutongji.setScaleY(1.0F);
		zhandoutongji.setImageId("res/img01/common_biaoti_zhandou_tongji.png");
		zhandoutongji.setFlipX(false);
		zhandoutongji.setFlipY(false);
		shengli = new UiInfoImage(container);
		shengli.setX(327);
		shengli.setY(132);
		shengli.setScaleX(1.0F);
		shengli.setScaleY(1.0F);
		shengli.setImageId("res/img01/common_biaoti_zhandou.png");
		shengli.setFlipX(false);
		shengli.setFlipY(false);
		// The button y of 363 places both buttons below the p4 strip, which ends at y 355. Their x
		// positions are 117 apart.
		anniu_cb = new UiInfoButton(container);
		anniu_cb.setX(289);
		anniu_cb.setY(363);
		anniu_cb.setScaleX(1.0F);
		anniu_cb.setScaleY(1.0F);
		anniu_cb.setImageId("res/img01/common_nr_anniu_xiao.png");
		anniu_cb.setTextSize(15);
		anniu_cb.setTextColor(-1);
		anniu_cb.setText("重 播");
		anniu_tc = new UiInfoButton(container);
		anniu_tc.setX(406);
		anniu_tc.setY(363);
		anniu_tc.setScaleX(1.0F);
		anniu_tc.setScaleY(1.0F);
		anniu_tc.setImageId("res/img01/common_nr_anniu_xiao.png");
		anniu_tc.setTextSize(15);
		anniu_tc.setTextColor(-1);
		anniu_tc.setText("退 出");
		rongyutubiao = new UiInfoImage(container);
		rongyutubiao.setX(290);
		rongyutubiao.setY(248);
		rongyutubiao.setScaleX(1.0F);
		rongyutubiao.setScaleY(1.0F);
		rongyutubiao.setImageId("res/img01/common_nr_rongyujiangli.png");
		rongyutubiao.setFlipX(false);
		rongyutubiao.setFlipY(false);
		xianshang = new UiInfoImage(container);
		xianshang.setX(246);
		xianshang.setY(174);
		// The horizontal-only scale makes the divider narrower while keeping its thickness;
		// xianxia below uses the same factor so both lines match.
		xianshang.setScaleX(0.8272727F);
		xianshang.setScaleY(1.0F);
		xianshang.setImageId("res/img01/common_nr_tiaobian_1.png");
		xianshang.setFlipX(false);
		xianshang.setFlipY(false);
		xianxia = new UiInfoImage(container);
		xianxia.setX(246);
		xianxia.setY(272);
		xianxia.setScaleX(0.8272727F);
		xianxia.setScaleY(1.0F);
		xianxia.setImageId("res/img01/common_nr_tiaobian_1.png");
		xianxia.setFlipX(false);
		xianxia.setFlipY(false);
		wenben1 = new UiInfoText(container);
		wenben1.setX(263);
		wenben1.setY(302);
		wenben1.setScaleX(1.0F);
		wenben1.setScaleY(1.0F);
		wenben1.setTextAlign(1);
		wenben1.setUnderline(false);
		wenben1.setWidth(240);
		wenben1.setTextSize(15);
		wenben1.setTextColor(-10531840);
		wenben1.setText("大哥大发的价格恶临时工等顾客顾客");
		// The three frames differ only in x. Adding a fourth slot means another 72 step, to x 500,
		// which still fits inside p3's right edge at 524.
		wupinkuang1 = new UiInfoImage(container);
		wupinkuang1.setX(284);
		wupinkuang1.setY(278);
		wupinkuang1.setScaleX(0.8833333F);
		wupinkuang1.setScaleY(0.8666667F);
		wupinkuang1.setImageId("res/img01/common_nr_bj_tubiao.png");
		wupinkuang1.setFlipX(false);
		wupinkuang1.setFlipY(false);
		wupinkuang2 = new UiInfoImage(container);
		wupinkuang2.setX(356);
		wupinkuang2.setY(278);
		wupinkuang2.setScaleX(0.8833333F);
		wupinkuang2.setScaleY(0.8666667F);
		wupinkuang2.setImageId("res/img01/common_nr_bj_tubiao.png");
		wupinkuang2.setFlipX(false);
		wupinkuang2.setFlipY(false);
		wupinkuang3 = new UiInfoImage(container);
		wupinkuang3.setX(428);
		wupinkuang3.setY(278);
		wupinkuang3.setScaleX(0.8833333F);
		wupinkuang3.setScaleY(0.8666667F);
		wupinkuang3.setImageId("res/img01/common_nr_bj_tubiao.png");
		wupinkuang3.setFlipX(false);
		wupinkuang3.setFlipY(false);
		wupinmingcheng1 = new UiInfoText(container);
		wupinmingcheng1.setX(286);
		wupinmingcheng1.setY(332);
		wupinmingcheng1.setScaleX(1.0F);
		wupinmingcheng1.setScaleY(1.0F);
		wupinmingcheng1.setTextAlign(1);
		wupinmingcheng1.setUnderline(false);
		wupinmingcheng1.setWidth(48);
		wupinmingcheng1.setTextSize(12);
		wupinmingcheng1.setTextColor(-13689088);
		wupinmingcheng1.setText("大哥大发");
		wupinmingcheng2 = new UiInfoText(container);
		wupinmingcheng2.setX(358);
		wupinmingcheng2.setY(332);
		wupinmingcheng2.setScaleX(1.0F);
		wupinmingcheng2.setScaleY(1.0F);
		wupinmingcheng2.setTextAlign(1);
		wupinmingcheng2.setUnderline(false);
		wupinmingcheng2.setWidth(48);
		wupinmingcheng2.setTextSize(12);
		wupinmingcheng2.setTextColor(-13689088);
		wupinmingcheng2.setText("大哥大发");
		wupinmingcheng3 = new UiInfoText(container);
		wupinmingcheng3.setX(431);
		wupinmingcheng3.setY(332);
		wupinmingcheng3.setScaleX(1.0F);
		wupinmingcheng3.setScaleY(1.0F);
		wupinmingcheng3.setTextAlign(1);
		wupinmingcheng3.setUnderline(false);
		wupinmingcheng3.setWidth(48);
		wupinmingcheng3.setTextSize(12);
		wupinmingcheng3.setTextColor(-13689088);
		wupinmingcheng3.setText("大哥大发");
		// These images use a different scale from their frames (0.88461536 on both axes). The 4/3
		// offset keeps each image within its frame's top-left corner.
		wupin1 = new UiInfoImage(container);
		wupin1.setX(288);
		wupin1.setY(281);
		wupin1.setScaleX(0.88461536F);
		wupin1.setScaleY(0.88461536F);
		wupin1.setImageId("res/img11/zztdj1502005.png");
		wupin1.setFlipX(false);
		wupin1.setFlipY(false);
		wupin2 = new UiInfoImage(container);
		wupin2.setX(360);
		wupin2.setY(281);
		wupin2.setScaleX(0.88461536F);
		wupin2.setScaleY(0.88461536F);
		wupin2.setImageId("res/img11/zztdj1502005.png");
		wupin2.setFlipX(false);
		wupin2.setFlipY(false);
		wupin3 = new UiInfoImage(container);
		wupin3.setX(432);
		wupin3.setY(281);
		wupin3.setScaleX(0.88461536F);
		wupin3.setScaleY(0.88461536F);
		wupin3.setImageId("res/img11/zztdj1502005.png");
		wupin3.setFlipX(false);
		wupin3.setFlipY(false);

	}
	/**
	 * Calls createUi on each descriptor and adds the result to the container, in field declaration
	 * order. Nothing records that it has run, so each call repeats all thirty-one createUi and
	 * addChild calls.
	 */
	public void setupUi() {
		_c.addChild(p1_2.createUi());
		_c.addChild(p3.createUi());
		_c.addChild(p4.createUi());
		// Texts and icons are interleaved here rather than grouped by row: the first row's icon
		// jingyantubiao is attached only after the other rows' labels and values.
		_c.addChild(jyanjiangli.createUi());
		_c.addChild(jyanjianglishuzi.createUi());
		_c.addChild(tongqiantubiao.createUi());
		_c.addChild(tongqianjiangli.createUi());
		_c.addChild(tongqianjianglishuzi.createUi());
		_c.addChild(shengwangtubiao.createUi());
		_c.addChild(shengwangjiangli.createUi());
		_c.addChild(rongyujiangli.createUi());
		_c.addChild(shengwangjianglishuzi.createUi());
		_c.addChild(rongyujianglishuzi.createUi());
		_c.addChild(jingyantubiao.createUi());
		_c.addChild(zhandoutongji.createUi());
		_c.addChild(shengli.createUi());
		_c.addChild(anniu_cb.createUi());
		_c.addChild(anniu_tc.createUi());
		_c.addChild(rongyutubiao.createUi());
		_c.addChild(xianshang.createUi());
		_c.addChild(xianxia.createUi());
		_c.addChild(wenben1.createUi());
		_c.addChild(wupinkuang1.createUi());
		_c.addChild(wupinkuang2.createUi());
		_c.addChild(wupinkuang3.createUi());
		_c.addChild(wupinmingcheng1.createUi());
		_c.addChild(wupinmingcheng2.createUi());
		_c.addChild(wupinmingcheng3.createUi());
		// The item images are attached last, after their frames and names, so they come after
		// wupinkuang1..3 among the container's children.
		_c.addChild(wupin1.createUi());
		_c.addChild(wupin2.createUi());
		_c.addChild(wupin3.createUi());
	}
}
