package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 开始运镖 3201，内容不读
 */
@ForReceive(3201)
public class BeginDartRes {
}
