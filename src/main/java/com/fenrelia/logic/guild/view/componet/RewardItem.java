/*
 * Draws a fixed horizontal pair of icon, label and value groups for contribution and prestige.
 */
package com.fenrelia.logic.guild.view.componet;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class RewardItem extends XSprite
{
	static final Logger LOG = LoggerFactory.get(RewardItem.class);
	
	public RewardItem(XSprite creator)
	{
		super(creator);
	}
	
	/**
	 * Clears first so repeated calls replace the values rather than stacking them; the numbers are
	 * shown as given, including zero or negatives.
	 */
	public void updateReward( int con, int pre)
	{
		this.removeAllChildren();
		
		this.addChild(this.createImage("res/img01/common_tubiao_gongxian.png").setX(0).setY(0));
		this.addChild(createText().setText("贡献").setTextSize(15).setTextColor(0xff5f4c00).setX(26).setY(2));
		this.addChild(createText().setText("" + con).setTextSize(15).setTextColor(0xffc86c00).setX(62).setY(2));
		
		this.addChild(this.createImage("res/img01/common_nr_shengwang.png").setX(126).setY(0));
		this.addChild(createText().setText("声望").setTextSize(15).setTextColor(0xff5f4c00).setX(152).setY(2));
		this.addChild(createText().setText("" + pre).setTextSize(15).setTextColor(0xffc86c00).setX(184).setY(2));
	}
}
