/*
 * Keeps the latest cooldown group per group id and finds slots within them; there is no config to
 * load.
 */
package com.fenrelia.logic.cool.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.logic.cool.model.structure.CoolSlot;
import com.fenrelia.logic.cool.model.structure.CoolSlotGroup;

// 冷却队列
public class CoolMgr implements GameModel {
	private SparseArray<CoolSlotGroup> _groups = new SparseArray<CoolSlotGroup>();

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public void setSlotGroup(CoolSlotGroup group) {
		_groups.put(group.groupId, group);
	}

	public CoolSlotGroup getSlotGroupById(int groupId) {
		return _groups.get(groupId);
	}

	public CoolSlot getSlotByID(int groupId, int slotId) {
		CoolSlotGroup group = _groups.get(groupId);
		// Linear scan that returns null when the group is unknown or has no slot with that id;
		// with slots 3, 5, 7 and slotId 5 it returns the second.
		for (int i = 0; group != null && i < group.slots.length; i++) {
			if (group.slots[i].slotId == slotId) {
				return group.slots[i];
			}
		}
		return null;
	}
}
