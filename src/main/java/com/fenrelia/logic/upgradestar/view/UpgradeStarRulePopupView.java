/*
 * Shows a centred popup of the twelve numbered upgrade-star rules in a scrollable text area, with
 * a close button. The constructor builds the background panels and the title image, adds the close
 * button and the rule text, and then centres the dialog in the window.
 */
package com.fenrelia.logic.upgradestar.view;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UpgradeStarRulePopupView extends XDialog{
	static final Logger LOG = LoggerFactory.get(UpgradeStarRulePopupView.class);
	
	public UpgradeStarRulePopupView(XWindow parent){
		super(parent);
		
		addChild(createPanel(1, 287, 354));
		addChild(createPanel(21, 287, 0));
		addChild(createPanel(2, 271, 316).setX(8).setY(31));
		addChild(createImage("res/img04/prompt_guizeshuoming.png").setX(7).setY(5));
		
		// 287 is the width of the outer panel, so the close button is placed against that panel's
		// right edge.
		initCloseBtn(287);
		initRuleTxt();
		
		centerToWindow();
	}
	
	private void initCloseBtn(int width){
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite view) {
				close();
			}
		};
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		// x = width - button width - 1 keeps the right edge 1 px inside the dialog. The click
		// padding of 20 enlarges the tap area beyond the image.
		addChild(closeBtn.setClickPadding(20).setClickListener(click).setShrinkOnClick(true).setX(width - closeBtn.getWidth() - 1).setY(1));
	}
	
	private void initRuleTxt(){
		String rule;
		rule = "1.武将升星可以提高武将的星级，星级越高，基础属性越高\n"
				+ "2.升星需要消耗1~5颗内丹，内丹由炼化武将提供\n"
				+ "3.升星渡劫失败，则内丹消失，武将星级不提升\n"
				+ "4.升星渡劫成功，则内丹消失，武将星级提升\n"
				+ "5.任何武将均可炼化为内丹\n"
				+ "6.炼化后武将消失，变为道具内丹，此过程不可逆\n"
				+ "7.X星和X星半武将炼化后，变为X星内丹（特殊：7星武将炼化将会获得两颗六星内丹）\n"
				+ "8.炼化概率得到对应星级的特级、一级、二级、三级内丹，内丹品质从左至右依次降低\n"
				+ "9.内丹提供升星的成功率，越高品质的内丹提供越高的升星成功率\n"
				+ "10.虚天鼎提供固定的成功率，适合优先升级，高级虚天鼎提供高成功率\n"
				+ "11.每次使用虚天鼎升级，无论成功与否，均可获得虚天鼎经验值，经验值决定虚天鼎等级高低\n"
				+ "12.消耗铜钱和元宝可以快速提升虚天鼎等级";
		// The text width of 246 matches the scroller width, so the rules wrap to fit and scroll
		// vertically once they are taller than 270.
		XScroller scroller = createScroller(246, 270);
		scroller.addChild(createRichText().setText(rule).setTextSize(13).setTextColor(0xff5f4c00).setWidth(246));
		addChild(scroller.setX(21).setY(44));
	}

}
