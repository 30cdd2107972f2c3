package com.fenrelia.logic.energy.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * Push 11008: an action needed more energy than the role has. It carries nothing that the client
 * reads.
 */
@ForReceive(11008)
public class EnergyNotEnough {
}
