/*
 * Mutable holder for the partner id and act state being operated.
 */
package com.fenrelia.logic.caves.model.structure;

/**
 * 召唤台上当前操作的伙伴
 */
public class CallOfficersSelector {
	public long mPartnerId;
	public int mActState;
}
