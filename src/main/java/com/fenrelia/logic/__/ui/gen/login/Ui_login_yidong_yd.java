/*
 * Builds a fixed screen layout on a given XSprite from ten elements: four images, one text and
 * five buttons. The constructor only stores the container and fills ten public descriptor objects
 * with position, scale, image and text settings. Nothing reaches the sprite until setupUi, which
 * calls createUi on each descriptor and adds the result to the container. Callers can adjust any
 * descriptor through its public field between construction and setupUi. The order of the addChild
 * calls sets the order of the children inside the container.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_yidong_yd {
	/**
	 * Container passed to the constructor. setupUi attaches every element to it, so it must be the
	 * sprite the layout is meant for.
	 */
	private XSprite _c;
	public final UiInfoImage ditu;
	public final UiInfoImage shangbiantiao;
	public final UiInfoImage xiabiantiao;
	public final UiInfoText banbenhao;
	public final UiInfoButton anniu_kaishi;
	public final UiInfoButton anniu_shezhi;
	public final UiInfoButton anniu_guanyu;
	public final UiInfoButton anniu_gengduo;
	public final UiInfoButton anniu_tuichu;
	public final UiInfoImage biaoti;
	/**
	 * Each braced block creates one descriptor bound to c and configures it. Every field is final,
	 * so each must be assigned exactly once here, and leaving a block out would not compile.
	 */
	public Ui_login_yidong_yd(XSprite c) {
		this._c = c;
		{
			ditu = new UiInfoImage(c);
			ditu.setX(0);
			ditu.setY(45);
			ditu.setScaleX(1f);
			ditu.setScaleY(1f);
			ditu.setImageId("res/img03/login_yidong_ditu.png");
			ditu.setFlipX(false);
			ditu.setFlipY(false);
		}
		{
			shangbiantiao = new UiInfoImage(c);
			shangbiantiao.setX(0);
			shangbiantiao.setY(0);
			shangbiantiao.setScaleX(1f);
			shangbiantiao.setScaleY(1f);
			shangbiantiao.setImageId("res/img03/login_bj_kuangbian_2.png");
			shangbiantiao.setFlipX(false);
			shangbiantiao.setFlipY(false);
		}
		{
			// Uses the same image as shangbiantiao but sits at y 435 instead of 0 and has
			// setFlipY(true), so the bottom strip is the top strip mirrored vertically.
			xiabiantiao = new UiInfoImage(c);
			xiabiantiao.setX(0);
			xiabiantiao.setY(435);
			xiabiantiao.setScaleX(1f);
			xiabiantiao.setScaleY(1f);
			xiabiantiao.setImageId("res/img03/login_bj_kuangbian_2.png");
			xiabiantiao.setFlipX(false);
			xiabiantiao.setFlipY(true);
		}
		{
			// The only text element in this layout. It sits at (13, 452), below the bottom strip's
			// y of 435, with a fixed width of 44. The text is a literal here, and a caller can
			// replace it through the public field before setupUi.
			banbenhao = new UiInfoText(c);
			banbenhao.setX(13);
			banbenhao.setY(452);
			banbenhao.setScaleX(1f);
			banbenhao.setScaleY(1f);
			banbenhao.setTextAlign(2);
			banbenhao.setUnderline(false);
			banbenhao.setWidth(44);
			banbenhao.setTextSize(18);
			banbenhao.setTextColor(0xffffffff);
			banbenhao.setText("v1.24");
		}
		{
			// anniu_kaishi, anniu_shezhi, anniu_guanyu and anniu_gengduo all have x 301 and form a
			// column at y 146, 218, 287 and 360, steps of 72, 69 and 73, so moving one means
			// checking the gaps to its neighbours. All five buttons share text size 22, border
			// width 1 and the same border colour, and differ only in image, text colour and label.
			anniu_kaishi = new UiInfoButton(c);
			anniu_kaishi.setX(301);
			anniu_kaishi.setY(146);
			anniu_kaishi.setScaleX(1f);
			anniu_kaishi.setScaleY(1f);
			anniu_kaishi.setImageId("res/img03/login_yidong_anniu_kaishiyouxi.png");
			anniu_kaishi.setTextSize(22);
			anniu_kaishi.setTextColor(0xff723601);
			anniu_kaishi.setText("开始游戏");
			anniu_kaishi.setBorderWidth(1);
			anniu_kaishi.setBorderColor(0xffffffff);
		}
		{
			anniu_shezhi = new UiInfoButton(c);
			anniu_shezhi.setX(301);
			anniu_shezhi.setY(218);
			anniu_shezhi.setScaleX(1f);
			anniu_shezhi.setScaleY(1f);
			anniu_shezhi.setImageId("res/img03/login_yidong_anniu_shezhi.png");
			anniu_shezhi.setTextSize(22);
			anniu_shezhi.setTextColor(0xff494c83);
			anniu_shezhi.setText("设置");
			anniu_shezhi.setBorderWidth(1);
			anniu_shezhi.setBorderColor(0xffffffff);
		}
		{
			anniu_guanyu = new UiInfoButton(c);
			anniu_guanyu.setX(301);
			anniu_guanyu.setY(287);
			anniu_guanyu.setScaleX(1f);
			anniu_guanyu.setScaleY(1f);
			anniu_guanyu.setImageId("res/img03/login_yidong_anniu_guanyu.png");
			anniu_guanyu.setTextSize(22);
			anniu_guanyu.setTextColor(0xff424c00);
			anniu_guanyu.setText("关于");
			anniu_guanyu.setBorderWidth(1);
			anniu_guanyu.setBorderColor(0xffffffff);
		}
		{
			anniu_gengduo = new UiInfoButton(c);
			anniu_gengduo.setX(301);
			anniu_gengduo.setY(360);
			anniu_gengduo.setScaleX(1f);
			anniu_gengduo.setScaleY(1f);
			anniu_gengduo.setImageId("res/img03/login_yidong_anniu_gengduoyouxi.png");
			anniu_gengduo.setTextSize(22);
			anniu_gengduo.setTextColor(0xff68325c);
			anniu_gengduo.setText("更多游戏");
			anniu_gengduo.setBorderWidth(1);
			anniu_gengduo.setBorderColor(0xffffffff);
		}
		{
			// Stands apart from the column at (654, 436), one unit below the bottom strip's y of
			// 435.
			anniu_tuichu = new UiInfoButton(c);
			anniu_tuichu.setX(654);
			anniu_tuichu.setY(436);
			anniu_tuichu.setScaleX(1f);
			anniu_tuichu.setScaleY(1f);
			anniu_tuichu.setImageId("res/img03/login_yidong_anniu_tuichu.png");
			anniu_tuichu.setTextSize(22);
			anniu_tuichu.setTextColor(0xff4e5e05);
			anniu_tuichu.setText("退出");
			anniu_tuichu.setBorderWidth(1);
			anniu_tuichu.setBorderColor(0xffffffff);
		}
		{
			// Title image at (273, 1). It is built last and also added last in setupUi.
			biaoti = new UiInfoImage(c);
			biaoti.setX(273);
			biaoti.setY(1);
			biaoti.setScaleX(1f);
			biaoti.setScaleY(1f);
			biaoti.setImageId("res/img03/login_yidong_biaoti.png");
			biaoti.setFlipX(false);
			biaoti.setFlipY(false);
		}
	}
	/**
	 * Must run after the constructor, which fills every field it reads. Each call runs createUi on
	 * all ten descriptors again and adds the results, so calling it twice attaches a second set of
	 * children.
	 */
	public void setupUi() {
		// Adds the background first, then the two strips, the text, the five buttons and finally
		// the title. Reordering these lines changes the children's order in _c.
		_c.addChild(ditu.createUi());
		_c.addChild(shangbiantiao.createUi());
		_c.addChild(xiabiantiao.createUi());
		_c.addChild(banbenhao.createUi());
		_c.addChild(anniu_kaishi.createUi());
		_c.addChild(anniu_shezhi.createUi());
		_c.addChild(anniu_guanyu.createUi());
		_c.addChild(anniu_gengduo.createUi());
		_c.addChild(anniu_tuichu.createUi());
		_c.addChild(biaoti.createUi());
	}
}
