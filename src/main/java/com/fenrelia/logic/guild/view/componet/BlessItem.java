/*
 * Draws one blessing option card from a BlessInfo together with the BlessSubInfo held by GuildMgr.
 * updateItem clears the card and leaves it empty when either object is null or blessType lies
 * outside 1 to 3. Otherwise it lays out the type icon, a RewardItem with contribution and
 * prestige, the gold and copper costs, and either a VIP level label or a use button. The use
 * button stores the BlessInfo in GuildMgr before opening BlessConfirmDialog, so the dialog can
 * find it.
 */
package com.fenrelia.logic.guild.view.componet;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.BlessInfo;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.logic.guild.view.dialog.BlessConfirmDialog;

public class BlessItem extends XSprite
{
	/**
	 * Indexed by blessType minus one, so type 1 maps to the first entry and type 3 to the last;
	 * the range check in updateItem keeps the index inside these three entries.
	 */
	public static final String [] ICON = 
		{"res/img02/guild_tubiao_zishanxiang.png",
		"res/img02/guild_tubiao_baishanxiang.png",
		"res/img02/guild_tubiao_chengxiang.png"};
	
	static final Logger LOG = LoggerFactory.get(BlessItem.class);
	
	public BlessItem(XSprite creator)
	{
		super(creator);
	}
	
	public void updateItem(final BlessInfo bless)
	{
		// Horizontal offset for the copper cost group; stays 0 when there is no gold cost.
		int width = 0;
		// Clearing happens before the null and range checks, so rejected input leaves the card
		// blank rather than showing stale content.
		this.removeAllChildren();
		if (bless == null)
			return;
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		BlessSubInfo info = gMgr.GetBlessSubInfo();
		if (info == null)
			return;
		if (bless.blessType > 3 || bless.blessType < 1 )
		{
			return;
		}
		
		this.addChild(createPanel(36, 334, 93));
		this.addChild(createImage(ICON[bless.blessType - 1]).setX(15).setY(6));
		this.addChild(createText().setText("奖励").setTextColor(0xff2f1f00).setTextSize(16).setX(180).setY(11));
		
		RewardItem reward = new RewardItem(this);
		reward.updateReward(bless.contribution, bless.prestige);
		this.addChild(reward.setX(90).setY(34));
		
		this.addChild(createPanel(37, 334, 31).setX(0).setY(63));
		XText text = createText();
		text.setText("花费");
		text.setTextColor(0xff5f4c00);
		text.setTextSize(15);
		this.addChild(text.setX(13).setY(70));

		if (bless.gold > 0)
		{
			this.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(60).setY(71));
			this.addChild(createText().setText("元宝").setTextColor(0xff5f4c00).setTextSize(14).setX(85).setY(72));
			this.addChild(createText().setText("" + bless.gold).setTextColor(0xff5f4c00).setTextSize(14).setX(121).setY(72));
			// Pushes the copper group right so it follows the gold group: with gold 50 and copper
			// 200 the copper icon lands at x 180 instead of 60. A zero or negative amount hides
			// its group entirely.
			width = 120;
		}
		if (bless.copper > 0)
		{
			this.addChild(createImage("res/img01/common_nr_tongqian.png").setX(width + 60).setY(71));
			this.addChild(createText().setText("铜钱").setTextColor(0xff5f4c00).setTextSize(14).setX(width + 85).setY(72));
			this.addChild(createText().setText("" + bless.copper).setTextColor(0xff5f4c00).setTextSize(14).setX(width + 121).setY(72));
		}
		
		
		// The label is shown while blessMaxType exceeds this card's type: blessMaxType 3 with
		// blessType 2 shows the VIP text, while blessType 3 gets the button.
		if (info.blessMaxType > bless.blessType)
		{
			XText vipLevel = createText();
			vipLevel.setText("VIP" + bless.vipLevel + "开启");
			vipLevel.setTextColor(0xfffff21a);
			vipLevel.setTextSize(15);
			vipLevel.setBorderColor(0xff7f3001);
			vipLevel.setBorderWidth(1);
			this.addChild(vipLevel.setX(257).setY(70));
		}
		else
		{
			XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
			btn.setText("使用");
			btn.setShrinkOnClick(true);
			btn.setTextSize(14);
			btn.setTextColor(0xffffffff);
			btn.setBorderColor(0xff003d28);
			btn.setBorderWidth(1);
			btn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					GuildMgr guildMgr = GameModelMgr.get(GuildMgr.class);
					guildMgr.setConfirmBlessInfo(bless);
					ServiceMgr.getRenderer().showDialog(BlessConfirmDialog.class, true);
				}
				
			});
			this.addChild(btn.setX(263).setY(68));
		}
	}
}
