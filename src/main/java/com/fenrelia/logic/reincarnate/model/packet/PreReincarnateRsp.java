/*
 * Decodes two opcodes, 12902 and 12904, into the same body: a single PreReincarnateInfo preview.
 */
package com.fenrelia.logic.reincarnate.model.packet;

import com.fenrelia.logic.reincarnate.model.structure.PreReincarnateInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/** 转生预览；转生成功后为下一转的预览 */
@ForReceive({12902, 12904})
public class PreReincarnateRsp {
	@Order(10)
	public PreReincarnateInfo info;
}
