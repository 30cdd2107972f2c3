/*
 * One sign-in reward: the item id, used for template lookup, and the amount given.
 */
package com.fenrelia.logic.getbeauty.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class SignInGiftItem {
	@Order(10)
	public int itemId;
	
	/**数量	*/
	@Order(20)
	public short amount;
}
