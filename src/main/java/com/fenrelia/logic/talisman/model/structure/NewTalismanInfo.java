/*
 * Icon, color, name and skill name of a talisman, the four fields TalismanGetPromptView reads to
 * draw its prompt.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.Order;

public class NewTalismanInfo {
	@Order(1)
	public String icon;
	@Order(2)
	public byte color;
	@Order(3)
	public String name;
	@Order(4)
	public String skillName;
}
