/*
 * Partner list packet decoded for two opcodes: the owning role's id, the cap on partner count and
 * the partners themselves.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 伙伴列表：151 为玩家自己的（登录后推送），12312 为按玩家id查询的
 */
@ForReceive({151, 12312})
public class ObtainPartnerListRes {
	/** 伙伴所属玩家 */
	@Order(10)
	public long owner;
	/** 伙伴数量上限 */
	@Order(20)
	public int maxPartnerCount;
	// One entry per partner; the cap above comes separately and is not this array's length.
	@Order(30)
	public ScenePartnerInfo[] partnerInfos;
}
