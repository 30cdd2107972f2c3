/*
 * Holds one item's received fields and can make a deep copy of it, building new hole objects so
 * that changing the copy's holes leaves this instance unchanged.
 */
package com.fenrelia.logic.item.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The Order values on the fields below give each field's position for the network annotations;
 * keep them in step when adding or moving fields.
 */
@ForReceive({})
public class ItemInstance {

	@Order(1)
	public int itemId;
	
	@Order(2)
	public short count;
	
	@Order(4)
	public boolean isBing;
	
	@Order(5)
	public short perfectValue;
	
	@Order(6)
	public short starCount;
	
	@Order(7)
	public int copper;
	
	@Order(8)
	public ItemHole[] holes;
	
	@Order(9)
	public long specialData;

	@Override
	public ItemInstance clone() {
		ItemInstance itemInstance = new ItemInstance();
		itemInstance.itemId = itemId;
		itemInstance.count = count;
		itemInstance.isBing = isBing;
		itemInstance.perfectValue = perfectValue;
		itemInstance.starCount = starCount;
		itemInstance.copper = copper;
		// The hole array is rebuilt element by element, copying holeId and itemId into fresh
		// ItemHole objects.
		itemInstance.holes = new ItemHole[holes.length];
		for (int i = 0; i < holes.length; i++) {
			itemInstance.holes[i] = new ItemHole();
			itemInstance.holes[i].holeId = holes[i].holeId;
			itemInstance.holes[i].itemId = holes[i].itemId;
		}
		itemInstance.specialData = specialData;
		return itemInstance;
	}

}
