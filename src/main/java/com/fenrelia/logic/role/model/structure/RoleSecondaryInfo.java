/*
 * Received breakdown of one attribute by where its value comes from: initial, training, equipment,
 * demon, buff, mount and talisman. It also carries a limit value. All fields are ints tagged with
 * @Order.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleSecondaryInfo {
	/** 10 初始值*/
	@Order(10)
	public int initVal;
	/** 20 训练*/
	@Order(20)
	public int trainVal;
	/** 30 装备*/
	@Order(30)
	public int equipVal;
	/** 40 堕魔*/
	@Order(40)
	public int demonVal;
	/** 50 buff*/
	@Order(50)
	public int bufVal;
	/** 60 界限*/
	@Order(60)
	public int valLmt;
	/** 70 坐骑*/
	@Order(70)
	public int mountVal;
	/** 80 法宝*/
	@Order(80)
	public int talismanVal;
}
