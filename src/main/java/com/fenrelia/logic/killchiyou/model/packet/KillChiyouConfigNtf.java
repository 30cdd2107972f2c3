package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.logic.killchiyou.model.structure.template.ChiyouJtaTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.CopperHurtTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.GoldHurtTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsExchangeTemp;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsRankRewardTemp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 万人斩相关配置
 */
@ForReceive(11651)
public class KillChiyouConfigNtf {

	/** 兑换信息列表 */
	@Order(10)
	public PointsExchangeTemp[] pointsExchagneTemps;
	
	/** 排名奖励列表 */
	@Order(20)
	public PointsRankRewardTemp[] pointsRankRewardTemps;

	/** 尤杰塔列表 */
	@Order(5)
	public ChiyouJtaTemp[] chiyouJtaTemps;
	
	/** 铜币伤害类 */
	@Order(30)
	public CopperHurtTemp copperHurtTemp;
	
	/** 元宝伤害类 */
	@Order(40)
	public GoldHurtTemp goldHurtTemp;
	
	/** 万人斩规则 */
	@Order(50)
	public String[] rules;
}
