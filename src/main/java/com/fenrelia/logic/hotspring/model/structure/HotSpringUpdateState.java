/*
 * Payload of UPDATE_SB_STATE: for seat posId, index picks one flag and value sets it.
 */
package com.fenrelia.logic.hotspring.model.structure;

public class HotSpringUpdateState {
	public int posId;
	public int index;// type.
	public boolean value;
}
