/*
 * Per-instance mount state: worn flag, bag slot, grade, degree, battle value, its static
 * MountInfo, and base and bonus AttrInfo arrays that MountPanel matches by id.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//坐骑实例的动态属性相关消息的结构体
@ForReceive({})
public class MountInstance {

	@Order(1) public boolean isWear;	//穿着
	@Order(2) public short gridId;	//位置
	@Order(3) public short gradeLevel;//坐骑等级
	@Order(4) public short degreeLevel;//坐骑阶段
	@Order(5) public int battleValue;	//坐骑战斗力
	
	@Order(6) public MountInfo mountItem;//坐骑静态属性内容
	@Order(20) public AttrInfo[] baseAttrInfo;//坐骑基础属性信息
	@Order(30) public AttrInfo[] curAttrInfo;//坐骑加成的属性信息
}
