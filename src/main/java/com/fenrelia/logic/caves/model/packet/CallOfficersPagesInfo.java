/*
 * Reply 12440 body, decoded in Order: the role id, then its two page counts.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 角色的伙伴页数，12439 的回复
 */
@ForReceive(12440)
public class CallOfficersPagesInfo {
	@Order(10)
	public long roleId_;
	@Order(20)
	public int openPages_;
	@Order(30)
	public int openTotalPages_;
}
