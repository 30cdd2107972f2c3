/*
 * Builds a popup panel that shows yesterday's ranking, two reward rows, a claim button and a close
 * image. The constructor configures fourteen descriptors with absolute positions, nesting an inner
 * patch and a separator strip inside an outer patch. setupUi must run afterwards to create each
 * display object and add it to the container, outer patch first. Every text value, including the
 * numbers, is fixed here. The public final fields let code elsewhere reach each element by name.
 */
package com.fenrelia.logic.__.ui.gen.arena;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_arena_tck1 
{
	/**
	 * Read only by setupUi, which adds every created child here.
	 */
	private XSprite container;
	public final	UiInfoPatch		p1_2;
	public final	UiInfoPatch		p3;
	public final	UiInfoImage		paimingjiangli;
	public final	UiInfoPatch		p4;
	public final	UiInfoButton	anniu1;
	public final	UiInfoText		zuoripaiming;
	public final	UiInfoText		paimingneirong;
	public final	UiInfoImage		tongqiantubiao;
	public final	UiInfoText		tongqianwenzi;
	public final	UiInfoText		tongqianneirong;
	public final	UiInfoImage		shengwangtubiao;
	public final	UiInfoText		shengwangwenzi;
	public final	UiInfoText		shengwangneirong;
	public final	UiInfoImage		guanbi;
	
	public Ui_arena_tck1(XSprite container)
	{
		this.container = container;

		p1_2 = new UiInfoPatch(container);
		p1_2.setX(251);
		p1_2.setY(132);
		p1_2.setScaleX(1.0F);
		p1_2.setScaleY(1.0F);
		// The outer patch spans x 251 to 550 and y 132 to 351, and every other element lies within
		// that box: for example, guanbi is at (505,136), near its top right corner.
		p1_2.setWidth(299);
		p1_2.setHeight(219);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		
		p3 = new UiInfoPatch(container);
		p3.setX(270);
		p3.setY(162);
		p3.setScaleX(1.0F);
		p3.setScaleY(1.0F);
		// This patch spans x 270 to 531 and y 162 to 335, so it is inset 19 pixels from the outer
		// panel on the left and 16 from its bottom.
		p3.setWidth(261);
		p3.setHeight(173);
		p3.setImageId("res/img04/panel_p2_1.png");
		
		paimingjiangli = new UiInfoImage(container);
		paimingjiangli.setX(361);
		paimingjiangli.setY(144);
		paimingjiangli.setScaleX(1.0F);
		paimingjiangli.setScaleY(1.0F);
		paimingjiangli.setImageId("res/img00/arena_bt_paimingjiangli.png");
		paimingjiangli.setFlipX(false);
		paimingjiangli.setFlipY(false);
		
		p4 = new UiInfoPatch(container);
		p4.setX(271);
		p4.setY(289);
		p4.setScaleX(1.0F);
		p4.setScaleY(1.0F);
		// An 8 pixel strip from x 271 to 530 at y 289. It runs almost the full width of p3 and
		// separates the reward rows above it from the button at y 304.
		p4.setWidth(259);
		p4.setHeight(8);
		p4.setImageId("res/img03/panel_p14.png");
		
		anniu1 = new UiInfoButton(container);
		anniu1.setX(360);
		anniu1.setY(304);
		anniu1.setScaleX(1.0F);
		anniu1.setScaleY(1.0F);
		anniu1.setImageId("res/img01/common_nr_anniu_huang_da.png");
		anniu1.setTextSize(17);
		anniu1.setTextColor(-1);
		anniu1.setText("领取");
		anniu1.setBorderWidth(1);
		anniu1.setBorderColor(-8178432);
		
		zuoripaiming = new UiInfoText(container);
		zuoripaiming.setX(325);
		zuoripaiming.setY(178);
		zuoripaiming.setScaleX(1.0F);
		zuoripaiming.setScaleY(1.0F);
		zuoripaiming.setTextAlign(2);
		zuoripaiming.setUnderline(false);
		// Ending at x 325 plus 72, which is 397, this label leaves a 9 pixel gap before the value
		// at x 406 on the same line.
		zuoripaiming.setWidth(72);
		zuoripaiming.setTextSize(18);
		zuoripaiming.setTextColor(-13689088);
		zuoripaiming.setText("昨日排名");
		
		paimingneirong = new UiInfoText(container);
		paimingneirong.setX(406);
		paimingneirong.setY(179);
		paimingneirong.setScaleX(1.0F);
		paimingneirong.setScaleY(1.0F);
		// This value is the only text in the panel aligned with 1; all the others use 2.
		paimingneirong.setTextAlign(1);
		paimingneirong.setUnderline(false);
		paimingneirong.setWidth(60);
		paimingneirong.setTextSize(18);
		paimingneirong.setTextColor(-14709503);
		paimingneirong.setText("246311");
		
		tongqiantubiao = new UiInfoImage(container);
		tongqiantubiao.setX(338);
		tongqiantubiao.setY(223);
		tongqiantubiao.setScaleX(1.0F);
		tongqiantubiao.setScaleY(1.0F);
		tongqiantubiao.setImageId("res/img01/common_nr_tongqian.png");
		tongqiantubiao.setFlipX(false);
		tongqiantubiao.setFlipY(false);
		
		tongqianwenzi = new UiInfoText(container);
		tongqianwenzi.setX(362);
		tongqianwenzi.setY(223);
		tongqianwenzi.setScaleX(1.0F);
		tongqianwenzi.setScaleY(1.0F);
		tongqianwenzi.setTextAlign(2);
		tongqianwenzi.setUnderline(false);
		// Each reward row uses three columns: an icon near x 338, a 32 wide label from x 362 to
		// 394, and a 63 wide value from x 402 to 465. The copper row is at y 223.
		tongqianwenzi.setWidth(32);
		tongqianwenzi.setTextSize(16);
		tongqianwenzi.setTextColor(-10531840);
		tongqianwenzi.setText("铜钱");
		
		tongqianneirong = new UiInfoText(container);
		tongqianneirong.setX(402);
		tongqianneirong.setY(223);
		tongqianneirong.setScaleX(1.0F);
		tongqianneirong.setScaleY(1.0F);
		tongqianneirong.setTextAlign(2);
		tongqianneirong.setUnderline(false);
		tongqianneirong.setWidth(63);
		tongqianneirong.setTextSize(16);
		tongqianneirong.setTextColor(-3642368);
		tongqianneirong.setText("6546911");
		
		shengwangtubiao = new UiInfoImage(container);
		shengwangtubiao.setX(337);
		// The second row's icon is at y 249, while its label and value are at y 252, so they sit 3
		// pixels lower than the icon.
		shengwangtubiao.setY(249);
		shengwangtubiao.setScaleX(1.0F);
		shengwangtubiao.setScaleY(1.0F);
		shengwangtubiao.setImageId("res/img01/common_nr_shengwang.png");
		shengwangtubiao.setFlipX(false);
		shengwangtubiao.setFlipY(false);
		
		shengwangwenzi = new UiInfoText(container);
		shengwangwenzi.setX(362);
		shengwangwenzi.setY(252);
		shengwangwenzi.setScaleX(1.0F);
		shengwangwenzi.setScaleY(1.0F);
		shengwangwenzi.setTextAlign(2);
		shengwangwenzi.setUnderline(false);
		shengwangwenzi.setWidth(32);
		shengwangwenzi.setTextSize(16);
		shengwangwenzi.setTextColor(-10531840);
		shengwangwenzi.setText("声望");
		
		shengwangneirong = new UiInfoText(container);
		shengwangneirong.setX(402);
		shengwangneirong.setY(252);
		shengwangneirong.setScaleX(1.0F);
		shengwangneirong.setScaleY(1.0F);
		shengwangneirong.setTextAlign(2);
		shengwangneirong.setUnderline(false);
		shengwangneirong.setWidth(63);
		shengwangneirong.setTextSize(16);
		shengwangneirong.setTextColor(-3642368);
		// Like the other values, this is set only here, and nothing in this class updates it
		// afterwards.
		shengwangneirong.setText("9999911");
		
		guanbi = new UiInfoImage(container);
		guanbi.setX(505);
		guanbi.setY(136);
		guanbi.setScaleX(1.0F);
		guanbi.setScaleY(1.0F);
		guanbi.setImageId("res/img01/common_nr_guanbi.png");
		guanbi.setFlipX(false);
		guanbi.setFlipY(false);
	}
	
	/**
	 * Adds the children in field order, so the two patches and the separator go in before the
	 * texts and images placed over their area. There is no guard, so a second call repeats every
	 * createUi and addChild.
	 */
	public void setupUi()
	{
		container.addChild(p1_2.createUi());
		container.addChild(p3.createUi());
		container.addChild(paimingjiangli.createUi());
		container.addChild(p4.createUi());
		container.addChild(anniu1.createUi());
		container.addChild(zuoripaiming.createUi());
		container.addChild(paimingneirong.createUi());
		container.addChild(tongqiantubiao.createUi());
		container.addChild(tongqianwenzi.createUi());
		container.addChild(tongqianneirong.createUi());
		container.addChild(shengwangtubiao.createUi());
		container.addChild(shengwangwenzi.createUi());
		container.addChild(shengwangneirong.createUi());
		container.addChild(guanbi.createUi());
	}
	
}
