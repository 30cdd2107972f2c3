/*
 * Tower entry with a string and pixel x/y coordinates; KillChiyouMgr picks one by its current
 * index.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ChiyouJtaTemp {
	@Order(10)
	public String jta;// 尤杰塔
	@Order(20)
	public int posX;// x轴像素
	@Order(30)
	public int posY;// y轴像素
}
