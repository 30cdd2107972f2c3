/*
 * Outgoing request marked @ForSend with no fields, so it sends no payload.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
public class AddTalismanSnatchReq {

}
