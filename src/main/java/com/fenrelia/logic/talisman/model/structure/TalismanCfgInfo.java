/*
 * Nested receive structure for one talisman's config: id, color, name, icon, owned count, status
 * byte and a seconds value. After a gap in the @Order numbers, its material list follows at
 * position 10.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TalismanCfgInfo {

	@Order(1)
	public int id;
	@Order(2)
	public byte color;
	@Order(3)
	public String name;
	@Order(4)
	public String icon;
	@Order(5)
	public int num;			//已拥有个数（可合成个数）
	@Order(6)
	public byte status;		//状态（为1：材料齐全可合成，为0：缺少材料）
	@Order(7)
	public int seconds;
	@Order(10)
	public MaterialCfgInfo[] materialList;
}
