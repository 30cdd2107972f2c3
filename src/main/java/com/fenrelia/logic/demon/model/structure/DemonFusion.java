/*
 * Received entry, declared with an empty @ForReceive id list, that pairs a byte demon type with
 * current and maximum demon counts.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
 * 寻仙问道信息
 */
@ForReceive({})
public class DemonFusion {
	@Order(1)
	public byte DemonType;
	@Order(2)
	public int curDemonNum;
	@Order(3)
	public int maxDemonNum;
}
