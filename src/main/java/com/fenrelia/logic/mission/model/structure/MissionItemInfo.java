/*
 * The tracker shows the first entry as current/final; for example, 3 and 10 show as "(3/10)".
 */
package com.fenrelia.logic.mission.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 任务目标的进度
@ForReceive({})
public class MissionItemInfo {
	@Order(1)
	public int _currentValue;
	@Order(2)
	public int _finalValue;
}
