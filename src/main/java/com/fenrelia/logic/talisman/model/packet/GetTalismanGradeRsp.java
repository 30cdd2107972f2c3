/*
 * Incoming message bound to id 11908 carrying current and maximum experience, a grid id and the
 * talisman being graded. At position 20 it adds the bag talismans that can be devoured.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11908)
public class GetTalismanGradeRsp {

	@Order(1)
	public long curExp;
	@Order(2)
	public long maxExp;
	@Order(3)
	public short gridId;
	@Order(10)
	public TalismanInstance talisman;
	@Order(20)
	public TalismanInstance[] talismanBag; //可吞噬的法宝

}
