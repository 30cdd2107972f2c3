/*
 * One caves slot decoded from nested data, fields read in Order sequence: slot id, opening,
 * occupant role, state with time left, and the two description texts.
 */
package com.fenrelia.logic.caves.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府名额 (openFlags_ 1开启；state_ 0空闲 1进行中 2完成)
 */
@ForReceive({})
public class DomesticSlotsInfo {
	@Order(10)
	public int slotsId_;
	@Order(20)
	public int openFlags_;
	@Order(30)
	public int openLevel_;
	@Order(40)
	public long roleId_;
	@Order(50)
	public String roleName_;
	@Order(60)
	public short roleTypeId;
	@Order(70)
	public int roleStar;
	@Order(80)
	public int state_;
	@Order(90)
	public int remainDurationTime_;
	@Order(100)
	public String doingDescribe;
	@Order(110)
	public String completedDescribe;
}
