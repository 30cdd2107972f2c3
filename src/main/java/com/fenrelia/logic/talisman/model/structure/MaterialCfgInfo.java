/*
 * Nested structure marked @ForReceive with an empty id list, holding a material's id, name, icon
 * and num at @Order positions 1 to 4.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class MaterialCfgInfo {

	@Order(1)
	public int id;
	@Order(2)
	public String name;
	@Order(3)
	public String icon;
	@Order(4)
	public int num;
	
}
