/*
 * Received structure holding the ids of opened functions as a byte array; unlike its sibling
 * structures, its field carries no @Order tag.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;

@ForReceive({})
public class RoleFuncInfo {
	/** 已开启的功能id*/
	public byte[] openedFuncIds;
}
