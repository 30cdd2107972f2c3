/*
 * Wire structure for one partner that a reincarnation consumes, with fields ranked by @Order 10 to
 * 40.
 */
package com.fenrelia.logic.reincarnate.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class NeedPartnerInfo {

	/** 等级 */
	@Order(10)
	public short level;

	/** 星级 */
	@Order(20)
	public int star;

	/** 名称 */
	@Order(30)
	public String name;

	/** 是否可用 */
	@Order(40)
	public boolean available;

}
