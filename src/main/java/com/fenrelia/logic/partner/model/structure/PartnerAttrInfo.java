package com.fenrelia.logic.partner.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/** 武将的五项培养属性 */
@ForReceive({})
public class PartnerAttrInfo {
	// 力量
	@Order(10)
	public int power;
	// 韧性
	@Order(20)
	public int renxing;
	// 体质
	@Order(30)
	public int tizhi;
	// 身法
	@Order(40)
	public int shenfa;
	// 敏捷
	@Order(50)
	public int minjie;
}
