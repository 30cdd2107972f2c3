/*
 * Builds one line of guild bracket results: the left guild's name, a verb chosen by status, the
 * right guild's name or a placeholder, the guild that advances, the stage it reaches, and a report
 * label. UpdateGB clears its children first, so one item can be refilled.
 */
package com.fenrelia.logic.guildBattle.view.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.structure.GBGuildFightInfo;

public class GBItem extends XSprite{
	final static Logger LOG = LoggerFactory.get(GBItem.class);
	public GBItem(XSprite creator) {
		super(creator);
	}
	
	public void UpdateGB(GBGuildFightInfo info)
	{
		removeAllChildren();
		addChild(createImage("res/img02/guild_nr_tubiao.png").setX(2).setY(7));
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("<font color=\"#ff9600\">" + info.leftGuildName + "</font>");
		
		// Only status 1 counts as a left-guild win. Any other value takes the losing verb and,
		// further down, names the right guild as the one that advances.
		if(info.status == 1)
		{
			strBuilder.append("<font color=\"#ffffff\">打败了</font>");
		}
		else
		{
			strBuilder.append("<font color=\"#ffffff\">战败与</font>");
		}
		// An empty right name means no opponent and shows a placeholder instead. When status is
		// not 1, the advancing name further down is still rightGuildName and so comes out empty.
		if("".equals(info.rightGuildName))
		{
			strBuilder.append("<font color=\"#09f525\">无，</font>");
		}
		else
		{
			strBuilder.append("<font color=\"#09f525\">" +info.rightGuildName+ "，</font>");
		}
		
		if(info.status == 1)
		{
			strBuilder.append("<font color=\"#ff9600\">" + info.leftGuildName + "</font>");
		}
		else
		{
			strBuilder.append("<font color=\"#09f525\">" +info.rightGuildName+ "</font>");
		}
		
		// The stage is half of rountNum with integer division: 8 gives 4 and 5 gives 2.
		strBuilder.append("<font color=\"#ffffff\">晋级"+(info.rountNum/2) + "强</font>");
		strBuilder.append("<font color=\"#ffde00\">【战报】</font>");
			
		XRichText des = createRichText();
		des.setText(Html.fromHtml(strBuilder.toString()));
		des.setTextSize(14);
		// The width of 175 makes the text wrap inside the row.
		des.setWidth(175);
		addChild(des.setX(26));
	}

	
}
