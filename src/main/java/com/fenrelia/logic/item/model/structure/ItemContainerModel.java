package com.fenrelia.logic.item.model.structure;

import android.util.SparseArray;

/**
 * A container as ItemMgr keeps it: the number of open cells and the occupied cells by index.
 */
public class ItemContainerModel {

	public int capacity;

	public SparseArray<ItemSet> sets = new SparseArray<ItemSet>();
}
