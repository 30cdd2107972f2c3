/*
 * Builds one row of a guild-battle member list at fixed pixel offsets: the member's name, level,
 * combat power, attack and defence as coloured size-13 text, two divider icons and a bottom strip.
 */
package com.fenrelia.logic.guildBattle.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;

public class GBRoleItem extends XSprite {
	static final Logger LOG = LoggerFactory.get(GBRoleItem.class);
	public GBRoleItem(XSprite creator) {
		super(creator);
		
	}
	public void UpdateRole(GBRoleInfo roleInfo)
	{
		// Clearing first lets the same item be refilled; calling UpdateRole twice would otherwise
		// stack two sets of labels on top of each other.
		removeAllChildren();
		//名
		addChild(createText().setText(roleInfo.roleName).setTextSize(13).setTextColor(0xff00ff77).setWidth(71).setX(8).setY(10));
		//等级
		addChild(createText().setText(((int) roleInfo.level+"")).setTextSize(13).setTextColor(0xfffff184).setWidth(71).setX(65).setY(10));
		//战斗力
		addChild(createText().setText((roleInfo.fight+"")).setTextSize(13).setTextColor(0xffff9b25).setWidth(69).setX(117).setY(10));
		//攻防分隔
		addChild(createImage("res/img02/guild_nr_gongji.png").setX(181).setY(0));
		addChild(createImage("res/img02/guild_nr_fangyu.png").setX(231).setY(0));
		//攻防
		addChild(createText().setText((roleInfo.attack+"")).setTextSize(13).setTextColor(0xffff9b25).setX(215).setY(10));
		addChild(createText().setText((roleInfo.defend+"")).setTextSize(13).setTextColor(0xffff9b25).setX(260).setY(10));
		//条边
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").setWidth(196).setX(1).setY(31));
	}

}
