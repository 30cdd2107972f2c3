/*
 * Incoming 3215 push; NameLevelItemArrayHandler stores its NameLevelItem array in DartRealMgr and
 * triggers a boat redraw.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.logic.dart.model.structure.NameLevelItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 镖船主人的名字和等级 (推送)
 */
@ForReceive(3215)
public class NameLevelItemArray {
	@Order(1)
	public NameLevelItem[] mElement;
}
