/*
 * Incoming message bound to id 11906 that carries a current and a map experience value, both long,
 * and then one TalismanInstance at position 3.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11906)
public class EnterTalismanGradeRsp {

	@Order(1)
	public long curExp;
	@Order(2)
	public long mapExp;
	@Order(3)
	public TalismanInstance talisman;

}
