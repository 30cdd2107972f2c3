package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;

// 进入坐骑功能界面
@ForSend
public class EnterMountEquipInfoReq {

}
