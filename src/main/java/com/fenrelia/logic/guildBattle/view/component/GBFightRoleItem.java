/*
 * Builds one row of the fight log: an icon plus a rich-text line that names the winner, then the
 * loser, then an optional win streak and a report label. GBFightInfo creates one row per GB2Action
 * and calls updateRoleItem once on it.
 */
package com.fenrelia.logic.guildBattle.view.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GB2Action;

public class GBFightRoleItem extends XSprite{
	final static Logger LOG = LoggerFactory.get(GBFightRoleItem.class);
	public GBFightRoleItem(XSprite creator) {
		super(creator);
	}
	/**
	 * Adds children without removing earlier ones, so each call stacks another icon and text on
	 * the item.
	 */
	public void updateRoleItem(GB2Action fightInfo)
	{
		GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
		addChild(createImage("res/img02/guild_nr_tubiao.png").setX(39).setY(8));
		StringBuilder strBuilder = new StringBuilder();
		String leftName;
		String rightName;
		// The winner always goes on the left. If the left role lost, the names are swapped. The
		// second argument to getNameByRoleId follows the role, not the display side: lRoleId
		// always gets true and rRoleId false. If loserId matches neither role, the else branch
		// treats the left role as the winner.
		if (fightInfo.loserId == fightInfo.lRoleId)
		{
			leftName = gMgr.getNameByRoleId(fightInfo.rRoleId, false);
			rightName = gMgr.getNameByRoleId(fightInfo.lRoleId, true);
		}
		else
		{
			leftName = gMgr.getNameByRoleId(fightInfo.lRoleId, true);
			rightName = gMgr.getNameByRoleId(fightInfo.rRoleId, false);
		}
		
		// Only the winner's name is underlined.
		strBuilder.append("<font color=\"#01fe1f\"><u>"+leftName+"</u></font>");
		strBuilder.append("<font color=\"#ffffff\">战胜了</font>");
		strBuilder.append("<font color=\"#01fe1f\">"+rightName+"</font>");
		// A streak is appended only above one win. For example, winNum 3 adds the count 3 between
		// the two white labels, while winNum 1 or 0 adds nothing.
		if(fightInfo.winNum > 1)
		{
			strBuilder.append("<font color=\"#ffffff\">连胜</font>");
			strBuilder.append("<font color=\"#ff9c00\">"+fightInfo.winNum+"</font>");
			strBuilder.append("<font color=\"#ffffff\">场</font>");
		}
		strBuilder.append("<font color=\"#ffde00\">[查看战报]</font>");
		
		XRichText des = createRichText();
		des.setText(Html.fromHtml(strBuilder.toString()));
		des.setTextSize(13);
		addChild(des.setX(63).setY(11));
	}
	
}
