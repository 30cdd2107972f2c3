/*
 * Shows a closable dialog of training-room rules: framed panels and a title image, with a fixed
 * block of rule text placed in a 270 by 300 scroller. The constructor must call initScroller
 * before initRuleTxt, because the text is added to m_scroller. The dialog is centred last, after
 * all children exist.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;

public class TrainHelpDialog extends XDialog
{
	private XScroller m_scroller;
	public TrainHelpDialog(XWindow father){
		super(father);
		addChild(createPanel(1, 287, 354));
		addChild(createPanel(21, 287, 0));
		addChild(createPanel(2, 271, 316).setX(8).setY(31));
		addChild(createImage("res/img04/prompt_guizeshuoming.png").setX(7).setY(5));
		initScroller();
		// Passing the dialog width 287 puts the close button against the right edge, 1 pixel in
		// from it.
		initCloseBtn(287);
		initRuleTxt();
		centerToWindow();
	}
 public void initScroller(){
	 m_scroller = createScroller(270,300);
	 addChild(m_scroller.setX(21).setY(43));
 }
	private void initCloseBtn(int width){
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				// Only closes the dialog; nothing else is cleaned up here.
				close();
			}
		};
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		addChild(closeBtn.setClickPadding(20).setClickListener(click).setShrinkOnClick(true).setX(width - closeBtn.getWidth() - 1).setY(1));
	}
	private void initRuleTxt(){
		String showTxt = "1、练功房可以快速增加武将经验值，提升武将等级，VIP等级越高，每天拥有的特殊修炼次数越多\n"
			             + "2、每人最多拥有四个“我的训练位”和两个“好友训练位”，当自己的训练位不足时，可以去任意好友家中修炼额外一个武将，占用该好友的一个“好友训练位”\n"
			             + "3、玩家等级越高，VIP等级越高，其“好友训练位”能提供给修炼武将的经验值也越高\n"
                         + "4、在好友家中修炼完毕后，会自动馈赠给好友一定数量的经验值，该部分经验值的多少与修炼者实际获得的经验值有关，但不会减少修炼者本身的经验值收益\n"
                         + "5、馈赠给好友的经验值会进入好友家园点将台的经验池中，当经验池中的经验达到一定值，可以兑换相应的道具，同理，他人在我的家园练功房中修炼完毕后，也会馈赠给我经验值，并直接进入我的点将台经验池中\n"
                         + "6、当好友在自己家园练功房中修炼武将时，主人可以主动驱逐，中断该武将的修炼，驱逐后，被驱逐玩家武将同样会获得实际修炼时长的武将经验奖励，发起驱逐的家园主人将无法得到任何经验奖励\n";
			 // The rich text is set to width 245 inside the 270-wide scroller, and all six rules
			 // go into this one text sprite.
			 m_scroller.addChild(createRichText().setText(showTxt).setTextSize(14).setTextColor(0xff5f4c00).setWidth(245).setX(0).setY(0));
	}
}
