/*
 * Outgoing request naming, by id, the owner whose tavern is requested.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 请求这张用户酒馆的伙伴信息
 */
@ForSend
public class GetTavernInfoReq
{
    @Order(10)
    public long tavernOwnerId;
}
