/*
 * Holds one helper entry as plain public fields, each tagged with an @Order position from 1 to 19
 * and the class marked @ForReceive.
 */
package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HelperTemplate {

	@Order(1)
	public int id;
	@Order(2)
	public String name;
	@Order(3)
	public String icon;

	@Order(4)
	public int expStar;

	@Order(5)
	public int copperStar;

	@Order(6)
	public int goldStar;

	@Order(7)
	public int prestingeStar;

	@Order(8)
	public int energyStar;

	@Order(9)
	public String btnIcon1;

	@Order(10)
	public String btnIcon2;

	@Order(11)
	public int limitActive;

	@Order(12)
	public int perActive;

	// NewDailyMissionSprite routes clicks by this value through NewHelperView.trace, while its
	// cooldown lookup uses id instead.
	@Order(13)
	public int funId; // table 的id 是一个索引 , 查询数据用的是funId

	// NewDailyMissionSprite lists the entry only when _nextMainMissionId is at least this value,
	// and checks it again on every click.
	@Order(14)
	public int open_level;

	@Order(15)
	public String desc;
	@Order(16)
	public String desc_title;

	@Order(17)
	public boolean isEnable;

	@Order(18)
	public int amount;
	
	@Order(19)
	public int value;
}
