/*
 * Data holder for one mount grade step: level, attribute type id, material count, success
 * probability and bonus, @Order 1 to 5.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//坐骑升级相关信息的结构体
@ForReceive({})
public class GradeInfo {

	@Order(1) public short gradeLevel;	//坐骑等级
	@Order(2) public int id;			//属性类型
	@Order(3) public short num;		//材料数量
	@Order(4) public short probability;//成功概率
	@Order(5) public int AddNum;	//属性加成
}
