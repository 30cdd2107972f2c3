/*
 * Data holder for one mount degree step: level, name, color, mount id, material count and
 * attribute bonus, in @Order 1 to 6.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//坐骑升阶相关信息的结构体
@ForReceive({})
public class DegreeInfo {

	@Order(1) public short degreeLevel;	//坐骑阶
	@Order(2) public String name;			//坐骑名字
	@Order(3) public byte color;			//坐骑颜色
	@Order(4) public int id;			//坐骑id
	@Order(5) public short num;		//材料数量
	@Order(6) public int AddNum;	//属性加成
}
