/*
 * One monster in a cage: its id, name and colour, plus an animation resource. Check res_id_ for
 * the empty string before loading it.
 */
package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 兽笼中的怪兽
 */
@ForReceive({})
public class PartyMonsterGenerator {
	@Order(10)
	public int id_;
	@Order(20)
	public String name_;
	@Order(30)
	public int color_;
	/**
	 * 动画资源, "" 时使用默认动画
	 */
	@Order(40)
	public String res_id_;
}
