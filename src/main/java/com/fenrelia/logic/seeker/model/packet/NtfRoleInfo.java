/*
 * Seeker state stored by NtfRoleInfoHandler. SeekerView runs its countdown from cooldown_ and
 * builds item slots from each area entry's key and values.
 */
package com.fenrelia.logic.seeker.model.packet;

import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12053)
public class NtfRoleInfo {

	/** 刷新冷却时间 */
	@Order(10)
	public int cooldown_;
	/** 商店商品信息 */
	@Order(20)
	public KeyValuesIntInt[] area_1_;
	/** 商店商品信息 */
	@Order(30)
	public KeyValuesIntInt[] area_2_;

}
