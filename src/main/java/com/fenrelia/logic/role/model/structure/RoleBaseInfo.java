/*
 * Received structure grouping a role's identity and progression values (type, sex, career, grade
 * colour, level, experience and stars), each field tagged with an @Order number whose gaps leave
 * room between fields.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleBaseInfo {
	/** 10 typeid*/
	@Order(10)
	public short typeId;
	/** 20 性别*/
	@Order(20)
	public byte sex;
	/** 30 职业*/
	@Order(30)
	public byte career;
	/** 31 品阶*/
	@Order(31)
	public byte color;
	/** 40 等级*/
	@Order(40)
	public short level;
	/** 50 当前经验*/
	@Order(50)
	public long curExp;
	/** 51 最大经验*/
	@Order(51)
	public long maxExp;
	/** 60 星级*/
	@Order(60)
	public int star;
}
