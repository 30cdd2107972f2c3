/*
 * A nested role structure that declares no fields to decode.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;

@ForReceive({})
public class RoleCampInfo {
}
