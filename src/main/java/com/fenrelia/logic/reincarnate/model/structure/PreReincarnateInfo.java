/*
 * Wire structure for a reincarnation preview. @Order values, not declaration order, rank its
 * fields: needPartners (10) sits between partnerId (5) and newPower (20).
 */
package com.fenrelia.logic.reincarnate.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PreReincarnateInfo {

	/** 伙伴ID */
	@Order(5)
	public long partnerId;

	/** 力量 */
	@Order(20)
	public int newPower;

	/** 韧性 */
	@Order(30)
	public int newRenxing;

	/** 体质 */
	@Order(40)
	public int newTizhi;

	/** 身法 */
	@Order(50)
	public int newShenfa;

	/** 敏捷 */
	@Order(60)
	public int newMinjie;

	/** 转生需要消耗英雄 */
	@Order(10)
	public NeedPartnerInfo[] needPartners;

}
