package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the flower prop config, built by FlowerTemplateFactory, keyed by item id.
 */
@GameConfig
public class FlowerTemplate {

}
