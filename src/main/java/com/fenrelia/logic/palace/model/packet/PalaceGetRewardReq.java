/*
 * Send type with no fields, marked @ForSend, with its comment placed between the annotation and
 * the class.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
/*
 * 领取战神殿奖励
 */
public class PalaceGetRewardReq {

}
