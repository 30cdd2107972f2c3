package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForReceive;

// 进入坐骑合成返回（无内容）
@ForReceive(11562)
public class EnterMountEquipMergeRsp {

}
