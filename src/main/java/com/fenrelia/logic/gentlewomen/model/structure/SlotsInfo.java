/*
 * State of one slot on a page: its show type, an occupancy byte, and the occupying role's id,
 * name, level, type, star, remaining HP, win streak and accumulated exp. GentlewomenView.close
 * counts a slot as the player's when occupyFlags_ is nonzero and roleId_ matches.
 */
package com.fenrelia.logic.gentlewomen.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12106)
public class SlotsInfo {

	@Order(10)
	public int pages_;

	@Order(20)
	public int slots_;

	@Order(30)
	public int slotsShowType_;

	@Order(40)
	public byte occupyFlags_;

	@Order(50)
	public long roleId_;

	@Order(60)
	public String roleName_;

	@Order(70)
	public int roleLevel_;

	@Order(80)
	public int roleTypeId_;

	@Order(90)
	public int roleStar_;

	@Order(100)
	public int remainHP_;

	@Order(110)
	public int consecutiveVictories_;

	@Order(120)
	public int accumulateExp_;
}
