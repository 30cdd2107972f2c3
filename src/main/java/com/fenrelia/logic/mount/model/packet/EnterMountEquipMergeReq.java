package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;

// 进入坐骑合成（无内容）
@ForSend
public class EnterMountEquipMergeReq {

}
